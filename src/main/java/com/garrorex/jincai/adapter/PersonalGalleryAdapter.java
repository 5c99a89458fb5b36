/*
 * Shows personal gallery pictures, one rounded image per row, loaded from each bean's picture URL
 * through the shared ImageLoadUtil instance.
 */
package com.garrorex.jincai.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.PersonalGalleryBean;
import com.garrorex.jincai.utils.ImageLoadUtil;

import java.util.List;

/**********在学园  个人画廊界面图片列表**************/
public class PersonalGalleryAdapter extends BaseQuickAdapter<PersonalGalleryBean, BaseViewHolder> {
    public PersonalGalleryAdapter(@Nullable List<PersonalGalleryBean> data) {
        super(R.layout.item_personal_gallery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalGalleryBean item) {
        ImageView iv_photo = (ImageView) helper.getView(R.id.iv_photo);
        // The row binds nothing else. With no picture URL, what appears depends on how
        // ImageLoadUtil's rounded-list loader handles it.
        ImageLoadUtil.getInstance().displayListRoundedImage(item.getPic_url(),iv_photo);
    }
}
