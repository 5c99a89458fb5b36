/*
 * Looks up the widgets of a recording screen and stores them in fields of SuperRecordActivity,
 * then clears them again through the butterknife Unbinder contract. The constructor searches the
 * given root view for every required id, casts each match to the widget class the activity field
 * expects, and assigns it. Eleven of those widgets also get a click listener that forwards to the
 * activity's single onViewClicked method, and are kept in private fields so unbind can remove the
 * listener later. The constructor must run on the UI thread before the activity touches these
 * fields, and unbind may run only once per instance.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.view.CutView;
import com.garrorex.jincai.SuperRecorder.view.SubtitleView;
import com.garrorex.jincai.widget.VerticalSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the activity being bound plus the clickable views, because unbind needs them to detach
 * listeners after the activity's own fields are nulled.
 */
public class SuperRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private SuperRecordActivity target;

  /**
   * Each of these private fields keeps one clickable view from the constructor so unbind can call
   * setOnClickListener(null) on it.
   */
  private View view2131689708;

  private View view2131689710;

  private View view2131689719;

  private View view2131689721;

  private View view2131689724;

  private View view2131689727;

  private View view2131689728;

  private View view2131689729;

  private View view2131689730;

  private View view2131689731;

  private View view2131689734;

  @UiThread
  public SuperRecordActivity_ViewBinding(SuperRecordActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content is
    // reachable; setContentView must already have run or the required lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperRecordActivity_ViewBinding(final SuperRecordActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is first found untyped, cast into its field,
    // stored, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not the requested class; the quoted description names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description mentions both the field and onViewClicked because this single lookup serves
    // both the field assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.music_add, "field 'mMusicAdd' and method 'onViewClicked'");
    target.mMusicAdd = Utils.castView(view, R.id.music_add, "field 'mMusicAdd'", FrameLayout.class);
    // Kept separately from target.mMusicAdd because unbind nulls the activity field before it
    // detaches this listener.
    view2131689710 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and only calls doClick for accepted
    // ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same handler, so onViewClicked must tell the sources
        // apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mMusicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'mMusicTitle'", TextView.class);
    target.tvBGDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_of_bg, "field 'tvBGDuration'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_change_bg, "field 'mTvChangeBg' and method 'onViewClicked'");
    target.mTvChangeBg = Utils.castView(view, R.id.tv_change_bg, "field 'mTvChangeBg'", TextView.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mACSBMusicVolume = Utils.findRequiredViewAsType(source, R.id.bg_music_volume, "field 'mACSBMusicVolume'", VerticalSeekBar.class);
    target.tvBgMusicVolume = Utils.findRequiredViewAsType(source, R.id.tv_bg_music_volume, "field 'tvBgMusicVolume'", TextView.class);
    target.mLlSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seek_bar, "field 'mLlSeekBar'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.mIvMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    target.pbMic = Utils.findRequiredViewAsType(source, R.id.pb_mic, "field 'pbMic'", ProgressBar.class);
    target.pbBg = Utils.findRequiredViewAsType(source, R.id.pb_bg, "field 'pbBg'", ProgressBar.class);
    target.mCutview = Utils.findRequiredViewAsType(source, R.id.cutview, "field 'mCutview'", CutView.class);
    view = Utils.findRequiredView(source, R.id.ctv_cut, "field 'mCtvCut' and method 'onViewClicked'");
    target.mCtvCut = Utils.castView(view, R.id.ctv_cut, "field 'mCtvCut'", TextView.class);
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_record, "field 'mCtvRecord' and method 'onViewClicked'");
    target.mCtvRecord = Utils.castView(view, R.id.ctv_record, "field 'mCtvRecord'", TextView.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_record_pause, "field 'ctvRecordPause' and method 'onViewClicked'");
    target.ctvRecordPause = Utils.castView(view, R.id.ctv_record_pause, "field 'ctvRecordPause'", ImageView.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clickable ImageViews are bound the same way as the TextViews and layouts above; only the
    // class passed to castView differs.
    view = Utils.findRequiredView(source, R.id.ctv_listen, "field 'mCtvListen' and method 'onViewClicked'");
    target.mCtvListen = Utils.castView(view, R.id.ctv_listen, "field 'mCtvListen'", ImageView.class);
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_next, "field 'mCtvNext' and method 'onViewClicked'");
    target.mCtvNext = Utils.castView(view, R.id.ctv_next, "field 'mCtvNext'", ImageView.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLamp = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'mIvLamp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_prompt3, "field 'mIvPrompt3' and method 'onViewClicked'");
    target.mIvPrompt3 = Utils.castView(view, R.id.iv_prompt3, "field 'mIvPrompt3'", ImageView.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prompt2, "field 'mIvPrompt2' and method 'onViewClicked'");
    target.mIvPrompt2 = Utils.castView(view, R.id.iv_prompt2, "field 'mIvPrompt2'", ImageView.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other prompt images, mIvPrompt1 is bound without a click listener, so taps on it
    // never reach onViewClicked.
    target.mIvPrompt1 = Utils.findRequiredViewAsType(source, R.id.iv_prompt1, "field 'mIvPrompt1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_prompt4, "field 'mIvPrompt4' and method 'onViewClicked'");
    target.mIvPrompt4 = Utils.castView(view, R.id.iv_prompt4, "field 'mIvPrompt4'", ImageView.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.lrc_view, "field 'mSubtitleView'", SubtitleView.class);
    // Last clickable binding; its view is kept in view2131689734 and detached last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    view2131689734 = view;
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
    SuperRecordActivity target = this.target;
    // A second unbind, or an unbind after a failed construction left target unset, stops here with
    // an exception rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Nulling all 27 bound fields drops the activity's references to its widgets; code that reads
    // them after unbind gets null.
    target.mTvTitle = null;
    target.mMusicAdd = null;
    target.mMusicTitle = null;
    target.tvBGDuration = null;
    target.switchButton = null;
    target.mTvChangeBg = null;
    target.mLlBg = null;
    target.mACSBMusicVolume = null;
    target.tvBgMusicVolume = null;
    target.mLlSeekBar = null;
    target.tvDuration = null;
    target.mIvMic = null;
    target.pbMic = null;
    target.pbBg = null;
    target.mCutview = null;
    target.mCtvCut = null;
    target.mCtvRecord = null;
    target.ctvRecordPause = null;
    target.mCtvListen = null;
    target.mCtvNext = null;
    target.mIvLamp = null;
    target.mIvPrompt3 = null;
    target.mIvPrompt2 = null;
    target.mIvPrompt1 = null;
    target.mIvPrompt4 = null;
    target.mSubtitleView = null;
    target.mTvHelp = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity through the captured target.
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
  }
}
