/*
 * Lists gold-bean purchase options and draws one of them as selected. convert compares each row's
 * layout position with selectedItem and picks either the selected or the common background and
 * text colours. changeState moves the selection and redraws every row.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.PayDouBean;

import java.util.List;

public class PayDouAdapter extends BaseQuickAdapter<PayDouBean,BaseViewHolder> {


    /**
     * Starts at 0, so the first row shows as selected before changeState is ever called.
     */
    private int selectedItem = 0;

    public PayDouAdapter(@Nullable List<PayDouBean> data) {
        super(R.layout.item_gold_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDouBean item) {

        int layoutPosition = helper.getLayoutPosition();

        LinearLayout llBuyGold = helper.getView(R.id.ll_buy_gold);
        TextView tvGoldNum = helper.getView(R.id.tv_gold_num);
        TextView tvGoldDay = helper.getView(R.id.tv_gold_day);

        tvGoldNum.setText(item.getJindou()+"金豆");
        tvGoldDay.setText(item.getInfo());

        // Selected rows get the highlighted background and white text; all others get the common
        // background and info colour.
        if (layoutPosition == selectedItem){
            llBuyGold.setBackgroundResource(R.drawable.shape_buy_selected);
            tvGoldNum.setTextColor(mContext.getResources().getColor(R.color.white));
            tvGoldDay.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            llBuyGold.setBackgroundResource(R.drawable.shape_buy_common);
            tvGoldNum.setTextColor(mContext.getResources().getColor(R.color.buy_gold_info));
            tvGoldDay.setTextColor(mContext.getResources().getColor(R.color.buy_gold_info));
        }

    }


    public void changeState(int selectedItem){

        this.selectedItem = selectedItem;

        // A full refresh repaints both the old and new selected rows. For example, changeState(2)
        // after 0 restyles rows 0 and 2 along with the rest.
        notifyDataSetChanged();

    }
}
