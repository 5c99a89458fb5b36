/*
 * Binds rows of the check-in leaderboard, showing each member's avatar in a circular image view
 * next to their nickname; no rank or count is bound.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.SignKeepBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**排行榜--签到榜adapter**/
public class SignKeepAdapter extends BaseQuickAdapter<SignKeepBean,BaseViewHolder> {
    public SignKeepAdapter(@Nullable List<SignKeepBean> data) {
        super(R.layout.item_sign_keep, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignKeepBean item) {
        CircleImageView civ_head_photo = (CircleImageView) helper.getView(R.id.civ_head_photo);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // Avatars use the head-image loader, the same one these adapters use for other member
        // photos, rather than the list or detail loaders.
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(),civ_head_photo);
        tv_name.setText(item.getNickname());
    }
}
