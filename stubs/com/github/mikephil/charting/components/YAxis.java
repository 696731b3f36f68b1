// Stand-in for MPAndroidChart (not served here): only the members the app calls, drawn plainly.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    @Deprecated
    public void setAxisMaxValue(float max) { setAxisMaximum(max); }

    @Deprecated
    public void setAxisMinValue(float min) { setAxisMinimum(min); }
}
