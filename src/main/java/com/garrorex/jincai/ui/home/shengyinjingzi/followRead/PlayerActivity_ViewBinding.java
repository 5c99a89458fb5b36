/*
 * Binds PlayerActivity's audio layout and video player fields from a view tree and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that tree.
 * findRequiredViewAsType fails if either id is missing or has the wrong type.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mLayoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'mLayoutAudio'", RelativeLayout.class);
    target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoplayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAudio = null;
    target.mVideoplayer = null;
  }
}
