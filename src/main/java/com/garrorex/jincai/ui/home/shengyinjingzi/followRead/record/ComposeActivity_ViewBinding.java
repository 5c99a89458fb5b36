/*
 * Looks up the compose button, list and scroll view by id in the activity's layout and stores them
 * in the activity's fields. Compose-button clicks go to the activity's onClick through a
 * debouncing listener. unbind clears those fields and the listener, and it may run only once.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class ComposeActivity_ViewBinding implements Unbinder {
    private ComposeActivity target;

    private View composeView;

    @UiThread
    public ComposeActivity_ViewBinding(ComposeActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComposeActivity_ViewBinding(final ComposeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.compose, "field 'mCompose' and method 'onClick'");
        target.mCompose = Utils.castView(view, R.id.compose, "field 'mCompose'", ImageButton.class);
        composeView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still being handled, so rapid taps do not start composition twice.
        composeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComposeActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompose = null;
        target.mRecyclerView = null;
        target.mScrollView = null;
        
        // Removing the listener drops the button's reference to the listener and through it to the
        // activity.
        composeView.setOnClickListener(null);
        composeView = null;
    }
}
