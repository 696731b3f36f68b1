// Replacement for the T9 band SDK's missing background service (com.belratro): it keeps the SDK's process alive
// while started; the simulated band needs no radio.
package com.belratro.blesdk.encapsulation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class SNBLEService extends Service {

    public static void startService(Context context, Class<? extends Service> service) {
        context.startService(new Intent(context, service));
    }

    public static void stopService(Context context, Class<? extends Service> service) {
        context.stopService(new Intent(context, service));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
