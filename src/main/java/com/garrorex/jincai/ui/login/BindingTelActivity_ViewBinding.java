/*
 * Connects BindingTelActivity's annotated fields and its click handler to the layout through
 * ButterKnife. The constructor looks up each view by id and fails if one is missing or of the
 * wrong type. It routes clicks on the code and bind buttons to onViewClicked through a debouncing
 * listener. unbind reverses all of this and works only once, because it clears the target first
 * and a second call then throws.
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

public class BindingTelActivity_ViewBinding implements Unbinder {
  private BindingTelActivity target;

  private View tvVerificationCodeView;
  private View tvBindingView;

  @UiThread
  public BindingTelActivity_ViewBinding(BindingTelActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingTelActivity_ViewBinding(final BindingTelActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode' and method 'onViewClicked'");
    target.mTvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mTvVerificationCode'", Button.class);
    // The clickable views are kept in fields so that unbind can remove their listeners after the
    // target's fields are cleared.
    tvVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'mTvBinding' and method 'onViewClicked'");
    target.mTvBinding = Utils.castView(view, R.id.tv_binding, "field 'mTvBinding'", TextView.class);
    tvBindingView = view;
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
    BindingTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtVerificationCode = null;
    target.mTvVerificationCode = null;
    target.mTvBinding = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // captures the activity.
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    tvBindingView.setOnClickListener(null);
    tvBindingView = null;
  }
}
