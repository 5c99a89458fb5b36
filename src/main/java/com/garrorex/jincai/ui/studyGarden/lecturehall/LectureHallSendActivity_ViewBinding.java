/*
 * Connects the lecture hall send screen's layout to LectureHallSendActivity. The constructor fills
 * 25 view fields by resource id and wires nine clickable views to the activity's single
 * onViewClicked method: picture upload, adding video and audio, and the audio cancel, play,
 * record, upload and re-record controls. Each lookup throws if its id is missing from the layout
 * or if the view is not of the field's type, so the layout and the fields must agree. unbind
 * undoes this work once by nulling every field and detaching the nine listeners.
 */
package com.garrorex.jincai.ui.studyGarden.lecturehall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class LectureHallSendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind depends on this.
   */
  private LectureHallSendActivity target;

  /**
   * This field and the eight View fields below it hold the clickable views only so that unbind can
   * clear their listeners.
   */
  private View mUploadPicView;

  private View mAddVideoView;

  private View mAddAudioView;

  private View mCancelAudioView;

  private View mPlayView;

  private View mStartRecordView;

  private View mEndRecordView;

  private View mUploadAudioView;

  private View mRerecordView;

  @UiThread
  public LectureHallSendActivity_ViewBinding(LectureHallSendActivity target) {
    // Searches from the decor view, so setContentView must already have run; otherwise the first
    // required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LectureHallSendActivity_ViewBinding(final LectureHallSendActivity target, View source) {
    // Stored first so unbind can reach the activity; if a lookup below throws, the binding is
    // never returned and unbind never runs.
    this.target = target;

    View view;
    // The tab buttons and their group are found and cast in one call; a wrong type raises an
    // exception that names the field.
    target.mRbPic = Utils.findRequiredViewAsType(source, R.id.rb_pic, "field 'mRbPic'", RadioButton.class);
    target.mRbAudio = Utils.findRequiredViewAsType(source, R.id.rb_audio, "field 'mRbAudio'", RadioButton.class);
    target.mRbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'mRbVideo'", RadioButton.class);
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    // Clickable views are fetched as View and then cast, so one reference serves both the field
    // and the listener that unbind later clears.
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "field 'mTvUploadPic' and method 'onViewClicked'");
    target.mTvUploadPic = Utils.castView(view, R.id.tv_upload_pic, "field 'mTvUploadPic'", TextView.class);
    mUploadPicView = view;
    // All nine listeners call the same onViewClicked with the clicked view as the argument, so
    // that argument is the only thing telling them apart; the debouncing base class ignores clicks
    // that arrive too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", LinearLayout.class);
    target.mRecyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'mRecyclerVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'mIvAddVideo' and method 'onViewClicked'");
    target.mIvAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'mIvAddVideo'", ImageView.class);
    mAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike mLlPic and mLlAudio1, this container is typed as NestedScrollView, so the layout
    // element with this id must be one.
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", NestedScrollView.class);
    target.mRecyclerViewPlayer = Utils.findRequiredViewAsType(source, R.id.recyclerView_player, "field 'mRecyclerViewPlayer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_audio, "field 'mIvAddAudio' and method 'onViewClicked'");
    target.mIvAddAudio = Utils.castView(view, R.id.iv_add_audio, "field 'mIvAddAudio'", ImageView.class);
    mAddAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAudio1 = Utils.findRequiredViewAsType(source, R.id.ll_audio1, "field 'mLlAudio1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_audio, "field 'mTvCancelAudio' and method 'onViewClicked'");
    target.mTvCancelAudio = Utils.castView(view, R.id.tv_cancel_audio, "field 'mTvCancelAudio'", TextView.class);
    mCancelAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inflated view must be an instance of AppCompatSeekBar, or the type check throws.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.mTvTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'mTvTimePlay'", TextView.class);
    target.mLlSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seekBar, "field 'mLlSeekBar'", LinearLayout.class);
    target.mTvTimeRecord = Utils.findRequiredViewAsType(source, R.id.tv_time_record, "field 'mTvTimeRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'mTvPlay' and method 'onViewClicked'");
    target.mTvPlay = Utils.castView(view, R.id.tv_play, "field 'mTvPlay'", TextView.class);
    mPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start, end, upload and re-record controls are wired the same way as the earlier
    // clickable views.
    view = Utils.findRequiredView(source, R.id.iv_start_record, "field 'mIvStartRecord' and method 'onViewClicked'");
    target.mIvStartRecord = Utils.castView(view, R.id.iv_start_record, "field 'mIvStartRecord'", ImageView.class);
    mStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_record, "field 'mIvEndRecord' and method 'onViewClicked'");
    target.mIvEndRecord = Utils.castView(view, R.id.iv_end_record, "field 'mIvEndRecord'", ImageView.class);
    mEndRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_audio, "field 'mIvUploadAudio' and method 'onViewClicked'");
    target.mIvUploadAudio = Utils.castView(view, R.id.iv_upload_audio, "field 'mIvUploadAudio'", ImageView.class);
    mUploadAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rerecord, "field 'mTvRerecord' and method 'onViewClicked'");
    target.mTvRerecord = Utils.castView(view, R.id.tv_rerecord, "field 'mTvRerecord'", TextView.class);
    mRerecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups bind views that get no listener.
    target.mLlAudio2 = Utils.findRequiredViewAsType(source, R.id.ll_audio2, "field 'mLlAudio2'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  /**
   * Runs at most once, in this order: release the target, null its fields, then detach the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LectureHallSendActivity target = this.target;
    // A repeated call finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after teardown.
    target.mRbPic = null;
    target.mRbAudio = null;
    target.mRbVideo = null;
    target.mRgTab = null;
    target.mRecyclerPic = null;
    target.mTvUploadPic = null;
    target.mLlPic = null;
    target.mRecyclerVideo = null;
    target.mIvAddVideo = null;
    target.mLlVideo = null;
    target.mRecyclerViewPlayer = null;
    target.mIvAddAudio = null;
    target.mLlAudio1 = null;
    target.mTvCancelAudio = null;
    target.mSeekBar = null;
    target.mTvTimePlay = null;
    target.mLlSeekBar = null;
    target.mTvTimeRecord = null;
    target.mTvPlay = null;
    target.mIvStartRecord = null;
    target.mIvEndRecord = null;
    target.mIvUploadAudio = null;
    target.mTvRerecord = null;
    target.mLlAudio2 = null;
    target.mEtContent = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer holds a listener pointing at the activity.
    mUploadPicView.setOnClickListener(null);
    mUploadPicView = null;
    mAddVideoView.setOnClickListener(null);
    mAddVideoView = null;
    mAddAudioView.setOnClickListener(null);
    mAddAudioView = null;
    mCancelAudioView.setOnClickListener(null);
    mCancelAudioView = null;
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mStartRecordView.setOnClickListener(null);
    mStartRecordView = null;
    mEndRecordView.setOnClickListener(null);
    mEndRecordView = null;
    mUploadAudioView.setOnClickListener(null);
    mUploadAudioView = null;
    mRerecordView.setOnClickListener(null);
    mRerecordView = null;
  }
}
