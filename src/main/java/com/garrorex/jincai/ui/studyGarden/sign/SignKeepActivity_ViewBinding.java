/*
 * Wires SignKeepActivity to its layout: the constructor looks up three WheelView date wheels, four
 * clickable views, a RecyclerView and a date RelativeLayout under the source view and stores them
 * in the activity's fields, and unbind later clears them. The four clickable views all forward to
 * the activity's single onViewClicked, which has to tell them apart by view id. Each clickable
 * view is also kept in a private field here so that unbind can remove its listener. unbind may run
 * only once per binding.
 */
package com.garrorex.jincai.ui.studyGarden.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.wheelview.WheelView;

public class SignKeepActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SignKeepActivity target;

  private View tvTimeView;

  private View btnSureView;

  private View tvSignView;

  private View tvNoSignView;

  @UiThread
  public SignKeepActivity_ViewBinding(SignKeepActivity target) {
    // Binding against the window's decor view lets the lookups see the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignKeepActivity_ViewBinding(final SignKeepActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of the wrong type, so the
    // layout must contain every id bound here.
    target.wvYear = Utils.findRequiredViewAsType(source, R.id.wv_birth_year, "field 'wvYear'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_birth_month, "field 'wvMonth'", WheelView.class);
    target.wvDay = Utils.findRequiredViewAsType(source, R.id.wv_birth_day, "field 'wvDay'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myinfo_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_myinfo_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_sign, "field 'mTvNoSign' and method 'onViewClicked'");
    target.mTvNoSign = Utils.castView(view, R.id.tv_no_sign, "field 'mTvNoSign'", TextView.class);
    tvNoSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'mRlDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is checked and cleared before anything else, so a repeated call fails at once
    // instead of touching fields that are already null.
    SignKeepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;
    target.mTvTime = null;
    target.btnSure = null;
    target.mTvSign = null;
    target.mTvNoSign = null;
    target.mRecyclerView = null;
    target.mRlDate = null;

    // The anonymous listeners capture the target, so clearing them drops the views' reference back
    // to the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvNoSignView.setOnClickListener(null);
    tvNoSignView = null;
  }
}
