/*
 * Wraps one ServiceGatt, built in the constructor from the caller's service UUID, characteristic
 * UUIDs, auto-connect flag and connect delay, and forwards the connect, disconnect, callback,
 * address and send calls to it. Queries about Bluetooth support and whether it is switched on go
 * to the shared BlueManager singleton instead. exit() releases the ServiceGatt and sets it to
 * null. After that, each ServiceGatt-backed method does nothing or returns null or false, so
 * exit() should be the last call on an instance.
 */
package com.peldadex.bpmsdk.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.peldadex.bpmsdk.bean.SendMessage;
import com.peldadex.bpmsdk.interfaces.IConnectStationCallback;
import com.peldadex.bpmsdk.utils.BaseHandle;
import com.peldadex.bpmsdk.utils.BpmLog;

public class BaseManager extends BaseHandle {

    private static final String TAG = "BaseManager";

    protected ServiceGatt mServiceGatt;
    /**
     * getDefaultAdapter() returns null on hardware without Bluetooth, which is why
     * connectDevice(String) checks this field.
     */
    protected BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public BaseManager(Context context,String serviceUuid, String[] write_uuids, String[] notify_uuids, boolean autoConnect, long connectDelayTime){
        super(context);
        mServiceGatt = new ServiceGatt(context,serviceUuid,write_uuids,notify_uuids,autoConnect,connectDelayTime);
    }

    /**==================以下为方法================================================================================================================*/


    /****
     * 是否打开蓝牙
     *
     * @return true开启，false未开启
     */
    public boolean isBluetoothOpen() {
        // Asks BlueManager rather than mBluetoothAdapter, so this keeps working after exit().
        return BlueManager.getInstance().isBluetoothOpen();
    }

    /****
     * 打开蓝牙
     *
     * @param activity 页面
     */
    public void openBluetooth2(Activity activity, int requestCode) {
        BlueManager.getInstance().openBluetooth2(activity, requestCode);
    }

    /****
     * 是否支持蓝牙
     *
     * @return ture支持
     */
    public boolean isSupportBluetooth() {
        return BlueManager.getInstance().isSupportBluetooth();
    }

    /****
     * 设置蓝牙的数据连接回调
     *
     * @param callback
     */
    public void setBlueConnectStationCallback(IConnectStationCallback callback) {
        if (mServiceGatt != null)
            mServiceGatt.setConnectCallback(callback);
    }

    /****
     * 获取连接设备的蓝牙地址
     * @return
     */
    public String getConnectBluetoothAddress(){
        if (mServiceGatt != null)
            return mServiceGatt.getConnectBluetoothAddress();
        // Reached only after exit() has cleared mServiceGatt.
        return null;
    }

    /****
     * 蓝牙是否在连接状态
     *
     * @return
     */
    public boolean isConnect() {
        return mServiceGatt != null && mServiceGatt.isConnect();
    }

    /**
     * 回收工作，关于蓝牙相关的线程服务等
     */
    @Override
    public void exit() {
        if (mServiceGatt != null) {
            mServiceGatt.exit();
            // Clearing the reference makes a second exit() harmless and turns later calls into
            // no-ops.
            mServiceGatt = null;
        }
    }


    /****
     * 断开连接
     *
     */
    public void disConnect() {
       // Defaults to true, so a plain disconnect hands autoConnect = true to clearBlueGatt.
       disConnect(true);
    }


    /****
     * 断开连接
     *
     * @param autoConnect 自动连接
     */
    public void disConnect(boolean autoConnect) {
        if (mServiceGatt != null) {
            mServiceGatt.clearBlueGatt(autoConnect);
        }
    }

    /****
     * 根据蓝牙地址连接蓝牙
     *
     * @param address 蓝牙地址
     */
    public void connectDevice(String address) {
        BpmLog.i(TAG, "--BaseManager--connectDevice address = " + address);
        if (mBluetoothAdapter != null&&mServiceGatt!=null) {
            // getRemoteDevice throws IllegalArgumentException for a malformed address, such as one
            // not in "00:11:22:33:AA:BB" form.
            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            mServiceGatt.connectBluetoothDevice(device);
        }
    }

    /****
     * 连接蓝牙设备
     *
     * @param device
     */
    public void connectDevice(BluetoothDevice device) {
        if (device!=null&&mServiceGatt!=null){
            BpmLog.i(TAG, "--BaseManager--connectDevice address = " + device.getAddress()+"name = "+device.getName());
            mServiceGatt.connectBluetoothDevice(device);
        }
    }
    /****
     * 添加数据
     * @param sendMessage
     * @return 成功 true
     */
    public boolean addSendMsg(SendMessage sendMessage){
        // Returns false after exit(); otherwise returns whatever ServiceGatt reports for queuing
        // the message.
        return mServiceGatt!=null&&mServiceGatt.addSendMsg(sendMessage);
    }

}
