// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Charts on x and y axes: the plot area, axis labels through their formatters, and the data. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected float xMin, xMax, yMin, yMax;
    protected float left, top, right, bottom;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * Zoom, scaling and the grid background are ignored here.
     */
    public void setPinchZoom(boolean on) { }
    public void setScaleEnabled(boolean on) { }
    public void setDrawGridBackground(boolean on) { }

    protected float px(float x) { return left + (x - xMin) / Math.max(1e-6f, xMax - xMin) * (right - left); }
    protected float py(float y) { return bottom - (y - yMin) / Math.max(1e-6f, yMax - yMin) * (bottom - top); }

    @Override
    protected void drawData(Canvas canvas) {
        float label = textPaint.getTextSize();
        left = offsetLeft + (axisLeft.isEnabled() ? label * 3 : label);
        top = offsetTop + label;
        right = getWidth() - offsetRight - label;
        bottom = getHeight() - offsetBottom - label * 2;
        xMin = xAxis.getAxisMinimumSet() != null ? xAxis.getAxisMinimumSet() : 0f;
        xMax = xAxis.getAxisMaximumSet() != null ? xAxis.getAxisMaximumSet() : mData.getXMax() + 1f;
        yMin = axisLeft.getAxisMinimumSet() != null ? axisLeft.getAxisMinimumSet() : 0f;
        yMax = axisLeft.getAxisMaximumSet() != null ? axisLeft.getAxisMaximumSet() : Math.max(1f, mData.getYMax() * 1.1f);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        // The x axis line and labels are always at the bottom, while the library's default x
        // position is the top; the right axis and grid lines are never drawn.
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        textPaint.setColor(Color.DKGRAY);
        if (xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            int n = Math.max(1, xAxis.getLabelCount());
            float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / n);
            for (float x = xMin; x <= xMax + 1e-3f; x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), px(x), bottom + label * 1.4f, textPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            int n = Math.max(1, axisLeft.getLabelCount());
            float step = (yMax - yMin) / n;
            if (axisLeft.isGranularityEnabled()) step = Math.max(step, axisLeft.getGranularity());
            for (float y = yMin; y <= yMax + 1e-3f && step > 0; y += step) {
                canvas.drawText(axisLeft.getFormattedLabel(y), left - 4f, py(y) + label / 3, textPaint);
            }
        }
        drawValues(canvas);
    }

    protected abstract void drawValues(Canvas canvas);
}
