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

/**
 * A page of the physical exam that reads one value from the band in real time. The host keeps the
 * page open while it measures, leaving the page stops the measurement, and with no band connected
 * the page stays idle.
 */
public abstract class PhysicalMeasureFragment extends Fragment {

    protected TextView value;
    protected Button measure;
    /** Whether this page started a measurement the band is still making. */
    private boolean measuring;

    /** The name and unit shown above the value. */
    protected abstract String name();

    protected abstract boolean connected();

    /** Starts or stops the band's measurement; its readings go to {@link #value}. */
    protected abstract void send(boolean start);

    protected boolean isV15() {
        return "device_v15c".equals(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("mDeviceType", ""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physical_measure, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(name());
        value = view.findViewById(R.id.tv_value);
        measure = view.findViewById(R.id.btn_measure);
        measure.setOnClickListener(v -> toggle());
        return view;
    }

    private void toggle() {
        PhysicalExActivity host = (PhysicalExActivity) requireActivity();
        boolean start = !host.isCheck();
        if (start && !connected()) {
            Toast.makeText(requireContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
            return;
        }
        host.setCheck(start);
        measuring = start;
        measure.setText(start ? "停止测量" : "开始测量");
        send(start);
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
