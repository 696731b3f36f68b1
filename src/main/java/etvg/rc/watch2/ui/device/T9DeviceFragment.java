/*
 * Runs the watch pairing screen. It scans for BLE devices named T9 and lists them, then connects
 * either to one the user picks or to the last saved address. Once connected it offers device
 * actions such as find-device, the backlight toggle, reset and disconnect. Three RelativeLayout
 * panels show the screen's states, and setViewVisible keeps one of them visible: rl1 at start, rl2
 * while a scan list is shown, and rl3 once connected or when opened with state 2. Scan results
 * reach the UI thread through the OnDeviceLeScanListener callbacks, which feed both the adapter
 * and a main-looper Handler that offers to reconnect to the remembered device. Connection progress
 * comes back through connectListener, whose onNotifyEnable call runs next(); the saved MAC, device
 * type, name set and backlight flag live in the default SharedPreferences, which reset and
 * disconnect clear entirely.
 */
package etvg.rc.watch2.ui.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belratro.blesdk.core.comm.GattError;
import com.belratro.blesdk.core.entity.BleDevice;
import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.encapsulation.ble.SNBLEScanner;
import com.belratro.blesdk.encapsulation.cmd.SNCMD;
import com.belratro.blesdk.encapsulation.entity.SNBLEDevice;
import com.belratro.blesdk.interfaces.OnDeviceCommStatusListener;
import com.belratro.blesdk.interfaces.OnDeviceConnectListener;
import com.belratro.blesdk.interfaces.OnDeviceEventListener;
import com.belratro.blesdk.interfaces.OnDeviceLeScanListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.device.adapter.DeviceAdapter;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.rc.HealthBellp1Activity;
import etvg.rc.watch2.ui.rc.HealthRemindp2Activity;
import etvg.rc.watch2.ui.rc.HealthScheduleActivity;
import etvg.rc.watch2.utils.AppLog;
import etvg.rc.watch2.utils.CommItemDecoration;
import etvg.rc.watch2.utils.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the scan listener in startScan, so the onScan callbacks below are the only
 * route by which scan results reach the list and the reconnect prompt.
 */
