/*
 * Binds each TextBean to an item_text_search row showing its title, name and content. The row's
 * read button opens TextBookDetailActivity with that bean's id, title and name, so every row links
 * to its own detail screen.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.TextBean;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.TextBookDetailActivity;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter<TextBean,BaseViewHolder>{


    public TextAdapter(@Nullable List<TextBean> data) {
        super(R.layout.item_text_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TextBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_grade = helper.getView(R.id.tv_grade);
        TextView tv_content = helper.getView(R.id.tv_content);
        Button btn_read = helper.getView(R.id.btn_read);

        // The title is wrapped in Chinese book-title marks, so a title X shows as 《X》.
        tv_title.setText("《"+item.getTitle()+"》");
        tv_grade.setText(item.getName());
        tv_content.setText(item.getContent());

        btn_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // item is the final parameter of this bind, so a recycled row's listener is
                // replaced on rebind and always opens the bean currently shown.
                TextBookDetailActivity.gotoTextActivity(mContext,item.getId(),item.getTitle(),item.getName());

            }
        });
    }
}
