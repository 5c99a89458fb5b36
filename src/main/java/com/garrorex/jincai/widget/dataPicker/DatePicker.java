/*
 * Month calendar drawn entirely in onDraw on a grid of seven equal columns and eight rows: the
 * title, the weekday labels and up to six rows of days. For each day it draws today's circle when
 * enabled, then the DPDecor background when a decor is set and DPCManager lists that date, then
 * the number on top. Measuring and drawing share cellHeight, so the row height follows the width.
 */
package com.garrorex.jincai.widget.dataPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * 月历：标题“yyyy年M月”、星期行和日期格。DPCManager 里记下的日期先交给 DPDecor 画背景，再画日期数字。
 * 只用于显示（签到日历），不做日期选择。
 */
public class DatePicker extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDecorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTodayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mCell = new Rect();

    /**
     * Year and one-based month on screen; the constructor sets them to the current month.
     */
    private int mYear;
    private int mMonth;
    private boolean mTodayDisplay = true;
    private DPDecor mDecor;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
        setBackgroundColor(Color.parseColor("#3F7FBF"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTodayPaint.setColor(Color.parseColor("#66FFFFFF"));
    }

    /**
     * @param month one-based (1 = January)
     */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    public void setTodayDisplay(boolean display) {
        mTodayDisplay = display;
        invalidate();
    }

    // Festival, holiday and deferred-holiday marks need lunar and holiday tables that this
    // calendar does not hold, so these three draw nothing either way.
    public void setFestivalDisplay(boolean display) {
    }

    public void setHolidayDisplay(boolean display) {
    }

    public void setDeferredDisplay(boolean display) {
    }

    /**
     * The calendar only shows dates and takes no taps, so every mode behaves as DPMode.NONE.
     */
    public void setMode(DPMode mode) {
    }

    public void setDPDecor(DPDecor decor) {
        mDecor = decor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the screen width is used, so the grid still gets a size.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int cellHeight = cellHeight(width);
        // title row + week row + up to six rows of days
        int height = cellHeight * 8 + getPaddingTop() + getPaddingBottom();
        // E.g. 81 px rows make 648 px plus vertical padding, unless the parent's spec decides
        // otherwise.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int cellHeight(int width) {
        // Cells are four fifths as tall as they are wide, with integer division at each step; e.g.
        // inner width 720: 720/7 = 102, 102*4/5 = 81.
        return (width - getPaddingLeft() - getPaddingRight()) / 7 * 4 / 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int cellWidth = (getWidth() - left - getPaddingRight()) / 7;
        // Rows shrink to fit when the layout gives less height than the width asks for.
        int cellHeight = Math.min(cellHeight(getWidth()), (getHeight() - top - getPaddingBottom()) / 8);
        // Nothing is drawn before the view has a usable size.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }

        mTextPaint.setTextSize(cellHeight * 0.4f);
        mTextPaint.setFakeBoldText(true);
        // The title is centred over the full view width in row 0; the weekday labels are centred
        // at 1.5 row heights, in row 1.
        drawText(canvas, mYear + "年" + mMonth + "月", getWidth() / 2f, top + cellHeight / 2f);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setTextSize(cellHeight * 0.32f);
        for (int i = 0; i < 7; i++) {
            drawText(canvas, WEEK[i], left + cellWidth * i + cellWidth / 2f, top + cellHeight * 1.5f);
        }

        Calendar calendar = Calendar.getInstance();
        // Clearing drops the time fields, so the day of week is read for the first of the month;
        // month - 1 because Calendar counts months from 0.
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        // Sunday gives column 0, matching WEEK, which starts with 日.
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) + 1 == mMonth;

        mTextPaint.setTextSize(cellHeight * 0.36f);
        for (int day = 1; day <= days; day++) {
            int index = firstColumn + day - 1;
            int x = left + cellWidth * (index % 7);
            // Days run row by row from row 2; e.g. a month starting on Wednesday (column 3) puts
            // day 5 at index 7, column 0, row 3. A Saturday start with 31 days reaches index 36,
            // row 7, the last of eight.
            int y = top + cellHeight * (2 + index / 7);
            mCell.set(x, y, x + cellWidth, y + cellHeight);
            if (mTodayDisplay && thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
                canvas.drawCircle(mCell.exactCenterX(), mCell.exactCenterY(), Math.min(cellWidth, cellHeight) * 0.42f, mTodayPaint);
            }
            if (mDecor != null && DPCManager.getInstance().isDecorBG(mYear, mMonth, day)) {
                mDecor.drawDecorBG(canvas, mCell, mDecorPaint);
            }
            drawText(canvas, String.valueOf(day), mCell.exactCenterX(), mCell.exactCenterY());
        }
    }

    private void drawText(Canvas canvas, String text, float centerX, float centerY) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moving down by half of ascent plus descent (ascent is negative) centres the glyphs on
        // centerY; e.g. ascent -30 and descent 8 put the baseline 11 px below the centre.
        canvas.drawText(text, centerX, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