public class T9DeviceFragment extends BaseFragment implements OnDeviceLeScanListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl1)
    RelativeLayout rl1;

    @BindView(R.id.rl2)
    RelativeLayout rl2;

    @BindView(R.id.rl3)
    RelativeLayout rl3;

    @BindView(R.id.tv_mac)
    TextView tv_mac;

    @BindView(R.id.tv_charge)
    TextView tv_charge;

    @BindView(R.id.tv_device)
    TextView tv_device;

    @BindView(R.id.tv_scan)
    Button tv_scan;

    /**
     * Built in initData; item clicks look up mDatas by position, so they depend on mDatas being
     * the list handed to the adapter by setNewInstance.
     */
    DeviceAdapter adapter;
    /**
     * Read from the "mac" preference each time the view is created; a scanned T9 whose address
     * matches it, ignoring case, triggers the reconnect prompt.
     */
    private String lastMac;
    /**
     * Set to true only in onScanning and never set back in this fragment, so the reconnect prompt
     * is posted at most once per fragment instance; handleMessage drops messages while it is
     * false.
     */
    private boolean isFindLastDevice = false;
    private List<SNBLEDevice> mDatas = new ArrayList<>();
    private Set<String> mDeviceNameList = new ArraySet<>();
    Timer timerBTreconn = new Timer();

    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;
    private Uri mCameraUri;
    private String mCameraImagePath;
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private Handler mHandler;
    MainActivity mainActivity;
    private static final int REQUEST_PERMISSIONS = 0x100;
    /**
     * Address of the device most recently chosen, either from the list or from the reconnect
     * prompt; the retry button in onFailed reconnects to it.
     */
    private String mDeviceAddress;

    /**
     * Copy of the "state" argument: 1 shows the scan panel, 2 the connected panel, and any other
     * value the start panel.
     */
    int state;

    /**
     * Packs the display state and the device name, MAC and battery level into the arguments for
     * onCreateView; only state 2 uses the three strings, e.g. charge "80" is shown as 当前电量:80%.
     */
    public static T9DeviceFragment newInstance(int state, String name, String mac, String charge) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putString("name", name);
        args.putString("mac", mac);
        args.putString("charge", charge);
        T9DeviceFragment fragment = new T9DeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // Binding must come before initData, which uses rv and the panels.
        ButterKnife.bind(this, view);
        lastMac = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("mac", "");
        // initData shows rl1, so the switch below must run after it for the argument's panel to
        // win.
        initData();
        // getArguments() is only filled when the fragment is built through newInstance.
        state = getArguments().getInt("state");
        switch (state) {
            case 1:
                setViewVisible(rl2);
                break;
            case 2:
                tv_device.setText("设备名称:" + getArguments().getString("name"));
                tv_mac.setText("设备MAC:" + getArguments().getString("mac"));
                tv_charge.setText("当前电量:" + getArguments().getString("charge") + "%");
                setViewVisible(rl3);
                break;
            default:
                setViewVisible(rl1);
                break;
        }


        return view;
    }


    public void initData() {
        // The cast ties this fragment to MainActivity, whose fuDeviceManager carries the device
        // actions; any other host activity makes it throw ClassCastException.
        mainActivity = (MainActivity) requireActivity();
        setOnDeviceEventListener();
        setViewVisible(rl1);

        adapter = new DeviceAdapter(R.layout.item_textview);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The position indexes mDatas rather than the adapter's own data.
                BleDevice bleDevice = mDatas.get(position);
                mDeviceAddress = bleDevice.mDeviceAddress;
                new AlertDialog.Builder(requireActivity()).setCancelable(true).setMessage("连接到Connected to " + bleDevice.mDeviceName + " " + mDeviceAddress)
                        .setNegativeButton("取消(cancel)", null).setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen address is saved as "mac" before connecting, so the next view
                        // creation treats it as the last device.
                        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("mac", mDeviceAddress).apply();
                        connect(mDeviceAddress);
                    }
                }).show();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv.addItemDecoration(CommItemDecoration.createVertical(requireActivity(), Color.parseColor("#888888"), 2));
        rv.setAdapter(adapter);
        // The Handler must exist before any scan starts, because onScanning posts to it.
        initHandler();
    }

    private void initHandler() {
        // Bound to the main looper, so the dialog below is built on the UI thread whichever thread
        // sends the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is handled, and only after onScanning has set isFindLastDevice;
                // msg.obj then holds the matching SNBLEDevice.
                if (!isFindLastDevice) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        BleDevice item = (BleDevice) msg.obj;
                        new AlertDialog.Builder(requireActivity()).setCancelable(true).setMessage("是否连接上次的设备?\nConnect the last device?")
                                .setNegativeButton("取消(cancel)", null).setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The address is kept so a failed connection can be retried from
                                // onFailed; the "mac" preference already names this device and is
                                // not rewritten.
                                mDeviceAddress = item.mDeviceAddress;
                                connect(item.mDeviceAddress);
                            }
                        }).show();
                        break;
                }
            }
        };
    }

    @OnClick({R.id.tv_scan, R.id.btn_add_device, R.id.iv2aa, R.id.iv3aa, R.id.iv4aa, R.id.iv5aa, R.id.iv8, R.id.iv9, R.id.iv10})
    public void onClick(View v) {
        // Checks the SDK, Bluetooth and runtime permissions in that order. It then asks for
        // missing permissions, saves the name set if already connected, or starts a scan.
        if (v.getId() == R.id.btn_add_device) {
            if (!SNBLEManager.getInstance().isSDKInitialized()) {
                Toast.makeText(requireActivity(), "SDK未初始化!(SDK not initialized!)", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!checkBLEPermission()) {
                return;
            }

            // All three permissions must be granted; if any is missing all three are requested,
            // and onRequestPermissionsResult decides whether to scan.
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //如果没有的话   动态申请
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                if (SNBLEManager.getInstance().isConnected()) {
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putStringSet("mDeviceNameList", mDeviceNameList).apply();
                } else {
                    // Reuses the scan branch by passing the scan button as the clicked view.
                    onClick(tv_scan);
                }
            }

        } else if (v.getId() == R.id.tv_scan) {
            if (!checkBLEPermission()) {
                return;
            }
            // Returning while a scan runs keeps the current list from being cleared mid-scan.
            if (SNBLEScanner.isScanning()) {
                return;
            }
            // Clearing the list and handing it to the adapter again empties the visible rows
            // before new results arrive.
            mDatas.clear();
            adapter.setNewInstance(mDatas);
            setViewVisible(rl2);
            startScan();

        } else if (v.getId() == R.id.iv8) {
            // Reset sends the reset request and clears the preferences at once; one second later a
            // "disconnect" MessageEvent is posted on EventBus.
            mainActivity.fuDeviceManager.resetT9();
            resetHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   dismissLoading();
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setData(new CommonDataEntity());
                    messageEvent.setType("disconnect");
                    EventBus.getDefault().post(messageEvent);
                }
            }, 1000);
            //清除配置
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().clear().apply();
        } else if (v.getId() == R.id.iv10) {
            // Asks for confirmation first. On OK it clears every stored preference, including
            // "mac" and "BackLight", and disconnects; one second later it hides the loading dialog
            // and posts the same "disconnect" event as reset.
            new AlertDialog.Builder(getActivity()).setCancelable(true).setMessage("断开连接?Disconnect?")
                    .setNegativeButton("取消(cancel)", null).setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoadingDialog();
                    //清除配置
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().clear().apply();
                    SNBLEManager.getInstance().disconnect();
                    timeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setData(new CommonDataEntity());
                            messageEvent.setType("disconnect");
                            EventBus.getDefault().post(messageEvent);
                        }
                    }, 1000);

                }
            }).show();
        } else if (v.getId() == R.id.iv9) {
            setBackLightOnOff();
        } else if(v.getId() == R.id.iv2aa)
        {
            // Find-device keeps a loading dialog up until the SDK answers, then a toast reports
            // whether the band responded.
            showSettingProgressDialog();

            SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setFindDeviceStatus(true), new OnDeviceCommStatusListener() {
                @Override
                public void onResponse(boolean b) {
                    hideSettingProgressDialog();
                    statusToast(b);
                }
            });

        }else if(v.getId() == R.id.iv3aa){
            startActivity(new Intent(requireActivity(), HealthRemindp2Activity.class));
        }else if(v.getId() == R.id.iv4aa){
            startActivity(new Intent(requireActivity(), HealthScheduleActivity.class));
        }else if(v.getId() == R.id.iv5aa){
            startActivity(new Intent(requireActivity(), HealthBellp1Activity.class));
        }
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        // Passes this fragment as listener, so results come back through onScanStart, onScanning,
        // onScanStop and onScanTimeout.
        SNBLEScanner.startScan(this);
    }

    /**
     * Hides all three panels first, so exactly one panel is visible after each call.
     */
    public void setViewVisible(RelativeLayout relativeLayout) {
        resetStateView();
        relativeLayout.setVisibility(View.VISIBLE);
    }

    public void resetStateView() {
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
    }

    /**
     * Returns false with a toast when Bluetooth is off, which is checked before BLE support; true
     * means both checks passed.
     */
    private boolean checkBLEPermission() {
        if (!SNBLEManager.getInstance().isBluetoothEnable()) {
            Toast.makeText(requireActivity(), "该手机蓝牙未打开!\nThe phone Bluetooth is not turned on", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!SNBLEManager.getInstance().isBluetoothSupportBLE()) {
            Toast.makeText(requireActivity(), "该手机不支持BLE功能!\nThe phone does not support BLE function!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The no-argument Handler constructor runs during class initialization, so both handlers take
     * the Looper of the thread that first initializes this class; the delayed disconnect events
     * run there.
     */
    static Handler timeHandler = new Handler();
    static Handler resetHandler = new Handler();
    Intent mIntent;

    @SuppressLint("MissingPermission")
    private void connect(String mac) {
        // The loading dialog is dismissed by connectListener on notify-enable, disconnect or
        // failure.
        LoadingDialog.show(requireActivity(), "正在连接手环(Connecting bracelet)...");
        // An existing link is dropped first, and scanning is stopped before the new connect call.
        if (SNBLEManager.getInstance().isConnected()) {
            SNBLEManager.getInstance().disconnect();
        }
        Log.e("veb", "connect " + mac);
        SNBLEScanner.stopScan();
        // Progress is reported to connectListener, which onDestroy removes from the manager.
        SNBLEManager.getInstance().connect(mac, connectListener);
    }

    /**
     * Runs once notifications are enabled. It records the device type as "device_t9", stores the
     * name set, shows the connected panel and restarts the SDK's BLE service. It then asks
     * fuDeviceManager to sync time, push config and user info, and read device info and history,
     * in that order.
     */
    private void next() {
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putString("mDeviceType", "device_t9").apply();
        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putStringSet("mDeviceNameList", mDeviceNameList).apply();
        setViewVisible(rl3);
        SNBLEManager.getInstance().restartBLEService(requireActivity());
        mainActivity.fuDeviceManager.syncTime();
        mainActivity.fuDeviceManager.setDeviceConfigInfo();
        mainActivity.fuDeviceManager.setDeviceUserInfo();
        mainActivity.fuDeviceManager.getDeviceInfo();
        mainActivity.fuDeviceManager.getAllHistoryData();
    }

    /**
     * Shared by every connect() call; onConnected only logs, and the link is treated as ready for
     * data only at onNotifyEnable.
     */
    private final OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {
        @Override
        public void onConnected() {
            AppLog.i("蓝牙状态:连接成功\nBluetooth status: successful connection");
        }

        /**
         * 通知已开启,可以开始数据通讯
         */
        @Override
        public void onNotifyEnable() {
            LoadingDialog.dismiss();
            AppLog.i("蓝牙状态:通知已开启,现在可以开始进行数据通讯了\n Bluetooth 收到自定义数据回复Receivestatus: notification is turned on, now you can start data communication");
            next();

        }

        @SuppressLint("MissingPermission")
        @Override
        public void onDisconnected() {
            LoadingDialog.dismiss();
            AppLog.i("蓝牙状态:连接已断开\nBluetooth status: connection has been disconnected");
            Toast.makeText(requireActivity(), "已断开(Disconnected)", Toast.LENGTH_SHORT).show();
        }

        /**
         * 提示错误,并记录错误原因
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onFailed(int errorCode) {
            LoadingDialog.dismiss();
            // The retry button reconnects to mDeviceAddress, the last address chosen in this
            // fragment; cancel only closes the dialog.
            new AlertDialog.Builder(requireActivity()).setCancelable(true).setMessage("蓝芽发生错误，已断开。\n请检查手环电量并且靠近手机，\n是否重新连接？(三秒之后自动尝试回连)\n").setNegativeButton("取消(cancel)", null).setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    connect(mDeviceAddress);
                }
            }).show();
            // Codes -1, -2, -3, -100 and -101 get fixed log lines; any other code is logged
            // through GattError.parse.
            switch (errorCode) {
                case -1:
                    AppLog.i("蓝牙状态:连接错误: 连接超时");
                    AppLog.i("Bluetooth status: Connection error: Connection timed out");
                    break;
                case -100:
                    AppLog.i("蓝牙状态:连接错误: 发现服务错误");
                    AppLog.i("Bluetooth status: Connection error: Found service error");
                    break;
                case -2:
                    AppLog.i("蓝牙状态:连接错误: 发现服务超时");
                    AppLog.i("Bluetooth status: Connection error: Found service timed out");
                    break;
                case -3:
                    AppLog.i("蓝牙状态:连接错误: 开启通知超时");
                    AppLog.i("Bluetooth status: Connection error: Turn on notification timeout");
                    break;
                case -101:
                    AppLog.i("蓝牙状态:连接错误: 通知服务开启错误");
                    AppLog.i("Bluetooth status: Connection error: Notification service open error");
                    break;
                default:
                    //未知错误
                    AppLog.i("蓝牙状态:未知错误: " + GattError.parse(errorCode));
                    AppLog.i("Bluetooth status: unknown error: " + GattError.parse(errorCode));
                    break;
            }

        }
    };

    @Override
    public void onScanStart() {
        // Checked both here and inside the Runnable, because the activity may finish between
        // posting and running.
        if (requireActivity().isDestroyed() || requireActivity().isFinishing()) return;
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requireActivity().isDestroyed() || requireActivity().isFinishing()) {
                    return;
                }
                mDatas.clear();
            }
        });
    }

    @Override
    public void onScanning(SNBLEDevice bleDevice) {
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it there, so adapter and handler work happen on the main thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requireActivity().isDestroyed() || requireActivity().isFinishing()) {
                    return;
                }
                // Only devices whose name equals "T9" exactly are listed; TextUtils.equals also
                // accepts a null name without throwing.
                if (!TextUtils.equals(bleDevice.mDeviceName, "T9")) return;
                adapter.addData(bleDevice);
                // The first scanned device matching lastMac, ignoring case, posts message 0; later
                // matches are skipped because isFindLastDevice stays true.
                if (lastMac != null && bleDevice.mDeviceAddress.equalsIgnoreCase(lastMac)) {
                    if (!isFindLastDevice) {
                        isFindLastDevice = true;
                        // Removing pending message 0 first keeps at most one reconnect prompt
                        // queued.
                        mHandler.removeMessages(0);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = bleDevice;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }


    @Override
    public void onScanStop() {
        // Stop and timeout do nothing beyond the activity check; the list keeps whatever was
        // found.
        if (requireActivity().isDestroyed() || requireActivity().isFinishing()) return;
    }


    @Override
    public void onScanTimeout() {
        if (requireActivity().isDestroyed() || requireActivity().isFinishing()) return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters connectListener from the manager and stops any running scan.
        SNBLEManager.getInstance().removeConnectListener(connectListener);
        SNBLEScanner.stopScan();
        System.out.println("flair T9 device fragment onDestroy()");
    }


    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the third entry, WRITE_EXTERNAL_STORAGE, decides: if it was granted the scan
        // starts, and the location results are not checked here.
        if (requestCode == REQUEST_PERMISSIONS) {
            // 请求被中断时数组为空
            if (permissions.length > 2 && grantResults.length > 2
                    && permissions[2].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                onClick(tv_scan);
            } else {
                new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage("需要文件写入权限\nNeed 'WRITE_EXTERNAL_STORAGE' permissions").setPositiveButton("确定", (dialog, which) -> {

                }).show();
            }
        } else {
            // Any other request code shows a location-permission notice whose OK button does
            // nothing.
            new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage("需要蓝牙粗略位置权限\nRequires Bluetooth coarse location permissions").setPositiveButton("确定", (dialog, which) -> {

            }).show();
        }
    }


    /**
     * Paired with hideSettingProgressDialog around the find-device command.
     */
    private void showSettingProgressDialog() {
        String title = "请确认有连接手环\n手环将会震动";
        LoadingDialog.show(requireActivity(),title);
    }

    private void hideSettingProgressDialog() {
        LoadingDialog.dismiss();
    }


    private void statusToast(boolean b) {
        // true means the band acknowledged the find-device command.
        String title = b ? "手环已经震动" : "手环无回应";
        Toast.makeText(requireActivity(), title, Toast.LENGTH_SHORT).show();
    }

    public void ExitCameraMode() {
        // Turns camera mode off on the band and ignores the reply.
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setCameraModeStatus(false), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean b) {
            }
        });
    }


    //设置事件监听
    private void setOnDeviceEventListener() {
        // Registered in initData each time the view is created. Codes not listed below are
        // ignored, and each listed code only shows a toast, except the camera code, which also
        // runs a key-event shell command.
        SNBLEManager.getInstance().setOnDeviceEventListener(new OnDeviceEventListener() {
            @Override
            public void onDeviceEventChanged(int eventCode) {
                switch (eventCode) {
                    //拍照
                    case 2097152:
                        Toast.makeText(requireActivity(), "手环拍照啦～", Toast.LENGTH_SHORT).show();
                        Runtime runtime = Runtime.getRuntime();
                        try {
                            runtime.exec("input keyevent 27"); // 通过Java代码模拟按下拍照键
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    //挂断电话
                    case 2097157:
                        Toast.makeText(requireActivity(), "挂断本次通话\nHang up this call", Toast.LENGTH_SHORT).show();
                        break;
                    //静音
                    case 2097158:
                        Toast.makeText(requireActivity(), "静音本次通话\nMute this call", Toast.LENGTH_SHORT).show();
                        break;
                    //查找手机
                    case 2097159:
                        Toast.makeText(requireActivity(), "手环查找手机\nHand ring look for mobile phone", Toast.LENGTH_SHORT).show();
                        break;
                    case 2097161:
                        Toast.makeText(requireActivity(), "音乐播放/暂停\nMusic play/pause", Toast.LENGTH_SHORT).show();
                        break;
                    case 2097168:
                        Toast.makeText(requireActivity(), "音乐下一首\nNext music", Toast.LENGTH_SHORT).show();
                        break;
                    case 2097169:
                        Toast.makeText(requireActivity(), "音乐上一首\na piece of music", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    /**
     * Holds the value last sent; it is stored under "BackLight" only when the band confirms.
     */
    boolean BackLight_onoff=true;
    private void setBackLightOnOff(){
        // Sends the opposite of the stored value, which defaults to true. Stored true sends false;
        // after a success false is saved, so the next click sends true.
        if(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("BackLight",true)){
            BackLight_onoff=false;
        }else{
            BackLight_onoff=true;
        }
        // Only the second flag changes between calls; the other flags and the trailing 3 are
        // always sent as fixed values.
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setDeviceConfigInfo(true, BackLight_onoff, false, true, true, true, 3), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean b) {
                if(b) {
                    Toast.makeText(MyApplication.getContext(),"设置成功",Toast.LENGTH_SHORT).show();
                    // A failed reply leaves the stored flag unchanged, so the next click sends the
                    // same value again.
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putBoolean("BackLight",BackLight_onoff).apply();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only logs; scan and connection state are not refreshed on resume.
        System.out.println("flair t9 device fragment onResume()");
    }

}
