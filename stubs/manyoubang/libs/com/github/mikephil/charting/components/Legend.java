// Stand-in for MPAndroidChart 2.x (no registry here serves it): the legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
