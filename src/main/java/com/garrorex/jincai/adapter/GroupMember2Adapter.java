/*
 * Binds each group member to a row showing only the avatar, loaded from the member's photo URL.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.GardenMainMemberBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 成员头像适配器
 */

public class GroupMember2Adapter extends BaseQuickAdapter<GardenMainMemberBean, BaseViewHolder> {
    /**
     * Rows use item_garden_member2, and no click handling is attached here.
     */
    public GroupMember2Adapter(@Nullable List<GardenMainMemberBean> data) {
        super(R.layout.item_garden_member2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenMainMemberBean item) {
        CircleImageView civ_photo = helper.getView(R.id.civ_photo);
        // Only the avatar is bound; the nickname and other member fields are left unused.
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(),civ_photo);
    }
}
