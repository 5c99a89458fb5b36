/*
 * Binds PersonalCenterActivity's annotated fields to views found under a source view. For the five
 * clickable views it attaches a debouncing listener that forwards to onViewClicked. Those five
 * views are also kept here, so unbind can detach their listeners after nulling the activity's
 * fields. Each binder works once: unbind clears the target, and a second unbind throws.
 */
package com.garrorex.jincai.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  /**
   * This and the other four View fields exist only so unbind can remove the click listeners set in
   * the constructor.
   */
  private View mQrcodeView;

  private View mIvHeadView;

  private View mRlBeanView;

  private View mBtnVipView;

  private View mIvBackView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // With no explicit source, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclierView = Utils.findRequiredViewAsType(source, R.id.recyclier, "field 'mRecyclierView'", RecyclerView.class);
    // Lookup and cast are separate steps, so the same View can be assigned to the field, stored
    // for unbind and given a listener. The description names both the field and the method for the
    // error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'mQrcode' and method 'onViewClicked'");
    target.mQrcode = Utils.castView(view, R.id.qrcode, "field 'mQrcode'", TextView.class);
    mQrcodeView = view;
    // DebouncingOnClickListener drops a click that comes while a previous one is still being
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, and onViewClicked switches on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    mIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and type-checked in one call and are not kept by the
    // binder.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'mIvIdentity'", ImageView.class);
    target.mTvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_userCode, "field 'mTvUserCode'", TextView.class);
    target.mLlIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    target.mTvJindouNum = Utils.findRequiredViewAsType(source, R.id.tv_jindouNum, "field 'mTvJindouNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bean, "field 'mRlBean' and method 'onViewClicked'");
    target.mRlBean = Utils.castView(view, R.id.rl_bean, "field 'mRlBean'", RelativeLayout.class);
    mRlBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'mBtnVip' and method 'onViewClicked'");
    target.mBtnVip = Utils.castView(view, R.id.btn_vip, "field 'mBtnVip'", Button.class);
    mBtnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutVipInfo = Utils.findRequiredViewAsType(source, R.id.layout_vip_info, "field 'mLayoutVipInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back1, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerViewBigHall = Utils.findRequiredViewAsType(source, R.id.recyclerView_bigHall, "field 'mRecyclerViewBigHall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // The target is read and cleared first, so any later unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to the views.
    target.mRecyclierView = null;
    target.mQrcode = null;
    target.mIvHead = null;
    target.mTvUsername = null;
    target.mIvIdentity = null;
    target.mTvUserCode = null;
    target.mLlIdentity = null;
    target.mTvJindouNum = null;
    target.mRlBean = null;
    target.mTvExpireTime = null;
    target.mBtnVip = null;
    target.mLayoutVipInfo = null;
    target.mIvBack = null;
    target.mRecyclerViewBigHall = null;

    // Each listener is an inner class holding the activity. Detaching it stops the view from
    // keeping the activity alive through the listener, and the stored reference is then dropped.
    mQrcodeView.setOnClickListener(null);
    mQrcodeView = null;
    mIvHeadView.setOnClickListener(null);
    mIvHeadView = null;
    mRlBeanView.setOnClickListener(null);
    mRlBeanView = null;
    mBtnVipView.setOnClickListener(null);
    mBtnVipView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
