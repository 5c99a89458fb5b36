/*
 * Binds the views of MemberInfoActivity's layout into its fields and sends clicks on the five
 * action rows (avatar, nickname, password, clear cache, logout) to onViewClicked. The two-argument
 * constructor does all lookups against a root view, and the one-argument form uses the activity's
 * decor view as that root. Each clickable row is looked up once, cast into its field, and also
 * kept in a field of its own here, so that unbind can remove its listener after the activity's
 * fields have been nulled. unbind can run only once; a second call throws.
 */
package com.garrorex.jincai.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private MemberInfoActivity target;

  /**
   * One of the five row views kept only so that unbind can detach its click listener.
   */
  private View view2131231064;

  private View view2131231072;

  private View view2131231071;

  private View view2131231056;

  private View view2131231066;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Using the decor view as the root makes every id in the activity's window reachable for
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mIvHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'mIvHeadimg'", CircleImageView.class);
    // One lookup serves both the field and the click wiring: the view is found as a plain View,
    // cast for the field, then stored and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_headimg, "field 'mLayoutHeadimg' and method 'onViewClicked'");
    target.mLayoutHeadimg = Utils.castView(view, R.id.layout_headimg, "field 'mLayoutHeadimg'", RelativeLayout.class);
    view2131231064 = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not run
    // onViewClicked twice, for example opening two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nick, "field 'mLayoutNick' and method 'onViewClicked'");
    target.mLayoutNick = Utils.castView(view, R.id.layout_nick, "field 'mLayoutNick'", RelativeLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // The mobile and code rows are bound as fields only and get no click listener, so tapping them
    // does nothing.
    target.mLayoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'mLayoutCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_modifyPass, "field 'mLayoutModifyPass' and method 'onViewClicked'");
    target.mLayoutModifyPass = Utils.castView(view, R.id.layout_modifyPass, "field 'mLayoutModifyPass'", RelativeLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'mImageView8'", ImageView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clearCache, "field 'mLayoutClearCache' and method 'onViewClicked'");
    target.mLayoutClearCache = Utils.castView(view, R.id.layout_clearCache, "field 'mLayoutClearCache'", RelativeLayout.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'mLayoutLogout' and method 'onViewClicked'");
    target.mLayoutLogout = Utils.castView(view, R.id.layout_logout, "field 'mLayoutLogout'", RelativeLayout.class);
    view2131231066 = view;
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
    MemberInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields twice and call
    // setOnClickListener on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the state counts as unbound from here on.
    this.target = null;

    target.mImageView2 = null;
    target.mIvHeadimg = null;
    target.mLayoutHeadimg = null;
    target.mImageView3 = null;
    target.mTvNick = null;
    target.mLayoutNick = null;
    target.mTvMobile = null;
    target.mLayoutMobile = null;
    target.mTvCode = null;
    target.mLayoutCode = null;
    target.mLayoutModifyPass = null;
    target.mImageView8 = null;
    target.mTvCache = null;
    target.mLayoutClearCache = null;
    target.mLayoutLogout = null;

    // Listeners are removed through the views kept here, because the matching activity fields were
    // nulled just above.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
