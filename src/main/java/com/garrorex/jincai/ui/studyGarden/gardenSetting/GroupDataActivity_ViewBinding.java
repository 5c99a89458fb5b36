/*
 * Fills eleven view fields of a GroupDataActivity from its layout and sends taps on three of them
 * (the change-content text, the group-style row and the members row) to the single method
 * onViewClicked(View). The tapped view is passed through, so the activity tells the three apart by
 * it. unbind nulls every field and then detaches the three listeners, using views this binding
 * kept for itself because the activity's fields are already null by then.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDataActivity_ViewBinding implements Unbinder {
  private GroupDataActivity target;

  /**
   * Each is set once in the constructor and read only by unbind, which removes its listener.
   */
  private View tvChangeContentView;
  private View rlGroupStyleView;
  private View layoutMembersView;

  @UiThread
  public GroupDataActivity_ViewBinding(GroupDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDataActivity_ViewBinding(final GroupDataActivity target, View source) {
    this.target = target;

    View view;
    target.mTvGroupNum2 = Utils.findRequiredViewAsType(source, R.id.tv_group_num2, "field 'mTvGroupNum2'", TextView.class);
    target.mCivPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'mCivPhoto'", CircleImageView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The view is fetched once and then cast, so the same object serves both as the field and as
    // the listener host. The cast throws, naming mTvChangeContent, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_change_content, "field 'mTvChangeContent' and method 'onViewClicked'");
    target.mTvChangeContent = Utils.castView(view, R.id.tv_change_content, "field 'mTvChangeContent'", TextView.class);
    tvChangeContentView = view;
    // Debounced, so taps in quick succession reach onViewClicked once, and p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'mIvStyle'", ImageView.class);
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'mTvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_style, "field 'mRlGroupStyle' and method 'onViewClicked'");
    // Cast to RelativeLayout rather than TextView, so a layout that used another container class
    // for this id would fail here.
    target.mRlGroupStyle = Utils.castView(view, R.id.rl_group_style, "field 'mRlGroupStyle'", RelativeLayout.class);
    rlGroupStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the change-content view: one lookup serves both the field and the listener,
    // and the view is handed on as p0.
    view = Utils.findRequiredView(source, R.id.layout_members, "field 'mLayoutMembers' and method 'onViewClicked'");
    target.mLayoutMembers = Utils.castView(view, R.id.layout_members, "field 'mLayoutMembers'", RelativeLayout.class);
    layoutMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_groupNum, "field 'mTvGroupNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupNum2 = null;
    target.mCivPhoto = null;
    target.mTvGroupName = null;
    target.mTvContent = null;
    target.mTvChangeContent = null;
    target.mIvStyle = null;
    target.mTvStyle = null;
    target.mRlGroupStyle = null;
    target.mLayoutMembers = null;
    target.mTvGroupNum = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture the final target, so detaching them drops that reference and
    // views that outlive the binding no longer keep the activity alive.
    tvChangeContentView.setOnClickListener(null);
    tvChangeContentView = null;

    rlGroupStyleView.setOnClickListener(null);
    rlGroupStyleView = null;

    layoutMembersView.setOnClickListener(null);
    layoutMembersView = null;
  }
}
