/*
 * Connects the activity's layout views to its fields by id, failing with the quoted field
 * description when a required view is missing or has the wrong type. Clicks on the upload and
 * buy-VIP views are routed to onViewClicked through debouncing listeners. Those two views are kept
 * in fields so unbind can remove their listeners, and unbind clears every field and the target,
 * throwing if called a second time.
 */
package com.garrorex.jincai.ui.home.gallery;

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

public class PersonalGalleryActivity_ViewBinding implements Unbinder {
  private PersonalGalleryActivity target;

  private View view2131231574;

  private View view2131231386;

  @UiThread
  public PersonalGalleryActivity_ViewBinding(PersonalGalleryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalGalleryActivity_ViewBinding(final PersonalGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // findRequiredView followed by castView lets the same view be stored in a field and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onViewClicked'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    view2131231574 = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onViewClicked'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoVip = Utils.findRequiredViewAsType(source, R.id.ll_no_vip, "field 'mLlNoVip'", RelativeLayout.class);
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalGalleryActivity target = this.target;
    // A null target means unbind already ran, since the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvUpload = null;
    target.mTvBuyVip = null;
    target.mLlNoVip = null;
    target.mRlList = null;

    // Listeners are removed so these views no longer hold callbacks into the activity.
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
  }
}
