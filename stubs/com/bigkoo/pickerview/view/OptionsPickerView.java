// Stand-in for Android-PickerView (not served here): only the members the app calls, on plain NumberPickers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Holds one NumberPicker only, unlike the library's up to three linked wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private final int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean outSideCancelable, int selectOption) {
        super(context, false, outSideCancelable);
        this.listener = listener;
        this.selectOption = selectOption;
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel);
    }

    public void setPicker(List<T> options) {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            T o = options.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selectOption, wheel.getMaxValue()));
    }

    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    public NumberPicker getWheel() {
        return wheel;
    }

    @Override
    public void returnData() {
        // Falls back to the submit button where the library passes a null click view.
        if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, clickView != null ? clickView : btnSubmit);
    }
}
