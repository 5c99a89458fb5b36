/*
 * Connects VipIntroduceActivity's annotated fields to its layout and sends btn_pay taps to
 * onViewClicked. The constructor looks up each required view by id, assigns it to the target, and
 * attaches a debouncing click listener. unbind clears the fields and detaches the listener, and it
 * may run only once.
 */
package com.garrorex.jincai.ui.user.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class VipIntroduceActivity_ViewBinding implements Unbinder {
  private VipIntroduceActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btnPayView;

  @UiThread
  public VipIntroduceActivity_ViewBinding(VipIntroduceActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipIntroduceActivity_ViewBinding(final VipIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'mTvDou'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
    btnPayView = view;
    // Calls the no-argument onViewClicked, because this screen has only one clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIntroduceActivity target = this.target;
    // A second call throws because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvDou = null;
    target.mRecyclerView = null;
    target.mBtnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
