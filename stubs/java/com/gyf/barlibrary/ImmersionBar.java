// Stand-in for gyf ImmersionBar (com.gyf.barlibrary), which no registry serves in a
// support-library build: colours the status and navigation bars of an activity's window and sets
// its system-UI flags. Content stays below the status bar unless the window draws behind it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity mActivity;
    private Integer mStatusBarColor;
    private Integer mNavigationBarColor;
    private boolean mKeyboardEnable;
    private boolean mNavigationBarWithKitkat = true;
    private boolean mFitsSystemWindows;
    private boolean mFullScreen;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        mNavigationBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Resize the content when the soft keyboard shows. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /** Whether the navigation bar colour is applied on Android 4.4 (KitKat). */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        mNavigationBarWithKitkat = enable;
        return this;
    }

    /** Keep the content clear of the system bars. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** Lay the content out behind the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /** Applies the settings to the activity's window; may be called again after changes. */
    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (mStatusBarColor != null) {
                window.setStatusBarColor(mStatusBarColor);
            }
            if (mNavigationBarColor != null) {
                window.setNavigationBarColor(mNavigationBarColor);
            }
        } else if (mNavigationBarWithKitkat && mNavigationBarColor != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        if (mFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
        window.setSoftInputMode(mKeyboardEnable ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    public void destroy() {
        mActivity = null;
    }

    /** Moves a title bar down by the status-bar height when the window draws behind the status bar. */
    public static void setTitleBar(Activity activity, View view) {
        int height = statusBarOverlap(activity);
        if (height > 0 && view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Gives a placeholder view the status-bar height when the window draws behind the status bar. */
    public static void setStatusBarView(Activity activity, View view) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().height = statusBarOverlap(activity);
            view.requestLayout();
        }
    }

    /** The status-bar height if the activity's content is laid out behind the status bar, else 0. */
    private static int statusBarOverlap(Activity activity) {
        Window window = activity.getWindow();
        boolean behind = (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                || (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (!behind) {
            return 0;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
