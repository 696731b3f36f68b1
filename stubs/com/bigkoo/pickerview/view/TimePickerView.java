// Stand-in for Android-PickerView (not served here): only the members the app calls, on plain NumberPickers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/** Year, month, day, hour, minute and second wheels, each shown where its type flag is set. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Days always run to 31, and the lenient Calendar rolls a day past the month's end into the
     * next month, while the library limits days to the month's length.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, boolean isDialog) {
        super(context, isDialog, true);
        this.listener = listener;
        this.changeListener = changeListener;
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            NumberPicker p = new NumberPicker(context);
            p.setMinValue(RANGES[i][0]);
            p.setMaxValue(RANGES[i][1]);
            p.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setOnValueChangedListener((picker, oldVal, newVal) -> setField(field, newVal));
            pickers[i] = p;
            if (type == null || (i < type.length && type[i])) wheels.addView(p);
        }
        // a time of day that is not picked starts at zero
        for (int i = 3; i < 6; i++) if (type != null && (i >= type.length || !type[i])) calendar.set(FIELDS[i], 0);
    }

    private void setField(int i, int value) {
        calendar.set(FIELDS[i], i == 1 ? value - 1 : value);
        if (changeListener != null) changeListener.onTimeSelectChanged(calendar.getTime());
    }

    /** Sets the wheels to a date. */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            int v = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            pickers[i].setValue(v);
            calendar.set(FIELDS[i], date.get(FIELDS[i]));
        }
    }

    public Date getDate() {
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        // Falls back to the submit button where the library passes a null click view.
        if (listener != null) listener.onTimeSelect(calendar.getTime(), clickView != null ? clickView : btnSubmit);
    }
}
