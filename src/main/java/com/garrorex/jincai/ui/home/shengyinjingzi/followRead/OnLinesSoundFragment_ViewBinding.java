/*
 * Binds OnLinesSoundFragment's refresh layout and list by id under the fragment's root view and
 * nulls them on unbind.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class OnLinesSoundFragment_ViewBinding implements Unbinder {
  private OnLinesSoundFragment target;

  @UiThread
  public OnLinesSoundFragment_ViewBinding(OnLinesSoundFragment target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or on a view of the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLinesSoundFragment target = this.target;
    // The target is dropped first, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment holds no views after unbind.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
