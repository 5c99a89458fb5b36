/*
 * Shows each DynamicListBean as a rounded work image with an expound text that the user can fold
 * and unfold. expoundStates remembers each bean's fold state across rebinds. convert draws from
 * that state, falling back to expound_num. The click listener flips the state and updates the
 * visible views at once, without a notify.
 */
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

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DynamicListAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {

    /**
     * 1 means the text is shown and 2 means it is hidden; every row starts at this value.
     */
    private int expound_num = 1;

    /**
     * Toggle state of each row's item, so rows keep their own state when recycled.
     */
    private final Map<DynamicListBean, Integer> expoundStates = new IdentityHashMap<DynamicListBean, Integer>();

    public DynamicListAdapter(@Nullable List<DynamicListBean> data) {
        super(R.layout.item_dynamic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicListBean item) {
        RoundedImageView riv_photo = (RoundedImageView) helper.getView(R.id.riv_photo);
        final TextView tv_expound = (TextView) helper.getView(R.id.tv_expound);
        final ImageView iv_expound = (ImageView) helper.getView(R.id.iv_expound);
        RelativeLayout rl_expound = (RelativeLayout) helper.getView(R.id.rl_expound);

        ImageLoadUtil.displayDetailImage(item.getWorks_url(), riv_photo);
        tv_expound.setText(item.getExpound());
        // The lookup is by object identity, so two equal beans keep separate states, and beans
        // from a freshly loaded list start over at the default.
        Integer state = expoundStates.get(item);
        // With no entry yet, the state is expound_num, which is 1, so a row starts unfolded with
        // the up arrow.
        if ((state == null ? expound_num : state) == 1) {
            iv_expound.setImageResource(R.mipmap.garden_message_up);
            tv_expound.setVisibility(View.VISIBLE);
        } else {
            iv_expound.setImageResource(R.mipmap.garden_message_down);
            tv_expound.setVisibility(View.GONE);
        }

        rl_expound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again on every click rather than captured at bind time, so
                // clicks alternate. The first click finds no entry, hides the text and stores 2;
                // the next finds 2, shows the text and stores 1.
                Integer current = expoundStates.get(item);
                if ((current == null ? expound_num : current) == 1) {
                    iv_expound.setImageResource(R.mipmap.garden_message_down);
                    tv_expound.setVisibility(View.GONE);
                    expoundStates.put(item, 2);
                } else {
                    iv_expound.setImageResource(R.mipmap.garden_message_up);
                    tv_expound.setVisibility(View.VISIBLE);
                    expoundStates.put(item, 1);
                }
            }
        });

    }
}
