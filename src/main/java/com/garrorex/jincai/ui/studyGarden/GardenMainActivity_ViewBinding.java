/*
 * Binds the views of the study garden home screen to fields of GardenMainActivity and sends clicks
 * on seven of them to its one onViewClicked method: alarm, sign, lecture, homework, correct, the
 * members row and batch. The constructor resolves every field by id under the given root and keeps
 * a separate View reference for each clickable one. unbind may be called at most once. It nulls
 * all twenty activity fields it filled, then uses the kept references to take the click listeners
 * off.
 */
package com.garrorex.jincai.ui.studyGarden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

/**
 * 学习花园首页
 */
public class GardenMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private GardenMainActivity target;

  /**
   * The seven View fields starting here exist only so unbind can remove the listeners it attached,
   * because the activity fields pointing at the same views are already null by then.
   */
  private View mTvAlarmView;

  private View mTvSignView;

  private View mTvLectureView;

  private View mTvHomeworkView;

  private View mTvCorrectView;

  private View mLayoutMembersView;

  private View mTvBatchView;

  @UiThread
  public GardenMainActivity_ViewBinding(GardenMainActivity target) {
    // With no explicit root, lookups search the whole window under the decor view, which holds the
    // layout's views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenMainActivity_ViewBinding(final GardenMainActivity target, View source) {
    this.target = target;

    // Plain fields are resolved by id and cast in one call; a missing id or a view of another
    // class throws IllegalStateException whose message quotes the field.
    target.mIvGardenBg = Utils.findRequiredViewAsType(source, R.id.iv_garden_bg, "field 'mIvGardenBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBlackboard = Utils.findRequiredViewAsType(source, R.id.iv_blackboard, "field 'mIvBlackboard'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'mTvAnnouncement'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    View view;
    // For each clickable view the uncast View is looked up first so it can be stored, cast into
    // the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'mTvAlarm' and method 'onViewClicked'");
    target.mTvAlarm = Utils.castView(view, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
    mTvAlarmView = view;
    // Debounced so taps handled in the same main-thread pass call onViewClicked only once, across
    // all of these listeners together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id rl_alarm is bound as a FrameLayout, and the call throws if the layout declares an
    // incompatible class there.
    target.mRlAlarm = Utils.findRequiredViewAsType(source, R.id.rl_alarm, "field 'mRlAlarm'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    mTvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lecture, "field 'mTvLecture' and method 'onViewClicked'");
    target.mTvLecture = Utils.castView(view, R.id.tv_lecture, "field 'mTvLecture'", TextView.class);
    mTvLectureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework, "field 'mTvHomework' and method 'onViewClicked'");
    target.mTvHomework = Utils.castView(view, R.id.tv_homework, "field 'mTvHomework'", TextView.class);
    mTvHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correct, "field 'mTvCorrect' and method 'onViewClicked'");
    target.mTvCorrect = Utils.castView(view, R.id.tv_correct, "field 'mTvCorrect'", TextView.class);
    mTvCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGroupNum2 = Utils.findRequiredViewAsType(source, R.id.tv_group_num2, "field 'mTvGroupNum2'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    // The members row is bound as a RelativeLayout, so a tap anywhere on that container reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_members, "field 'mLayoutMembers' and method 'onViewClicked'");
    target.mLayoutMembers = Utils.castView(view, R.id.layout_members, "field 'mLayoutMembers'", RelativeLayout.class);
    mLayoutMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvAdvert = Utils.findRequiredViewAsType(source, R.id.rv_advert, "field 'mRvAdvert'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'mTvBatch' and method 'onViewClicked'");
    target.mTvBatch = Utils.castView(view, R.id.tv_batch, "field 'mTvBatch'", TextView.class);
    mTvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRvUser'", RecyclerView.class);
    // The activity's mRecyclerView receives the view with id rv_task; the field name and the id
    // name differ.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlAdvert = Utils.findRequiredViewAsType(source, R.id.ll_advert, "field 'mLlAdvert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenMainActivity target = this.target;
    // Clearing this.target before the rest makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGardenBg = null;
    target.mTvTitle = null;
    target.mIvBlackboard = null;
    target.mTv1 = null;
    target.mTvAnnouncement = null;
    target.mTvDate = null;
    target.mTvAlarm = null;
    target.mRlAlarm = null;
    target.mTvSign = null;
    target.mTvLecture = null;
    target.mTvHomework = null;
    target.mTvCorrect = null;
    target.mTvGroupNum2 = null;
    target.mRvMember = null;
    target.mLayoutMembers = null;
    target.mRvAdvert = null;
    target.mTvBatch = null;
    target.mRvUser = null;
    target.mRecyclerView = null;
    target.mLlAdvert = null;

    // Each anonymous listener captures the activity; setting the listener to null on every view
    // drops that reference from the view tree.
    mTvAlarmView.setOnClickListener(null);
    mTvAlarmView = null;
    mTvSignView.setOnClickListener(null);
    mTvSignView = null;
    mTvLectureView.setOnClickListener(null);
    mTvLectureView = null;
    mTvHomeworkView.setOnClickListener(null);
    mTvHomeworkView = null;
    mTvCorrectView.setOnClickListener(null);
    mTvCorrectView = null;
    mLayoutMembersView.setOnClickListener(null);
    mLayoutMembersView = null;
    mTvBatchView.setOnClickListener(null);
    mTvBatchView = null;
  }
}
