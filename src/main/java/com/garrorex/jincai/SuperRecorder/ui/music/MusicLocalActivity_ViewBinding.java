/*
 * Wires MusicLocalActivity's annotated fields to views looked up by id, and routes clicks on the
 * choose button to onViewClicked through a debouncing listener. unbind undoes this once; a second
 * call throws.
 */
package com.garrorex.jincai.SuperRecorder.ui.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class MusicLocalActivity_ViewBinding implements Unbinder {
    private MusicLocalActivity target;

    /**
     * Keeps the choose button so unbind can remove its click listener.
     */
    private View view2131230821;

    @UiThread
    public MusicLocalActivity_ViewBinding(MusicLocalActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicLocalActivity_ViewBinding(final MusicLocalActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or has the wrong type, naming the field
        // in the message.
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'onViewClicked'");
        target.mChoose = Utils.castView(view, R.id.choose, "field 'mChoose'", ImageButton.class);
        view2131230821 = view;
        // The debouncing listener drops further clicks until the current one is handled, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicLocalActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mRecyclerView = null;
        target.mChoose = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
    }
}
