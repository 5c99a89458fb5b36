/*
 * Binds the views of the garden identity screen's layout to fields of GardenIdentityActivity and
 * sends clicks on two of them to its onViewClicked method. The constructor finds each view by
 * resource id under a root view, casts it to the field's type and stores it on the activity.
 * Later, unbind nulls those fields and detaches both click listeners. Construct it only after the
 * layout is in place, and call unbind only once.
 */
package com.garrorex.jincai.ui.studyGarden.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;
import com.garrorex.jincai.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GardenIdentityActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private GardenIdentityActivity target;

  /**
   * Kept, like the next field, only so unbind can remove the listener set on this view.
   */
  private View mIvGotoView;

  private View mTvEnterView;

  @UiThread
  public GardenIdentityActivity_ViewBinding(GardenIdentityActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenIdentityActivity_ViewBinding(final GardenIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_goto, "field 'mIvGoto' and method 'onViewClicked'");
    target.mIvGoto = Utils.castView(view, R.id.iv_goto, "field 'mIvGoto'", ImageView.class);
    mIvGotoView = view;
    // The debouncing listener ignores quick repeat clicks; both clickable views call the same
    // target method with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", ExpandableTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onViewClicked'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    mTvEnterView = view;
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
    GardenIdentityActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mIvGoto = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mExpandableText = null;
    target.mRecyclerView = null;
    target.mEtComment = null;
    target.mTvEnter = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    mIvGotoView.setOnClickListener(null);
    mIvGotoView = null;
    mTvEnterView.setOnClickListener(null);
    mTvEnterView = null;
  }
}
