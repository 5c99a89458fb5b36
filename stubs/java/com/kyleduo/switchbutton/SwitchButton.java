// Stand-in for kyleduo SwitchButton (com.kyleduo.switchbutton), which no registry serves: an
// on/off switch drawn as a track with a round thumb; a click toggles it.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * The thumb jumps between ends without animation, and the colours are fixed. The library's
 * SwitchButton animates the thumb and takes its colours from its own XML attributes, which this
 * stub does not read.
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackground(null);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state at once, without telling the OnCheckedChangeListener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        OnCheckedChangeListener listener = mListener;
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(isEnabled() ? (isChecked() ? 0xFF4CD964 : 0xFFCCCCCC) : 0xFFE8E8E8);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        float r = h / 2 - 2 * getResources().getDisplayMetrics().density;
        float cx = isChecked() ? left + w - h / 2 : left + h / 2;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + h / 2, r, mPaint);
    }
}
