/*
 * Looks up the activity's list view and swipe-to-refresh layout by id and stores them in its
 * fields, then clears those fields on unbind. The one-argument constructor searches from the
 * window's decor view, and unbind may run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.garrorex.jincai.ui.studyGarden.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class GardenMessageActivity_ViewBinding implements Unbinder {
  private GardenMessageActivity target;

  @UiThread
  public GardenMessageActivity_ViewBinding(GardenMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenMessageActivity_ViewBinding(GardenMessageActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the view tree or the view is not of the
    // given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
