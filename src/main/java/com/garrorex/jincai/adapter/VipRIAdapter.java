/*
 * Binds each VipRI to an item_vipri row with a one-based index, its title and its text.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.VipRI;

import java.util.List;

public class VipRIAdapter extends BaseQuickAdapter<VipRI,BaseViewHolder>{

    public VipRIAdapter(@Nullable List<VipRI> data) {
        super(R.layout.item_vipri,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRI item) {

        int k = helper.getLayoutPosition();
        TextView tv_position =  helper.getView(R.id.tv_position);
        TextView tv_title =  helper.getView(R.id.tv_title);
        TextView tv_text =  helper.getView(R.id.tv_text);
        // Layout position is zero-based, so the first row shows 1. String.valueOf keeps setText
        // from treating the int as a resource id.
        tv_position.setText(String.valueOf(k+1));
        tv_title.setText(item.getTitle());
        tv_text.setText(item.getText());


    }
}
