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

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.home.PhysicalExActivity;
import etvg.rc.watch2.utils.FUDeviceManager;

/**
 * The blood-oxygen page of the physical exam: a real-time reading from the T9 band (the V15 band
 * does not measure it). The host keeps the page open while it measures, and leaving it stops the
 * measurement.
 */
public class PhySicalBloodOxyFragment extends Fragment {

    private TextView value;
    private Button measure;
    /** Whether this page started a measurement the band is still making. */
    private boolean measuring;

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
        View view = inflater.inflate(R.layout.fragment_physical_measure, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText("血氧 (%)");
        value = view.findViewById(R.id.tv_value);
        measure = view.findViewById(R.id.btn_measure);
        if ("device_v15c".equals(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("mDeviceType", ""))) {
            value.setText("不支持血氧功能");
            measure.setEnabled(false);
        }
        measure.setOnClickListener(v -> toggle());
        return view;
    }

    private void toggle() {
        PhysicalExActivity host = (PhysicalExActivity) requireActivity();
        boolean start = !host.isCheck();
        if (start && !FUDeviceManager.getInstance().isConnected()) {
            Toast.makeText(requireContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
            return;
        }
        host.setCheck(start);
        measuring = start;
        measure.setText(start ? "停止测量" : "开始测量");
        send(start);
    }

    private void send(boolean start) {
        FUDeviceManager.getInstance().getBloodOxyenData(start, (bloodOxygen, entity) -> {
            if (isAdded() && bloodOxygen > 0) value.setText(String.valueOf(bloodOxygen));
        });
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
