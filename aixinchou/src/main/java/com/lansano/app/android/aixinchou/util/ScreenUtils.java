/*
 * Converts units and reads screen size through one lazily created singleton that holds the
 * application context. Each call reads the current display metrics, so values follow configuration
 * changes.
 */
package com.lansano.app.android.aixinchou.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位转换
 */
public class ScreenUtils {

    private static ScreenUtils instance;

    private final Context context;

    private ScreenUtils(Context context) {
        // Keeping the application context keeps the singleton from holding an Activity; the first
        // caller's context is the one kept.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtils(context);
        }
        return instance;
    }

    private DisplayMetrics getMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * getMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, so the user's font-size setting is included.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
