/*
 * Self-animating loading indicator with no animator or timer. Each onDraw places three coloured
 * balls on a circular orbit at an angle taken from the wall clock, then asks for the next frame
 * while the view is visible.
 */
package com.garrorex.jincai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：三个小球绕中心旋转。
 */
public class ThreeBallRotationProgressBar extends View {

    private static final int[] COLORS = {Color.parseColor("#3F7FBF"), Color.parseColor("#F5A623"), Color.parseColor("#E94B4B")};
    private static final long PERIOD_MS = 1200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThreeBallRotationProgressBar(Context context) {
        this(context, null);
    }

    public ThreeBallRotationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp by default, e.g. 80 px at density 2, unless the parent's spec forces another size.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ball = radius / 4f;
        // The orbit is the half-size minus the ball radius, so the balls just touch the edge; at
        // 80 px: radius 40, ball 10, orbit 30.
        float orbit = radius - ball;
        // One full turn every PERIOD_MS; e.g. 300 ms into a period gives π/2.
        double base = 2 * Math.PI * (System.currentTimeMillis() % PERIOD_MS) / PERIOD_MS;
        for (int i = 0; i < COLORS.length; i++) {
            // The balls are spread evenly around the circle, 120 degrees apart for three colours.
            double angle = base + i * 2 * Math.PI / COLORS.length;
            mPaint.setColor(COLORS[i]);
            canvas.drawCircle(cx + (float) (orbit * Math.cos(angle)), cy + (float) (orbit * Math.sin(angle)), ball, mPaint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
