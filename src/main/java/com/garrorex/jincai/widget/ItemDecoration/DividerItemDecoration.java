/*
 * Passes context and orientation straight to the support library's divider decoration and adds no
 * behaviour of its own.
 */
package com.garrorex.jincai.widget.ItemDecoration;

import android.content.Context;

/**
 * 列表分割线（1 = 竖直列表），使用 RecyclerView 库自带的分割线实现。
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
