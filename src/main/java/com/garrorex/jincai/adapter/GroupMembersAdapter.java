/*
 * Binds each group member row with the avatar, the nickname and a chat button.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.GardenMainMemberBean;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的花园--成员列表界面适配器
 */

public class GroupMembersAdapter extends BaseQuickAdapter<GardenMainMemberBean, BaseViewHolder> {
    public GroupMembersAdapter(@Nullable List<GardenMainMemberBean> data) {
        super(R.layout.item_group_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenMainMemberBean item) {
        CircleImageView civ_head_photo = helper.getView(R.id.civ_head_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The chat view is the only part of the row that gets a listener.
        TextView tv_chat = helper.getView(R.id.tv_chat);

        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(), civ_head_photo);
        tv_name.setText(item.getNickname());

        // Tapping chat only shows a short toast with the text "聊天"; no screen is opened and no
        // request is sent from here.
        tv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort(mContext,"聊天");
            }
        });
    }
}
