/*
 * Heart-rate page that picks the band path on each call from the saved device type. For the V15 it
 * registers a callback with WristbandManager and asks V15DeviceManager to start or stop. For other
 * bands it hands FUDeviceManager a lambda that writes the reading. The connection check follows
 * the same choice.
 */
package etvg.rc.watch2.ui.home.fragment;

import android.os.Bundle;

import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;

import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.utils.FUDeviceManager;

/**
 * The heart-rate page of the physical exam: a real-time reading from the band.
 */
public class PhysicalHeartRateFragment extends PhysicalMeasureFragment {

    /** The V15 band's live readings while it measures. */
    private final WristbandManagerCallback live = new WristbandManagerCallback() {
        // Non-positive readings are skipped, and isAdded stops writes after the fragment is
        // detached.
        @Override
        public void onHeartRateValue(int hr) {
            if (isAdded() && hr > 0) value.setText(String.valueOf(hr));
        }
    };

    public static PhysicalHeartRateFragment newInstance(int position) {
        PhysicalHeartRateFragment f = new PhysicalHeartRateFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    protected String name() {
        return "心率 (次/分)";
    }

    @Override
    protected boolean connected() {
        return isV15() ? V15DeviceManager.getInstance().isConnected() : FUDeviceManager.getInstance().isConnected();
    }

    @Override
    protected void send(boolean start) {
        if (isV15()) {
            WristbandManager band = WristbandManager.getInstance(requireContext());
            // Registering before the start request lets readings sent right after start reach the
            // callback; unregistering on stop keeps it from writing to value afterwards.
            if (start) band.registerCallback(live); else band.unRegisterCallback(live);
            V15DeviceManager.getInstance().getHeartRateData(start);
        } else {
            FUDeviceManager.getInstance().getHeartRateData(start, (heartRate, entity) -> {
                if (isAdded() && heartRate > 0) value.setText(String.valueOf(heartRate));
            });
        }
    }
}
