/*
 * Stand-in for MPAndroidChart 2.x (no version with this API is served): a view that keeps its data
 * and draws each data set as a line in its colour, over the left axis' labels and grid lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private static final int LABELS = 5;

    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "";
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignored here, while MPAndroidChart keeps the flag that lets a tap highlight a value.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float max = 1;
        int count = Math.max(2, data.getXVals().size());
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getVal());
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        float left = paint.measureText("-100") * 1.5f;
        float top = paint.getTextSize();
        float height = getHeight() - 2 * top;
        float step = (getWidth() - left) / (count - 1);

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < LABELS; i++) {
            float value = max * i / (LABELS - 1);
            float y = top + height - height * value / max;
            paint.setColor(axisLeft.getTextColor());
            if (axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(axisLeft.getFormattedLabel(value), 0, y, paint);
            }
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, getWidth(), y, paint);
            }
        }
        canvas.drawText(description, left, getHeight() - 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getEntries()) {
                float x = left + e.getXIndex() * step;
                float y = top + height - height * e.getVal() / max;
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
