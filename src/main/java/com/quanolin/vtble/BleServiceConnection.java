/*
 * Hands the bound Bluetooth LE service to the shared VTDeviceManager. On connect it stores the
 * service in manager.bleService and initializes it, and only a successful init calls the
 * listener's onInited. On disconnect it clears the reference, so code that checks bleService for
 * null, such as ScanResultTask, stops handling scan results.
 */
package com.quanolin.vtble;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/***
 * 连接服务
 */
class BleServiceConnection implements ServiceConnection {
    final VTDeviceManager manager;
    BleServiceConnection(VTDeviceManager mgr)  {
        this.manager = mgr;
    }

    /**
     * 服务连接完成后，根据蓝牙是有初始化情况 回调onInited 或 错误提示
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DebugLog.debug(VTDeviceManager.TAG, "onServiceConnected");
        this.manager.bleService = ((VTBluetoothLeService.LocalBinder) service).getService();
        if (!this.manager.bleService.initialize()) {
            // A failed init is only logged: onInited is not called, and bleService stays set to
            // the uninitialized service.
            DebugLog.error(VTDeviceManager.TAG, "Unable to initialize Bluetooth");
        } else {
            if (this.manager.listener != null) {
                this.manager.listener.onInited();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        DebugLog.debug(VTDeviceManager.TAG, "onServiceDisconnected");
        this.manager.bleService = null;
    }
}
