/*
 * Binds the eight view fields of InkColorRewardActivity to views in its layout and sends clicks on
 * the pay and buy-gold views to onViewClicked, which tells them apart by id. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set. Each
 * lookup is required, so a missing id or wrong type fails at bind time. unbind nulls every field
 * and detaches both listeners, and a second call throws.
 */
package com.garrorex.jincai.ui.home.eventPage;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class InkColorRewardActivity_ViewBinding implements Unbinder {
  private InkColorRewardActivity target;

  /**
   * Clickable views are kept here so unbind can clear their listeners after the activity reference
   * is dropped.
   */
  private View tvBuyView;

  private View tvBuyGoldView;

  @UiThread
  public InkColorRewardActivity_ViewBinding(InkColorRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InkColorRewardActivity_ViewBinding(final InkColorRewardActivity target, View source) {
    this.target = target;

    // CircleImageView is the head-photo type that loadData hands to the image loader.
    target.mCivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'mCivHeadPhoto'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    View view;
    // tv_buy is both a field and a click source, so it is looked up once and then cast, not looked
    // up twice.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    // Debounced, so a quick double tap on pay does not call onViewClicked twice, and the reward is
    // not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_gold, "field 'mTvBuyGold' and method 'onViewClicked'");
    target.mTvBuyGold = Utils.castView(view, R.id.tv_buy_gold, "field 'mTvBuyGold'", TextView.class);
    tvBuyGoldView = view;
    // Clicks on the buy-gold link go through the same debouncing before onViewClicked starts
    // BuyGoldActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_sure is bound only as a field, with no click handler; loadData and item taps toggle its
    // visibility.
    target.mIvSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'mIvSure'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InkColorRewardActivity target = this.target;
    // A null target means bindings were already cleared; this guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivHeadPhoto = null;
    target.mTvName = null;
    target.mTvGoldNum = null;
    target.mRecyclerView = null;
    target.mTvBalance = null;
    target.mTvBuy = null;
    target.mTvBuyGold = null;
    target.mIvSure = null;

    // Detaching these listeners drops the last references from the views back to the activity.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvBuyGoldView.setOnClickListener(null);
    tvBuyGoldView = null;
  }
}
