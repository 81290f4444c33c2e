/*
 * Builds a rectangle drawable whose fill fades from a solid color on one side to transparent on
 * the other. The gravity argument picks the solid side through its horizontal and vertical bits.
 * The shader is created lazily by a ShaderFactory, so the gradient always fits the drawable's
 * current bounds.
 */
package com.lansano.app.android.aixinchou.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

/**
 * 渐变阴影：在 gravity 一侧为 color，向另一侧逐渐透明
 */
public class GradientDrawableFactory {

    /**
     * size is the number of color stops; the alpha falls off along a cubic curve, which looks
     * smoother than a plain two-color gradient.
     */
    public static Drawable getGradientDrawable(int color, int size, int gravity) {
        // At least two stops are needed: LinearGradient wants two or more colors, and stops - 1 is
        // used as a divisor below.
        int stops = Math.max(size, 2);
        final int[] colors = new int[stops];
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        for (int i = 0; i < stops; i++) {
            // Example with 4 stops and alpha 255: i/3 cubed is 0, 0.037, 0.296 and 1, which gives
            // alphas 0, 9, 75 and 255.
            float opacity = (float) Math.pow(i / (float) (stops - 1), 3);
            colors[i] = Color.argb((int) (alpha * opacity), red, green, blue);
        }

        // The gradient runs from the transparent end (x0, y0) to the gravity side (x1, y1).
        final float x0, x1, y0, y1;
        // The first stop is fully transparent and the last is the full color, so each end point is
        // placed on the side named by gravity.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x0 = 1;
                x1 = 0;
                break;
            case Gravity.RIGHT:
                x0 = 0;
                x1 = 1;
                break;
            // With no horizontal gravity both x ends are 0 and the gradient is purely vertical. If
            // neither axis has gravity, start and end coincide.
            default:
                x0 = 0;
                x1 = 0;
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y0 = 1;
                y1 = 0;
                break;
            case Gravity.BOTTOM:
                y0 = 0;
                y1 = 1;
                break;
            default:
                y0 = 0;
                y1 = 0;
                break;
        }

        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Called whenever the bounds change. Null positions spread the stops evenly
                // between the two points.
                return new LinearGradient(width * x0, height * y0, width * x1, height * y1,
                        colors, null, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }
}
