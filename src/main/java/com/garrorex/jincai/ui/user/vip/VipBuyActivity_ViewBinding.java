/*
 * Connects VipBuyActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, assigns it to the target's field, and sends taps on
 * tv_buy_gold and tv_buy through debouncing listeners to onViewClicked(View). unbind reverses
 * this: it clears the fields and detaches both listeners, and it may run only once.
 */
package com.garrorex.jincai.ui.user.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class VipBuyActivity_ViewBinding implements Unbinder {
  private VipBuyActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View buyGoldView;
  private View buyView;

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity activity) {
    // The window's decor view is the root searched for every id.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'mIvSure'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_gold, "field 'mTvBuyGold' and method 'onViewClicked'");
    target.mTvBuyGold = Utils.castView(view, R.id.tv_buy_gold, "field 'mTvBuyGold'", TextView.class);
    buyGoldView = view;
    // The tapped view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyActivity target = this.target;
    // A second unbind throws because target has already been set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBalance = null;
    target.mIvSure = null;
    target.mTvBuyGold = null;
    target.mTvBuy = null;

    buyGoldView.setOnClickListener(null);
    buyGoldView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
