package etvg.rc.watch2.ui.home.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wosmart.ukprotocollibary.model.hrp.HrpData;

import java.util.List;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.home.PhysicalExActivity;
import etvg.rc.watch2.utils.FUDeviceManager;

/**
 * The heart-rate page of the physical exam: a real-time reading from the band. The host keeps the
 * page open while it measures.
 */
public class PhysicalHeartRateFragment extends Fragment {

    private TextView value;
    private Button measure;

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
        host.setCheck(start);
        measure.setText(start ? "停止测量" : "开始测量");
        if (isV15()) {
            V15DeviceManager.getInstance().getHeartRateData(start);
            if (!start) {
                List<HrpData> last = V15DeviceManager.getInstance().getHearRateLastData();
                if (!last.isEmpty()) value.setText(String.valueOf(last.get(0).getValue()));
            }
        } else {
            FUDeviceManager.getInstance().getHeartRateData(start, (heartRate, entity) -> {
                if (isAdded() && heartRate > 0) value.setText(String.valueOf(heartRate));
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof PhysicalExActivity && ((PhysicalExActivity) getActivity()).isCheck()) {
            ((PhysicalExActivity) getActivity()).setCheck(false);
        }
        super.onDestroyView();
    }
}
