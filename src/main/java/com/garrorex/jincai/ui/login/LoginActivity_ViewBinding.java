/*
 * Connects LoginActivity's eight view fields to views found under a root view, and routes taps on
 * six of them to onViewClicked through DebouncingOnClickListener. The constructor assigns each
 * field on the target and also keeps each tappable view in its own field, so that unbind can later
 * remove the listener. unbind clears the target's fields and those listeners in one pass and can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.garrorex.jincai.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these six View fields keeps one tappable view (tv_register, tv_login,
   * tv_forget_password, tv_no_account_number, iv_login_qq, iv_login_weixin) only so that unbind
   * can detach its listener.
   */
  private View view2131231523;

  private View view2131231477;

  private View view2131231443;

  private View view2131231494;

  private View view2131230998;

  private View view2131230999;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent from the
    // layout or the view is not a ClearEditText.
    target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mEtAccountNumber'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    // Tappable views are looked up once and then cast separately, because the same view both fills
    // the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131231477 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous debounced tap has
    // been handled, so a quick double tap on login does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_account_number, "field 'mTvNoAccountNumber' and method 'onViewClicked'");
    target.mTvNoAccountNumber = Utils.castView(view, R.id.tv_no_account_number, "field 'mTvNoAccountNumber'", TextView.class);
    view2131231494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
    target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "field 'mIvLoginWeixin' and method 'onViewClicked'");
    target.mIvLoginWeixin = Utils.castView(view, R.id.iv_login_weixin, "field 'mIvLoginWeixin'", ImageView.class);
    view2131230999 = view;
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
    LoginActivity target = this.target;
    // target doubles as the already-unbound marker, so a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccountNumber = null;
    target.mEtPassword = null;
    target.mTvLogin = null;
    target.mTvForgetPassword = null;
    target.mTvNoAccountNumber = null;
    target.mTvRegister = null;
    target.mIvLoginQq = null;
    target.mIvLoginWeixin = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity after unbind.
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
