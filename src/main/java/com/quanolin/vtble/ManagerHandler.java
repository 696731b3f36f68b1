/*
 * Handler that maps message codes to manager state: code 1 turns scanning off through
 * setScanEnabled, code 2 sets delayElapsed, and any other code changes nothing.
 */
package com.quanolin.vtble;

import android.os.Handler;
import android.os.Message;

class ManagerHandler extends Handler {
    final VTDeviceManager manager;

    ManagerHandler(VTDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                VTDeviceManager.setScanEnabled(manager, false);
                break;
            }
            case 2: {
                manager.delayElapsed = true;
                break;
            }

        }
        super.handleMessage(message);
    }
}
