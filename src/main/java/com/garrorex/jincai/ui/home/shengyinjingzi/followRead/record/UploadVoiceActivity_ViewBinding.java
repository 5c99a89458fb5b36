/*
 * Looks up the upload-voice screen's views by id and stores them in the fields of
 * UploadVoiceActivity. Clicks on five buttons (play, pause, stop, upload and share) all go to the
 * activity's single onClick, which must tell them apart by the view it receives. The constructor
 * that takes only the activity searches the window's decor view, so the activity's content must
 * already be set when it runs. Each clickable view is also kept in a field here, because unbind
 * nulls the activity's fields but still needs those views to detach their listeners.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class UploadVoiceActivity_ViewBinding implements Unbinder {
  private UploadVoiceActivity target;

  private View mPlayView;

  private View mPauseView;

  private View mStopView;

  private View mUploadView;

  private View mShareView;

  @UiThread
  public UploadVoiceActivity_ViewBinding(UploadVoiceActivity target) {
    // Uses the whole window as the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVoiceActivity_ViewBinding(final UploadVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageHead'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    // Throws IllegalStateException if the layout has no view with this id; the quoted text names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    // Kept here so unbind can still reach the view after it sets target.mPlay to null.
    mPlayView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'mPause' and method 'onClick'");
    target.mPause = Utils.castView(view, R.id.pause, "field 'mPause'", ImageButton.class);
    mPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'mStop' and method 'onClick'");
    target.mStop = Utils.castView(view, R.id.stop, "field 'mStop'", ImageButton.class);
    mStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onClick'");
    target.mUpload = Utils.castView(view, R.id.upload, "field 'mUpload'", ImageButton.class);
    mUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageButton.class);
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no type check, because the field's declared type is View.
    target.mViewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'mViewAlpha'");
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVoiceActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as cleared, even before the field resets below
    // run.
    this.target = null;

    target.mImageHead = null;
    target.mTvStartTime = null;
    target.mSeekbar = null;
    target.mTvEndTime = null;
    target.mPlay = null;
    target.mPause = null;
    target.mStop = null;
    target.mUpload = null;
    target.mShare = null;
    target.mViewAlpha = null;
    target.mTvTitle2 = null;
    target.mTvTitle = null;
    target.mTvTime = null;

    // Detaching the listener drops the anonymous listener that holds the activity, so the view no
    // longer keeps the activity reachable.
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mPauseView.setOnClickListener(null);
    mPauseView = null;
    mStopView.setOnClickListener(null);
    mStopView = null;
    mUploadView.setOnClickListener(null);
    mUploadView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
  }
}
