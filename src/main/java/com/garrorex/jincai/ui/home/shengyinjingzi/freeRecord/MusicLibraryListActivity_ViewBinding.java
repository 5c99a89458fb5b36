/*
 * Fills the activity's annotated view fields by id from a root view, and routes clicks on the
 * download button to onViewClicked through a debouncing listener. unbind clears every field and
 * detaches that listener, and it throws if it is called a second time.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MusicLibraryListActivity_ViewBinding implements Unbinder {
  private MusicLibraryListActivity target;

  /**
   * Holds the download button so unbind can remove its click listener.
   */
  private View view2131230863;

  @UiThread
  public MusicLibraryListActivity_ViewBinding(MusicLibraryListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicLibraryListActivity_ViewBinding(final MusicLibraryListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the view is missing or has
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
    target.mDownload = Utils.castView(view, R.id.download, "field 'mDownload'", ImageButton.class);
    view2131230863 = view;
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
    MusicLibraryListActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNum = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mDownload = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
