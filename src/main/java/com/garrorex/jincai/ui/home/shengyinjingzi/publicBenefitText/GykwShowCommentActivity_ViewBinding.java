/*
 * Connects GykwShowCommentActivity's annotated view fields to views looked up by id under a source
 * view, the window's decor view by default. Clicks on the play, pause, share and send views are
 * routed to onViewClicked. Each of those four clickable views is also kept in one of the view
 * fields here, so unbind can remove its listener. unbind clears the target's fields and those
 * listeners once; a second call throws because target is already null.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class GykwShowCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GykwShowCommentActivity target;

  /**
   * This field and the next three hold the clickable play, pause, share and send views, kept only
   * so unbind can detach their listeners.
   */
  private View view2131231185;

  private View view2131231167;

  private View view2131231084;

  private View view2131230801;

  @UiThread
  public GykwShowCommentActivity_ViewBinding(GykwShowCommentActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GykwShowCommentActivity_ViewBinding(final GykwShowCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or has another type, and the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    // For clickable views the lookup and the cast are split so the same view can also receive a
    // listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    view2131231185 = view;
    // The debouncing listener drops clicks that follow too closely before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'mPause' and method 'onViewClicked'");
    target.mPause = Utils.castView(view, R.id.pause, "field 'mPause'", ImageButton.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'mLayoutPlayer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onViewClicked'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayoutPlayer and mLayoutDelete are bound without any click handler.
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", LinearLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", TextView.class);
    view2131230801 = view;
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
    GykwShowCommentActivity target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvPraiseNum = null;
    target.mPlay = null;
    target.mPause = null;
    target.mLayoutPlayer = null;
    target.mLayoutShare = null;
    target.mLayoutDelete = null;
    target.mTvCommentNum = null;
    target.mRecyclerView = null;
    target.mEtComment = null;
    target.mBtnSend = null;

    // Removing the listeners drops the views' references back to the activity held by the click
    // closures.
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
