/*
 * Fills ModifyPwdActivity's two password fields from the given root view, or from the decor view
 * in the one-argument form; unbind nulls both fields and throws if it is called a second time.
 */
package com.garrorex.jincai.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ClearEditText;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'mEtNewPwd'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtNewPwd = null;
  }
}
