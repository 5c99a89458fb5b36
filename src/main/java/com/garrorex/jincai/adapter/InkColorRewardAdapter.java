/*
 * Shows the purchasable 金豆 amounts as tiles, with the row at selectedItem styled as selected.
 * selectedItem starts at 0, so the first tile is selected by default, and changeState moves the
 * selection and rebinds the list.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.RewardBean;

import java.util.List;

public class InkColorRewardAdapter extends BaseQuickAdapter<RewardBean ,BaseViewHolder> {
    public InkColorRewardAdapter(@Nullable List<RewardBean> data) {
        super(R.layout.item_ink_color_reward, data);
    }

    private int selectedItem = 0;
    @Override
    protected void convert(BaseViewHolder helper, RewardBean item) {
        int pos = helper.getLayoutPosition();
        LinearLayout ll_buy_gold = helper.getView(R.id.ll_buy_gold);
        TextView tv_gold_num = helper.getView(R.id.tv_gold_num);
        tv_gold_num.setText(item.getJindou()+"金豆");
        // The selected tile gets shape_ink_reward_normal with white text, and every other tile
        // gets shape_ink_reward_press with red text. Both branches set both values, so recycled
        // rows never keep stale styling.
        if(pos == selectedItem){
            ll_buy_gold.setBackgroundResource(R.drawable.shape_ink_reward_normal);
            tv_gold_num.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            ll_buy_gold.setBackgroundResource(R.drawable.shape_ink_reward_press);
            tv_gold_num.setTextColor(mContext.getResources().getColor(R.color.login_red));
        }
    }
    /**
     * The whole list is rebound because the previously selected row must be restyled as well. For
     * example, moving from 0 to 2 redraws both tiles.
     */
    public void changeState(int positon) {
        this.selectedItem = positon;
        notifyDataSetChanged();
    }
}
