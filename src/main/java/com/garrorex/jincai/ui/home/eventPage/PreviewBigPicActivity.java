/*
 * Shows one image, given by URL, full-screen in a zoomable PhotoView. Callers start it through
 * gotoPreviewPic, which puts the URL in the "pic" extra and, on API 21 and later, animates from
 * the tapped view. initData reads that extra back and loads the image.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import butterknife.BindView;

import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * description: 预览界面
 *
 */
public class PreviewBigPicActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    /**
     * The context starts the activity, while the activity and view are needed only to build the
     * shared-element transition.
     */
    public static void gotoPreviewPic(Context context, String url, View view, Activity activity) {
        Intent intent = new Intent(context, PreviewBigPicActivity.class);
        intent.putExtra("pic", url);
        // Scene transition animations exist only from API 21, so older devices get a plain start.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            context.startActivity(intent);
        } else {
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                            activity,
                            view, "");
            context.startActivity(intent, activityOptions.toBundle());
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_preview_big_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        // The key must match the one written in gotoPreviewPic; if the extra is missing, pic is
        // null.
        String pic = getIntent().getStringExtra("pic");
        ImageLoadUtil.displayFriendCircleImage(pic, mPhotoView);
    }
}
