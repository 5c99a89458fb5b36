/*
 * Looks up MsfbActivity's name label, work button, grid and refresh layout by id and stores them
 * in its fields. Clicks on the work button go through a debouncing listener to onViewClicked.
 * unbind nulls those fields and detaches the button's listener, and it throws if it is called a
 * second time.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.sinology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MsfbActivity_ViewBinding implements Unbinder {
  private MsfbActivity target;

  private View mBtnWorkView;

  @UiThread
  public MsfbActivity_ViewBinding(MsfbActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsfbActivity_ViewBinding(final MsfbActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_work, "field 'mBtnWork' and method 'onViewClicked'");
    target.mBtnWork = Utils.castView(view, R.id.btn_work, "field 'mBtnWork'", Button.class);
    // Kept so unbind can detach the listener after it clears target.mBtnWork.
    mBtnWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsfbActivity target = this.target;
    // Guards against unbinding twice; target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mBtnWork = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    mBtnWorkView.setOnClickListener(null);
    mBtnWorkView = null;
  }
}
