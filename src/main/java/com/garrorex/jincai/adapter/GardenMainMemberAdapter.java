/*
 * Binds each group member to a row that shows only that member's avatar, taken from the member's
 * photo URL.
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
 * 我的花园-群主界面群成员adapter
 */

public class GardenMainMemberAdapter extends BaseQuickAdapter<GardenMainMemberBean, BaseViewHolder> {


    /**
     * Every member row inflates item_garden_main_member; no click handling is set up in this
     * adapter.
     */
    public GardenMainMemberAdapter(@Nullable List<GardenMainMemberBean> data) {
        super(R.layout.item_garden_main_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenMainMemberBean item) {
        CircleImageView civ_head_photo = helper.getView(R.id.civ_head_photo);
        // Only the avatar is bound; the member's nickname and other fields are not displayed in
        // this row.
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(), civ_head_photo);
    }
}
