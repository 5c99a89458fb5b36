/*
 * Shows PersonalGalleryBean pictures as rounded images and marks at most one as selected.
 * changeState records the chosen position and rebinds every row, and convert shows the select
 * marker only on the row whose layout position equals it.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.PersonalGalleryBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

public class UpoladTaskPicAdapter extends BaseQuickAdapter<PersonalGalleryBean,BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is marked until changeState is called.
     */
    private int selectedItem = -1;

    public UpoladTaskPicAdapter(@Nullable List<PersonalGalleryBean> data) {
        super(R.layout.item_upload_task_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalGalleryBean item) {
        int k = helper.getLayoutPosition();
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        final ImageView iv_select = helper.getView(R.id.iv_select);

        ImageLoadUtil.getInstance().displayListRoundedImage(item.getPic_url(),iv_photo);

        // Both branches set visibility, so a recycled view never keeps a marker from its previous
        // row.
        if (k== selectedItem){
            iv_select.setVisibility(View.VISIBLE);

        }
        else{
            iv_select.setVisibility(View.GONE);

        }

    }

    public void changeState(int position) {

        selectedItem = position;
        // A full rebind is needed because both the old and the new selected rows must update.
        notifyDataSetChanged();
    }
}
