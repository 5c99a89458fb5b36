/*
 * Connects MyMusicLibraryActivity's annotated fields to views found by id under a source view and
 * sends taps on the delete and compose buttons to its onViewClicked. The one-argument constructor
 * uses the window's decor view as the source. The two clickable views are kept in fields so unbind
 * can remove their listeners. unbind clears every reference and can succeed only once.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MyMusicLibraryActivity_ViewBinding implements Unbinder {
  private MyMusicLibraryActivity target;

  private View view2131230856;

  private View view2131230836;

  @UiThread
  public MyMusicLibraryActivity_ViewBinding(MyMusicLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMusicLibraryActivity_ViewBinding(final MyMusicLibraryActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, and the message names
    // the field involved.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageButton.class);
    view2131230856 = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.compose, "field 'mCompose' and method 'onViewClicked'");
    target.mCompose = Utils.castView(view, R.id.compose, "field 'mCompose'", ImageButton.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutCompose = Utils.findRequiredViewAsType(source, R.id.layout_compose, "field 'mLayoutCompose'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMusicLibraryActivity target = this.target;
    // target is nulled before the fields, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mDelete = null;
    target.mLayoutDelete = null;
    target.mCompose = null;
    target.mLayoutCompose = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the buttons from holding references to the activity after
    // unbinding.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
  }
}
