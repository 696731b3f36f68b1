/*
 * Shows a wristband device page reached through WristbandManager, with three panels (rl1, rl2,
 * rl3) of which setViewVisible shows one. onCreateView picks the panel from the state argument or
 * a shared RcConstant flag. initData starts a scan at once and keeps found devices sorted by
 * signal strength; tapping one stops the scan and connects. A successful connection stores the
 * device in default preferences, and next logs in through V15DeviceManager, then pushes settings
 * to the band after a short delay. Callbacks registered with WristbandManager are collected by
 * kept and unregistered in onDestroy.
 */
package etvg.rc.watch2.ui.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;
import com.wosmart.ukprotocollibary.WristbandScanCallback;
import com.wosmart.ukprotocollibary.model.enums.DeviceLanguage;

import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.device.adapter.V15DeviceAdapter;
import etvg.rc.watch2.ui.device.model.SearchResult;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.rc.RcConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class V15DeviceFragment extends BaseFragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields from the layout. They are null before
     * that call, so any code using them must run after it.
     */
    @BindView(R.id.rl_disconn)
    RelativeLayout rl_disconn;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tv_mac)
    TextView tv_mac;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_scan)
    Button tv_scan;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter is given this same list, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<SearchResult> devices;
    private V15DeviceAdapter adapter;
    Intent mIntent;
    /**
     * Request code 256, which onRequestPermissionsResult matches to recognise this fragment's
     * request.
     */
    private static final int REQUEST_PERMISSIONS = 1 << 8;
    /**
     * Packs the arguments that onCreateView reads. state 2 displays the name, mac and charge
     * passed here.
     */
    public static V15DeviceFragment newInstance(int state, String name, String mac, String charge) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putString("name", name);
        bundle.putString("mac", mac);
        bundle.putString("charge", charge);
        V15DeviceFragment fragment = new V15DeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onCreateView takes it from the "state" argument (0 without arguments), then sets it to 3
     * when the shared flag is 3; state 0 takes the default branch, which shows rl1.
     */
    int state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind must come before initData and the switch below, because both use the bound panels
        // and list.
        View root = inflater.inflate(R.layout.fragment_v15device, container, false);
        ButterKnife.bind(this, root);
        // isConnect is only logged here; the panel chosen below does not depend on it.
        WristbandManager wristbandManager = WristbandManager.getInstance(requireActivity());
        boolean v15_isConnect = wristbandManager.isConnect();
        System.out.println("flair V15 v15_isConnect1 = "+v15_isConnect);
        // initData shows rl1 and starts a scan whatever the state is. The switch may then swap rl1
        // for another panel, but the scan keeps running.
        initData();

        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }
        // The shared flag overrides the argument: with flag 3, state becomes 3 even if the
        // argument was 1 or 2.
        if ( RcConstant.get_vxx_state_flag() == 3 ) {
            state = 3;
            System.out.println("flair V15 device fragment = readBatteryLevel");
        }
        switch (state) {
            case 1:
                setViewVisible(rl2);
                break;
            case 2:
                // state only becomes 2 from the arguments, so getArguments is non-null on this
                // path.
                tv_device.setText("设备名称:" + getArguments().getString("name"));
                tv_mac.setText("设备MAC:" + getArguments().getString("mac"));
                tv_charge.setText("当前电量:" + getArguments().getString("charge") + "%");
                setViewVisible(rl3);
                break;
            case 3: {
                // Reads back the mac and v_name2 entries that connect stored. The fallback text
                // appears when they are absent, for example after unbinding clears preferences.
                // The charge shown is the value RcConstant holds, not a fresh read.
                String mac = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("mac", "V系列");
                String name = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("v_name2", "V系列");
                tv_device.setText("设备名称:" + name);
                tv_mac.setText("设备MAC:" + mac);

                tv_charge.setText("当前电量:" + RcConstant.get_onBatteryLevel_flag() + "%");
                setViewVisible(rl3);
                break;
            }
            default:
                setViewVisible(rl1);
                break;
        }

        return root;
    }

    /**
     * Must run after ButterKnife.bind, since it uses rl1 and rv.
     */
    private void initData() {
        setViewVisible(rl1);

        rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        devices = new ArrayList<>();
        adapter = new V15DeviceAdapter(requireActivity(), devices);
        // A tap first stops the scan, then shows the loading dialog that next or a failed
        // connection dismisses, then connects to the tapped entry.
        adapter.setListener(new V15DeviceAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                stopScan();
                showLoadingDialog();
                SearchResult device = devices.get(position);
                connect(device.getAddress(), device.getName());
            }
        });
        rv.setAdapter(adapter);
        startScan();
    }

    private void startScan() {
        // Calling startScan again registers another scan callback that adds to the same list, so
        // earlier results stay.
        WristbandManager.getInstance(requireActivity()).startScan(true, new WristbandScanCallback() {
            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, byte[] scanRecord) {
                super.onWristbandDeviceFind(device, rssi, scanRecord);
                SearchResult searchResult = new SearchResult(device, rssi, scanRecord);
                // An entry is added only if the list holds no equal SearchResult. The whole list
                // is then re-sorted and redrawn.
                if (!devices.contains(searchResult)) {
                    devices.add(searchResult);
                    // Sorting after each insert keeps the list in descending rssi, e.g. -40 ahead
                    // of -70.
                    Collections.sort(devices, new RssiComparable());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
                super.onWristbandDeviceFind(device, rssi, scanRecord);
                // This overload keeps no scan record and passes null instead.
                SearchResult searchResult = new SearchResult(device, rssi, null);
                if (!devices.contains(searchResult)) {
                    devices.add(searchResult);
                    Collections.sort(devices, new RssiComparable());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLeScanEnable(boolean enable) {
                super.onLeScanEnable(enable);
            }
            @Override
            public void onWristbandLoginStateChange(boolean loggedIn){
                super.onWristbandLoginStateChange(loggedIn);
            }
            @Override
            public void onStartLeScan() {
                super.onStartLeScan();
            }

            @Override
            public void onStopLeScan() {
                super.onStopLeScan();
            }

            @Override
            public void onCancelLeScan() {
                super.onCancelLeScan();
            }
        });
    }

    private void stopScan() {
        WristbandManager.getInstance(requireActivity()).stopScan();
    }

    public String mMAC, mName;
    private Set<String> mDeviceNameList = new ArraySet<>();
    /**
     * mHandle is bound to the looper of the thread that creates the fragment and runs the delayed
     * setup in next.
     */
    private Handler mHandle = new Handler();

    private void connect(String mac, String name) {

        // The callback is registered, and recorded by kept, before connect starts, so it is in
        // place for the first state change and is unregistered in onDestroy. Each call to connect
        // adds one more callback.
        WristbandManager.getInstance(requireActivity()).registerCallback(kept(new WristbandManagerCallback() {
            @Override
            public void onConnectionStateChange(boolean connected) {
                super.onConnectionStateChange(connected);
                if (connected) {

                    // onCreateView's case 3 reads the mac and v_name2 entries back. Each put is
                    // applied as its own edit.
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("mDeviceType", "device_v15c").apply();
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putStringSet("mDeviceNameList", mDeviceNameList).apply();
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("mac", mac).apply();
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("v_name", "vxx").apply();
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("v_name2", name).apply();

                    System.out.println("flair V15 onConnectionStateChange = 连接成功");
                    mMAC = mac;
                    mName = name;

                    System.out.println("flair V15 mMAC = " + mMAC);
                    System.out.println("flair V15 mName = " + mName);
                    tv_device.setText("设备名称:" + name);
                    tv_mac.setText("设备MAC:" + mac);

                    boolean v15_isConnect = WristbandManager.getInstance(requireActivity()).isConnect();
                    System.out.println("flair V15 v15_isConnect3 = " + v15_isConnect);

                    // next starts the login, shows rl3 and dismisses the loading dialog from the
                    // item tap.
                    next();

                } else {
                    // On a drop the dialog is dismissed. Flag 4 is set by the unbind dialog, which
                    // has already closed the link, so the flag is reset to 0 instead of closing
                    // again.
                    dismissLoading();
                    if (RcConstant.get_vxx_state_flag() == 4) {
                        RcConstant.set_vxx_state_flag(0);
                        System.out.println("flair V15 (vxx_state_flag == 4)");
                    } else {
                        disConnect();
                    }
                }
            }

            @Override
            public void onError(int i) {
                super.onError(i);
            }

            @Override
            public void onBatteryRead(int battery) {
                super.onBatteryRead(battery);
                Log.e("veb","v15 fragement onBatteryRead:" + battery);
                System.out.println("flair V15 device fragment  onBatteryRead = " + battery);
                // The battery level that next requests with readBatteryLevel arrives here and
                // updates the charge text on rl3.
                tv_charge.setText("当前电量:" + battery + "%");
            }
        }));
        WristbandManager.getInstance(requireActivity()).connect(mac);
    }

    private void disConnect() {
        WristbandManager.getInstance(requireActivity()).close();
    }

    private void next() {
        // The last two lines of next run as soon as login returns, not from LoginSuccess, so rl3
        // is shown even when the login fails.
        V15DeviceManager.getInstance().login(new V15DeviceManager.V15DeviceListener(){
            @Override
            public void LoginSuccess() {
                System.out.println("flair V15DeviceManager.LoginSuccess");

                // 100 ms after login succeeds, the setup commands go out in this order: language,
                // time, user info, battery read, heart-rate detection, data sync, then temperature
                // status.
                mHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        boolean v15_isConnect = WristbandManager.getInstance(requireActivity()).isConnect();
                        System.out.println("flair V15 v15_isConnect5 = " + v15_isConnect);
                        WristbandManager.getInstance(requireActivity()).settingLanguage(DeviceLanguage.LANGUAGE_SAMPLE_CHINESE);
                        V15DeviceManager.getInstance().syncTime();
                        V15DeviceManager.getInstance().syncUserInfo();
                        WristbandManager.getInstance(requireActivity()).readBatteryLevel();//电量
                        V15DeviceManager.getInstance().setHrDetect(true, 1);
                        V15DeviceManager.getInstance().syncData();
                        //体温获取
                        V15DeviceManager.getInstance().checkTempStatus();
                    }
                }, 100);

            }

            @Override
            public void LoginFail() {

            }
        });
        setViewVisible(rl3);
        dismissLoading();
    }

    @OnClick({R.id.tv_scan, R.id.btn_add_device, R.id.rl_disconn})
    public void onClick(View view) {
        // One handler serves three ids, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_scan:
                // Shows rl2 and starts another scan into the existing list.
                setViewVisible(rl2);
                startScan();
                break;
            case R.id.btn_add_device:
                // Adding a device needs Bluetooth on and BLE support, then all three permissions.
                // If any permission is missing, it asks and continues in
                // onRequestPermissionsResult; otherwise it goes straight to the scan branch.
                if (!checkBLEPermission())
                    return;
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_PERMISSIONS);
                } else {
                    onClick(tv_scan);
                }
                break;
            case R.id.rl_disconn:
                System.out.println("flair v15 device fragment rl_disconn= "+rl_disconn);

                new AlertDialog.Builder(getActivity())
                        .setCancelable(true)
                        .setMessage("解除绑定?")
                        .setNegativeButton("取消",null)// 点击取消按钮 dialog 自动消失
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Flag 4 tells the connection callback that the coming drop comes
                                // from this unbind, so that callback resets the flag instead of
                                // closing.
                                RcConstant.set_vxx_state_flag(4);
                                // Clears every default preference, including mac and v_name2.
                                PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().clear().apply();
                                disConnect();
                                // The disconnect event is posted 1000 ms later on
                                // T9DeviceFragment's shared timeHandler, after close has been
                                // called.
                                T9DeviceFragment.timeHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageEvent messageEvent = new MessageEvent();
                                        messageEvent.setData(new CommonDataEntity());
                                        messageEvent.setType("disconnect");
                                        EventBus.getDefault().post(messageEvent);
                                    }
                                }, 1000);

                            }
                        }).show();
                break;
        }
    }

    /**
     * Hides all three panels and then shows the given one, so exactly one of rl1, rl2 and rl3 ends
     * up visible.
     */
    public void setViewVisible(RelativeLayout view) {
        resetStateView();
        view.setVisibility(View.VISIBLE);
    }

    public void resetStateView() {
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
    }

    private boolean checkBLEPermission() {
        // Bluetooth being off is checked before BLE support. Each failure shows a toast and
        // returns false, which stops the add-device branch.
        if (!SNBLEManager.getInstance().isBluetoothEnable()) {
            Toast.makeText(requireActivity(), "该手机蓝牙未打开!\nThe phone Bluetooth is not turned on", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!SNBLEManager.getInstance().isBluetoothSupportBLE()) {
            Toast.makeText(requireActivity(), "该手机不支持BLE功能!\nThe phone does not support BLE function!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage entry decides the outcome: scanning starts when it was granted, even if
        // a location permission was denied.
        if (requestCode == REQUEST_PERMISSIONS) {
            // WRITE_EXTERNAL_STORAGE is the third entry of the requested permissions
            if (permissions.length > 2 && grantResults.length > 2
                    && permissions[2].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                onClick(tv_scan);
            } else {
                new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage("需要文件写入权限\nNeed 'WRITE_EXTERNAL_STORAGE' permissions").setPositiveButton("确定", (di, which) -> {
                }).show();
            }
        } else {
            // Any other request code gets the location message.
            new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage("需要蓝牙粗略位置权限\nRequires Bluetooth coarse location permissions").setPositiveButton("确定", (di, which) -> {
            }).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("flair V15 device fragment onResume()");
    }

    /**
     * Registers, through kept, a callback that only updates the charge text.
     */
    private void battery_callback (){
        WristbandManager wristbandManager = WristbandManager.getInstance(requireActivity());
        wristbandManager.registerCallback(kept(new WristbandManagerCallback(){

            @Override
            public void onBatteryRead(int battery) {
                super.onBatteryRead(battery);
                Log.e("veb","v15 fragement onBatteryRead:" + battery);
                System.out.println("flair V15 device fragment  onBatteryRead callback = " + battery);
                tv_charge.setText("当前电量:" + battery + "%");
            }
        }));
    }

    // Callbacks this fragment registered; a destroyed fragment stops receiving band events.
    private final List<WristbandManagerCallback> mCallbacks = new ArrayList<>();

    /**
     * Records a callback for onDestroy and returns it unchanged, so it can wrap the argument
     * passed to registerCallback.
     */
    private WristbandManagerCallback kept(WristbandManagerCallback callback) {
        mCallbacks.add(callback);
        return callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Goes over every callback kept by connect and battery_callback, including one for each
        // repeated connect.
        for (WristbandManagerCallback callback : mCallbacks) {
            WristbandManager.getInstance(getContext()).unRegisterCallback(callback);
        }
    }
    /**
     * Orders results by descending rssi. compare of -40 against -70 gives a negative value, so -40
     * sorts first. Integer.compare avoids the overflow that subtracting the two values could
     * cause.
     */
    private class RssiComparable implements Comparator<SearchResult> {

        @Override
        public int compare(SearchResult o1, SearchResult o2) {
            return Integer.compare(o2.rssi, o1.rssi);
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
}
