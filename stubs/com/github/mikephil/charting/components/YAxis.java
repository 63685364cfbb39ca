/*
 * Stand-in for MPAndroidChart 2.x (no version with this API is served): a y axis and the formatter
 * of its labels.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    private YAxisValueFormatter formatter;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // No formatter gives String.valueOf, unlike MPAndroidChart's default formatter.
        return formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value, this);
    }
}
