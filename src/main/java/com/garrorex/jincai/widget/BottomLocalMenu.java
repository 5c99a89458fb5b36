/*
 * Inflates the local-recording menu layout, hooks its play, stop, upload and delete rows to one
 * caller-supplied listener, and wraps the view in a full-width PopupWindow that show() pins to the
 * bottom of the activity's window. The listener's onClick receives the tapped row, so the caller
 * tells the actions apart by view id.
 */
package com.garrorex.jincai.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garrorex.jincai.R;

/**
 * 本地录音的底部菜单：播放/停止、上传、删除，点击交给调用方的 listener 处理。
 */
public class BottomLocalMenu {

    private final Activity mActivity;
    private final View mView;
    private final PopupWindow mPopWindow;

    public BottomLocalMenu(Activity activity, View.OnClickListener listener) {
        mActivity = activity;
        // Inflated with no parent, so the root's size attributes are dropped; the PopupWindow
        // below supplies match-parent width and wrap-content height instead.
        mView = LayoutInflater.from(activity).inflate(R.layout.widget_bottom_local_menu, null);
        mView.findViewById(R.id.rl_play).setOnClickListener(listener);
        mView.findViewById(R.id.rl_stop).setOnClickListener(listener);
        mView.findViewById(R.id.rl_upload).setOnClickListener(listener);
        mView.findViewById(R.id.rl_delete).setOnClickListener(listener);

        mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
    }

    public View getView() {
        return mView;
    }

    public PopupWindow getPopWindow() {
        return mPopWindow;
    }

    public void show() {
        mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
