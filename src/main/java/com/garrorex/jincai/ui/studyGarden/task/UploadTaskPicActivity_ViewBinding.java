/*
 * Binds UploadTaskPicActivity's view fields and the buy-VIP click handler by resource id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the view it is given. Each required lookup fails with the quoted field
 * description if the id is missing.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class UploadTaskPicActivity_ViewBinding implements Unbinder {
  private UploadTaskPicActivity target;

  private View buyVipView;

  @UiThread
  public UploadTaskPicActivity_ViewBinding(UploadTaskPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTaskPicActivity_ViewBinding(final UploadTaskPicActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onViewClicked'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    // Kept so unbind can detach the listener from this view.
    buyVipView = view;
    // Rapid repeated taps on the buy text are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlNoVip = Utils.findRequiredViewAsType(source, R.id.ll_no_vip, "field 'mLlNoVip'", RelativeLayout.class);
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadTaskPicActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvBuyVip = null;
    target.mLlNoVip = null;
    target.mRlList = null;

    // Removing the listener stops the view from holding a reference to the activity.
    buyVipView.setOnClickListener(null);
    buyVipView = null;
  }
}
