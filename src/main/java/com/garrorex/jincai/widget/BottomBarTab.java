/*
 * Lays out a 24dp icon above an 11sp label, both centered in the tab. The label colour follows the
 * view's selected state through a ColorStateList, which the parent's setSelected reaches because a
 * ViewGroup passes its selected state down to its children.
 */
package com.garrorex.jincai.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏的一个标签：图标（按选中状态切换的 selector）加文字。
 */
public class BottomBarTab extends LinearLayout {

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        ImageView iconView = new ImageView(context);
        int size = (int) (24 * density);
        iconView.setImageResource(icon);
        addView(iconView, new LayoutParams(size, size));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#3F7FBF"), Color.parseColor("#888888")}));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (2 * density);
        addView(titleView, textParams);
    }
}
