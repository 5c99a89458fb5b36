/*
 * Wires MusicSortActivity's annotated fields to views looked up by id in the decor view or a given
 * root. Clicks on both the my-music view and the skip view go to the same onViewClicked(View),
 * which switches on the clicked id. The grid is bound without a listener. unbind clears the fields
 * and both listeners, and throws if called twice.
 */
package com.garrorex.jincai.SuperRecorder.ui.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MusicSortActivity_ViewBinding implements Unbinder {
    private MusicSortActivity target;

    /**
     * Keeps the my-music view so unbind can remove its listener.
     */
    private View view2131231005;
    /**
     * Keeps the skip view for the same reason.
     */
    private View view2131231536;

    @UiThread
    public MusicSortActivity_ViewBinding(MusicSortActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicSortActivity_ViewBinding(final MusicSortActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once, then the same reference is cast into the TextView field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_my_music, "field 'mIvMyMusic' and method 'onViewClicked'");
        target.mIvMyMusic = Utils.castView(view, R.id.iv_my_music, "field 'mIvMyMusic'", TextView.class);
        view2131231005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can tell the two buttons apart by id.
                target.onViewClicked(p0);
            }
        });
        // The grid must exist and be a RecyclerView; it gets no click listener here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
        target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        view2131231536 = view;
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
        MusicSortActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMyMusic = null;
        target.mRecyclerView = null;
        target.mTvSkip = null;

        // Clearing both listeners drops their references to the activity.
        view2131231005.setOnClickListener(null);
        view2131231005 = null;
        view2131231536.setOnClickListener(null);
        view2131231536 = null;
    }
}
