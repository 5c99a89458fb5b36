/*
 * Vertical picker built on one pixel offset, mOffset, from which both drawing and selection
 * follow. Item i's centre sits at the view's centre plus i rows minus the offset, and the selected
 * index is the offset rounded to whole rows. Drags move the offset directly; a release starts a
 * Scroller fling whose end is moved to the nearest item, and computeScroll copies the scroller's
 * position back each frame.
 */
package com.garrorex.jincai.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动一列文字，停下时对齐到最近的一项，中间一项为选中项。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mItemHeight;
    /** Scroll offset in pixels: item i is centred when mOffset == i * mItemHeight. */
    private int mOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        float density = getResources().getDisplayMetrics().density;
        // Row height 36 dp; the view is measured five rows tall, with the selected row in the
        // middle.
        mItemHeight = (int) (36 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * density);
        mLinePaint.setColor(Color.parseColor("#3F7FBF"));
        mLinePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        // A shorter list would otherwise leave the offset past its last item.
        mOffset = Math.min(mOffset, maxOffset());
        invalidate();
    }

    public void setSeletion(int index) {
        // Stops a running fling so computeScroll cannot overwrite the new offset; the index is
        // clamped, and an empty list gives offset 0.
        mScroller.forceFinished(true);
        mOffset = Math.max(0, Math.min(index, mItems.size() - 1)) * mItemHeight;
        invalidate();
    }

    private int getSelectedIndex() {
        // Rounds to the nearest item; e.g. offset 50 with 36 px rows is 1.39, so item 1.
        return Math.round((float) mOffset / mItemHeight);
    }

    public String getSeletedItem() {
        return mItems.isEmpty() ? null : mItems.get(getSelectedIndex());
    }

    private int maxOffset() {
        return Math.max(0, mItems.size() - 1) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bracket the centre slot, half a row above and below the middle.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int selected = getSelectedIndex();
        for (int i = 0; i < mItems.size(); i++) {
            float y = centerY + i * mItemHeight - mOffset;
            // Items more than a row beyond either edge cannot show, so they are skipped.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(mItems.get(i), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture while the wheel is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y and raises the offset, bringing later items to the
                // centre; the result is clamped to 0..maxOffset.
                mOffset = Math.max(0, Math.min(maxOffset(), mOffset + (int) (mLastY - event.getY())));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // Pixels per second, negated because the offset grows as the finger moves towards
                // smaller y.
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScroller.fling(0, mOffset, 0, velocity, 0, 0, 0, maxOffset());
                // Land the fling on the nearest item.
                int target = Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight;
                // E.g. a final offset of 100 with 36 px rows rounds to item 3, so the fling ends
                // at 108, kept within the list.
                mScroller.setFinalY(Math.max(0, Math.min(maxOffset(), target)));
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs while the view draws; as long as the scroller is moving it copies the position and
        // asks for another frame.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
