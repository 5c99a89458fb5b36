/*
 * Binds TextBookFragment's layout: it stores ten views in the fragment's fields and routes clicks
 * on six of them to the single onViewClicked(View), which switches on the view id. Each clickable
 * view is also kept in a private field so unbind can remove its listener after the fragment's
 * fields are cleared. The source passed in must be the fragment's inflated root that contains
 * every id. unbind may run only once; a second call throws.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class TextBookFragment_ViewBinding implements Unbinder {
  private TextBookFragment target;

  /**
   * These six fields mirror the views given click listeners; no other code uses them.
   */
  private View boyPlayView;

  private View boyPauseView;

  private View girlPlayView;

  private View girlPauseView;

  private View promptView;

  private View goRecordView;

  @UiThread
  public TextBookFragment_ViewBinding(final TextBookFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The lookup and the cast are split so the same view can be stored both as the typed field and
    // as the untyped boyPlayView.
    view = Utils.findRequiredView(source, R.id.boy_play, "field 'mBoyPlay' and method 'onViewClicked'");
    target.mBoyPlay = Utils.castView(view, R.id.boy_play, "field 'mBoyPlay'", ImageButton.class);
    boyPlayView = view;
    // DebouncingOnClickListener filters rapid repeated taps before onViewClicked is called; the
    // clicked view is passed on so the fragment can tell which button it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_pause, "field 'mBoyPause' and method 'onViewClicked'");
    target.mBoyPause = Utils.castView(view, R.id.boy_pause, "field 'mBoyPause'", ImageButton.class);
    boyPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only for display get no listener and need no extra field.
    target.mLayoutBoy = Utils.findRequiredViewAsType(source, R.id.layout_boy, "field 'mLayoutBoy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.girl_play, "field 'mGirlPlay' and method 'onViewClicked'");
    target.mGirlPlay = Utils.castView(view, R.id.girl_play, "field 'mGirlPlay'", ImageButton.class);
    girlPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_pause, "field 'mGirlPause' and method 'onViewClicked'");
    target.mGirlPause = Utils.castView(view, R.id.girl_pause, "field 'mGirlPause'", ImageButton.class);
    girlPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prompt, "field 'mIvPrompt' and method 'onViewClicked'");
    target.mIvPrompt = Utils.castView(view, R.id.iv_prompt, "field 'mIvPrompt'", ImageView.class);
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutGirl = Utils.findRequiredViewAsType(source, R.id.layout_girl, "field 'mLayoutGirl'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_record, "field 'mGoRecord' and method 'onViewClicked'");
    target.mGoRecord = Utils.castView(view, R.id.go_record, "field 'mGoRecord'", Button.class);
    goRecordView = view;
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
    TextBookFragment target = this.target;
    // Reading target into a local and nulling the field before the guard's message matters only on
    // repeat calls; the first call always gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBoyPlay = null;
    target.mBoyPause = null;
    target.mLayoutBoy = null;
    target.mGirlPlay = null;
    target.mGirlPause = null;
    target.mIvPrompt = null;
    target.mLayoutGirl = null;
    target.mTvContent = null;
    target.mGoRecord = null;

    // Every listener is removed here because each anonymous listener holds the fragment, and a
    // view that outlives the binding would keep it reachable.
    boyPlayView.setOnClickListener(null);
    boyPlayView = null;
    boyPauseView.setOnClickListener(null);
    boyPauseView = null;
    girlPlayView.setOnClickListener(null);
    girlPlayView = null;
    girlPauseView.setOnClickListener(null);
    girlPauseView = null;
    promptView.setOnClickListener(null);
    promptView = null;
    goRecordView.setOnClickListener(null);
    goRecordView = null;
  }
}
