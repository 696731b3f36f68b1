/*
 * Empty ValueFormatter subclass, so labels use the inherited default formatting.
 */
package etvg.rc.watch2.utils.mpchart;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class HourAxisValueFormatter extends ValueFormatter {
}
