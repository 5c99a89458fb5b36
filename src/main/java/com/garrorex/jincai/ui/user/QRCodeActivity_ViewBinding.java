/*
 * Butter Knife binding for QRCodeActivity: the constructor looks up each annotated view in the
 * source view, stores it in the activity's fields, and attaches debounced click listeners to the
 * share and refresh buttons that forward the clicked view to onViewClicked. unbind clears those
 * fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.garrorex.jincai.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private QRCodeActivity target;

  /**
   * Kept only so unbind can detach the share button's click listener.
   */
  private View view2131231291;

  /**
   * Kept only so unbind can detach the refresh button's click listener.
   */
  private View view2131230797;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Binds against the window's decor view, so it must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mRbMarktin = Utils.findRequiredViewAsType(source, R.id.rb_marktin, "field 'mRbMarktin'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", Button.class);
    view2131231291 = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, so one
    // tap cannot trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutQrcode = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'mLayoutQrcode'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onViewClicked'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // Guards against double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbMarktin = null;
    target.mRadioGroup = null;
    target.mIvQrcode = null;
    target.mTvHint = null;
    target.mShare = null;
    target.mLayoutQrcode = null;
    target.mTvTitle = null;
    target.mLine = null;
    target.mBtnRefresh = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // classes.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
