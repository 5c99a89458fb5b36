/*
 * Binds each BgMusic to an item_bgmusic row, putting its name in the text view and loading its
 * image_url into the image view.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.BgMusic;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class BgMusicAdapter extends BaseQuickAdapter<BgMusic, BaseViewHolder> {

    public BgMusicAdapter(@Nullable List<BgMusic> data) {
        super(R.layout.item_bgmusic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgMusic item) {
        ImageView iv = (ImageView)helper.getView(R.id.iv);
        TextView tv = (TextView) helper.getView(R.id.tv);
        tv.setText(item.getName());

        // The image is loaded through the shared ImageLoadUtil instance with its list-image
        // display.
        ImageLoadUtil.getInstance().displayListImage(item.getImage_url(), iv);
    }
}
