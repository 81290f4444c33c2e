// Stand-in for MPAndroidChart 2.x (no registry here serves it): the drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
