/*
 * Binds each gift to an item_ink_gift row showing its image, its cost in 金豆, and how many votes it
 * gives, taken from ios_price.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.InkColorGiftBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class InkColorGiftAdapter extends BaseQuickAdapter<InkColorGiftBean,BaseViewHolder> {
    public InkColorGiftAdapter(@Nullable List<InkColorGiftBean> data) {
        super(R.layout.item_ink_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InkColorGiftBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_gole_num = helper.getView(R.id.tv_gole_num);
        TextView tv_praise_num = helper.getView(R.id.tv_praise_num);
        ImageLoadUtil.getInstance().displayListImage(item.getImg_url(),iv_photo);
        tv_gole_num.setText(item.getJindou()+"金豆");
        tv_praise_num.setText("送"+item.getIos_price()+"票");
        // Registers the vote label as a child click target, so a tap on it reaches any
        // OnItemChildClickListener set on the adapter together with this row's position.
        helper.addOnClickListener(R.id.tv_praise_num);
    }
}
