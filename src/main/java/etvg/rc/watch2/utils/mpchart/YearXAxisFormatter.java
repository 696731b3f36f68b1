/*
 * Maps chart axis values to sleep-grade words: above 1 and below 2 gives 较差, from 2 below 3 一般,
 * above 3 below 4 良好, 4 or more 优秀, anything else empty.
 */
package etvg.rc.watch2.utils.mpchart;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YearXAxisFormatter extends ValueFormatter {


    private final String[] mGrades = new String[]{
            "", "较差", "一般", "良好", "优秀"
    };


    @Override
    public String getFormattedValue(float value) {
        return value >= 4 ? "优秀" :
                (value > 1 && value < 2 ? "较差" : (value >= 2 && value < 3 ? "一般" :
                        (value > 3 && value < 4 ? "良好" : "")));

    }
}
