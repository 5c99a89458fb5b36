/*
 * Connects an ArtStudyAbroadActivity's list and pull-to-refresh fields to views in its layout and
 * disconnects them in unbind. Both ids are required, so a layout without either one makes binding
 * fail.
 */
package com.garrorex.jincai.ui.home.studyAbroad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ArtStudyAbroadActivity_ViewBinding implements Unbinder {
  private ArtStudyAbroadActivity target;

  @UiThread
  public ArtStudyAbroadActivity_ViewBinding(ArtStudyAbroadActivity target) {
    // Binding against the decor view works only once setContentView has run, since the lookups
    // search the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtStudyAbroadActivity_ViewBinding(ArtStudyAbroadActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtStudyAbroadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the binding single-use.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
