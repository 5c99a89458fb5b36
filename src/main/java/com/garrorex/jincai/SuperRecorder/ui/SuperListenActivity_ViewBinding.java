/*
 * Binds SuperListenActivity's views under a root view into its fields. Taps on play, ctv_cut and
 * ctv_save all go to the activity's onViewClicked, which tells them apart by id. unbind clears the
 * fields and removes the three listeners, and it may be called only once.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class SuperListenActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value makes a later unbind throw.
   */
  private SuperListenActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View playView;

  private View ctvCutView;

  private View ctvSaveView;

  @UiThread
  public SuperListenActivity_ViewBinding(SuperListenActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperListenActivity_ViewBinding(final SuperListenActivity target, View source) {
    this.target = target;

    target.tvCurr = Utils.findRequiredViewAsType(source, R.id.tv_curr, "field 'tvCurr'", TextView.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", AppCompatSeekBar.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.ivDisk1 = Utils.findRequiredViewAsType(source, R.id.iv_wheel1, "field 'ivDisk1'", ImageView.class);
    target.ivDisk2 = Utils.findRequiredViewAsType(source, R.id.iv_wheel2, "field 'ivDisk2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // ctv_cut and ctv_save are used only for clicks. The activity has no field for them, so they
    // are found but never cast.
    view = Utils.findRequiredView(source, R.id.ctv_cut, "method 'onViewClicked'");
    ctvCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_save, "method 'onViewClicked'");
    ctvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperListenActivity target = this.target;
    // Rejects a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurr = null;
    target.pbDuration = null;
    target.tvLength = null;
    target.ivDisk1 = null;
    target.ivDisk2 = null;
    target.ivPlay = null;
    target.mTvTopTitle = null;
    target.mTvContent = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    playView.setOnClickListener(null);
    playView = null;
    ctvCutView.setOnClickListener(null);
    ctvCutView = null;
    ctvSaveView.setOnClickListener(null);
    ctvSaveView = null;
  }
}
