/*
 * Fills each item_comment_list row from a CommentNewsListsBean with the commenter's nickname, an
 * optional reply target and the comment text.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.CommentNewsListsBean;

import java.util.List;

public class CommentNewsListsAdapter extends BaseQuickAdapter<CommentNewsListsBean, BaseViewHolder> {


    public CommentNewsListsAdapter(@Nullable List<CommentNewsListsBean> data) {
        super(R.layout.item_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentNewsListsBean item) {
        //评论人 回复人即@的人 回复内容

        TextView tv_nikename = (TextView) helper.getView(R.id.tv_nikename);
        TextView tv_huifu = (TextView) helper.getView(R.id.tv_huifu);
        TextView tv_at_nickname = (TextView) helper.getView(R.id.tv_at_nickname);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);

        tv_nikename.setText(item.getNickname());
        // Without an at_nickname, both tv_huifu and tv_at_nickname are hidden, leaving just the
        // nickname and content; with one, both are shown. Both branches set visibility because a
        // recycled row may carry the other state.
        if (TextUtils.isEmpty(item.getAt_nickname())) {
            tv_at_nickname.setVisibility(View.GONE);
            tv_huifu.setVisibility(View.GONE);
        }else{
            tv_at_nickname.setText(item.getAt_nickname());
            tv_at_nickname.setVisibility(View.VISIBLE);
            tv_huifu.setVisibility(View.VISIBLE);
        }

        tv_content.setText(item.getContent());




    }
}
