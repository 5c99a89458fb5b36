/*
 * Draws a vertical stack of text lines, paints the chosen line with the highlight paint and the
 * rest with the grey paint, and keeps the chosen line centred. loadLrc fills the shared entry
 * list, and initEntries measures each entry at the content width and stacks the entries with
 * dividerHeight between them. The offset field then shifts the whole stack so that the line
 * getOffset targets sits in the middle of the view. scrollTo animates offset toward that target
 * and redraws on each frame. Taps go through the GestureDetector, which maps the touch y back to a
 * line using the same offset and calls the listener.
 */
package com.garrorex.jincai.SuperRecorder.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Teleprompter: shows the text as SubtitleEntry lines, keeps the current line in the middle in the
 * highlight colour, and reports a tapped line through OnPlayClickListener. With no lines it shows
 * the label.
 */
public class SubtitleView extends View {

    private final List<SubtitleEntry> subtitleEntryList = new ArrayList<>();
    private final TextPaint normalPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Gap between stacked lines, 16dp in pixels; getLineAt gives half of it to the line above and
     * half to the line below, so a tap in a gap still hits a line.
     */
    private final float dividerHeight;
    private final GestureDetector gestureDetector;
    private String label = "";
    private int currentLine = 0;
    /**
     * Vertical shift of the whole text; the current line is centred when this is its offset.
     */
    private float offset = 0;
    /**
     * The scroll animation now running; it is kept so that a new scrollTo can cancel it before
     * starting from the offset it reached.
     */
    private ValueAnimator animator;
    private OnPlayClickListener onPlayClickListener;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18sp in pixels for this display, shared by both paints, so a line keeps the same size
        // whether or not it is current.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(Color.parseColor("#9E9E9E"));
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.parseColor("#FF5722"));
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the later tap; with no
                // listener or no lines it returns false, and the touch falls through to super.
                return onPlayClickListener != null && !subtitleEntryList.isEmpty();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // getLineAt returns -1 for a tap outside every line's band, for example below the
                // last line, and such a tap reports nothing.
                int line = getLineAt(e.getY());
                if (line >= 0 && onPlayClickListener != null) {
                    return onPlayClickListener.onPlayClick(line);
                }
                return false;
            }
        });
    }

    /**
     * Splits the text into lines (SubtitleEntry.parseLrc) with the label as the last line, and shows
     * the first.
     */
    public void loadLrc(String content, String label) {
        subtitleEntryList.clear();
        List<SubtitleEntry> entries = SubtitleEntry.parseLrc(content, label);
        if (entries != null) {
            subtitleEntryList.addAll(entries);
        }
        currentLine = 0;
        // Lines are measured here only if the view already has a width; before the first layout,
        // onSizeChanged does the measuring instead.
        initEntries();
        offset = getOffset(0);
        invalidate();
    }

    /**
     * Text shown while there are no lines.
     */
    public void setLabel(String label) {
        // A null label is stored as "" so that onDraw can call label.length() without a null
        // check.
        this.label = label == null ? "" : label;
        invalidate();
    }

    public List<SubtitleEntry> getSubtitleEntryList() {
        return subtitleEntryList;
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * Makes the line the current one and scrolls it to the middle.
     */
    public void scrollTo(int line) {
        if (subtitleEntryList.isEmpty()) return;
        line = Math.max(0, Math.min(line, subtitleEntryList.size() - 1));
        currentLine = line;
        // Cancelling first and starting from the current offset lets a scroll that interrupts
        // another carry on smoothly from where the text is.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, getOffset(line));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width rewraps every line, so positions are rebuilt and the current line is centred
        // again without animation.
        initEntries();
        offset = getOffset(currentLine);
    }

    private void initEntries() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0 and nothing is measured; onSizeChanged calls this again
        // once the size is known.
        if (width <= 0) return;
        float top = 0;
        for (SubtitleEntry entry : subtitleEntryList) {
            entry.init(normalPaint, width);
            entry.setOffset(top);
            // Each entry's top is the sum of the earlier heights and gaps: heights 40 and 60 with
            // a 16px gap give tops 0, 56 and 132.
            top += entry.getHeight() + dividerHeight;
        }
    }

    /**
     * Shift that puts the middle of the line at the middle of the view.
     */
    private float getOffset(int line) {
        // An out-of-range line, including any line of an empty list, gives 0.
        if (line >= subtitleEntryList.size()) return 0;
        SubtitleEntry entry = subtitleEntryList.get(line);
        // Example: with view height 800, an entry at top 132 with height 60 gives 400 - (132 + 30)
        // = 238, which puts the entry's middle at y 400.
        return getHeight() / 2f - (entry.getOffset() + entry.getHeight() / 2f);
    }

    private int getLineAt(float y) {
        for (int i = 0; i < subtitleEntryList.size(); i++) {
            SubtitleEntry entry = subtitleEntryList.get(i);
            // Uses the same on-screen top as onDraw, moved up half a gap, so the tappable band
            // covers the line plus half the gap on each side.
            float top = entry.getOffset() + offset - dividerHeight / 2;
            if (y >= top && y < top + entry.getHeight() + dividerHeight) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The label is shown while there are no lines or while the first line has no layout yet.
        if (subtitleEntryList.isEmpty() || subtitleEntryList.get(0).getStaticLayout() == null) {
            if (label.length() > 0 && width > 0) {
                StaticLayout layout = new StaticLayout(label, currentPaint, width, Layout.Alignment.ALIGN_CENTER,
                        1.0f, 0.0f, false);
                // Centres the label vertically.
                drawLayout(canvas, layout, (getHeight() - layout.getHeight()) / 2f);
            }
            return;
        }
        for (int i = 0; i < subtitleEntryList.size(); i++) {
            SubtitleEntry entry = subtitleEntryList.get(i);
            float top = entry.getOffset() + offset;
            // Skips lines that are wholly above or wholly below the view.
            if (top + entry.getHeight() < 0 || top > getHeight()) continue;
            StaticLayout layout = entry.getStaticLayout();
            if (i == currentLine) {
                // The current line is laid out again with the highlight paint on each draw, which
                // changes only its colour because both paints share the 18sp size.
                layout = new StaticLayout(layout.getText(), currentPaint, width, Layout.Alignment.ALIGN_CENTER,
                        1.0f, 0.0f, false);
            }
            drawLayout(canvas, layout, top);
        }
    }

    private void drawLayout(Canvas canvas, StaticLayout layout, float top) {
        // save and restore keep the translation from carrying over to the next line drawn.
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to View's own handling when the detector does not use the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnPlayClickListener {
        /**
         * @param position index of the tapped line
         * @return true when the tap was handled
         */
        boolean onPlayClick(int position);
    }
}
