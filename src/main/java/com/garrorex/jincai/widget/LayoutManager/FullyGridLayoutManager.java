/*
 * Grid layout manager that refuses vertical scrolling, so the RecyclerView never scrolls
 * vertically itself and vertical drags are left to any enclosing scroller.
 */
package com.garrorex.jincai.widget.LayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：RecyclerView 自动测量包住全部行，自身不竖直滚动，滚动交给外层。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
