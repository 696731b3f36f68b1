// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * Pie labels in percent. With an entry's data "stage,time" (deep, light or sober sleep) the label
 * names the stage, and the time when showTime is set.
 */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;
    private final boolean showTime;

    public PercentFormatter() {
        this(null, 0, false);
    }

    public PercentFormatter(PieChart chart, int entryCount, boolean showTime) {
        this.chart = chart;
        this.showTime = showTime;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        String label = chart != null && chart.isUsePercentValuesEnabled() ? getFormattedValue(value) : format.format(value);
        Object data = pieEntry != null ? pieEntry.getData() : null;
        if (data instanceof String) {
            String[] parts = ((String) data).split(",", 2);
            String stage = "deep".equals(parts[0]) ? "深睡" : "light".equals(parts[0]) ? "浅睡" : "sober".equals(parts[0]) ? "清醒" : parts[0];
            label = stage + " " + label;
            if (showTime && parts.length > 1 && !parts[1].isEmpty()) {
                label += " " + parts[1];
            }
        }
        return label;
    }
}
