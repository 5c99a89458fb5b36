/*
 * Binds BuyGoldActivity's six view fields by id within a source view and forwards clicks on the
 * buy button to onViewClicked. unbind nulls the fields and removes that listener, and it throws if
 * run twice.
 */
package com.garrorex.jincai.ui.user.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class BuyGoldActivity_ViewBinding implements Unbinder {
  private BuyGoldActivity target;

  private View view7f09032c;

  @UiThread
  public BuyGoldActivity_ViewBinding(BuyGoldActivity target) {
    // The decor view is the search root, so the layout must be in place before construction or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoldActivity_ViewBinding(final BuyGoldActivity target, View source) {
    this.target = target;

    View view;
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvGoldInfo = Utils.findRequiredViewAsType(source, R.id.tv_gold_info, "field 'mTvGoldInfo'", TextView.class);
    // The buy button is the only click target. It is kept in the stored view field so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    view7f09032c = view;
    // The debouncing listener drops clicks that follow too closely on the buy button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoldActivity target = this.target;
    // This stops a second unbind from running against cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldNum = null;
    target.mRecyclerView = null;
    target.mTvGoldInfo = null;
    target.mTvBuy = null;
    target.mTvIntroduce = null;
    target.mNestedScrollView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
  }
}
