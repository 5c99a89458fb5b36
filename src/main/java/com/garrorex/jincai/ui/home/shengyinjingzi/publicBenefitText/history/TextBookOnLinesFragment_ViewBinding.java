/*
 * Binds TextBookOnLinesFragment's list, refresh layout and prompt image fields from a source view,
 * and routes clicks on the prompt to onViewClicked. unbind clears those fields and the click
 * listener; it works only once, and a second call throws IllegalStateException.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorex.jincai.R;

public class TextBookOnLinesFragment_ViewBinding implements Unbinder {
    private TextBookOnLinesFragment target;

    /**
     * Holds the prompt view so unbind can remove its click listener.
     */
    private View view2131231016;

    @UiThread
    public TextBookOnLinesFragment_ViewBinding(final TextBookOnLinesFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is missing from the source view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_prompt, "field 'mIvPrompt' and method 'onViewClicked'");
        target.mIvPrompt = Utils.castView(view, R.id.iv_prompt, "field 'mIvPrompt'", ImageView.class);
        view2131231016 = view;
        // DebouncingOnClickListener ignores taps that come in too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TextBookOnLinesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a repeated unbind hits the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mIvPrompt = null;

        view2131231016.setOnClickListener(null);
        view2131231016 = null;
    }
}
