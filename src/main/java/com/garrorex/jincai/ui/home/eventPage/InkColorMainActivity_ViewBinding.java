/*
 * Wires InkColorMainActivity's four view fields to views in its layout and sends clicks on the
 * inquire and explanation views to onViewClicked. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor looks up each required view by id and casts it
 * to the field's type. unbind clears the fields and the listeners, and throws if it is called a
 * second time.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class InkColorMainActivity_ViewBinding implements Unbinder {
  private InkColorMainActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity's own fields are nulled.
   */
  private View tvInquireView;

  private View tvActivityExplanView;

  @UiThread
  public InkColorMainActivity_ViewBinding(InkColorMainActivity target) {
    // Uses the whole window as the lookup root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InkColorMainActivity_ViewBinding(final InkColorMainActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, with this field description in the
    // message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_inquire, "field 'mTvInquire' and method 'onViewClicked'");
    target.mTvInquire = Utils.castView(view, R.id.tv_inquire, "field 'mTvInquire'", TextView.class);
    tvInquireView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_explan, "field 'mTvActivityExplan' and method 'onViewClicked'");
    target.mTvActivityExplan = Utils.castView(view, R.id.tv_activity_explan, "field 'mTvActivityExplan'", TextView.class);
    tvActivityExplanView = view;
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
    InkColorMainActivity target = this.target;
    // target doubles as the "still bound" marker, so a second unbind fails here instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvInquire = null;
    target.mRecyclerView = null;
    target.mTvActivityExplan = null;

    // Removing the listeners stops the views from keeping a reference to the unbound activity.
    tvInquireView.setOnClickListener(null);
    tvInquireView = null;
    tvActivityExplanView.setOnClickListener(null);
    tvActivityExplanView = null;
  }
}
