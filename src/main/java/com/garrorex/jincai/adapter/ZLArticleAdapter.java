/*
 * Lists articles with a bracketed title and a yyyy.MM.dd date, and highlights at most one row.
 * changeState stores the chosen position and rebinds every row. convert then picks the selected or
 * unselected background by comparing each row's layout position with it.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.ZLArticleBean;
import com.garrorex.jincai.utils.DateUtil;

import java.util.List;

public class ZLArticleAdapter extends BaseQuickAdapter<ZLArticleBean, BaseViewHolder> {
    /**
     * -1 matches no layout position, so nothing is highlighted until changeState is called.
     */
    private int selectedItem = -1;
    public ZLArticleAdapter(@Nullable List<ZLArticleBean> data) {
        super(R.layout.item_article_self, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZLArticleBean item) {
        int position = helper.getLayoutPosition();
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        RelativeLayout layout_bg = helper.getView(R.id.layout_bg);
        tv_title.setText("《"+item.getTitle()+"》");
        tv_time.setText(DateUtil.getStrTime("yyyy.MM.dd", item.getIn_time()));

        if(position == selectedItem){
            layout_bg.setBackgroundResource(R.mipmap.zl_selected);
        }else {
            layout_bg.setBackgroundResource(R.mipmap.zl_unselect);
        }
    }

    public void changeState(int position){
        selectedItem = position;
        // A full rebind is needed so the row selected before also gets its unselected background
        // back.
        notifyDataSetChanged();
    }

}
