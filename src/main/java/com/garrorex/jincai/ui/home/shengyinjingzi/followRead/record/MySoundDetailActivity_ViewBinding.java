/*
 * Wires MySoundDetailActivity's fields to views found under a root view; each lookup is required,
 * so a missing id or wrong view type fails at bind time. The play, pause and share views also get
 * click listeners that forward to the activity's onClick. unbind nulls every field and detaches
 * those listeners, and the null target makes a second unbind throw.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;

public class MySoundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private MySoundDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View playView;
  private View pauseView;
  private View shareView;

  @UiThread
  public MySoundDetailActivity_ViewBinding(MySoundDetailActivity target) {
    // Binds against the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySoundDetailActivity_ViewBinding(final MySoundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageHead'", ImageView.class);
    target.mViewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'mViewAlpha'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mLayoutSeekbar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'mLayoutSeekbar'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    playView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'mPause' and method 'onClick'");
    target.mPause = Utils.castView(view, R.id.pause, "field 'mPause'", ImageButton.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'mLayoutOther'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySoundDetailActivity target = this.target;
    // Reading target into a local before clearing it lets the remaining steps run while the field
    // already marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageHead = null;
    target.mViewAlpha = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvStartTime = null;
    target.mSeekbar = null;
    target.mTvEndTime = null;
    target.mLayoutSeekbar = null;
    target.mPlay = null;
    target.mPause = null;
    target.mShare = null;
    target.mLayoutOther = null;
    target.mTvTitle = null;

    // Removing the listeners stops these views from calling onClick on the released activity.
    playView.setOnClickListener(null);
    playView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
