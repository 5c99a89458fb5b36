/*
 * Binds the views of the works detail screen to fields of WorksDetailActivity and routes clicks on
 * play, stop, send, praise and attention to its single onViewClicked method. The constructor looks
 * each view up by id under a root view and writes it into the activity. For the five clickable
 * views it also keeps its own View reference. unbind reverses this work: it nulls every activity
 * field it set, detaches the click listeners through those kept references, and can run only once
 * per binding.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 作品详情,评论区
 */
public class WorksDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WorksDetailActivity target;

  /**
   * This and the four View fields below hold the clickable views for unbind, which clears their
   * listeners after the matching activity fields have already been set to null.
   */
  private View mPlayView;

  private View mStopView;

  private View mTvSendView;

  private View mBtnPraiseView;

  private View mBtnAttentionView;

  @UiThread
  public WorksDetailActivity_ViewBinding(WorksDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksDetailActivity_ViewBinding(final WorksDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field in its message,
    // when the id is absent under source or the view is not of the given class.
    target.mIdSourceTextview = Utils.findRequiredViewAsType(source, R.id.id_source_textview, "field 'mIdSourceTextview'", TextView.class);
    target.mIdExpandTextview = Utils.findRequiredViewAsType(source, R.id.id_expand_textview, "field 'mIdExpandTextview'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", ExpandableTextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    View view;
    // Clickable views are found and cast in two steps because the uncast view is also needed for
    // the listener and for the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageView.class);
    mPlayView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so two taps handled in the same main-thread pass reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views end here; the clicked view p0 is the only thing that tells them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'mStop' and method 'onViewClicked'");
    target.mStop = Utils.castView(view, R.id.stop, "field 'mStop'", ImageView.class);
    mStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvBrowserNum = Utils.findRequiredViewAsType(source, R.id.tv_browser_num, "field 'mTvBrowserNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'onViewClicked'");
    target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", Button.class);
    mBtnPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention' and method 'onViewClicked'");
    target.mBtnAttention = Utils.castView(view, R.id.btn_attention, "field 'mBtnAttention'", Button.class);
    mBtnAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksDetailActivity target = this.target;
    // A second unbind throws here instead of reaching the already-null View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdSourceTextview = null;
    target.mIdExpandTextview = null;
    target.mExpandableText = null;
    target.mIvHead = null;
    target.mPlay = null;
    target.mStop = null;
    target.mTvUsername = null;
    target.mTvFans = null;
    target.mTvBrowserNum = null;
    target.mTvCommentNum = null;
    target.mTvSend = null;
    target.mBtnPraise = null;
    target.mBtnAttention = null;
    target.mEtComment = null;
    target.mRecyclerView = null;

    // Each anonymous listener holds the activity, so removing it drops that reference from the
    // view.
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mStopView.setOnClickListener(null);
    mStopView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    mBtnPraiseView.setOnClickListener(null);
    mBtnPraiseView = null;
    mBtnAttentionView.setOnClickListener(null);
    mBtnAttentionView = null;
  }
}
