/*
 * Tabs are added in order with addItem, each given an equal share of the width and a click handler
 * bound to its index; select moves the selection and reports it to the listener. mCurrentPosition
 * starts at 0, so the first tab added is the selected one before any click.
 */
package com.garrorex.jincai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向排列的 BottomBarTab，点击切换并回调选中/取消/重复选中。
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = mTabs.size();
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Only the tab at mCurrentPosition starts selected, and adding a tab makes no listener
        // call.
        tab.setSelected(position == mCurrentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        mTabs.add(tab);
        addView(tab);
        return this;
    }

    public void setCurrentItem(int position) {
        if (position >= 0 && position < mTabs.size()) {
            select(position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        int prePosition = mCurrentPosition;
        // Clicking the current tab only reselects it and calls onTabReselected, with no unselect
        // event.
        if (position == prePosition) {
            mTabs.get(position).setSelected(true);
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        mCurrentPosition = position;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        if (mListener != null) {
            // onTabSelected fires before onTabUnselected for the old tab; moving from tab 0 to tab
            // 2 gives onTabSelected(2, 0) and then onTabUnselected(0).
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
