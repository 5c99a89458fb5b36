/*
 * Connects IntroduceWebActivity's WebView field to the view found by id in the layout, and empties
 * the field on unbind. The one-argument constructor searches the window's decor view. Unbinding
 * can happen only once.
 */
package com.garrorex.jincai.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class IntroduceWebActivity_ViewBinding implements Unbinder {
  private IntroduceWebActivity target;

  @UiThread
  public IntroduceWebActivity_ViewBinding(IntroduceWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceWebActivity_ViewBinding(IntroduceWebActivity target, View source) {
    this.target = target;

    // This throws if there is no WebView with this id, so a layout mismatch breaks here right
    // away.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceWebActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
