/*
 * Connects ReleaseTaskActivity to its layout. Two text inputs and the finish-date label are looked
 * up by id, and the date row, release button and notes link are each bound and routed to the
 * activity's onViewClicked. unbind nulls those fields, detaches the three click listeners, and may
 * be called only once.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ReleaseTaskActivity_ViewBinding implements Unbinder {
  private ReleaseTaskActivity target;

  private View rlFinishTimeView;

  private View tvReleaseView;

  private View tvTaskNotesView;

  @UiThread
  public ReleaseTaskActivity_ViewBinding(ReleaseTaskActivity target) {
    // Uses the decor view so that ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTaskActivity_ViewBinding(final ReleaseTaskActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, so the layout must supply all
    // six.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish_time, "field 'mRlFinishTime' and method 'onViewClicked'");
    target.mRlFinishTime = Utils.castView(view, R.id.rl_finish_time, "field 'mRlFinishTime'", RelativeLayout.class);
    rlFinishTimeView = view;
    // All three listeners debounce quick repeat taps, which keeps a double tap on release from
    // posting the homework twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onViewClicked'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_notes, "field 'mTvTaskNotes' and method 'onViewClicked'");
    target.mTvTaskNotes = Utils.castView(view, R.id.tv_task_notes, "field 'mTvTaskNotes'", TextView.class);
    tvTaskNotesView = view;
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
    ReleaseTaskActivity target = this.target;
    // A second call throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvFinishTime = null;
    target.mRlFinishTime = null;
    target.mTvRelease = null;
    target.mTvTaskNotes = null;

    // The view references kept at bind time are needed here, since the target's fields were just
    // set to null.
    rlFinishTimeView.setOnClickListener(null);
    rlFinishTimeView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    tvTaskNotesView.setOnClickListener(null);
    tvTaskNotesView = null;
  }
}
