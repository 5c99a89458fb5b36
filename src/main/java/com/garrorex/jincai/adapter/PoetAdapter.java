/*
 * Lists poets, one row each with the name, the number of works and a round portrait loaded through
 * ImageLoadUtil.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.Poet;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

/**
 * 诗词适配器
 */
public class PoetAdapter extends BaseQuickAdapter<Poet,BaseViewHolder> {
    public PoetAdapter(@Nullable List<Poet> data) {
        super(R.layout.item_poet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Poet item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
        ImageView iv_poet = (ImageView) helper.getView(R.id.iv_poet);
        tv_name.setText(item.getName());
        // Concatenating the works count with the 首 suffix always produces a String, so the
        // CharSequence setText overload is used whatever type getWorks_num returns. For example,
        // 12 shows as 12首.
        tv_num.setText(item.getWorks_num() + "首");
        ImageLoadUtil.getInstance().displayListRoundImage(item.getImage_url(),iv_poet);
    }
}
