/*
 * Connects CurrectWorksActivity's annotated fields and click handler to the views in its layout,
 * and undoes that in unbind. The constructor looks up each required id in the source view, casts
 * it to the field's type and stores it. The four clickable views send clicks to onViewClicked and
 * are also kept in their own fields, so unbind can clear their listeners. unbind works once: it
 * nulls target first, so a second call throws.
 */
package com.garrorex.jincai.ui.studyGarden.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class CurrectWorksActivity_ViewBinding implements Unbinder {
  private CurrectWorksActivity target;

  private View photoView;
  private View submitView;
  private View expoundRowView;
  private View seeView;

  @UiThread
  public CurrectWorksActivity_ViewBinding(CurrectWorksActivity activity) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CurrectWorksActivity_ViewBinding(final CurrectWorksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    photoView = view;
    // The debouncing listener drops clicks that arrive while an earlier debounced click is still
    // pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.mEtCurrect = Utils.findRequiredViewAsType(source, R.id.et_currect, "field 'mEtCurrect'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTtExpound = Utils.findRequiredViewAsType(source, R.id.tt_expound, "field 'mTtExpound'", TextView.class);
    target.mIvExpound = Utils.findRequiredViewAsType(source, R.id.iv_expound, "field 'mIvExpound'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_expound, "field 'mRlExpound' and method 'onViewClicked'");
    target.mRlExpound = Utils.castView(view, R.id.rl_expound, "field 'mRlExpound'", RelativeLayout.class);
    expoundRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'mTvSee' and method 'onViewClicked'");
    target.mTvSee = Utils.castView(view, R.id.tv_see, "field 'mTvSee'", TextView.class);
    seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCurrect = Utils.findRequiredViewAsType(source, R.id.tv_currect, "field 'mTvCurrect'", TextView.class);
    target.mTvTeacherCurrect = Utils.findRequiredViewAsType(source, R.id.tv_teacher_currect, "field 'mTvTeacherCurrect'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrectWorksActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mEtCurrect = null;
    target.mTvSubmit = null;
    target.mTtExpound = null;
    target.mIvExpound = null;
    target.mRlExpound = null;
    target.mTvSee = null;
    target.mTvCurrect = null;
    target.mTvTeacherCurrect = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mTvTeacherName = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    photoView.setOnClickListener(null);
    photoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    expoundRowView.setOnClickListener(null);
    expoundRowView = null;
    seeView.setOnClickListener(null);
    seeView = null;
  }
}
