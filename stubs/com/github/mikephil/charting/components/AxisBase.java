/*
 * Stand-in for MPAndroidChart 2.x (no version with this API is served): what an axis draws and in
 * which colour.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private int textColor = 0xff000000;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
