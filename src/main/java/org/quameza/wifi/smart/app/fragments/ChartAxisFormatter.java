/*
 * Formats Y-axis chart labels as whole numbers moved down by a fixed offset and ignores the axis
 * argument.
 */
package org.quameza.wifi.smart.app.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ChartAxisFormatter implements YAxisValueFormatter
{
    final ChartFragment chartFragment;

    ChartAxisFormatter(ChartFragment chartFragment)
    {
        this.chartFragment = chartFragment;
    }

    /**
     * The cast truncates before the subtraction, so 40.7 becomes 40 and then the label -60.
     */
    @Override
    public String getFormattedValue(float value, YAxis yAxis)
    {
        // Axis labels are shown shifted down by 100
        return String.valueOf((int) value - 100);
    }
}
