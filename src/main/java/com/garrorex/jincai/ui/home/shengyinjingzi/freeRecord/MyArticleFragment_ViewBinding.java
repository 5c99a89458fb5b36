/*
 * Connects a MyArticleFragment to views found under a given root with ButterKnife. The constructor
 * fills its list and refresh-layout fields and routes taps on the add-article view to
 * onViewClicked, and unbind undoes both.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MyArticleFragment_ViewBinding implements Unbinder {
  private MyArticleFragment target;

  /**
   * Kept here, apart from the fragment, so that unbind can still detach the listener after the
   * fragment's own fields are cleared.
   */
  private View tvAddArticleView;

  @UiThread
  public MyArticleFragment_ViewBinding(final MyArticleFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_article, "method 'onViewClicked'");
    tvAddArticleView = view;
    // ButterKnife's debouncing listener ignores further taps that come in quick succession after
    // one is handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    tvAddArticleView.setOnClickListener(null);
    tvAddArticleView = null;
  }
}
