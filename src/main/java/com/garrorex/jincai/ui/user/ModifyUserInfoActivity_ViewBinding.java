/*
 * Finds the edit field of ModifyUserInfoActivity by its id and assigns it to the activity's field,
 * then clears that field on unbind. The one-argument constructor searches the whole window's decor
 * view.
 */
package com.garrorex.jincai.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ClearEditText;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
    this.target = target;

    // Fails when no view with this id exists or it is not a ClearEditText. The quoted field name
    // appears in that error.
    target.mEtModify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'mEtModify'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtModify = null;
  }
}
