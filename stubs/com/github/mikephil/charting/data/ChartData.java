// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = 0xFF000000;

    @SafeVarargs
    protected ChartData(T... sets) { this(new ArrayList<>(Arrays.asList(sets))); }

    protected ChartData(List<T> sets) { dataSets = sets != null ? sets : new ArrayList<>(); }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public int getEntryCount() {
        int n = 0;
        for (T s : dataSets) n += s.getEntryCount();
        return n;
    }

    /**
     * Starts from 0, so all-negative values give 0 here, where MPAndroidChart gives the true
     * maximum; getXMax works the same way.
     */
    public float getYMax() {
        float max = 0f;
        for (T s : dataSets) for (int i = 0; i < s.getEntryCount(); i++) max = Math.max(max, s.getEntryForIndex(i).getY());
        return max;
    }

    public float getXMax() {
        float max = 0f;
        for (T s : dataSets) for (int i = 0; i < s.getEntryCount(); i++) max = Math.max(max, s.getEntryForIndex(i).getX());
        return max;
    }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter != null ? valueFormatter : ValueFormatter.DEFAULT; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public int getValueTextColor() { return valueTextColor; }
}
