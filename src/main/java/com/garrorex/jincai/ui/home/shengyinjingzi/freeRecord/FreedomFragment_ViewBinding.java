/*
 * Binds a FreedomFragment's two wheel images and its enter image from a given root view, and wires
 * clicks on the enter image to onViewClicked. The only constructor takes the root view explicitly,
 * so the caller passes the fragment's inflated layout. unbind clears the fields and the listener
 * and throws if it is called twice.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class FreedomFragment_ViewBinding implements Unbinder {
  private FreedomFragment target;

  /**
   * Held so that unbind can detach the click listener after the fragment's field is nulled.
   */
  private View ivIntoView;

  @UiThread
  public FreedomFragment_ViewBinding(final FreedomFragment target, View source) {
    this.target = target;

    target.mIvWheel1 = Utils.findRequiredViewAsType(source, R.id.iv_wheel1, "field 'mIvWheel1'", ImageView.class);
    target.mIvWheel2 = Utils.findRequiredViewAsType(source, R.id.iv_wheel2, "field 'mIvWheel2'", ImageView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both uses
    // in its failure message.
    view = Utils.findRequiredView(source, R.id.iv_into, "field 'mIvInto' and method 'onViewClicked'");
    target.mIvInto = Utils.castView(view, R.id.iv_into, "field 'mIvInto'", ImageView.class);
    ivIntoView = view;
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
    FreedomFragment target = this.target;
    // Because target is cleared below, a repeated unbind ends here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWheel1 = null;
    target.mIvWheel2 = null;
    target.mIvInto = null;

    ivIntoView.setOnClickListener(null);
    ivIntoView = null;
  }
}
