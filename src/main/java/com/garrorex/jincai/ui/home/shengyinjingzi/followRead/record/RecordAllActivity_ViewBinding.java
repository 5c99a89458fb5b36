/*
 * Binds the views of RecordAllActivity's layout into the activity's fields and routes clicks on
 * nine buttons to its onViewClicked method, then undoes both on unbind. The constructor looks up
 * each view by resource id through ButterKnife's Utils, which throws if a required view is missing
 * or has the wrong type, and writes it straight into the target's fields. For each clickable
 * button the binding also keeps its own reference, so unbind can still reach those views after the
 * target's fields are nulled. unbind may run once per binding; a second call throws because the
 * target reference is already cleared.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class RecordAllActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is the only marker that the bindings
   * were already released.
   */
  private RecordAllActivity target;

  /**
   * References to the nine clickable views, held only so unbind can remove their listeners after
   * the target's own fields are set to null.
   */
  private View mPlayView;
  private View mPauseView;
  private View mPlayRecordView;
  private View mPauseRecordView;
  private View mStopRecordView;
  private View mStartRecordView;
  private View mEndRecordView;
  private View mCompleteView;
  private View mReRecordView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window;
   * they succeed only once the activity's layout is in that window, otherwise the first required
   * lookup throws.
   */
  @UiThread
  public RecordAllActivity_ViewBinding(RecordAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAllActivity_ViewBinding(final RecordAllActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, since the same instance is needed for the cast, the stored
    // reference and the listener.
    View view;
    target.mLayoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'mLayoutAudio'", RelativeLayout.class);
    target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoplayer'", JCVideoPlayerStandard.class);
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'mImageHead'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mViewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'mViewAlpha'");
    // The type check is against ProgressBar, so any ProgressBar subclass, SeekBar included, passes
    // here, but the field only exposes ProgressBar's API.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", ProgressBar.class);
    // The description string goes into the exception message if the id is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageButton.class);
    mPlayView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners,
    // so a second click in the same frame, even on another of these buttons, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine buttons calls the same handler with the clicked view, so the activity
        // has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'onViewClicked'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", ImageButton.class);
    mPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.mSlash = Utils.findRequiredViewAsType(source, R.id.slash, "field 'mSlash'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_recordTime, "field 'mTvRecordTime'", TextView.class);
    target.mSlash2 = Utils.findRequiredViewAsType(source, R.id.slash2, "field 'mSlash2'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLayoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'mLayoutTips'", RelativeLayout.class);
    target.tv_startTime_record = Utils.findRequiredViewAsType(source, R.id.tv_startTime_record, "field 'tv_startTime_record'", TextView.class);
    // Unlike mSeekBar above, this one is checked against SeekBar, so a plain ProgressBar under
    // this id would fail the cast.
    target.seekbar_record = Utils.findRequiredViewAsType(source, R.id.seekbar_record, "field 'seekbar_record'", SeekBar.class);
    target.mTvEndTimeRecord = Utils.findRequiredViewAsType(source, R.id.tv_endTime_record, "field 'mTvEndTimeRecord'", TextView.class);
    target.mLayoutSeekbar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'mLayoutSeekbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.playRecord, "field 'playRecord' and method 'onViewClicked'");
    target.playRecord = Utils.castView(view, R.id.playRecord, "field 'playRecord'", ImageButton.class);
    mPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pauseRecord, "field 'pauseRecord' and method 'onViewClicked'");
    target.pauseRecord = Utils.castView(view, R.id.pauseRecord, "field 'pauseRecord'", ImageButton.class);
    mPauseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and description use the name mStopRecord while the id is stopRecord; the string only
    // affects the error message.
    view = Utils.findRequiredView(source, R.id.stopRecord, "field 'mStopRecord' and method 'onViewClicked'");
    target.mStopRecord = Utils.castView(view, R.id.stopRecord, "field 'mStopRecord'", ImageButton.class);
    mStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'mLayoutPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.startRecord, "field 'mStartRecord' and method 'onViewClicked'");
    target.mStartRecord = Utils.castView(view, R.id.startRecord, "field 'mStartRecord'", ImageButton.class);
    mStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endRecord, "field 'mEndRecord' and method 'onViewClicked'");
    target.mEndRecord = Utils.castView(view, R.id.endRecord, "field 'mEndRecord'", ImageButton.class);
    mEndRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onViewClicked'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", ImageButton.class);
    mCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reRecord, "field 'mReRecord' and method 'onViewClicked'");
    target.mReRecord = Utils.castView(view, R.id.reRecord, "field 'mReRecord'", ImageButton.class);
    mReRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'mLayoutOther'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the null check and the clearing below work on one consistent
    // value.
    RecordAllActivity target = this.target;
    // A repeat call lands here, because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partly finished unbind leaves the binding marked as
    // released.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so they cannot be
    // used after unbind without rebinding.
    target.mLayoutAudio = null;
    target.mVideoplayer = null;
    target.mImageHead = null;
    target.mViewAlpha = null;
    target.mSeekBar = null;
    target.play = null;
    target.pause = null;
    target.tv_startTime = null;
    target.mSlash = null;
    target.tv_endTime = null;
    target.mTvContent = null;
    target.mScrollView = null;
    target.mTvState = null;
    target.mTvRecordTime = null;
    target.mSlash2 = null;
    target.mTvTime = null;
    target.mLayoutTips = null;
    target.tv_startTime_record = null;
    target.seekbar_record = null;
    target.mTvEndTimeRecord = null;
    target.mLayoutSeekbar = null;
    target.playRecord = null;
    target.pauseRecord = null;
    target.mStopRecord = null;
    target.mLayoutPlay = null;
    target.mStartRecord = null;
    target.mEndRecord = null;
    target.mComplete = null;
    target.mReRecord = null;
    target.mLayoutOther = null;
    target.mTvTitle = null;

    // Each listener holds the captured target, so removing it breaks the link from the view back
    // to the activity; the view reference is then dropped too.
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mPauseView.setOnClickListener(null);
    mPauseView = null;
    mPlayRecordView.setOnClickListener(null);
    mPlayRecordView = null;
    mPauseRecordView.setOnClickListener(null);
    mPauseRecordView = null;
    mStopRecordView.setOnClickListener(null);
    mStopRecordView = null;
    mStartRecordView.setOnClickListener(null);
    mStartRecordView = null;
    mEndRecordView.setOnClickListener(null);
    mEndRecordView = null;
    mCompleteView.setOnClickListener(null);
    mCompleteView = null;
    mReRecordView.setOnClickListener(null);
    mReRecordView = null;
  }
}
