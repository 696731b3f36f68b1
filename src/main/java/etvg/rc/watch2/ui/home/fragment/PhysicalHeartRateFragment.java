package etvg.rc.watch2.ui.home.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.home.PhysicalExActivity;
import etvg.rc.watch2.utils.FUDeviceManager;

/**
 * The heart-rate page of the physical exam: a real-time reading from the band. The host keeps the
 * page open while it measures, and leaving it stops the measurement.
 */
public class PhysicalHeartRateFragment extends Fragment {

    private TextView value;
    private Button measure;
    /** Whether this page started a measurement the band is still making. */
    private boolean measuring;
    /** The V15 band's live readings while it measures. */
    private final WristbandManagerCallback live = new WristbandManagerCallback() {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physical_measure, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText("心率 (次/分)");
        value = view.findViewById(R.id.tv_value);
        measure = view.findViewById(R.id.btn_measure);
        measure.setOnClickListener(v -> toggle());
        return view;
    }

    private boolean isV15() {
        return "device_v15c".equals(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("mDeviceType", ""));
    }

    private void toggle() {
        PhysicalExActivity host = (PhysicalExActivity) requireActivity();
        boolean start = !host.isCheck();
        boolean connected = isV15() ? V15DeviceManager.getInstance().isConnected() : FUDeviceManager.getInstance().isConnected();
        if (start && !connected) {
            Toast.makeText(requireContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
            return;
        }
        host.setCheck(start);
        measuring = start;
        measure.setText(start ? "停止测量" : "开始测量");
        send(start);
    }

    private void send(boolean start) {
        if (isV15()) {
            WristbandManager band = WristbandManager.getInstance(requireContext());
            if (start) band.registerCallback(live); else band.unRegisterCallback(live);
            V15DeviceManager.getInstance().getHeartRateData(start);
        } else {
            FUDeviceManager.getInstance().getHeartRateData(start, (heartRate, entity) -> {
                if (isAdded() && heartRate > 0) value.setText(String.valueOf(heartRate));
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (measuring) {
            send(false);
            measuring = false;
        }
        if (getActivity() instanceof PhysicalExActivity && ((PhysicalExActivity) getActivity()).isCheck()) {
            ((PhysicalExActivity) getActivity()).setCheck(false);
        }
        super.onDestroyView();
    }
}
