/*
 * Fills SuperCutActivity's view fields from a root view in a single constructor pass and clears
 * them again in unbind. Only iv_show_text gets a click listener, and it calls the activity's
 * no-argument onViewClicked. Every other view is bound as a field only. Each lookup is required,
 * so a missing id or a view of an unexpected class stops binding with an exception.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.view.CustomTextView;
import com.garrorex.jincai.SuperRecorder.view.CutContainer;
import com.garrorex.jincai.SuperRecorder.view.MyHorizontalScrollView;
import com.garrorex.jincai.SuperRecorder.view.MySeekBar;

/**
 * Binds SuperCutActivity's views by id. The field names come from the activity, not from the ids.
 */
public class SuperCutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private SuperCutActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View ivShowTextView;

  @UiThread
  public SuperCutActivity_ViewBinding(SuperCutActivity target) {
    // Searches from the window's decor view, which holds the activity's content once its layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperCutActivity_ViewBinding(final SuperCutActivity target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mIvCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'mIvCut'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.mRlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'mRlDuration'", RelativeLayout.class);
    // Custom classes such as MyHorizontalScrollView, MySeekBar and CutContainer are type-checked
    // like platform views. The layout must declare those classes or their subclasses, or binding
    // throws.
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", MyHorizontalScrollView.class);
    target.mySeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'mySeekBar'", MySeekBar.class);
    target.cutContainer = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'cutContainer'", CutContainer.class);
    target.ctvNext = Utils.findRequiredViewAsType(source, R.id.ctv_next, "field 'ctvNext'", CustomTextView.class);
    target.ctvPlay = Utils.findRequiredViewAsType(source, R.id.ctv_play, "field 'ctvPlay'", CustomTextView.class);
    target.ctvCut = Utils.findRequiredViewAsType(source, R.id.ctv_cut, "field 'ctvCut'", CustomTextView.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.tv_cut_duration = Utils.findRequiredViewAsType(source, R.id.tv_cut_duration, "field 'tv_cut_duration'", TextView.class);
    target.tv_goon = Utils.findRequiredViewAsType(source, R.id.tv_goon, "field 'tv_goon'", TextView.class);
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.iv_show_text, "field 'mIvShowText' and method 'onViewClicked'");
    target.mIvShowText = Utils.castView(view, R.id.iv_show_text, "field 'mIvShowText'", ImageView.class);
    ivShowTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, to match the handler's no-argument signature.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperCutActivity target = this.target;
    // Rejects a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds no view references after
    // unbinding.
    target.tvTopTitle = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mTvDuration = null;
    target.tvTip = null;
    target.mIvCut = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.mRlDuration = null;
    target.hsv = null;
    target.mySeekBar = null;
    target.cutContainer = null;
    target.ctvNext = null;
    target.ctvPlay = null;
    target.ctvCut = null;
    target.mLlOperation = null;
    target.tv_cut_duration = null;
    target.tv_goon = null;
    target.mIvShowText = null;

    // Detaching the listener breaks the path from the view back to the activity through the
    // anonymous class.
    ivShowTextView.setOnClickListener(null);
    ivShowTextView = null;
  }
}
