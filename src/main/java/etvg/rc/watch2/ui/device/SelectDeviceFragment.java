/*
 * Device selection page with four rows: T9, V15, weight scale and blood pressure. Each watch row
 * stores its type in MainActivity's fuDeviceManager and then notifies the listener set by the
 * parent, which swaps in the matching device page. The other two rows open their statistics
 * activities directly. With no listener set, a watch tap stores the type and nothing else happens.
 */
package etvg.rc.watch2.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.home.BpmStatisticsActivity;
import etvg.rc.watch2.ui.home.WeightStaticsActivity;

/**
 * @Description 选择设备
 */
public class SelectDeviceFragment extends BaseFragment implements View.OnClickListener {


    MainActivity mainActivity;


    /**
     * Set by DeviceFragment through setOnSelectClickListener; it may be null, so every call checks
     * it first.
     */
    public onSelectClickListener onSelectClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_device, container, false);
        RelativeLayout rl_t9 = view.findViewById(R.id.rl_t9);
        rl_t9.setOnClickListener(this);
        RelativeLayout rl_v15 = view.findViewById(R.id.rl_v15);
        rl_v15.setOnClickListener(this);
        RelativeLayout rl_weight = view.findViewById(R.id.rl_weight);
        rl_weight.setOnClickListener(this);
        RelativeLayout rl_bpm = view.findViewById(R.id.rl_bpm);
        rl_bpm.setOnClickListener(this);
        initData();
        return view;
    }

    private void initData() {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        mainActivity = (MainActivity) requireActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_t9:
                //设置设备
                mainActivity.fuDeviceManager.setDeviceType("device_t9");
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelect(v,"device_t9");
                }
                break;
            case R.id.rl_v15:
                //设置设备
                mainActivity.fuDeviceManager.setDeviceType("device_v15c");
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelect(v,"device_v15c");
                }
                break;
            case R.id.rl_weight:
                //体重秤
                startActivity(new Intent(getActivity(), WeightStaticsActivity.class));
                break;
            case R.id.rl_bpm:
                startActivity(new Intent(getActivity(), BpmStatisticsActivity.class));
                break;
        }
    }

    public onSelectClickListener getOnSelectClickListener() {
        return onSelectClickListener;
    }

    public void setOnSelectClickListener(onSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Reports the tapped row and the type string, device_t9 or device_v15c.
     */
    public interface onSelectClickListener {
        void onSelect(View view, String deviceType);
    }

}
