/*
 * Looks up the title, tab strip, pager and history views of TextBookDetailActivity's layout,
 * stores them in the activity's fields, and routes history clicks to onViewClicked through a
 * debouncing listener. unbind reverses both steps. It must run at most once per binding, because a
 * second call finds the target already cleared and throws.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;

public class TextBookDetailActivity_ViewBinding implements Unbinder {
  private TextBookDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View tvHistoryView;

  @UiThread
  public TextBookDetailActivity_ViewBinding(TextBookDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so every bound id must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextBookDetailActivity_ViewBinding(final TextBookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView fails fast with the quoted description if tv_history is absent, and
    // castView does the same if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    tvHistoryView = view;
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
    TextBookDetailActivity target = this.target;
    // Clearing target first makes this guard trip on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_2 = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvHistory = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
