/*
 * Binds MySoundsActivity's pager and sliding tab layout by id and clears them on unbind.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;

public class MySoundsActivity_ViewBinding implements Unbinder {
  private MySoundsActivity target;

  @UiThread
  public MySoundsActivity_ViewBinding(MySoundsActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySoundsActivity_ViewBinding(MySoundsActivity target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or holds another view type, so the layout needs
    // both viewPager and tabLayout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySoundsActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
