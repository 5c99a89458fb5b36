/*
 * Binds each Sound to an item_home row, setting the title text and loading its second image URL
 * into the background image.
 */
package com.garrorex.jincai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Sound,BaseViewHolder>{
    public HomeAdapter(List<Sound> datas) {
        super(R.layout.item_home, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sound item) {
        ImageView bg = (ImageView) helper.getView(R.id.image);
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvDate = helper.getView(R.id.tv_date);

        tvTitle.setText(item.getSound_title());
        // The background is loaded from img_url2 through the ImageLoadUtil singleton's list-image
        // method.
        ImageLoadUtil.getInstance().displayListImage(item.getImg_url2(),bg);

    }
}
