/*
 * Drives the blood-pressure-meter link. startWork scans for nearby Bluetooth devices and connects
 * the first one whose name carries a fixed marker and, when a required address is set, matches
 * that address. It then forwards connection and measurement events from BpmManager to the caller's
 * callbacks. Scan results are posted back through the base handler, whose messages also carry two
 * timers: a rescan 3000 ms after a scan that found nothing, and a repeating 6000 ms check that
 * rescans while no device is connected. The device field is cleared before each scan and set on a
 * match, which is how overScan decides whether to retry.
 */
package com.peldadex.bpmsdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.peldadex.bpmsdk.base.BaseManager;
import com.peldadex.bpmsdk.base.BlueManager;
import com.peldadex.bpmsdk.base.BlueScan;
import com.peldadex.bpmsdk.bean.BpmMesureResult;
import com.peldadex.bpmsdk.interfaces.BPMMeasureCallback;
import com.peldadex.bpmsdk.interfaces.IBlueStationListener;
import com.peldadex.bpmsdk.interfaces.IConnectStationCallback;
import com.peldadex.bpmsdk.interfaces.IScanCallback;
import com.peldadex.bpmsdk.model.BpmManager;
import com.peldadex.bpmsdk.utils.BaseHandle;
import com.peldadex.bpmsdk.utils.BpmLog;

/**
 * 模块对外暴露类
 */

public class BpmBluetooth extends BaseHandle
{

    private static final String TAG = "BpmBluetooth";

    /**
     * Receives connection events forwarded from the manager's internal callback; it may stay null.
     */
    public void setmIConnectStationCallback(IConnectStationCallback mIConnectStationCallback)
    {
        this.mIConnectStationCallback = mIConnectStationCallback;
    }

    /**
     * Stops any running scan and the auto-check timer, then shuts down and drops both the scanner
     * and the manager, after which the null-guarded helpers do nothing.
     */
    @Override
    public void exit()
    {
        if (mBlueScan != null )
        {
            if (mBlueScan.isScaningFlag)
                mBlueScan.stopScanBluetoothDevices();
            mBlueScan = null;
        }
        stopAutoCheck();

        mBpmManager.exit();
        mBpmManager = null;
    }

    /**
     * Handler message codes: 1 re-runs a scan, and 2 runs one auto-check and queues the next one.
     */
    private static final int WHAT_RESTART_SCAN = 1, WHAT_AUTO_CHECK = 2;
    private BlueScan mBlueScan;


