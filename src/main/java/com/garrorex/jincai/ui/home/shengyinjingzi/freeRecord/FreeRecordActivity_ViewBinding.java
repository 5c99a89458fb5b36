/*
 * Binds FreeRecordActivity's tab layout and pager by id and clears them on unbind.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;

public class FreeRecordActivity_ViewBinding implements Unbinder {
  private FreeRecordActivity target;

  @UiThread
  public FreeRecordActivity_ViewBinding(FreeRecordActivity target) {
    // Searches the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeRecordActivity_ViewBinding(FreeRecordActivity target, View source) {
    this.target = target;

    // Throws when tabLayout or viewPager is missing from the layout or has another view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeRecordActivity target = this.target;
    // Unbinding a second time throws, since the target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity keeps no reference to the unbound views.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
