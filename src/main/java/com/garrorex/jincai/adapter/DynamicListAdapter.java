package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.DynamicListBean;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Work row with a photo and an explanation text that a tap on rl_expound toggles between shown and
 * hidden.
 */
public class DynamicListAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {

    /**
     * 1 means the text is shown and 2 means it is hidden; starts at 1.
     */
    private int expound_num = 1;

    public DynamicListAdapter(@Nullable List<DynamicListBean> data) {
        super(R.layout.item_dynamic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean item) {
        RoundedImageView riv_photo = (RoundedImageView) helper.getView(R.id.riv_photo);
        final TextView tv_expound = (TextView) helper.getView(R.id.tv_expound);
        final ImageView iv_expound = (ImageView) helper.getView(R.id.iv_expound);
        RelativeLayout rl_expound = (RelativeLayout) helper.getView(R.id.rl_expound);

        // Uses the static displayDetailImage rather than the singleton instance.
        ImageLoadUtil.displayDetailImage(item.getWorks_url(), riv_photo);
        tv_expound.setText(item.getExpound());

        rl_expound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, swapping the arrow icon and the text's visibility
                // together.
                if (expound_num == 1) {
                    iv_expound.setImageResource(R.mipmap.garden_message_down);
                    tv_expound.setVisibility(View.GONE);
                    expound_num = 2;
                } else {
                    iv_expound.setImageResource(R.mipmap.garden_message_up);
                    tv_expound.setVisibility(View.VISIBLE);
                    expound_num = 1;
                }
            }
        });

    }
}
