/*
 * Looks up the view pager and the tab strip of HistoryListsActivity and stores them in its fields.
 * Both lookups are required, so a missing view or a wrong type stops construction with an error
 * that quotes the field description. unbind sets both fields back to null.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;

public class HistoryListsActivity_ViewBinding implements Unbinder {
  private HistoryListsActivity target;

  @UiThread
  public HistoryListsActivity_ViewBinding(HistoryListsActivity target) {
    // With only an activity, its window's decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryListsActivity_ViewBinding(HistoryListsActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListsActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTlTab = null;
  }
}
