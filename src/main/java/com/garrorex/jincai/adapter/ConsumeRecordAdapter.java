package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.ConsumeRecordBean;
import com.garrorex.jincai.utils.DateUtil;

import java.util.List;

/**
 * Spending-history row: the remark, the date, and the amount of gold beans.
 */
public class ConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecordBean, BaseViewHolder> {

    public ConsumeRecordAdapter(@Nullable List<ConsumeRecordBean> data) {
        super(R.layout.item_consume_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecordBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);

        tv_title.setText(item.getRemarks());
        tv_time.setText(DateUtil.getStrTime("yyyy-MM-dd", item.getIn_time()));
        // The minus sign is only added as text, e.g. a doudou of 30 reads "-30金豆"; the value
        // itself is not negated. Whole beans are shown, as in EarningDouAdapter.
        tv_money.setText("-"+(int) item.getDoudou()+"金豆");
    }
}
