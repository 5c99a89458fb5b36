/*
 * Connects WithDrawalsSucessActivity's seven annotated fields to the views of its layout and sends
 * clicks on the back view to onViewClicked. Lookups are by id under the given root, and they fail
 * at once if a view is missing or of the wrong type. unbind clears every field and the back
 * listener, and may run only once.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class WithDrawalsSucessActivity_ViewBinding implements Unbinder {
  private WithDrawalsSucessActivity target;

  private View backView;

  @UiThread
  public WithDrawalsSucessActivity_ViewBinding(WithDrawalsSucessActivity target) {
    // Binds against the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawalsSucessActivity_ViewBinding(final WithDrawalsSucessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    // Held so unbind can detach the click listener after the field is cleared.
    backView = view;
    // Debounced, so a quick double tap is less likely to start IncomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The explanation text view is looked up after the back view. The order of lookups does not
    // matter, because each uses its own id.
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalsSucessActivity target = this.target;
    // A null target means unbind has already run; calling it again throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvAccount = null;
    target.mTvTime = null;
    target.mTvOrderNum = null;
    target.mLlExplain = null;
    target.mTvBack = null;
    target.mTvExplain = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
