/*
 * Shows each event as an image row whose click opens one of two screens: go_type 1 starts
 * InkColorMainActivity, go_type 2 opens the item's html5_url through IntroduceWebActivity, and any
 * other value does nothing. A separate field, type, picks the badge image and whether the row
 * still accepts clicks.
 */
package com.garrorex.jincai.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.EventHomeBean;
import com.garrorex.jincai.ui.home.eventPage.InkColorMainActivity;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class EventHomeAdapter extends BaseQuickAdapter<EventHomeBean, BaseViewHolder> {

    public EventHomeAdapter(@Nullable List<EventHomeBean> data) {
        super(R.layout.item_event_home, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final EventHomeBean item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_photo);
        ImageView iv_in = baseViewHolder.getView(R.id.iv_in);
        RelativeLayout rl_item = baseViewHolder.getView(R.id.rl_item);
        ImageLoadUtil.getInstance().displayListImage(item.getImg_url(),imageView);
        // The listener captures this row's final item, and each rebind replaces it with a listener
        // for the item now shown.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go_type is read when the click happens, not at bind time, so a change made to
                // the bean after binding is seen.
                if (item.getGo_type()==1){
                    mContext.startActivity(new Intent(mContext,InkColorMainActivity.class));
                }else if (item.getGo_type()==2){
                    IntroduceWebActivity.gotoWebActivity(mContext,item.getHtml5_url());
                }
            }
        });
        // Only types 1 (running) and 2 (ended) touch the badge and clickability; any other type
        // leaves both unchanged. This comes after setOnClickListener, which makes the row clickable.
        int type=item.getType();
        if (type==1){
            //进行时
            iv_in.setVisibility(View.VISIBLE);
            iv_in.setImageResource(R.mipmap.in_progress);
            rl_item.setClickable(true);
        }else if (type==2){
            //已结束
            iv_in.setVisibility(View.VISIBLE);
            iv_in.setImageResource(R.mipmap.in_progress_closed);
            // With clickability turned off, the go_type navigation above no longer runs for this
            // row, although the listener stays attached.
            rl_item.setClickable(false);
        }

    }


}
