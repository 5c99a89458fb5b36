/*
 * Vertical layout of a content text view and a toggle text view, both built in code. After each
 * setText it waits for layout, compares the real line count with the styled limit (default 3) and
 * shows the toggle only when the text is longer. A tap on the toggle flips mCollapsed, and
 * applyState turns that flag into the content's max lines and the toggle's label.
 */
package com.garrorex.jincai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorex.jincai.R;

/**
 * 可展开/收起的长文本：超过 maxCollapsedLines 行时折叠，并显示“全文”/“收起”切换。
 */
public class ExpandableTextView extends LinearLayout {

    private final TextView mContent;
    private final TextView mToggle;
    private final int mMaxCollapsedLines;
    /**
     * Starts collapsed, and every setText resets it to collapsed.
     */
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        mMaxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, 3);
        a.recycle();

        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#333333"));
        mContent.setLineSpacing(0, 1.2f);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggle = new TextView(context);
        mToggle.setTextColor(Color.parseColor("#3F7FBF"));
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed = !mCollapsed;
                applyState();
            }
        });
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mCollapsed = true;
        // Lifting the cap first makes the posted getLineCount report the whole text, not a cap
        // left by the previous collapsed state.
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        mToggle.setVisibility(GONE);
        // The line count is known only after layout.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                mToggle.setVisibility(mContent.getLineCount() > mMaxCollapsedLines ? VISIBLE : GONE);
                applyState();
            }
        });
    }

    public CharSequence getText() {
        return mContent.getText();
    }

    private void applyState() {
        // With the toggle hidden the text fits, so it is never capped, whatever mCollapsed holds.
        if (mToggle.getVisibility() != VISIBLE) {
            mContent.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        // E.g. limit 3 and a 5-line text: collapsed shows 3 lines and “全文”, one tap shows all 5
        // and “收起”.
        mContent.setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
        mToggle.setText(mCollapsed ? "全文" : "收起");
    }
}
