/*
 * Shows each StudentWorkBean as an item_currect_record row: the work image, plus a status line
 * whose text and icon come from if_correct. A see link appears only for corrected work.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.StudentWorkBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class CurrectRecordAdapter extends BaseQuickAdapter<StudentWorkBean, BaseViewHolder> {
    public CurrectRecordAdapter(@Nullable List<StudentWorkBean> data) {
        super(R.layout.item_currect_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentWorkBean item) {
        ImageView iv_photo = (ImageView) helper.getView(R.id.iv_photo);
        TextView tv_correct = (TextView) helper.getView(R.id.tv_correct);
        TextView tv_see = (TextView) helper.getView(R.id.tv_see);

        ImageLoadUtil.getInstance().displayListImage(item.getWorks_url(), iv_photo);
        // An if_correct other than 0 or 1 matches neither branch, so the status text, icon and
        // tv_see keep whatever a recycled row last had.
        if (item.getIf_correct() == 0) {
            tv_correct.setText("未批改");
            // The drawable is placed left of the text at its own intrinsic size.
            tv_correct.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.garden_currect_no),
                    null, null, null);
            tv_see.setVisibility(View.GONE);
        } else if (item.getIf_correct() == 1) {
            tv_correct.setText("已批改");
            tv_correct.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.garden_currect_yes),
                    null, null, null);
            tv_see.setVisibility(View.VISIBLE);
        }

    }
}
