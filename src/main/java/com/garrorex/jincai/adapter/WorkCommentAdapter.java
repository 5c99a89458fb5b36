/*
 * Fills each row of a comment list from a WorkComment: avatar, nickname, timestamp and message,
 * each copied straight from the bean with no formatting or visibility changes.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.WorkComment;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkCommentAdapter extends BaseQuickAdapter<WorkComment, BaseViewHolder> {
    public WorkCommentAdapter( @Nullable List<WorkComment> data) {
        super(R.layout.item_work_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  WorkComment item) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_msg = helper.getView(R.id.tv_msg);

        ImageLoadUtil.displayHeadImage(item.getPhoto_url(),iv_head);
        tv_nickname.setText(item.getNickname());
        // The date is shown as the bean's raw string, not passed through DateUtil as in the
        // article adapter.
        tv_time.setText(item.getDate_time());
        tv_msg.setText(item.getContent());
    }
}
