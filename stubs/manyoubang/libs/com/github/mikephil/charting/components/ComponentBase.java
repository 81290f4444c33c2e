// Stand-in for MPAndroidChart 2.x (no registry here serves it): a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    boolean enabled = true;
    int textColor = 0xFF000000;
    float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
