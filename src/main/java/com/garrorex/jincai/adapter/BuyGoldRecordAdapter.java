/*
 * Holds BuyGoldRecordBean rows for the item_buy_gold_record layout. The constructor hands the list
 * to BaseQuickAdapter, which calls convert once for each row as it is bound.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.BuyGoldRecordBean;

import java.util.List;

public class BuyGoldRecordAdapter extends BaseQuickAdapter<BuyGoldRecordBean, BaseViewHolder> {

    public BuyGoldRecordAdapter( @Nullable List<BuyGoldRecordBean> data) {
        super(R.layout.item_buy_gold_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyGoldRecordBean item) {
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);


    }
}
