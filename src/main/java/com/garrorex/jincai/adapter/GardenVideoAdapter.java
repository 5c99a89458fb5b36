/*
 * Shows a list of picked local videos, each with a thumbnail, a play button, a delete button and
 * an upload button. Delete and upload taps are passed to the listener given at construction,
 * together with the row's position. Play hands the item's original path to PictureSelector for
 * external playback.
 */
package com.garrorex.jincai.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 视频列表适配器
 */

public class GardenVideoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Receives delete and upload taps; it is set only in the constructor.
     */
    private onDelVideoClickListener mOnDelVideoClickListener;

    /**
     * Activity handed to PictureSelector when playback is started.
     */
    private Activity mActivity;

    public GardenVideoAdapter(@Nullable List<LocalMedia> data, Activity activity, onDelVideoClickListener listener) {
        super(R.layout.item_garden_video_play, data);
        this.mActivity = activity;
        this.mOnDelVideoClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // The position is captured when the row is bound, and the delete and upload callbacks
        // report this value.
        final int position = helper.getLayoutPosition();
        ImageView iv_video_pic = helper.getView(R.id.iv_video_pic);
        final LinearLayout iv_del = helper.getView(R.id.ll_del);
        final ImageView iv_play = helper.getView(R.id.iv_play);
        final TextView tv_upload_video = helper.getView(R.id.tv_upload_video);

        String path = "";
        // Path choice: cut but not compressed uses the cut path; compressed, with or without a
        // cut, uses the compress path; anything else uses the original path.
        if (item.isCut() && !item.isCompressed()) {
            // 裁剪过
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = item.getCompressPath();
        } else {
            // 原图
            path = item.getPath();
        }

        // The thumbnail is center-cropped, shows a solid colour while loading, and caches both
        // source and result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(iv_video_pic.getContext())
                .load(path).apply(options)
                .into(iv_video_pic);

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除视频
                mOnDelVideoClickListener.onDelVideoClick(position);
            }
        });

        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback always uses getPath(), the original file, even when the thumbnail came
                // from a cut or compressed path.
                PictureSelector.create(mActivity).externalPictureVideo(item.getPath());
            }
        });

        tv_upload_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传视频
                mOnDelVideoClickListener.onUploadVideoClick(position, iv_del, tv_upload_video);
            }
        });
    }

    /**
     * Callback contract for a row's delete and upload taps, each given the layout position
     * recorded at bind time.
     */
    public interface onDelVideoClickListener {
        void onDelVideoClick(int position);

        //上传视频
        void onUploadVideoClick(int position, View delBtn, TextView uploadBtn);
    }
}
