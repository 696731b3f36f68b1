/*
 * Device tab that hosts a child page in fragmentContainer and swaps it as the device state
 * changes. onCreateView first shows SelectDeviceFragment; picking a device there replaces it with
 * T9DeviceFragment or V15DeviceFragment, chosen by the type stored in MainActivity's
 * fuDeviceManager. ftcommit_v15check then jumps straight to V15DeviceFragment when the saved
 * preferences name a vxx device. The fragment listens on EventBus from onCreate to onDestroy:
 * disconnect events bring back the selection page, and device events open the page for the current
 * type.
 */
package etvg.rc.watch2.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wosmart.ukprotocollibary.WristbandManager;

import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.rc.RcConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备
 */
public class DeviceFragment extends BaseFragment {


    /**
     * Set in initData; the selection callback, the event handler and ftcommit_v15check read
     * fuDeviceManager through it.
     */
    MainActivity mainActivity;
    Fragment deviceFragment;
    Intent mIntent;
    /**
     * Kept so a disconnect event can put this same selection page back.
     */
    SelectDeviceFragment newFragment;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_right)
    ImageView btn_right;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole life rather than only its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container, container, false);
        ButterKnife.bind(this, view);
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        newFragment = new SelectDeviceFragment();
        newFragment.setOnSelectClickListener(new SelectDeviceFragment.onSelectClickListener() {
            @Override
            public void onSelect(View v,String deviceType) {
                // Chooses the page from fuDeviceManager's type, which SelectDeviceFragment stores
                // just before this callback: device_t9 gives T9DeviceFragment, and any other value
                // gives V15DeviceFragment.
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // 判断是否T9设备
                if (TextUtils.equals(mainActivity.fuDeviceManager.getDeviceType(), "device_t9")) {
                    // Here the first argument is 0 and the strings are null; the device event
                    // instead passes 2 and three list values.
                    deviceFragment = T9DeviceFragment.newInstance(0, null, null, null);
                } else {
                    deviceFragment =  V15DeviceFragment.newInstance(0, null, null, null);
                }
                ft.replace(R.id.fragmentContainer, deviceFragment);
                ft.commit();
            }
        });
        ft.replace(R.id.fragmentContainer, newFragment);
        ft.commit();
        // initData must run before ftcommit_v15check, which uses mainActivity.
        initData();

        // Runs after the selection page's commit, so its own replace executes later and leaves the
        // V15 page on top when it fires.
        ftcommit_v15check();
        return view;
    }

    private void initData() {
        System.out.println("devlog device fragment initData() 设备");
        tv_title.setText("设备");
        btn_right.setVisibility(View.INVISIBLE);
        btn_right.setImageResource(R.mipmap.icon_set);
        btn_right.setOnClickListener(v -> startActivity(new Intent(requireActivity(), SettingDeviceActivity.class)));
        mainActivity = (MainActivity) requireActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Events without data are ignored, which is why SettingDeviceActivity attaches an empty
        // CommonDataEntity to its disconnect event.
        if (event.getData() == null) {

            System.out.println("devlog (event.getData()==null) yes");
            return;

        } else {
            // Every data event is also ignored while RcConstant's vxx state flag equals 3.
            if(RcConstant.get_vxx_state_flag()==3){
                return;
            }

            // The data must be a CommonDataEntity; any other type throws ClassCastException here.
            CommonDataEntity commonDataEntity = (CommonDataEntity) event.getData();

            System.out.println("devlog (event.getData()==null) 不空，有event event.getType()="+event.getType());


            switch (event.getType()) {
                case "disconnect":
                    //断开连接
                    FragmentManager fm = requireActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Puts back the SelectDeviceFragment instance made in onCreateView and hides
                    // the settings button; commitAllowingStateLoss lets this run even after the
                    // state has been saved.
                    ft.replace(R.id.fragmentContainer, newFragment);
                    ft.commitAllowingStateLoss();
                    btn_right.setVisibility(View.INVISIBLE);
                    System.out.println("devlog (event.getData()==null) 不空，case disconnect:");
                    break;
                case "device":
                    FragmentManager fm2 = requireActivity().getSupportFragmentManager();
                    FragmentTransaction ft2 = fm2.beginTransaction();
                    // For T9 the event list must hold at least three items, whose toString values
                    // become the page arguments; only this branch shows the settings button.
                    if (TextUtils.equals(mainActivity.fuDeviceManager.getDeviceType(), "device_t9")) {
                        //设备
                        deviceFragment = T9DeviceFragment.newInstance(2, event.getList().get(0).toString(), event.getList().get(1).toString(), event.getList().get(2).toString());
                        btn_right.setVisibility(View.VISIBLE);
                    } else {
                        //添加默认设备
                        deviceFragment = new V15DeviceFragment();
                    }
                    ft2.replace(R.id.fragmentContainer, deviceFragment);
                    // A device event can arrive after onSaveInstanceState too.
                    ft2.commitAllowingStateLoss();
                    break;


                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("devlog device fragment 設備起跳頁 onResume()");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void ftcommit_v15check() {
        // Both reads default to an empty string when a key is missing, so a cleared store takes
        // the empty-MAC path and the selection page stays.
        String mMAC = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("mac", "");
        String mName = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("v_name", "");
        System.out.println("devlog V15 vxx_data_1hr_check mMAC= " + mMAC);
        System.out.println("devlog V15 vxx_data_1hr_check mName = " + mName);
        if (mMAC.equals("")) {
            // MAC是空的
            System.out.println("devlog MAC判空 = null");
        } else {
            // Only the name vxx triggers the jump: it forces the type to device_v15c and replaces
            // the container with a new V15DeviceFragment. The connection state is logged but does
            // not change the choice.
            if ((mName.equals("vxx"))) {
                boolean mConnectState = WristbandManager.getInstance(requireActivity()).isConnect();
                System.out.println("devlog V15 v15_isConnect_main = " + mConnectState);
                mainActivity.fuDeviceManager.setDeviceType("device_v15c");

                FragmentManager fm2 = requireActivity().getSupportFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                deviceFragment = new V15DeviceFragment();
                ft2.replace(R.id.fragmentContainer, deviceFragment);
                System.out.println("devlog device fragment ft.commit(); 设备 ftcommit_test");
                ft2.commit();
            } else {
                System.out.println("devlog main last_v_name.equals 不相等= " + mName);
            }
        }
    }
}
