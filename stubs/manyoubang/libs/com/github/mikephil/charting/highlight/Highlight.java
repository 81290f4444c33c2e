// Stand-in for MPAndroidChart 2.x (no registry here serves it): a highlighted value.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
