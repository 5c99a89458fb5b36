/*
 * Binds each LeaveMsgKw to a message row: an avatar loaded from photo_url, the nickname and
 * content, and a relative post time worked out from in_time against the device clock.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.LeaveMsgKw;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaveMsgKwAdapter extends BaseQuickAdapter<LeaveMsgKw,BaseViewHolder> {

    public LeaveMsgKwAdapter(@Nullable List<LeaveMsgKw> data) {
        super(R.layout.item_leave_message_kw,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMsgKw item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTime = helper.getView(R.id.tv_time);

        ImageLoadUtil.displayHeadImage(item.getPhoto_url(),ivHead);
        tvNickname.setText(item.getNickname());
        tvMsg.setText(item.getContent());

        long current = System.currentTimeMillis();//获取当前毫秒数
        // in_time is in seconds; a null or non-numeric value throws NumberFormatException during
        // binding.
        long time = Long.parseLong(item.getIn_time())*1000;//将秒转为毫秒
        // Example: 200000 seconds elapsed gives 3333 minutes, 55 hours, 2 days, 0 weeks and 0
        // months, so the row shows "2天前".
        long diff = (current-time)/1000;//得到的是秒数
        long minutes = diff/60;
        long hour = minutes/60;
        long days = hour/24;
        // A month is counted as 30 days and a week as 7, each truncated.
        int month = (int)(days/30);//30天
        int week = (int)(days/7);//7天
        int day = (int)days;
        int hours = (int)hour;
        int points = (int)minutes;
        int seconds = (int)diff;
        // Units are tested from largest to smallest, so the first one reaching 1 wins; a month or
        // more shows a fixed label with no count.
        if(month >= 1) {
            tvTime.setText("一个月前");
        }else{
            if(week >= 1) {
                tvTime.setText(week+"周前");
            }else{
                if(day >= 1){
                    tvTime.setText(day+"天前");
                }else{
                    if(hours >= 1){
                        tvTime.setText(hours+"小时前");
                    }else{
                        if(points >= 1){
                            //不足一小时，显示分钟
                            tvTime.setText(points+"分钟前");
                        }else{
                            // A timestamp in the future gives a negative diff, which fails every
                            // test and falls through to the final label.
                            if(seconds >= 1){
                                tvTime.setText(seconds+"秒前");
                            }else{
                                tvTime.setText("刚刚");
                            }
                        }
                    }
                }
            }
        }
    }


}
