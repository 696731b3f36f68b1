/*
 * Blood-oxygen page built on PhysicalMeasureFragment. It supplies the label, checks the FU
 * manager's connection and starts or stops that manager's reading, writing each positive value
 * into the shared text view. When the saved device type is the V15 it shows a not-supported text
 * instead and disables the button, so no measurement can start.
 */
package etvg.rc.watch2.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import etvg.rc.watch2.utils.FUDeviceManager;

/**
 * The blood-oxygen page of the physical exam: a real-time reading from the T9 band (the V15 band
 * does not measure it).
 */
public class PhySicalBloodOxyFragment extends PhysicalMeasureFragment {

    public static PhySicalBloodOxyFragment newInstance(int position) {
        PhySicalBloodOxyFragment f = new PhySicalBloodOxyFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base inflates the layout and assigns value and measure, so both are usable only
        // after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isV15()) {
            value.setText("不支持血氧功能");
            measure.setEnabled(false);
        }
        return view;
    }

    @Override
    protected String name() {
        return "血氧 (%)";
    }

    @Override
    protected boolean connected() {
        return FUDeviceManager.getInstance().isConnected();
    }

    @Override
    protected void send(boolean start) {
        FUDeviceManager.getInstance().getBloodOxygenData(start, (bloodOxygen, entity) -> {
            // isAdded skips readings that arrive after the fragment is detached; zero or negative
            // readings are ignored, so the last shown value stays.
            if (isAdded() && bloodOxygen > 0) value.setText(String.valueOf(bloodOxygen));
        });
    }
}
