/*
 * Binds submitted student works, showing the author's avatar and nickname, the correction state,
 * the submission date and a preview of the work image.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.StudentWorkBean;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentWorkAdapter extends BaseQuickAdapter<StudentWorkBean,BaseViewHolder> {
    public StudentWorkAdapter(@Nullable List<StudentWorkBean> data) {
        super(R.layout.item_student_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentWorkBean item) {
        CircleImageView civ_head_photo = (CircleImageView) helper.getView(R.id.civ_head_photo);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_correct = (TextView) helper.getView(R.id.tv_correct);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        ImageView iv_photo = (ImageView) helper.getView(R.id.iv_photo);
        ImageLoadUtil.getInstance().displayHeadImage(item.getPhoto_url(),civ_head_photo);
        tv_name.setText(item.getNickname());
        // An if_correct of 0 shows 未批改 with the not-corrected icon, and 1 shows 已批改 with the
        // corrected icon. Any other value sets neither, so a recycled row keeps the text and icon
        // from its previous bind.
        if(item.getIf_correct() == 0){
            tv_correct.setText("未批改");
            tv_correct.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.garden_currect_no), null, null, null);
        }else if(item.getIf_correct() == 1){
            tv_correct.setText("已批改");
            tv_correct.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.garden_currect_yes), null, null, null);
        }
        // DateUtil formats in_time with the yyyy-MM-dd pattern, dropping the time of day, and it
        // decides how the raw value is read.
        tv_time.setText(DateUtil.getStrTime("yyyy-MM-dd",item.getIn_time()));
        // The work preview uses the list-image loader, unlike the avatar, which uses the
        // head-image loader.
        ImageLoadUtil.getInstance().displayListImage(item.getWorks_url(),iv_photo);
    }
}
