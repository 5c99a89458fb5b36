/*
 * Connects TelphoneRegisterActivity's five view fields from a root view, and sends taps on the
 * code button and the complete text to onViewClicked through DebouncingOnClickListener. The two
 * tappable views are also kept in fields so that unbind can detach their listeners. unbind nulls
 * the target's fields and listeners and throws IllegalStateException if it is called a second
 * time.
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

public class TelphoneRegisterActivity_ViewBinding implements Unbinder {
  private TelphoneRegisterActivity target;

  /**
   * These fields hold the tv_verification_code and tv_complete views, in that order, so that
   * unbind can clear their listeners.
   */
  private View view2131231580;

  private View view2131231401;

  @UiThread
  public TelphoneRegisterActivity_ViewBinding(TelphoneRegisterActivity target) {
    // The activity's layout must be set before this constructor runs, since all lookups search the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelphoneRegisterActivity_ViewBinding(final TelphoneRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTelNumber = Utils.findRequiredViewAsType(source, R.id.et_tel_number, "field 'mEtTelNumber'", ClearEditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode' and method 'onViewClicked'");
    // The cast requires a Button, so the layout must declare tv_verification_code as one, or
    // binding fails.
    target.mTvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mTvVerificationCode'", Button.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view2131231401 = view;
    // Debouncing keeps a fast double tap on complete from posting the registration twice.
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
    TelphoneRegisterActivity target = this.target;
    // A null target means unbind has already run, so the call fails rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTelNumber = null;
    target.mEtVerificationCode = null;
    target.mTvVerificationCode = null;
    target.mEtPassword = null;
    target.mTvComplete = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
  }
}
