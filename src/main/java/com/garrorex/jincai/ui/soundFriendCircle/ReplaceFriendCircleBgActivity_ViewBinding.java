/*
 * Connects ReplaceFriendCircleBgActivity to its layout using the ButterKnife helpers. It looks up
 * the album and camera rows, stores them in the activity's bound fields and routes their clicks to
 * onViewClicked. unbind reverses this and must be called only once.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ReplaceFriendCircleBgActivity_ViewBinding implements Unbinder {
  private ReplaceFriendCircleBgActivity target;

  private View albumView;
  private View cameraView;

  @UiThread
  public ReplaceFriendCircleBgActivity_ViewBinding(ReplaceFriendCircleBgActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceFriendCircleBgActivity_ViewBinding(final ReplaceFriendCircleBgActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.rl_album, "field 'mRlAlbum' and method 'onViewClicked'");
    target.mRlAlbum = Utils.castView(view, R.id.rl_album, "field 'mRlAlbum'", RelativeLayout.class);
    albumView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'mRlCamera' and method 'onViewClicked'");
    target.mRlCamera = Utils.castView(view, R.id.rl_camera, "field 'mRlCamera'", RelativeLayout.class);
    cameraView = view;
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
    ReplaceFriendCircleBgActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAlbum = null;
    target.mRlCamera = null;

    // Detaching the listeners removes their references to the activity, so the views no longer
    // keep it reachable after unbinding.
    albumView.setOnClickListener(null);
    albumView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
