/*
 * Draws a volume waveform as vertical bars, one per value added, across a horizontal centre line.
 * Each bar takes 3 dp of width: 2 dp for the bar and 1 dp of gap. getContentWidth gives the width
 * of all bars, and onMeasure uses it when the parent leaves the width open or caps it. onDraw
 * draws only the newest bars that fit in the current width, aligned from the left, so a view wide
 * enough for every bar shows them all.
 */
package com.garrorex.jincai.SuperRecorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume waveform: one vertical bar per volume added, as VolumeUtil.calculateVolume measures it.
 * With a fixed width the newest bars stay in view; with wrap_content inside a horizontal scroller
 * the view grows to hold every bar.
 */
public class CutView extends View {

    /**
     * Level drawn at full height; a full-scale 16-bit signal measures about 42.
     */
    private static final double MAX_VOLUME = 45;

    /**
     * One level per bar; NaN is stored as 0 so drawing never divides NaN.
     */
    private final List<Double> volumes = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Bar thickness in pixels, 2 dp.
     */
    private final float barWidth;
    /**
     * Distance from one bar's left edge to the next one's, 3 dp, which leaves a 1 dp gap.
     */
    private final float barSpace;

    public CutView(Context context) {
        this(context, null);
    }

    public CutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        barSpace = 3 * density;
        barPaint.setColor(Color.parseColor("#FF5722"));
        linePaint.setColor(Color.parseColor("#BDBDBD"));
    }

    public void addVolume(double volume) {
        volumes.add(Double.isNaN(volume) ? 0 : volume);
        // Only a wrap_content view is measured again as it grows; a fixed-width view just redraws.
        if (getLayoutParams() != null && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            requestLayout();
        }
        invalidate();
    }

    public void clear() {
        volumes.clear();
        requestLayout();
        invalidate();
    }

    /**
     * Width in pixels that all bars take.
     */
    public int getContentWidth() {
        // For example, 100 bars at density 2 take 100 times 6, so 600 px.
        return (int) Math.ceil(volumes.size() * barSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An open width, as a scrolling parent may pass, takes the full content width.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = Math.max(getContentWidth(), getSuggestedMinimumWidth());
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // A capped width grows with the bars but never past the cap.
            width = Math.min(Math.max(getContentWidth(), getSuggestedMinimumWidth()), width);
        }
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float centerY = height / 2f;
        canvas.drawLine(0, centerY, getWidth(), centerY, linePaint);
        // For example, a width of 300 px with 6 px per bar fits 50 bars; with 80 bars, first is 30
        // and bars 30 to 79 are drawn from the left edge.
        int fit = (int) (getWidth() / barSpace);
        int first = Math.max(0, volumes.size() - fit);
        for (int i = first; i < volumes.size(); i++) {
            // The level is clamped to 0 to 1. Volume 22.5 gives 0.5, so the bar spans half the
            // height. A half of at least 1 px keeps silent bars visible as a 2 px mark.
            double level = Math.min(1, Math.max(0, volumes.get(i) / MAX_VOLUME));
            float half = (float) Math.max(1, level * height / 2);
            float left = (i - first) * barSpace;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, barPaint);
        }
    }
}
