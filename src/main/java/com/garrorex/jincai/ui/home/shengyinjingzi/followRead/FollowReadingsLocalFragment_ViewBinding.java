/*
 * Binds FollowReadingsLocalFragment's list field to the recyclerView id under the given root and
 * clears it on unbind.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class FollowReadingsLocalFragment_ViewBinding implements Unbinder {
  private FollowReadingsLocalFragment target;

  @UiThread
  public FollowReadingsLocalFragment_ViewBinding(FollowReadingsLocalFragment target, View source) {
    this.target = target;

    // Throws if the root has no recyclerView or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowReadingsLocalFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
