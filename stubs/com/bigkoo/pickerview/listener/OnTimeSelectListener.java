// Stand-in for Android-PickerView (not served here): only the members the app calls, on plain NumberPickers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
