/*
 * Binds gold-bean course beans to rows and highlights one row, whose layout position is held in
 * selectedItem and starts at the first row. Calling changeState records a new position and rebinds
 * all rows, so the old selection is repainted in the common style and the new one in the selected
 * style.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.PayDouCourseBean;

import java.util.List;

public class PayDouCourseAdapter extends BaseQuickAdapter<PayDouCourseBean,BaseViewHolder> {
    /**
     * Layout position of the highlighted row. A value of 0 selects the first row before any
     * changeState call, and a value matching no row highlights nothing.
     */
    private int selectedItem = 0;
    public PayDouCourseAdapter(@Nullable List<PayDouCourseBean> data) {
        super(R.layout.item_gold_course_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDouCourseBean item) {
        // This is the raw layout position with no header offset subtracted, and it is compared
        // directly with selectedItem.
        int adapterPosition = helper.getLayoutPosition();
        LinearLayout ll_buy_gold = (LinearLayout) helper.getView(R.id.ll_buy_gold);
        TextView tv_gold_num = (TextView) helper.getView(R.id.tv_gold_num);
        TextView tv_gold_day = (TextView) helper.getView(R.id.tv_gold_day);
        tv_gold_num.setText(item.getJindou() + "金豆");
        tv_gold_day.setText(item.getName());
        if(adapterPosition == selectedItem){
            ll_buy_gold.setBackgroundResource(R.drawable.shape_buy_selected_course);
            tv_gold_num.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_gold_day.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            ll_buy_gold.setBackgroundResource(R.drawable.shape_buy_common_course);
            tv_gold_num.setTextColor(mContext.getResources().getColor(R.color.buy_gold_course_info));
            tv_gold_day.setTextColor(mContext.getResources().getColor(R.color.color28));
        }
    }

    public void changeState(int position) {
        selectedItem = position;
        // A full rebind repaints both the previous and the new selection. For example, moving from
        // 0 to 2 restyles rows 0 and 2.
        notifyDataSetChanged();
    }
}
