/*
 * Stand-in for MPAndroidChart 2.x (no version with this API is served): turns a y value into an
 * axis label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
