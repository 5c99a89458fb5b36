/*
 * Binds each user found by search to an item_kwsearchuser row with a head photo, a nickname, and
 * the user's total_num shown as a count of works.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.KwUserBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KwSearchUserAdapter extends BaseQuickAdapter<KwUserBean,BaseViewHolder>{
    public KwSearchUserAdapter(@Nullable List<KwUserBean> data) {
        super(R.layout.item_kwsearchuser, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KwUserBean item) {
       CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvNum = helper.getView(R.id.tv_num);
        ImageLoadUtil.displayHeadImage(item.getPhoto_url(),ivHead);
        tvNickname.setText(item.getNickname());
        // total_num gets the 个作品 suffix, so 12 is shown as "12个作品".
        tvNum.setText(item.getTotal_num()+"个作品");
    }
}
