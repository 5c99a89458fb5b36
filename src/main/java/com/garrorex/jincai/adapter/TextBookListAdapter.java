/*
 * Renders each TextBookBean as an item_textbook_list row whose single text view shows a one-based
 * number, the title and a trailing play arrow.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.TextBookBean;

import java.util.List;

public class TextBookListAdapter extends BaseQuickAdapter<TextBookBean, BaseViewHolder> {


    public TextBookListAdapter(@Nullable List<TextBookBean> data) {
        super(R.layout.item_textbook_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBookBean item) {
        final TextView tv_title = helper.getView(R.id.tv_title);
        // Java evaluates left to right, so position + 1 is added as an int before any string
        // joins; position 0 with title T gives "1.T ▶".
        tv_title.setText(helper.getLayoutPosition()+1+"."+item.getTitle()+" ▶");
    }
}
