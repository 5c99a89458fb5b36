/*
 * Shows a list of gallery pictures, passed as the serializable extra data, as swipeable zoomable
 * pages. It opens at the page given by the position extra, or at the first page when that extra is
 * absent.
 */
package com.garrorex.jincai.ui.home.gallery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.PersonalGalleryBean;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * 图库预览: the gallery's pictures full screen, one a page, opened at the tapped one.
 */
public class PersonalGalleryPreviewActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gallery_preview;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        super.initData();
        setBack();
        // The list must be present, because its size feeds getCount and each page reads its
        // picture URL from it.
        final List<PersonalGalleryBean> data = (List<PersonalGalleryBean>) getIntent().getSerializableExtra("data");
        ViewPager viewPager = f(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the PhotoView itself, so a page matches its key by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page builds a fresh PhotoView and destroyItem removes it, so only the pages
                // the ViewPager keeps stay attached.
                PhotoView photoView = new PhotoView(container.getContext());
                ImageLoadUtil.displayFriendCircleImage(data.get(position).getPic_url(), photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Must follow setAdapter, or the pager has no pages to move to.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
