/*
 * Fills GdztActivity's RecyclerView and SwipeRefreshLayout fields by view id, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. unbind may
 * run once; a second call throws IllegalStateException.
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

public class GdztActivity_ViewBinding implements Unbinder {
  private GdztActivity target;

  @UiThread
  public GdztActivity_ViewBinding(GdztActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GdztActivity_ViewBinding(GdztActivity target, View source) {
    this.target = target;

    // The required lookup fails when the id is missing or the view has a different type, and the
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdztActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
