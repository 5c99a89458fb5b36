/*
 * Butter Knife binding for ConsumeRecordActivity: it looks up the recycler view, refresh layout
 * and total text view in the source view and stores them in the activity's fields. No click
 * listeners are bound, so unbind only nulls those fields and throws if it has already run.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ConsumeRecordActivity_ViewBinding implements Unbinder {
  private ConsumeRecordActivity target;

  @UiThread
  public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target) {
    // Uses the window's decor view as the source, so binding must come after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mTvEarnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeRecordActivity target = this.target;
    // Guards against double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvEarnings = null;
  }
}
