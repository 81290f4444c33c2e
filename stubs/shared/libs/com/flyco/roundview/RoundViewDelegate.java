// Stand-in for FlycoRoundView 1.1.x (com.flyco.roundview): RoundViewDelegate, written from the app's calls.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Reads only six attributes, resolving their ids by name and sorting them, with each index packed
 * in the low 8 bits, because obtainStyledAttributes expects sorted ids. The library's per-corner
 * radii and its pressed stroke and text colours are ignored here, so only the background colour
 * changes when the view is pressed.
 */
public class RoundViewDelegate {

    private static final String[] ATTRS = {"rv_backgroundColor", "rv_backgroundPressColor",
            "rv_cornerRadius", "rv_strokeWidth", "rv_strokeColor", "rv_isRadiusHalfHeight"};

    private final View view;
    private final GradientDrawable gd_background = new GradientDrawable();
    private final GradientDrawable gd_background_press = new GradientDrawable();
    private int backgroundColor;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        long[] found = new long[ATTRS.length];
        int n = 0;
        for (int i = 0; i < ATTRS.length; i++) {
            int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (id != 0) {
                found[n++] = ((long) id << 8) | i;
            }
        }
        if (n == 0) {
            return;
        }
        Arrays.sort(found, 0, n);
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = (int) (found[i] >> 8);
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, ids);
        for (int i = 0; i < n; i++) {
            if (!ta.hasValue(i)) {
                continue;
            }
            switch ((int) (found[i] & 0xff)) {
                case 0: backgroundColor = ta.getColor(i, 0); break;
                case 1: backgroundPressColor = ta.getColor(i, Integer.MAX_VALUE); break;
                case 2: cornerRadius = ta.getDimensionPixelSize(i, 0); break;
                case 3: strokeWidth = ta.getDimensionPixelSize(i, 0); break;
                case 4: strokeColor = ta.getColor(i, 0); break;
                default: isRadiusHalfHeight = ta.getBoolean(i, false); break;
            }
        }
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    void onLayout(int height) {
        if (isRadiusHalfHeight) {
            cornerRadius = height / 2;
        }
        setBgSelector();
    }

    private void setDrawable(GradientDrawable gd, int color, int strokeColor) {
        gd.setColor(color);
        gd.setCornerRadius(cornerRadius);
        gd.setStroke(strokeWidth, strokeColor);
    }

    private void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        setDrawable(gd_background, backgroundColor, strokeColor);
        if (backgroundPressColor != Integer.MAX_VALUE) {
            setDrawable(gd_background_press, backgroundPressColor, strokeColor);
            bg.addState(new int[]{android.R.attr.state_pressed}, gd_background_press);
        }
        bg.addState(new int[]{}, gd_background);
        view.setBackground(bg);
    }
}
