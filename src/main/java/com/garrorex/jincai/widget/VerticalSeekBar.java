/*
 * Vertical seek bar built by letting the horizontal AppCompatSeekBar work in a swapped frame. The
 * measure and size callbacks swap width and height, onDraw rotates the canvas so the bar's start
 * lands at the bottom, and touches are mapped by hand from y to progress. setProgress reruns the
 * size callback so the thumb is placed for that frame.
 */
package com.garrorex.jincai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖直方向的 SeekBar：底部为 0，顶部为最大值。
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * Kept here so the custom touch handling can report the start and stop of tracking itself.
     */
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass then lays its track out along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measured with the specs swapped and the result swapped back, so the bar's length follows
        // the height the parent allows.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Together these map the bar's x to screen y as height minus x, so the bar's left padding
        // lies at the bottom edge.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb position is worked out in onSizeChanged, so it is redone for the rotated bar.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setPressed(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getY());
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    private void updateFromTouch(float y) {
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        // Left and right padding are used because they lie along the height in the rotated frame;
        // e.g. height 500, paddings 20 and y 250 give 230/460 = 0.5, progress 50 of 100.
        float fraction = (getHeight() - getPaddingLeft() - y) / available;
        fraction = Math.max(0f, Math.min(1f, fraction));
        // SeekBar itself tells the listener about the change.
        setProgress(Math.round(fraction * getMax()));
    }
}