    /**
     * Device matched during the current scan; null means nothing has matched yet.
     */
    private BluetoothDevice device;
    private BpmManager mBpmManager;
    private BPMMeasureCallback mesuresCalBack;
    private IConnectStationCallback mIConnectStationCallback;
    /**
     * 蓝牙搜索
     */
    private IScanCallback mScanCallback = new IScanCallback()
    {


        @Override
        public void beforeScan()
        {
            BpmLog.i(TAG, "---beforeScan---");
            // Clearing the field lets overScan tell whether this scan produced a match.
            device = null;
        }

        @Override
        public void scanOneDevice(final BluetoothDevice device, int rssi, byte[] scanRecord)
        {
            // Hands each result to the handler queue, so recordScanDevice runs there rather than
            // inside the scanner's callback.
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    recordScanDevice(device);
                }
            });

        }


        @Override
        public void overScan()
        {
            BpmLog.i(TAG, "---扫描结束---");
            // If nothing matched, any pending rescan is replaced by one 3000 ms later, so repeated
            // empty scans keep at most one rescan queued.
            if (device == null)
            {
                BpmLog.i(TAG, "---扫描结束 device = null 需要重新扫描");
                removeMessages(WHAT_RESTART_SCAN);
                sendEmptyMessageDelayed(WHAT_RESTART_SCAN, 3000);
            }
        }
    };
    /**
     * Optional address filter; while it is null or empty, any device whose name matches is
     * accepted.
     */
    private String mustConnectBlueAddress;


    public void setMustConnectBlueAddress(String mustConnectBlueAddress)
    {
        // Empty input is ignored, so this setter cannot clear a filter that is already set.
        if(TextUtils.isEmpty(mustConnectBlueAddress))
        {
            BpmLog.i(TAG,"输入的mustConnectBlueAddress不可以为空");
            return;
        }
        // Example: if connected to A and called with B, the link is dropped so a later scan can
        // connect to B; if called with A, the link is kept.
        if (isConnected() && !TextUtils.equals(getConnectAddrss(), mustConnectBlueAddress))
        {
            disConnectDevice();
        }
        this.mustConnectBlueAddress = mustConnectBlueAddress;
    }

    private IConnectStationCallback mConnectStationCallback = new IConnectStationCallback()
    {
        @Override
        public void onConnected(BluetoothDevice device)
        {
            if (device == null)
                return;
            BpmLog.i(TAG, "--连接成功--onConnected--device.name = " + device.getName() + "---device.address = " + device.getAddress());
            mBpmManager.setConnectName(device.getName());

            if (mIConnectStationCallback != null) mIConnectStationCallback.onConnected(device);
            // Scanning ends once a device is linked.
            stopScan();
        }

        @Override
        public void onConnecting(BluetoothDevice device)
        {
            if (mIConnectStationCallback != null) mIConnectStationCallback.onConnecting(device);
        }

        @Override
        public void onDisConnected()
        {
            BpmLog.i(TAG, "-------------连接断开");


            if (mIConnectStationCallback != null) mIConnectStationCallback.onDisConnected();

        }
    };

    public BpmBluetooth(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * The scanner and manager must exist before setListeners registers callbacks on the manager.
     */
    private void init(Context context)
    {
        mBlueScan = new BlueScan(context);
        mBpmManager = new BpmManager(context);
        setListeners();
    }

    private void setListeners()
    {
        mBpmManager.setBlueConnectStationCallback(mConnectStationCallback);
        mBpmManager.setBpmMeasureCallback(new BPMMeasureCallback()
        {
            @Override
            public void dynamicSystolicPressure(int systolicPressure)
            {
                BpmLog.i(TAG, "---血压计mBpmManager--dynamicSystolicPressure--value = " + systolicPressure);
                if (mesuresCalBack != null)
                    mesuresCalBack.dynamicSystolicPressure(systolicPressure);
            }

            @Override
            public void measureError(String tag, int errorType)
            {
                BpmLog.i(TAG, "---血压计mBpmManager--measureError--errorType = " + errorType);
                if (mesuresCalBack != null)
                    mesuresCalBack.measureError(tag, errorType);
            }

            @Override
            public void measureResult(BpmMesureResult mesureResult)
            {
                BpmLog.i(TAG, "---血压计mBpmManager--measureResult--" + mesureResult.toString());
                if (mesuresCalBack != null)
                    mesuresCalBack.measureResult(mesureResult);
            }
        });
    }

    /**
     * Prevents startWork from starting a second scan and timer; only stopWork resets it.
     */
    private boolean isWorkFlag;

    public void startWork()
    {
        if (isWorkFlag)
        {
            BpmLog.i(TAG, "BpmBluetooth已经在工作了");
            return;
        }
        isWorkFlag = true;
        scanBlueDevices();
        // The first auto-check fires 6000 ms after start, and handleMsg repeats it after that.
        startAutoCheck(6000);
    }

    public void stopWork()
    {
        // A rescan queued by a scan that found nothing must not start scanning again.
        removeMessages(WHAT_RESTART_SCAN);
        stopAutoCheck();
        disConnectDevice(true);
        isWorkFlag = false;
    }

    private BaseManager getProductManager()
    {
        return mBpmManager;
    }

    /**
     * 扫描蓝牙设备
     *
     */
    private void scanBlueDevices()
    {
        if (mBlueScan != null)
        {
            mBlueScan.stopScanBluetoothDevices();
            mBlueScan.startScanBluetoothDevices(mScanCallback);
        }
    }

    /**
     * Description: 消息处理
     *
     * @param msg
     */
    @Override
    public void handleMsg(Message msg)
    {
        super.handleMsg(msg);
        if (msg.what == WHAT_RESTART_SCAN)
        {
            BpmLog.i(TAG, "---收到重新扫描的指令");
            scanBlueDevices();
        } else if (msg.what == WHAT_AUTO_CHECK)
        {
            // The next check is queued before this one runs, so the 6000 ms cycle continues even
            // when autoCheck returns early.
            removeMessages(WHAT_AUTO_CHECK);
            sendEmptyMessageDelayed(WHAT_AUTO_CHECK, 6000);
            autoCheck();
        }
    }

    private void startAutoCheck(long duration)
    {
        removeMessages(WHAT_AUTO_CHECK);
        sendEmptyMessageDelayed(WHAT_AUTO_CHECK, duration);
    }

    /**
     * Besides cancelling the timer, this also halts any scan in progress.
     */
    private void stopAutoCheck()
    {
        removeMessages(WHAT_AUTO_CHECK);
        if (mBlueScan != null)
            mBlueScan.stopScanBluetoothDevices();
    }

    /**
     * 自动检测机制
     */
    private void autoCheck()
    {
        BpmLog.i(TAG, "---自动检测机制正在运行--autoCheck（）");
        if (mBpmManager == null)
        {
            BpmLog.i(TAG, "自动检测 mBpmManager = null 此次 return");
            return;
        }
        // A connected device needs no scan, so this round of the cycle does nothing.
        if (mBpmManager.isConnect())
        {
            BpmLog.i(TAG, "自动检测 设备--已经连接 此次return");
            return;
        }
        if (mBlueScan != null)
        {
            if (mBlueScan.isScaningFlag)
            {
                BpmLog.i(TAG, "自动检测 扫描器正在扫描中 停止扫描");
                // The running scan is stopped first so that scanBlueDevices starts a fresh one.
                stopScan();
            }
            BpmLog.i(TAG, "自动检测 设备没有连接中 准备重新扫描");
            scanBlueDevices();
        }

    }

    /**
     * 连接蓝牙设备
     *
     * @param device
     */
    private void recordScanDevice(BluetoothDevice device)
    {
        if (device == null) return;



        String name = device.getName();
        String address = device.getAddress();

        // Results without both a name and an address are skipped.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address))
        {
            if (name.contains("Belter_BT"))
            {
                // When an address filter is set, a matching name from any other address is
                // dropped.
                if(!TextUtils.isEmpty(mustConnectBlueAddress))
                {
                    if(TextUtils.equals( mustConnectBlueAddress, address))
                    {

                    }else
                    {
                        return;
                    }
                }
                BpmLog.i(TAG, "--找到了需要连接的蓝牙设备------Name = " + name + "---Addrss = " + address + "---准备连接---");
                // Recording the device keeps overScan from queuing a rescan; scanning is ended
                // before the connect call.
                this.device = device;
                if (mBlueScan != null) mBlueScan.exitScan();
                connectBluetooth(device);
            }
        }
    }

    /**
     * 连接设备
     *
     * @param deviceAddress 设备地址
     */
    private void connectBluetooth(String deviceAddress)
    {
        if (mBpmManager != null) mBpmManager.connectDevice(deviceAddress);
    }

    /**
     * 连接设备
     *
     * @param device 设备
     */
    private void connectBluetooth(BluetoothDevice device)
    {
        if (mBpmManager != null) mBpmManager.connectDevice(device);
    }

    /**
     * 断开连接
     *
     * @param isBackConnect
     */
    private void disConnectDevice(boolean isBackConnect)
    {
        if (mBpmManager != null) mBpmManager.disConnect(isBackConnect);
    }

    /**
     * 断开连接
     */
    private void disConnectDevice()
    {
        if (mBpmManager != null) mBpmManager.disConnect(true);
    }

    private void stopScan()
    {
        if (mBlueScan != null)
            mBlueScan.stopScanBluetoothDevices();
    }


    public void setMesuresCalBack(BPMMeasureCallback mesuresCalBack)
    {
        this.mesuresCalBack = mesuresCalBack;
    }

    /**
     * 当前是否已连接设备
     */
    private boolean isConnected()
    {
        // False when the manager is gone as well as when no device is linked.
        return mBpmManager != null && mBpmManager.isConnect();
    }

    private String getConnectAddrss()
    {
        // Null once exit has dropped the manager.
        if (mBpmManager != null) return mBpmManager.getConnectBluetoothAddress();
        return null;
    }


    /**
     * 获取当前手机蓝牙支持
     *
     * @return true：支持蓝牙 false：不支持蓝牙
     */
    public boolean isSupportBluetooth()
    {
        // Answered by the shared BlueManager, so this works regardless of this instance's state.
        return BlueManager.getInstance().isSupportBluetooth();
    }

    /**
     * 获取当前蓝牙开关状态
     *
     * @return true：开启 false：未开启
     */
    public boolean isBluetoothOpen()
    {
        return BlueManager.getInstance().isBluetoothOpen();
    }

    /**
     * 添加监听蓝牙 开关状态BlueListener
     * @param listener
     */
    public void addBluetoothStationListener(IBlueStationListener listener)
    {
        BlueManager.getInstance().addBluetoothStationListener(listener);
    }

    /***
     * 移除监听
     *
     * @param listener
     */
    public void removeBluetoothStationListener(IBlueStationListener listener)
    {
        BlueManager.getInstance().removeBluetoothStationListener(listener);
    }
    /**
     * 发送单位切换指令
     */
    public boolean sendSwitUnitCmd(int unit)
    {
        // Returns false without sending anything when the manager has been dropped by exit.
        return mBpmManager!=null&&mBpmManager.sendSwitUnitCmd(unit);
    }
}
