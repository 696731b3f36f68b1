/*
 * Runs a background service that posts a silent notification the user cannot dismiss and marks the
 * service as foreground while it is alive. onCreate first registers a quiet channel on Android 8.0
 * and later, then builds the notification and calls startForeground, and onDestroy removes the
 * notification again.
 */
package etvg.rc.watch2.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import etvg.rc.watch2.R;

public class LiveForegroundService extends Service {

    /**
     * The same id registers the channel and tags the notification, so the two must match.
     */
    public static final String MAIN_CHANNEL_ID = "CHANNEL_2293760";

    /**
     * Notification id passed to startForeground; posting again with this id would replace the
     * notification.
     */
    private final static int MAIN_NOTIFY_ID = 2293760;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This constructor sets no channel, so on 8.0 and later the channel id is added below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        String name = getString(R.string.app_name);
        //Android 8.0以上，需添加notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance, but with lights, vibration and sound turned off, so the lasting
            // notice stays quiet.
            NotificationChannel mainChannel = new NotificationChannel(MAIN_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            mainChannel.enableLights(false);
            mainChannel.enableVibration(false);
            mainChannel.setSound(null, null);

            if (manager != null) {
                manager.createNotificationChannel(mainChannel);
            }
            builder.setChannelId(MAIN_CHANNEL_ID);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(false);
        // An empty vibration pattern and a null sound keep the notice silent below 8.0, where
        // channel settings don't apply.
        builder.setVibrate(new long[0]);
        builder.setSound(null);
        //notification can not be removed
        builder.setOngoing(true);
        builder.setContentTitle(name);
        builder.setContentText("app运行中...");
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        // Without a notification manager, startForeground is skipped and the service stays an
        // ordinary background service.
        if (manager != null) {
            Notification notification = builder.build();
            //FLAG_NO_CLEAR
            //通知不可被清除（例如点击“清除通知”时不会消失）
            notification.flags |= Notification.FLAG_NO_CLEAR;
            //FLAG_FOREGROUND_SERVICE
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            startForeground(MAIN_NOTIFY_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }
}
