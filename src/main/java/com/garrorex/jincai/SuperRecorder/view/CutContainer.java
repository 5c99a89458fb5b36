/*
 * A RelativeLayout that holds a cut view length, starting at 0 and replaced through
 * setCutViewLength; measuring and layout are inherited unchanged.
 */
package com.garrorex.jincai.SuperRecorder.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CutContainer extends RelativeLayout {
    private int cutViewLength = 0;

    public CutContainer(Context context) {
        super(context);
    }

    public CutContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CutContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCutViewLength(int cutViewLength) {
        this.cutViewLength = cutViewLength;
    }
}
