/*
 * Scans for Bluetooth LE devices through the SDK scanner, lists them, and connects to the device
 * the user picks. Once notifications are enabled on that device it opens the heart-rate statistics
 * screen. initData checks SDK setup, the Bluetooth state and runtime permissions, then either goes
 * straight to next() when a device is already connected or starts a scan through the same handler
 * the button uses. Scan callbacks fill mDatas on the UI thread for bleDevicesAdapter, which
 * highlights the address saved under "mac" and, the first time it draws it, posts to mHandler to
 * offer a reconnect. connectListener turns connection results into navigation, a toast or a retry
 * prompt.
 */
package etvg.rc.watch2.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belratro.blesdk.core.comm.GattError;
import com.belratro.blesdk.core.entity.BleDevice;
import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.encapsulation.ble.SNBLEScanner;
import com.belratro.blesdk.encapsulation.entity.SNBLEDevice;
import com.belratro.blesdk.interfaces.OnDeviceConnectListener;
import com.belratro.blesdk.interfaces.OnDeviceLeScanListener;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.utils.AppLog;
import etvg.rc.watch2.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ScanDeviceTestActivity extends BaseActivity implements OnDeviceLeScanListener, AdapterView.OnItemClickListener {

    /**
     * Request code sent with the three-permission request in initData and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 0x100;
    @BindView(R.id.rvScanningDevicesList)
    ListView rvScanningDevicesList;

    @BindView(R.id.tvScanningProgress)
    ProgressBar tvScanningProgress;

    @BindView(R.id.tvScanningDevices)
    Button tvScanningDevices;


    /**
     * Devices from the current scan, shared by the scan callbacks, the adapter and onItemClick. It
     * is cleared in onScanStart, appended to in onScanning, and indexed by list position.
     */
    private List<SNBLEDevice> mDatas = new ArrayList<>();
    /**
     * When null, every scan result is listed. Otherwise only devices whose name equals it,
     * ignoring case, are kept.
     */
    private String filterName;

    /**
     * Address of the device most recently chosen, from the list or from the reconnect prompt. The
     * retry button in onFailed reconnects to this address.
     */
    private String mDeviceAddress;
    /**
     * Stored as a string set under "mDeviceNameList" in the default preferences whenever next()
     * runs.
     */
    private Set<String> mDeviceNameList = new ArraySet<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanDeviceTestActivity.class);
    }

    /**
     * The adapter is bound before the early returns, so the list is wired even when the screen
     * finishes at once. Missing SDK setup, Bluetooth turned off or no BLE support each finish the
     * activity. If permissions are missing they are requested, and the result continues in
     * onRequestPermissionsResult. The handler is created last.
     */
    @Override
    protected void initData() {
        setTitle("扫描/连接设备(Scanning/connecting device)");
        rvScanningDevicesList.setAdapter(bleDevicesAdapter);
        rvScanningDevicesList.setOnItemClickListener(this);

        if (!SNBLEManager.getInstance().isSDKInitialized()) {
            Toast.makeText(this, "SDK未初始化!(SDK not initialized!)", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (!checkBLEPermission()) {
            finish();
            return;
        }
        // All three permissions must already be granted to skip the request. If any one is
        // missing, all three are asked for again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (SNBLEManager.getInstance().isConnected()) {
                next();
            } else {
                // Goes through the button handler so that its Bluetooth check and its
                // already-scanning guard also apply here.
                onClick(tvScanningDevices);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                      Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

        }

        initHandler();
    }

    /**
     * Runs on the main looper. A message with what == 0 carries the BleDevice whose address
     * matches the saved "mac", and triggers a reconnect prompt.
     */
    private Handler mHandler;
    private void initHandler() {
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // getView sets isFindLastDevice before it posts, so the messages it sends get past
                // this check.
                if (!isFindLastDevice)
                    return;

                if(msg.what == 0) {
                    BleDevice bleDevice = (BleDevice) msg.obj;
                    new AlertDialog.Builder(ScanDeviceTestActivity.this)
                              .setCancelable(true)
                              .setMessage("是否连接上次的设备?\nConnect the last device?")
                              .setNegativeButton("取消(cancel)", null)
                              .setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialogInterface, int i) {
                                      // The address is stored before connecting so that a failure
                                      // retry in onFailed targets the same device. Unlike
                                      // onItemClick, this path does not write "mac" again.
                                      mDeviceAddress = bleDevice.mDeviceAddress;
                                      connect(mDeviceAddress);
                                  }
                              }).show();
                }
            }
        };
    }

    /**
     * Address saved under "mac", read in onResume so the highlight follows the latest choice. It
     * defaults to an empty string when nothing was saved.
     */
    private String lastMac;
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        lastMac = prefs.getString("mac", "");
    }

    /**
     * Despite its name, this checks hardware state, not permissions. It returns false with a toast
     * at the first failure: Bluetooth off is checked before missing BLE support.
     */
    private boolean checkBLEPermission() {
        if (!SNBLEManager.getInstance().isBluetoothEnable()) {
            Toast.makeText(this, "该手机蓝牙未打开!\nThe phone Bluetooth is not turned on", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!SNBLEManager.getInstance().isBluetoothSupportBLE()) {
            Toast.makeText(this, "该手机不支持BLE功能!\nThe phone does not support BLE function!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Reports whether location services are on. Below API 23 it always returns true. If the
     * setting cannot be read, the exception is swallowed and the mode stays at LOCATION_MODE_OFF,
     * so the method returns false.
     */
    public static boolean hasLocationEnablePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e) {
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
     */
    public static void startLocationEnableSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only index 1 (coarse location) and index 2 (storage) are inspected. For example, coarse
     * granted and storage granted starts a scan. Coarse granted but storage denied shows the
     * storage dialog. A coarse denial, or arrays shorter than three, shows the location dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Results follow the request order: fine location, coarse location, storage; an
            // interrupted request gives empty arrays
            if (permissions.length > 2 && grantResults.length > 2 && permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // The permission name is checked as well as the grant, so a reordered result array
                // counts as a denial.
                if (permissions[2].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[2] == PackageManager.PERMISSION_GRANTED ) {
                    onClick(tvScanningDevices);
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage("需要文件写入权限\nNeed 'WRITE_EXTERNAL_STORAGE' permissions")
                            .setPositiveButton("确定", (dialog, which) -> {
                                finish();
                                // After finish(), System.exit ends the whole process. Both dialogs
                                // are non-cancelable, so confirming is the only way out.
                                System.exit(0);
                            })
                            .show();

                }
            } else {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("需要蓝牙粗略位置权限\nRequires Bluetooth coarse location permissions")
                        .setPositiveButton("确定", (dialog, which) -> {
                            finish();
                            System.exit(0);
                        })
                        .show();
            }
        }

    }

    /**
     * The button is bound here, and initData and onRequestPermissionsResult also call this
     * directly. Returns without scanning when Bluetooth is off or unsupported (checkBLEPermission
     * shows a toast), or when a scan is already running, so repeated taps do not restart it.
     */
    @OnClick({R.id.tvScanningDevices})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvScanningDevices:

                if (!checkBLEPermission()) {
                    return;
                }
                if (SNBLEScanner.isScanning()) {
                    return;
                }

                startScan();
                break;

        }
    }

    /**
     * The finished check runs both before posting and inside the runnable, because the activity
     * can finish in between. Clearing mDatas here drops results from the previous scan.
     */
    @Override
    public void onScanStart() {
        if (isFinished())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinished())
                    return;
                mDatas.clear();
                bleDevicesAdapter.notifyDataSetChanged();
                tvScanningDevices.setText("Scanning...");
                tvScanningProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Filtering and adding happen on the UI thread, so mDatas is only changed on the same thread
     * that the adapter reads it from.
     */
    @Override
    public void onScanning(SNBLEDevice scanResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinished())
                    return;
                    if (filterName != null) {
                            if (filterName.equalsIgnoreCase(scanResult.mDeviceName)) {
                                mDatas.add(scanResult);
                            }
                    } else {
                        mDatas.add(scanResult);
                    }

                // The list is sorted after every addition using SNBLEDevice's own ordering, so row
                // positions can shift while a scan runs. onItemClick reads mDatas by position.
                Collections.sort(mDatas);
                bleDevicesAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isFinished() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Restores the button label and hides the progress bar.
     */
    @Override
    public void onScanStop() {
        if (isFinished())
            return;
        tvScanningDevices.setText("扫描scanning");
        tvScanningProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Only hides the progress bar. The button label is not reset here.
     */
    @Override
    public void onScanTimeout() {
        if (isFinished())
            return;
        tvScanningProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_device_test;
    }

    /**
     * Stops and tears down the scanner and unregisters connectListener, which connect() hands to
     * the manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SNBLEScanner.stopScan();
        SNBLEScanner.destroy();

        SNBLEManager.getInstance().removeConnectListener(connectListener);
    }

    /**
     * Position i indexes mDatas directly, which matches getItemId. The address is saved under
     * "mac" only when the user confirms, so later visits highlight this device.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        BleDevice bleDevice = mDatas.get(i);
        mDeviceAddress = bleDevice.mDeviceAddress;
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage("连接到Connected to " + bleDevice.mDeviceName + " " + mDeviceAddress)
                .setNegativeButton("取消(cancel)", null)
                .setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScanDeviceTestActivity.this);
                        prefs.edit().putString("mac", mDeviceAddress).apply();

                        connect(mDeviceAddress);
                    }
                }).show();
    }

    private void startScan() {
        SNBLEScanner.startScan(this);
    }

    /**
     * The loading dialog stays up until connectListener dismisses it in onNotifyEnable,
     * onDisconnected or onFailed. An existing connection is dropped and scanning is stopped before
     * the new connect call.
     */
    private void connect(String deviceAddress) {
        LoadingDialog.show(this, "正在连接手环(Connecting bracelet)...");
        if (SNBLEManager.getInstance().isConnected()) {
            SNBLEManager.getInstance().disconnect();
        }
        SNBLEScanner.stopScan();
        SNBLEManager.getInstance().connect(deviceAddress, connectListener);
    }

    /**
     * Persists mDeviceNameList and opens HeartRateStatisticsActivity. The activity itself is not
     * finished.
     */
    private void next() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putStringSet("mDeviceNameList", mDeviceNameList).apply();
        Intent intent = new Intent(this, HeartRateStatisticsActivity.class);
        startActivity(intent);
    }

    /**
     * onConnected only logs, and the loading dialog remains. Navigation waits for onNotifyEnable,
     * when data exchange is possible.
     */
    private final OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {

        @Override
        public void onConnected() {
            AppLog.i("蓝牙状态:连接成功\nBluetooth status: successful connection");
        }

        @Override
        public void onNotifyEnable() {
            LoadingDialog.dismiss();
            AppLog.i("蓝牙状态:通知已开启,现在可以开始进行数据通讯了\n Bluetooth 收到自定义数据回复Receivestatus: notification is turned on, now you can start data communication");

            next();
        }

        @Override
        public void onDisconnected() {
            LoadingDialog.dismiss();
            AppLog.i("蓝牙状态:连接已断开\nBluetooth status: connection has been disconnected");

            Toast.makeText(ScanDeviceTestActivity.this, "已断开(Disconnected)", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailed(int GattErrorCode) {
            LoadingDialog.dismiss();

            new AlertDialog.Builder(ScanDeviceTestActivity.this)
                    .setCancelable(true)
                    .setMessage("错误,已断开,是否重新连接\nError, disconnected, reconnected")
                    .setNegativeButton("取消(cancel)", null)
                    .setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            connect(mDeviceAddress);
                        }
                    }).show();

            switch (GattErrorCode) {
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
                case -101:
                    AppLog.i("蓝牙状态:连接错误: 通知服务开启错误");
                    AppLog.i("Bluetooth status: Connection error: Notification service open error");
                    break;
                case -3:
                    AppLog.i("蓝牙状态:连接错误: 开启通知超时");
                    AppLog.i("Bluetooth status: Connection error: Turn on notification timeout");
                    break;
                default:
                    AppLog.i("蓝牙状态:未知错误: " + GattError.parse(GattErrorCode));
                    AppLog.i("Bluetooth status: unknown error: " + GattError.parse(GattErrorCode));
                    break;
            }
        }
    };

    /**
     * It is only ever set to true, so the reconnect offer appears at most once for each activity
     * instance.
     */
    private boolean isFindLastDevice = false;
    /**
     * Each row is a new TextView showing RSSI, name and address; convertView is never reused.
     */
    private final BaseAdapter bleDevicesAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public BleDevice getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(ScanDeviceTestActivity.this);
            tv.setPadding(20, 20, 20, 20);

            BleDevice bleDevice = getItem(position);

            // Addresses are compared ignoring case. The saved device is drawn in red with a
            // "[Last]" suffix.
            if (lastMac != null && bleDevice.mDeviceAddress.equalsIgnoreCase(lastMac)) {
                tv.setText("[" + bleDevice.mRssi + "]" + bleDevice.mDeviceName + " " + bleDevice.mDeviceAddress + " [上次连接(Last)]");
                tv.setTextColor(Color.RED);


                // Offer to reconnect the last device once, when it first shows up
                if (!isFindLastDevice) {
                    isFindLastDevice = true;

                    // Any pending offer is removed before the new one is posted, so at most one
                    // prompt is queued.
                    mHandler.removeMessages(0);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = bleDevice;
                    mHandler.sendMessage(msg);
                }
            } else {
                // Rows for every other device are drawn in black without the suffix.
                tv.setText("[" + bleDevice.mRssi + "]" + bleDevice.mDeviceName + " " + bleDevice.mDeviceAddress);
                tv.setTextColor(Color.BLACK);
            }

            return tv;
        }
    };

}
