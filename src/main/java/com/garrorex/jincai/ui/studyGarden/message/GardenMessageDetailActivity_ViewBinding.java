/*
 * Binds the message detail screen's views into the activity's fields and sends clicks on five of
 * them to the activity's shared onViewClicked handler. The constructor looks up each view by
 * resource id under a root view and casts it to the field's type. For each clickable view it also
 * keeps the view in a field here, so unbind can detach the listener later. unbind reverses all of
 * this and may be called only once per instance.
 */
package com.garrorex.jincai.ui.studyGarden.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GardenMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards means the bindings are cleared.
   */
  private GardenMessageDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor, as are the four
   * view fields below.
   */
  private View view2131231220;

  private View view2131231230;

  private View view2131231226;

  private View view2131231369;

  private View view2131231427;

  @UiThread
  public GardenMessageDetailActivity_ViewBinding(GardenMessageDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenMessageDetailActivity_ViewBinding(final GardenMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.riv_photo, "field 'mRivPhoto' and method 'onViewClicked'");
    target.mRivPhoto = Utils.castView(view, R.id.riv_photo, "field 'mRivPhoto'", RoundedImageView.class);
    view2131231220 = view;
    // The ButterKnife debouncing listener ignores a rapid repeat click, so one tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, which has to tell them apart by the view it
        // receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up, cast and stored in one step, and this binding
    // keeps no reference to them.
    target.mIvExpound = Utils.findRequiredViewAsType(source, R.id.iv_expound, "field 'mIvExpound'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_expound, "field 'mRlExpound' and method 'onViewClicked'");
    target.mRlExpound = Utils.castView(view, R.id.rl_expound, "field 'mRlExpound'", RelativeLayout.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvExpound = Utils.findRequiredViewAsType(source, R.id.tv_expound, "field 'mTvExpound'", TextView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'mRlComment' and method 'onViewClicked'");
    target.mRlComment = Utils.castView(view, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onViewClicked'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    view2131231427 = view;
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
    GardenMessageDetailActivity target = this.target;
    // A second unbind, or one after the bindings are cleared, fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds these views after unbind.
    target.mRivPhoto = null;
    target.mIvExpound = null;
    target.mRlExpound = null;
    target.mTvExpound = null;
    target.mIvComment = null;
    target.mRlComment = null;
    target.mCommentRecyclerView = null;
    target.mTvAll = null;
    target.mEtComment = null;
    target.mTvEnter = null;

    // Clearing each listener drops the anonymous listener objects, which keep a reference to the
    // activity.
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
  }
}
