// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setUsePercentValues(boolean on) { usePercentValues = on; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setDrawHoleEnabled(boolean on) { drawHole = on; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    /**
     * The transparent-circle, centre-text and rotation settings are ignored here; MPAndroidChart
     * draws a translucent ring and centre text and lets the user spin the pie.
     */
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setTransparentCircleRadius(float percent) { }
    public void setDrawCenterText(boolean on) { }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setRotationEnabled(boolean on) { }

    /** The label drawn for slice i: its percent (or value) through the data's formatter. */
    public String getSliceLabel(int i) {
        IPieDataSet set = mData.getDataSet();
        PieEntry e = set.getEntryForIndex(i);
        float shown = usePercentValues ? e.getValue() / mData.getYValueSum() * 100f : e.getValue();
        return mData.getValueFormatter().getPieLabel(shown, e);
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float size = Math.min(getWidth() - offsetLeft - offsetRight, getHeight() - offsetTop - offsetBottom) * 0.7f;
        float cx = offsetLeft + (getWidth() - offsetLeft - offsetRight) / 2f;
        float cy = offsetTop + (getHeight() - offsetTop - offsetBottom) / 2f;
        RectF oval = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float sum = mData.getYValueSum();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(mData.getValueTextColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sum > 0 ? set.getEntryForIndex(i).getValue() / sum * 360f : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            // Labels always sit outside the pie, two text sizes past its edge, whatever the data
            // set's value position; MPAndroidChart puts them inside slices by default.
            float r = size / 2 + textPaint.getTextSize() * 2;
            canvas.drawText(getSliceLabel(i), cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, textPaint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, size / 2 * holeRadius / 100f, paint);
        }
    }
}
