/*
 * Binds each message row: the sender's avatar, nickname, comment content and time text, plus a
 * thumbnail of the related work.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.GardenMessageBean;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的花园-消息适配器
 */

public class GardenMessageAdapter extends BaseQuickAdapter<GardenMessageBean, BaseViewHolder> {
    public GardenMessageAdapter(@Nullable List<GardenMessageBean> data) {
        super(R.layout.item_garden_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenMessageBean item) {
        // All five views come from item_garden_message; the adapter reads the bean's fields and
        // sets up no listeners.
        CircleImageView civ_head_photo = helper.getView(R.id.civ_head_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        RoundedImageView rd_photo = helper.getView(R.id.rd_photo);

        // The avatar goes through the head-image loader, while the work thumbnail below uses the
        // list-image loader.
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(), civ_head_photo);
        tv_name.setText(item.getNickname());
        tv_content.setText(item.getCom_content());
        tv_time.setText(item.getTimelong());
        // The thumbnail comes from the item's works_url and is drawn into the rounded image view.
        ImageLoadUtil.getInstance().displayListImage(item.getWorks_url(), rd_photo);
    }
}
