/*
 * Pauses Glide image requests while a RecyclerView is being dragged or is settling after a fling,
 * and resumes them once scrolling goes idle, so queued images load after the list stops. The
 * listener keeps the context passed in and calls Glide.with on it at each state change. A null
 * context turns every state into a no-op.
 */
package com.garrorex.jincai.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 图片延时加载
 */
public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {

    private Context mContext;

    public ImageAutoLoadScrollListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:

                // Any exception from Glide is printed and caught, so a failure here does not
                // propagate out of the scroll callback.
                try {
                    if (mContext != null) {
                        Glide.with(mContext).resumeRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                //滑动时暂停加载图片
                try {
                    if (mContext != null) {
                        Glide.with(mContext).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Settling follows a fling release, so requests stay paused until the list comes to
            // rest.
            case RecyclerView.SCROLL_STATE_SETTLING:
                //滑动时暂停加载图片
                try {
                    if (mContext != null) {
                        Glide.with(mContext).pauseRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

}
