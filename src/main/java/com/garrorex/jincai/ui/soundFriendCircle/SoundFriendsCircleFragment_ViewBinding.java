/*
 * Connects the fragment's bound fields to views in its inflated layout and sends clicks on
 * tv_works to onViewClicked. unbind reverses both.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class SoundFriendsCircleFragment_ViewBinding implements Unbinder {
    private SoundFriendsCircleFragment target;
    private View view2131231586;

    @UiThread
    public SoundFriendsCircleFragment_ViewBinding(final SoundFriendsCircleFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // missing view is reported when binding.
        view = Utils.findRequiredView(source, R.id.tv_works, "field 'mTvWorks' and method 'onViewClicked'");
        target.mTvWorks = Utils.castView(view, R.id.tv_works, "field 'mTvWorks'", TextView.class);
        view2131231586 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundFriendsCircleFragment target = this.target;
        // Unbinding twice throws. After the first call, the fields are null and the click listener
        // is removed, so the view no longer refers to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWorks = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        view2131231586.setOnClickListener(null);
        view2131231586 = null;
    }
}
