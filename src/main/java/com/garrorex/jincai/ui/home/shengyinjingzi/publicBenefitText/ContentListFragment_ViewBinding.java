/*
 * Gives a ContentListFragment its RecyclerView and SwipeRefreshLayout by looking them up under the
 * view it is handed, and takes them back in unbind, so the fragment holds neither view after that.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ContentListFragment_ViewBinding implements Unbinder {
  private ContentListFragment target;

  @UiThread
  public ContentListFragment_ViewBinding(ContentListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above turns any later unbind into an
    // IllegalStateException.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
