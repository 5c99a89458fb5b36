/*
 * Binds SignUpActivity's views with ButterKnife. The constructor looks up the three edit texts and
 * the submit button in the given view, assigns them to the activity's fields, and routes submit
 * clicks to onViewClicked. unbind clears those fields and the click listener, and it may be called
 * only once.
 */
package com.garrorex.jincai.ui.home.studyAbroad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View tvSubmitView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtTelphone = Utils.findRequiredViewAsType(source, R.id.et_telphone, "field 'mEtTelphone'", AppCompatEditText.class);
    target.mEtSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEtSchool'", AppCompatEditText.class);
    // Kept as a plain View in tvSubmitView, so unbind can remove the listener after the activity's
    // fields are nulled.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate submits.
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
    SignUpActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtTelphone = null;
    target.mEtSchool = null;
    target.mTvSubmit = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
