/*
 * Binds the photoView id into PreviewBigPicActivity's mPhotoView and clears it again on unbind.
 * The one-argument constructor searches the activity's whole window. Lookup throws if the id is
 * missing, and unbind throws if it is called twice.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PreviewBigPicActivity_ViewBinding implements Unbinder {
  private PreviewBigPicActivity target;

  @UiThread
  public PreviewBigPicActivity_ViewBinding(PreviewBigPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewBigPicActivity_ViewBinding(PreviewBigPicActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBigPicActivity target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
