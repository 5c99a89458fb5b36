/*
 * Binds the TextSearchActivity view fields to their layout views and forwards search-button clicks
 * to onViewClicked; unbind reverses both. The constructor looks up each view by id in the source
 * view, and unbind clears those fields and the click listener, throwing if it is called a second
 * time.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ClearEditText;

public class TextSearchActivity_ViewBinding implements Unbinder {
  private TextSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnSearchView;

  @UiThread
  public TextSearchActivity_ViewBinding(TextSearchActivity target) {
    // Binding against the window's decor view searches the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextSearchActivity_ViewBinding(final TextSearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout change
    // shows up at bind time rather than as a later null.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onViewClicked'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a single tap
    // runs a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mEtSearch = null;
    target.mBtnSearch = null;
    target.mTlTab = null;
    target.mViewPager = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
