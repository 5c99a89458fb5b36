/*
 * Connects the views of InkColorWorkDetailActivity's layout to the activity's fields and sends
 * taps on five of them to its single onViewClicked handler, using ButterKnife's lookup helpers.
 * The constructor does all lookups at once, and unbind undoes them: it nulls the activity's view
 * fields and removes the click listeners. Each clickable view is also kept in a field here, so
 * unbind can reach it after the activity's fields are cleared. unbind may run only once per
 * binding; a second call throws.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InkColorWorkDetailActivity_ViewBinding implements Unbinder {
  private InkColorWorkDetailActivity target;

  /**
   * Kept only so unbind can detach listeners; tvRewardView has no matching field on the activity,
   * so this is its only reference.
   */
  private View ivPhotoView;
  private View tvVotesView;
  private View ivShareView;
  private View tvExplanView;
  private View tvRewardView;

  @UiThread
  public InkColorWorkDetailActivity_ViewBinding(InkColorWorkDetailActivity target) {
    // Using the window's decor view as the root lets each lookup search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InkColorWorkDetailActivity_ViewBinding(final InkColorWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    ivPhotoView = view;
    // All five listeners forward to the same onViewClicked, which must tell the views apart by the
    // View it receives. The debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up and cast in one step and get no click handling.
    target.mCivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'mCivHeadPhoto'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvInkType = Utils.findRequiredViewAsType(source, R.id.tv_ink_type, "field 'mTvInkType'", TextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mTvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'mTvVoteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_votes, "field 'mTvVotes' and method 'onViewClicked'");
    target.mTvVotes = Utils.castView(view, R.id.tv_votes, "field 'mTvVotes'", TextView.class);
    tvVotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'mTvGiftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_explan, "field 'mTvExplan' and method 'onViewClicked'");
    target.mTvExplan = Utils.castView(view, R.id.tv_explan, "field 'mTvExplan'", TextView.class);
    tvExplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_reward is bound only for its click; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
    tvRewardView = view;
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
    InkColorWorkDetailActivity target = this.target;
    // Clearing target below is what makes a second unbind fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mCivHeadPhoto = null;
    target.mTvName = null;
    target.mTvCode = null;
    target.mTvTeacher = null;
    target.mTvInkType = null;
    target.mTvCountry = null;
    target.mTvRanking = null;
    target.mTvVoteNum = null;
    target.mTvVotes = null;
    target.mIvShare = null;
    target.mTvGiftNum = null;
    target.mTvExplan = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvVotesView.setOnClickListener(null);
    tvVotesView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvExplanView.setOnClickListener(null);
    tvExplanView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
  }
}
