/*
 * Wires ForgetPasswordActivity's six annotated views and its click handler through ButterKnife.
 * Each view is found by id under the source root and cast to its field type, failing with the
 * quoted field name if it is absent or of another type. The code and complete buttons forward
 * clicks to onViewClicked through DebouncingOnClickListener. unbind nulls all six fields and both
 * listeners, and it throws if called a second time because it clears the target first.
 */
package com.garrorex.jincai.ui.login;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View tvVerificationCodeView;
  private View tvCompleteView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Defaults the root to the activity's decor view, so binding has to happen after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTelNumber = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'mEtTelNumber'", ClearEditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", ClearEditText.class);
    // Using findRequiredView and then castView, instead of findRequiredViewAsType, keeps the plain
    // View reference needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode' and method 'onViewClicked'");
    target.mTvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mTvVerificationCode'", Button.class);
    tvVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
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
    ForgetPasswordActivity target = this.target;
    // A null target means unbind has already run, and this guard makes a repeat call fail loudly
    // instead of touching views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTelNumber = null;
    target.mEtVerificationCode = null;
    target.mTvVerificationCode = null;
    target.mEtPassword = null;
    target.mEtPassword2 = null;
    target.mTvComplete = null;

    // Detaching the listeners drops the activity reference that each anonymous listener holds.
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
