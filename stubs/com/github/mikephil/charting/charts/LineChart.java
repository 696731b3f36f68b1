// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Circles take the set's first colour, not its circle colour, and line width and circle radius
     * are doubled as pixels, where MPAndroidChart treats them as dp.
     */
    @Override
    protected void drawValues(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(line != null ? line.getLineWidth() * 2f : 2f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(px(p.getX()), py(p.getY()), px(e.getX()), py(e.getY()), paint);
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px(e.getX()), py(e.getY()), line != null ? line.getCircleRadius() * 2f : 4f, paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mData.getValueFormatter().getPointLabel(e), px(e.getX()), py(e.getY()) - 8f, textPaint);
                }
            }
        }
    }
}
