/*
 * Adds nothing to HorizontalScrollView: each of its three constructors passes its arguments
 * straight to the matching super constructor, so it inflates from XML and behaves just like the
 * platform class.
 */
package com.garrorex.jincai.SuperRecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that holds the waveform of the cut screen.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
