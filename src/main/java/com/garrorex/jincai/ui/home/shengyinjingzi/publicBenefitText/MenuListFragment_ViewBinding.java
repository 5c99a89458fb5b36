/*
 * Binds the single RecyclerView field mRecy of a MenuListFragment to the view with id recy under
 * the given root, and nulls it again on unbind.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MenuListFragment_ViewBinding implements Unbinder {
  private MenuListFragment target;

  @UiThread
  public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListFragment target = this.target;
    // A second unbind throws here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
  }
}
