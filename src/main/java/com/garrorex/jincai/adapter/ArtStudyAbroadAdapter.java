/*
 * Shows each ArtStudyAbroadBean as an item_art_study row with its title and school photo. Tapping
 * the row's look button opens the bean's html5_url in IntroduceWebActivity. getUrlFileName is a
 * static helper that cuts a file name out of a URL.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.ArtStudyAbroadBean;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class ArtStudyAbroadAdapter extends BaseQuickAdapter<ArtStudyAbroadBean, BaseViewHolder> {


    public ArtStudyAbroadAdapter(@Nullable List<ArtStudyAbroadBean> data) {
        super(R.layout.item_art_study, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArtStudyAbroadBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        ImageView iv_university = (ImageView) helper.getView(R.id.iv_university);
        TextView tv_look = (TextView) helper.getView(R.id.tv_look);

        tv_title.setText(item.getTitle());
        ImageLoadUtil.getInstance().displayHeadImage(item.getShcool_photo(), iv_university);

        // Each bind sets a new listener that replaces the one from the row's earlier item, so a
        // recycled row opens the URL of the item it now shows.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntroduceWebActivity.gotoWebActivity(mContext, item.getHtml5_url());
            }
        });

    }

    /**
     * Returns the text before '?' in the first segment that holds one, e.g. a/b.jpg?x=1 gives
     * b.jpg. With no '?', it returns the last segment, e.g. a/b.jpg gives b.jpg. Only a URL made
     * of slashes alone splits into no segments and yields null.
     */
    private static String getUrlFileName(String url) {
        String[] urlSegment = url.split("/");
        for (String s : urlSegment) {
            if (s.contains("?")) {
                int index = s.indexOf("?");
                if (index != -1) {
                    return s.substring(0, index);
                }
            }
        }
        if (urlSegment.length > 0) {
            return urlSegment[urlSegment.length - 1];
        }
        return null;
    }
}
