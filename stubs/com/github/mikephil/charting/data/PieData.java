// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet set) { super(set); }

    public IPieDataSet getDataSet() { return getDataSetByIndex(0); }

    public float getYValueSum() {
        float sum = 0f;
        IPieDataSet s = getDataSet();
        for (int i = 0; i < s.getEntryCount(); i++) sum += s.getEntryForIndex(i).getY();
        return sum;
    }
}
