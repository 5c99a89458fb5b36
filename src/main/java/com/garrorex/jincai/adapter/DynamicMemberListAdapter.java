/*
 * Binds each member's head photo and nickname into a row and highlights the one row whose layout
 * position equals selectedItem: its head image is larger, its name is black and the second circle
 * image is hidden. Calling changeState with a new position stores it and redraws every row, so the
 * old and new highlighted rows both change their look.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.DynamicMemberListBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicMemberListAdapter extends BaseQuickAdapter<DynamicMemberListBean, BaseViewHolder> {

    public DynamicMemberListAdapter(@Nullable List<DynamicMemberListBean> data) {
        super(R.layout.item_dynamic_member, data);
    }

    /**
     * Starts at 2, so the third row is highlighted before any changeState call; a value outside
     * the list's range highlights no row.
     */
    public int selectedItem = 2;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicMemberListBean item) {
        final int position = baseViewHolder.getLayoutPosition();

        CircleImageView iv_head = baseViewHolder.getView(R.id.civ_head_photo);
        CircleImageView iv_badage = baseViewHolder.getView(R.id.civ_head_photo1);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);

        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(), iv_head);
        tv_name.setText(item.getNickname());

        // Both branches set the size, text colour and badge visibility, because a recycled holder
        // keeps the previous row's values; the sizes are raw pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_head.getLayoutParams();
        if (position == selectedItem) {
            layoutParams.height = 130;
            layoutParams.width = 130;
            iv_head.setLayoutParams(layoutParams);

            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            iv_badage.setVisibility(View.GONE);
        } else {
            layoutParams.height = 100;
            layoutParams.width = 100;
            iv_head.setLayoutParams(layoutParams);

            tv_name.setTextColor(mContext.getResources().getColor(R.color.light_gray));
            iv_badage.setVisibility(View.VISIBLE);
        }

    }



    public void changeState(int i) {
        selectedItem = i;
        notifyDataSetChanged();
    }

}
