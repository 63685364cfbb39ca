/*
 * Stand-in for MPAndroidChart 2.x (no version with this API is served): a legend, which this chart
 * does not draw.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public void setWordWrapEnabled(boolean enabled) {
    }
}
