/*
 * Connects ValidatePhoneActivity's annotated fields to the views in its layout. It routes clicks
 * on the send-code and submit views to onViewClicked. The constructor looks up each view by id and
 * assigns it to the activity. unbind reverses every assignment and detaches both listeners, after
 * which the binding cannot be used again.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ClearEditText;

public class ValidatePhoneActivity_ViewBinding implements Unbinder {
  private ValidatePhoneActivity target;

  private View btnSendCodeView;
  private View submitView;

  @UiThread
  public ValidatePhoneActivity_ViewBinding(ValidatePhoneActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout. The
    // layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidatePhoneActivity_ViewBinding(final ValidatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mCetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mCetCode'", ClearEditText.class);
    // Required lookup: a missing id fails at once with a message naming the field and method,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_sendCode, "field 'mBtnSendCode'", Button.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    btnSendCodeView = view;
    // The debouncing listener drops clicks that come right after an accepted one, which limits
    // duplicate code requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidatePhoneActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mCetCode = null;
    target.mBtnSendCode = null;
    target.mTvSubmit = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
