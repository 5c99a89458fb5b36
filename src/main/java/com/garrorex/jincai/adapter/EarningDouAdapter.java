/*
 * Fills each earnings row from a DouBean: the amount in gold beans, the nickname, the in_time
 * formatted by DateUtil as yyyy.MM.dd, the head photo and the type tag.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.DouBean;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 赚取金豆的adapter
 */
public class EarningDouAdapter extends BaseQuickAdapter<DouBean, BaseViewHolder> {


    public EarningDouAdapter(@Nullable List<DouBean> data) {
        super(R.layout.item_dou_earning, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DouBean item) {
        TextView tv_income = baseViewHolder.getView(R.id.tv_income);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        TextView tv_nickname = baseViewHolder.getView(R.id.tv_nickname);
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        CircleImageView iv_head = baseViewHolder.getView(R.id.iv_head);
        // The int cast drops any fraction if getDoudou returns a floating value, so 12.9 shows as
        // 12金豆.
        tv_income.setText((int) item.getDoudou() + "金豆");
        tv_nickname.setText(item.getNickname());
        tv_time.setText(DateUtil.getStrTime("yyyy.MM.dd",item.getIn_time()));
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(),iv_head);
        // Wraps the tag in full-width brackets, so a tag X is shown as （X）.
        tv_type.setText("（"+item.getType_tag()+"）");
    }
}
