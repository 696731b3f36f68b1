// Stand-in for Android-PickerView (not served here): only the members the app calls, on plain NumberPickers.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
