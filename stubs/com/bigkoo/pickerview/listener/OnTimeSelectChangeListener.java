// Stand-in for Android-PickerView (not served here): only the members the app calls, on plain NumberPickers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
