/*
 * Connects WithdrawalsActivity's view fields to views found by id and routes clicks on three of
 * them (modify, add, submit) to the activity's onViewClicked. The lookups are required ones, so
 * the constructor must run after the layout is in place. unbind reverses the work by clearing each
 * field and removing each listener, and it can run only once.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  /**
   * The three stored views keep the clickable views reachable so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View view7f090306;

  private View view7f090346;

  private View view7f0902aa;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and the quoted text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onViewClicked'");
    target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    view7f090346 = view;
    // The debouncing listener drops clicks that follow too closely. Each of the three clickable
    // views passes itself to onViewClicked, so the activity can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAlipayInfo = Utils.findRequiredViewAsType(source, R.id.ll_alipay_info, "field 'mLlAlipayInfo'", LinearLayout.class);
    target.mEtGoldBum = Utils.findRequiredViewAsType(source, R.id.et_gold_bum, "field 'mEtGoldBum'", EditText.class);
    target.mTvGoldRmb = Utils.findRequiredViewAsType(source, R.id.tv_gold_rmb, "field 'mTvGoldRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvExplainMoney = Utils.findRequiredViewAsType(source, R.id.tv_explain_money, "field 'mTvExplainMoney'", TextView.class);
    target.mTvExplainMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_explain_money1, "field 'mTvExplainMoney1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // A second call finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModify = null;
    target.mTvAdd = null;
    target.mLlAlipayInfo = null;
    target.mEtGoldBum = null;
    target.mTvGoldRmb = null;
    target.mTvSubmit = null;
    target.mTvAccount = null;
    target.mTvExplainMoney = null;
    target.mTvExplainMoney1 = null;

    // Listeners are removed because the anonymous listeners capture the activity, and the views
    // would otherwise keep it referenced.
    view7f090346.setOnClickListener(null);
    view7f090346 = null;
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
  }
}
