/*
 * Looks up each view of the comments screen in a root view and stores it in the matching field of
 * GykwMyCommentsActivity. It also routes clicks on the play, pause and share views to
 * onViewClicked. Each lookup is required: a missing view or a wrong type stops construction with
 * an error that quotes the description string passed in. unbind reverses all of this.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class GykwMyCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GykwMyCommentsActivity target;

  /**
   * These three fields keep the clickable views, so unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View view2131231185;

  private View view2131231167;

  private View view2131231084;

  @UiThread
  public GykwMyCommentsActivity_ViewBinding(GykwMyCommentsActivity target) {
    // With only an activity, its window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GykwMyCommentsActivity_ViewBinding(final GykwMyCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    // Used for both a field and a click handler, so the view is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    view2131231185 = view;
    // Butter Knife's debouncing listener drops a tap that arrives while another one is still being
    // handled, so onViewClicked does not run twice for a double tap.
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
    // The player, delete, comment-count and list views are bound to fields only; no click handler
    // is attached to them here.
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
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", LinearLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GykwMyCommentsActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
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

    // Clearing the listeners drops each view's reference back to the activity through its click
    // handler.
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
