/*
 * A text view whose left, top, right and bottom compound drawables come from styled XML attributes
 * at one shared square size, and can later be swapped one side at a time by resource id. The
 * attribute constructors run initAttrs after super. Each setter reads the current four drawables,
 * replaces one slot and reapplies all four. Below Lollipop drawables load through
 * AppCompatResources, from Lollipop on through Resources.getDrawable, and passing -1 to a setter
 * removes that side.
 */
package com.garrorex.jincai.SuperRecorder.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garrorex.jincai.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * Takes no attributes, so initAttrs is not called and no drawables are set.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    /**
     * Reads the CustomTextView styleable array by raw index: 1 is left, 3 top, 2 right, 0 bottom,
     * and 4 the edge length, 48 px when absent. With the default, every present icon is drawn as a
     * 48 by 48 square whatever its intrinsic size. With null attrs nothing is read or set.
     */
    void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            Drawable left = null, top = null, right = null, bottom = null;
            int d_width = typedArray.getDimensionPixelSize(4, 48);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                left = typedArray.getDrawable(1);
                top = typedArray.getDrawable(3);
                right = typedArray.getDrawable(2);
                bottom = typedArray.getDrawable(0);
            } else {
                // Here -1 marks an unset attribute, so only sides that were given an id are
                // loaded.
                int d_left = typedArray.getResourceId(1, -1);
                int d_top = typedArray.getResourceId(3, -1);
                int d_right = typedArray.getResourceId(2, -1);
                int d_bottom = typedArray.getResourceId(0, -1);
                if (d_left != -1) {
                    left = AppCompatResources.getDrawable(context, d_left);
                }
                if (d_top != -1) {
                    top = AppCompatResources.getDrawable(context, d_top);
                }
                if (d_right != -1) {
                    right = AppCompatResources.getDrawable(context, d_right);
                }
                if (d_bottom != -1) {
                    bottom = AppCompatResources.getDrawable(context, d_bottom);
                }
            }
            // setCompoundDrawables uses bounds as given, and a drawable's bounds start empty, so
            // each one is bounded before it is applied.
            if (left != null) {
                left.setBounds(0, 0, d_width, d_width);
            }
            if (top != null) {
                top.setBounds(0, 0, d_width, d_width);
            }
            if (right != null) {
                right.setBounds(0, 0, d_width, d_width);
            }
            if (bottom != null) {
                bottom.setBounds(0, 0, d_width, d_width);
            }

            setCompoundDrawables(left, top, right, bottom);
            typedArray.recycle();
        }
    }


    /**
     * Replaces only slot 0 of the array from getCompoundDrawables, the left side, and keeps the
     * other three.
     */
    public void setDrawableLeft(int drawable) {
        Drawable[] ds = getCompoundDrawables();// 获取其使用的drawable

        if (drawable == -1) {
            ds[0] = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上设置方式不同
                // If loading fails, the exception is printed and the slot keeps its previous
                // drawable.
                try {
                    ds[0] = getResources().getDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ds[0] = AppCompatResources.getDrawable(getContext(), drawable);

            }
        }

        // This call resets all four drawables to their intrinsic sizes, so the square size from
        // initAttrs no longer holds on any side afterwards.
        setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], ds[2], ds[3]);
    }

    /**
     * Same steps as setDrawableLeft, acting on slot 2, the right side.
     */
    public void setDrawableRight(int drawable) {
        Drawable[] ds = getCompoundDrawables();// 获取其使用的drawable

        if (drawable == -1) {
            ds[2] = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上设置方式不同
                try {
                    ds[2] = getResources().getDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ds[2] = AppCompatResources.getDrawable(getContext(), drawable);

            }
        }
        setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], ds[2], ds[3]);
    }

    /**
     * 设置顶部drawable
     */
    public void setDrawableTop(int drawable) {
        // Unlike the other setters, this one keeps the previous top drawable's size for the new
        // one.
        Drawable[] ds = getCompoundDrawables();// 获取其使用的drawable
        //此处将之前的bound记录
        int top_size = 0;
        if (ds[1] != null) {
            top_size = ds[1].getBounds().right;//直接取top上的right就是之前的bound
        }

        if (drawable == -1) {
            ds[1] = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上设置方式不同
                try {
                    ds[1] = getResources().getDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ds[1] = AppCompatResources.getDrawable(getContext(), drawable);
            }
        }
        // With no previous top drawable, top_size stays 0 and the new one gets its intrinsic
        // bounds.
        if (top_size != 0 && ds[1] != null) {
            //为top上的drawable设置bound
            ds[1].setBounds(0, 0, top_size, top_size);
        } else if (ds[1] != null) {
            ds[1].setBounds(0, 0, ds[1].getIntrinsicWidth(), ds[1].getIntrinsicHeight());
        }

        // setCompoundDrawables keeps the bounds just set on the top and the current bounds of the
        // other three sides.
        setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);

    }

    /**
     * 设置底部drawable
     */
    public void setDrawableBottom(int drawable) {
        // Same steps for slot 3; like the left and right setters it resizes every side to
        // intrinsic bounds.
        Drawable[] ds = getCompoundDrawables();// 获取其使用的drawable

        if (drawable == -1) {
            ds[3] = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上设置方式不同
                try {
                    ds[3] = getResources().getDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ds[3] = AppCompatResources.getDrawable(getContext(), drawable);
            }
        }
        setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], ds[2], ds[3]);
    }


}
