/*
 * Butter Knife binding for AddAlipayAcountActivity: it finds the two input fields and the confirm
 * text view in the source view and attaches a debounced listener to the confirm view that calls
 * the no-argument onViewClicked. unbind nulls the three fields and detaches the listener; calling
 * it twice throws IllegalStateException.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ClearEditText;

public class AddAlipayAcountActivity_ViewBinding implements Unbinder {
  private AddAlipayAcountActivity target;

  /**
   * Kept only so unbind can detach the confirm view's listener.
   */
  private View view2131231404;

  @UiThread
  public AddAlipayAcountActivity_ViewBinding(AddAlipayAcountActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlipayAcountActivity_ViewBinding(final AddAlipayAcountActivity target, View source) {
    this.target = target;

    View view;
    target.mCetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'mCetName'", ClearEditText.class);
    target.mCetAccount = Utils.findRequiredViewAsType(source, R.id.cet_account, "field 'mCetAccount'", ClearEditText.class);
    // One lookup feeds both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not forwarded because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlipayAcountActivity target = this.target;
    // Guards against double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCetName = null;
    target.mCetAccount = null;
    target.mTvConfirm = null;

    view2131231404.setOnClickListener(null);
    view2131231404 = null;
  }
}
