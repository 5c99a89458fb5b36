/*
 * Connects GardenBuyActivity's annotated fields to views in its layout and sends clicks on tv_buy
 * and tv_buy_gold to onViewClicked; unbind undoes all of it. Each lookup is required and throws
 * when its id is missing, so binding has to happen after the content view is set. The two
 * clickable views are kept in their own fields so that unbind can detach their listeners.
 */
package com.garrorex.jincai.ui.studyGarden.identity;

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

public class GardenBuyActivity_ViewBinding implements Unbinder {
  private GardenBuyActivity target;

  private View viewTvBuyGold;

  private View viewTvBuy;

  @UiThread
  public GardenBuyActivity_ViewBinding(GardenBuyActivity target) {
    // Uses the window's decor view as the root to search, so views are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenBuyActivity_ViewBinding(final GardenBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'mIvSure'", ImageView.class);
    // One lookup serves both the field and the click binding, and its description names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_buy_gold, "field 'mTvBuyGold' and method 'onViewClicked'");
    target.mTvBuyGold = Utils.castView(view, R.id.tv_buy_gold, "field 'mTvBuyGold'", TextView.class);
    viewTvBuyGold = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice, for
    // example from starting two purchase requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenBuyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBalance = null;
    target.mIvSure = null;
    target.mTvBuyGold = null;
    target.mTvBuy = null;
    target.mIvType = null;
    target.mTvTypeName = null;

    // Clearing the listeners removes the views' references to the activity through the anonymous
    // click handlers.
    viewTvBuyGold.setOnClickListener(null);
    viewTvBuyGold = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
