// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves:
// a scrolling row of tabs, one per ViewPager page titled by the adapter; a tap selects the page
// and an indicator line follows the pager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF3F9BF5;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the superclass sees attrs, so, unlike FlycoTabLayout, which reads its tl_ attributes
     * from XML, this stub always uses fixed colours, a 15sp text size and 15dp side padding.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * A pager whose adapter is null gives zero tabs here, whereas FlycoTabLayout's setViewPager
     * throws IllegalStateException for a null pager or adapter.
     */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (15 * mDensity);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        mPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mPositionOffset > 0) {
            left += mPositionOffset * (next.getLeft() - left);
            right += mPositionOffset * (next.getRight() - right);
        }
        float inset = (right - left) / 4;
        float height = getHeight();
        canvas.drawRect(left + inset, height - 2 * mDensity, right - inset, height, mIndicatorPaint);
    }
}
