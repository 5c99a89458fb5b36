/*
 * Binds each leaderboard entry to an item_ink_leader_board row showing top_num as the place, the
 * head photo in a circular image, the name, and praise_num as a vote count with the 票 suffix.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.InkColorLeaderboardBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InkColorLeaderboardAdapter extends BaseQuickAdapter<InkColorLeaderboardBean,BaseViewHolder> {
    public InkColorLeaderboardAdapter(@Nullable List<InkColorLeaderboardBean> data) {
        super(R.layout.item_ink_leader_board, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InkColorLeaderboardBean item) {
        TextView tv_num = helper.getView(R.id.tv_num);
        CircleImageView civ_head_photo = helper.getView(R.id.civ_head_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        // Appending "" turns the place into text. If an int were passed to setText directly, it
        // would be read as a string resource id.
        tv_num.setText(item.getTop_num()+"");
        ImageLoadUtil.getInstance().displayHeadImage(item.getHead_photo(),civ_head_photo);
        tv_name.setText(item.getName());
        tv_zan.setText(item.getPraise_num()+"票");
    }
}
