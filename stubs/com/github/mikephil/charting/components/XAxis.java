/*
 * Stand-in for MPAndroidChart 2.x (no version with this API is served): the x axis.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
