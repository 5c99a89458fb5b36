/*
 * Lists bean top-up options in two row types: type 0 is a preset amount with bean count and price,
 * and type 1 is an entry row. The type of each row comes from the bean through the multi-item base
 * adapter. A preset row is highlighted when its layout position equals the selection set by
 * changeState.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.PayInfoBean;

import java.util.List;

//充值金豆
public class GoldNumAdapter extends BaseMultiItemQuickAdapter<PayInfoBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no layout position equals -1.
     */
    private int selectedItem = -1;


    public GoldNumAdapter(@Nullable List<PayInfoBean> data) {
        super(data);
        // Item type 0 uses item_gold_num and type 1 uses item_gold_edit.
        addItemType(0, R.layout.item_gold_num);
        addItemType(1, R.layout.item_gold_edit);
    }


    @Override
    protected void convert(BaseViewHolder helper, PayInfoBean item) {
        // The layout position is what gets compared with selectedItem, so callers must pass
        // changeState the same kind of position.
        final int position = helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case 0:
                LinearLayout ll_buy_gold = helper.getView(R.id.ll_buy_gold);
                TextView tv_gold_num = helper.getView(R.id.tv_gold_num);
                TextView tv_gold_money = helper.getView(R.id.tv_gold_money);

                // The amounts are shown with units appended, e.g. jindou 100 and money 6 give
                // "100金豆" and "6元".
                tv_gold_num.setText(item.getJindou() + "金豆");
                tv_gold_money.setText(item.getMoney() + "元");

                if (position == selectedItem) {
                    ll_buy_gold.setBackgroundResource(R.drawable.shape_buy_gold_money);
                    tv_gold_num.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_gold_money.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    ll_buy_gold.setBackgroundResource(R.drawable.shape_buy_gold_num);
                    tv_gold_num.setTextColor(mContext.getResources().getColor(R.color.buy_gold_bg));
                    tv_gold_money.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                break;
            // Every type other than 0 lands here: the hint is shown and the edit field is hidden.
            default:
                EditText et_gold_num = helper.getView(R.id.et_gold_num);
                TextView tv_hint = helper.getView(R.id.tv_hint);
                tv_hint.setVisibility(View.VISIBLE);
                et_gold_num.setVisibility(View.GONE);
                break;
        }
    }

    public void changeState(int selectPosition) {
        this.selectedItem = selectPosition;
        // Rebinding all rows also clears the highlight on the previously selected row; passing -1
        // clears the selection.
        notifyDataSetChanged();
    }

}
