/*
 * Looks up SettingAudioActivity's views under a root view, stores them in the activity's fields,
 * and wires four clickable views to the activity's onViewClicked. The constructor does all binding
 * in one pass, and unbind undoes it by clearing the activity's fields and detaching the click
 * listeners. Each listener is a ButterKnife debouncing listener, so a burst of rapid clicks
 * reaches the activity as one.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class SettingAudioActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SettingAudioActivity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still detach their
   * listeners after the activity's fields are cleared.
   */
  private View ctvBackView;

  private View uploadView;

  private View ctvSaveView;

  private View playView;

  @UiThread
  public SettingAudioActivity_ViewBinding(SettingAudioActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAudioActivity_ViewBinding(final SettingAudioActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view has a different
    // class. The quoted text names the field in that error.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.tvCurr = Utils.findRequiredViewAsType(source, R.id.tv_curr, "field 'tvCurr'", TextView.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", AppCompatSeekBar.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    View view;
    // A clickable view is fetched as a plain View and then cast, because the same object is needed
    // both for the typed field and for the listener.
    view = Utils.findRequiredView(source, R.id.ctv_back, "field 'mCtvBack' and method 'onViewClicked'");
    target.mCtvBack = Utils.castView(view, R.id.ctv_back, "field 'mCtvBack'", TextView.class);
    ctvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can serve all four views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onViewClicked'");
    target.mUpload = Utils.castView(view, R.id.upload, "field 'mUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_save, "field 'mCtvSave' and method 'onViewClicked'");
    target.mCtvSave = Utils.castView(view, R.id.ctv_save, "field 'mCtvSave'", TextView.class);
    ctvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids iv_wheel1 and iv_wheel2 fill ivDisk1 and ivDisk2. The layout id and the field name
    // need not match.
    target.ivDisk1 = Utils.findRequiredViewAsType(source, R.id.iv_wheel1, "field 'ivDisk1'", ImageView.class);
    target.ivDisk2 = Utils.findRequiredViewAsType(source, R.id.iv_wheel2, "field 'ivDisk2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAudioActivity target = this.target;
    // A second call throws rather than passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.tvCurr = null;
    target.pbDuration = null;
    target.tvLength = null;
    target.mCtvBack = null;
    target.mUpload = null;
    target.mCtvSave = null;
    target.ivDisk1 = null;
    target.ivDisk2 = null;
    target.ivPlay = null;
    target.mTvTopTitle = null;
    target.mTvContent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ctvBackView.setOnClickListener(null);
    ctvBackView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    ctvSaveView.setOnClickListener(null);
    ctvSaveView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
