package etvg.rc.watch2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.belratro.BraceletManager;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

import etvg.rc.watch2.db.DaoMaster;
import etvg.rc.watch2.db.DaoSession;
import etvg.rc.watch2.service.LiveForegroundService;
import etvg.rc.watch2.utils.Util;

/**
 * The application: its context, preferences, local database, screen metrics and the stack of open
 * screens, read statically everywhere.
 */
public class MyApplication extends Application {

    private static Context context;
    private static DaoSession daoSession;
    private static final List<Activity> activities = new ArrayList<>();

    /** The "login_info" preferences: login and profile values, records, ranking and game state. */
    public static SharedPreferences sp;
    /** The latest readings shown on the home cards and the time of the last upload. */
    public static SharedPreferences uploadData30minSP;
    public static final ScreenInfo info = new ScreenInfo();
    public static boolean isBpmSdkInit;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        uploadData30minSP = getSharedPreferences("uploadData30min", Context.MODE_PRIVATE);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        info.setScreenDensity(metrics.density);
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "watch2.db");
        // No identity scope: the statistics sum into the entities they load, and each query must
        // read the stored values again.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);

        BraceletManager.start(this);

        if (!Util.isServiceRunning(this, LiveForegroundService.class)) {
            Intent service = new Intent(this, LiveForegroundService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen opened last of those still open, or null. */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static class ScreenInfo {
        private float screenDensity;
        private int screenWidth;
        private int screenHeight;

        public float getScreenDensity() {
            return screenDensity;
        }

        public void setScreenDensity(float screenDensity) {
            this.screenDensity = screenDensity;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }
    }
}
