/*
 * Connects ChangeAnnouncementActivity's announcement EditText and change TextView to the views
 * found under a source view, which is the window's decor view when only the activity is given.
 * Each lookup throws if the view is missing or has the wrong type. A debounced click listener on
 * the change view calls onViewClicked. unbind clears both fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ChangeAnnouncementActivity_ViewBinding implements Unbinder {
  private ChangeAnnouncementActivity target;

  private View tvChangeView;

  @UiThread
  public ChangeAnnouncementActivity_ViewBinding(ChangeAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAnnouncementActivity_ViewBinding(final ChangeAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtAnnouncement = Utils.findRequiredViewAsType(source, R.id.et_announcement, "field 'mEtAnnouncement'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    tvChangeView = view;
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
    ChangeAnnouncementActivity target = this.target;
    // The null target marks bindings that were already cleared, so a repeated unbind fails right
    // away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAnnouncement = null;
    target.mTvChange = null;

    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
