// Replacement for the V15 band SDK (com.wosmart.ukprotocollibary, not served), written from its callers. It talks to
// the simulated band (sim/SimulatedV15Band), decodes the records the band sends, keeps them in its own store
// (GlobalGreenDAO) and reports to every registered callback on the main looper.
package com.wosmart.ukprotocollibary;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTemperatureControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerUserPacket;
import com.wosmart.ukprotocollibary.model.db.DaoSession;
import com.wosmart.ukprotocollibary.model.db.GlobalGreenDAO;
import com.wosmart.ukprotocollibary.model.db.HrpDataDao;
import com.wosmart.ukprotocollibary.model.db.SleepDataDao;
import com.wosmart.ukprotocollibary.model.db.SportDataDao;
import com.wosmart.ukprotocollibary.model.enums.DeviceLanguage;
import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;
import com.wosmart.ukprotocollibary.sim.SimulatedV15Band;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WristbandManager {

    private static final long STEP = 100;
    private static final long SCAN_TIME = 10000;
    private static WristbandManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<WristbandManagerCallback> callbacks = new CopyOnWriteArrayList<>();
    private WristbandScanCallback scanCallback;
    private boolean connected;
    private boolean loggedIn;
    private boolean readingHeartRate;
    private final Runnable endScan = this::stopScan;
    private final Runnable heartRateTick = new Runnable() {
        @Override
        public void run() {
            if (connected && readingHeartRate) {
                for (WristbandManagerCallback c : callbacks) c.onHeartRateValue(SimulatedV15Band.heartRate);
                main.postDelayed(this, 2000);
            }
        }
    };

    private WristbandManager(Context context) {
        this.context = context.getApplicationContext();
        GlobalGreenDAO.init(this.context);
    }

    public static synchronized WristbandManager getInstance(Context context) {
        if (instance == null) instance = new WristbandManager(context);
        return instance;
    }

    /** Adds a callback; those already registered stay. */
    public void registerCallback(WristbandManagerCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unRegisterCallback(WristbandManagerCallback callback) {
        callbacks.remove(callback);
    }

    private static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnect() {
        return connected;
    }

    public void startScan(boolean enable, WristbandScanCallback callback) {
        if (!enable) {
            stopScan();
            return;
        }
        scanCallback = callback;
        if (!bluetoothOn()) {
            callback.onLeScanEnable(false);
            return;
        }
        callback.onLeScanEnable(true);
        callback.onStartLeScan();
        main.postDelayed(() -> {
            if (scanCallback == callback && SimulatedV15Band.advertising) {
                callback.onWristbandDeviceFind(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedV15Band.address),
                        SimulatedV15Band.rssi, SimulatedV15Band.advertisement());
            }
        }, 300);
        main.removeCallbacks(endScan);
        main.postDelayed(endScan, SCAN_TIME);
    }

    public void stopScan() {
        main.removeCallbacks(endScan);
        if (scanCallback != null) {
            WristbandScanCallback c = scanCallback;
            scanCallback = null;
            c.onStopLeScan();
        }
    }

    public boolean connect(String mac) {
        main.postDelayed(() -> {
            connected = bluetoothOn() && SimulatedV15Band.isInRange(mac);
            for (WristbandManagerCallback c : callbacks) c.onConnectionStateChange(connected);
        }, 500);
        return true;
    }

    public void close() {
        boolean was = connected;
        connected = false;
        loggedIn = false;
        readingHeartRate = false;
        if (was) main.post(() -> {
            for (WristbandManagerCallback c : callbacks) c.onConnectionStateChange(false);
        });
    }

    public void startLoginProcess(String userId) {
        main.postDelayed(() -> {
            if (!connected) {
                for (WristbandManagerCallback c : callbacks) c.onError(1);
                return;
            }
            SimulatedV15Band.userId = userId;
            SimulatedV15Band.bonded = true;
            loggedIn = true;
            for (WristbandManagerCallback c : callbacks) c.onLoginStateChange(3);
        }, STEP);
    }

    public boolean requestDeviceInfo() {
        return connected;
    }

    public boolean sendFunctionReq() {
        if (!loggedIn) return false;
        post(() -> {
            ApplicationLayerFunctionPacket p = new ApplicationLayerFunctionPacket(new byte[]{0x1F});
            for (WristbandManagerCallback c : callbacks) c.onDeviceFunction(p);
        });
        return true;
    }

    public boolean setTimeSync() {
        if (!loggedIn) return false;
        SimulatedV15Band.clockOffsetMillis = 0;
        return true;
    }

    public boolean settingLanguage(DeviceLanguage language) {
        if (!loggedIn) return false;
        SimulatedV15Band.language = language.name();
        return true;
    }

    public boolean setUserProfile(ApplicationLayerUserPacket packet) {
        if (!loggedIn) return false;
        SimulatedV15Band.profile = packet.toBytes();
        return true;
    }

    public boolean readBatteryLevel() {
        if (!loggedIn) return false;
        post(() -> {
            for (WristbandManagerCallback c : callbacks) c.onBatteryRead(SimulatedV15Band.battery);
        });
        return true;
    }

    public boolean setContinueHrp(boolean open, int interval) {
        if (!loggedIn) return false;
        SimulatedV15Band.continuousHeartRate = open;
        SimulatedV15Band.heartRateInterval = interval;
        return true;
    }

    public boolean setTemperatureControl(ApplicationLayerTemperatureControlPacket packet) {
        if (!loggedIn) return false;
        SimulatedV15Band.temperatureControl = packet.toBytes()[0];
        return true;
    }

    public boolean setTemperatureStatus(boolean measure) {
        if (!loggedIn) return false;
        SimulatedV15Band.measuringTemperature = measure;
        post(() -> {
            for (WristbandManagerCallback c : callbacks) c.onTemperatureMeasureStatus(measure ? 1 : 0);
        });
        return true;
    }

    public boolean sendRemoveBondCommand() {
        if (!loggedIn) return false;
        SimulatedV15Band.bonded = false;
        SimulatedV15Band.userId = null;
        return true;
    }

    public boolean readHrpValue() {
        if (!loggedIn) return false;
        readingHeartRate = true;
        main.removeCallbacks(heartRateTick);
        main.postDelayed(heartRateTick, 1000);
        return true;
    }

    public boolean stopReadHrpValue() {
        readingHeartRate = false;
        main.removeCallbacks(heartRateTick);
        return connected;
    }

    /**
     * A sync: begin, then the step, sleep and heart-rate records (kept in the store), the workouts,
     * the temperature list, and the end with today's step total.
     */
    public boolean sendDataRequest() {
        if (!loggedIn) return false;
        final byte[] steps = SimulatedV15Band.stepRecords(), sleep = SimulatedV15Band.sleepRecords(),
                hrp = SimulatedV15Band.heartRateRecords(), sport = SimulatedV15Band.workoutRecords(),
                temperature = SimulatedV15Band.temperatureList(), sum = SimulatedV15Band.todaySum();
        long t = STEP;
        main.postDelayed(() -> {
            ApplicationLayerBeginPacket p = new ApplicationLayerBeginPacket(new byte[]{(byte) (steps.length / 13)});
            for (WristbandManagerCallback c : callbacks) c.onSyncDataBegin(p);
        }, t);
        main.postDelayed(() -> {
            storeSteps(steps);
            ApplicationLayerStepPacket p = new ApplicationLayerStepPacket(steps);
            for (WristbandManagerCallback c : callbacks) c.onStepDataReceiveIndication(p);
        }, t += STEP);
        main.postDelayed(() -> {
            storeSleep(sleep);
            ApplicationLayerSleepPacket p = new ApplicationLayerSleepPacket(sleep);
            for (WristbandManagerCallback c : callbacks) c.onSleepDataReceiveIndication(p);
        }, t += STEP);
        main.postDelayed(() -> {
            storeHeartRates(hrp);
            ApplicationLayerHrpPacket p = new ApplicationLayerHrpPacket(hrp);
            for (WristbandManagerCallback c : callbacks) c.onHrpDataReceiveIndication(p);
        }, t += STEP);
        main.postDelayed(() -> {
            ApplicationLayerSportPacket p = new ApplicationLayerSportPacket(sport);
            for (WristbandManagerCallback c : callbacks) c.onSportDataReceiveIndication(p);
        }, t += STEP);
        main.postDelayed(() -> {
            ApplicationLayerRateListPacket p = new ApplicationLayerRateListPacket(temperature);
            for (WristbandManagerCallback c : callbacks) c.onTemperatureList(p);
        }, t += STEP);
        main.postDelayed(() -> {
            ApplicationLayerTodaySumSportPacket p = new ApplicationLayerTodaySumSportPacket(sum);
            for (WristbandManagerCallback c : callbacks) c.onSyncDataEnd(p);
        }, t + STEP);
        return true;
    }

    private void post(Runnable r) {
        main.postDelayed(r, STEP);
    }

    private DaoSession store() {
        return GlobalGreenDAO.getDaoSession(context);
    }

    private static int u(byte[] b, int i) {
        return b[i] & 0xFF;
    }

    /** A sync brings whole days: each day it brings replaces what the store had for that day. */
    private void storeSteps(byte[] b) {
        SportDataDao dao = store().getSportDataDao();
        for (int o = 0; o + 13 <= b.length; o += 13) {
            int y = 2000 + u(b, o), m = u(b, o + 1), d = u(b, o + 2), minutes = u(b, o + 3) << 8 | u(b, o + 4);
            if (minutes == firstMinute(b, o, 13)) {
                dao.queryBuilder().where(SportDataDao.Properties.Year.eq(y), SportDataDao.Properties.Month.eq(m),
                        SportDataDao.Properties.Day.eq(d)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            dao.insert(new SportData(null, y, m, d, minutes, u(b, o + 5) << 8 | u(b, o + 6),
                    u(b, o + 7) << 24 | u(b, o + 8) << 16 | u(b, o + 9) << 8 | u(b, o + 10), u(b, o + 11) << 8 | u(b, o + 12)));
        }
    }

    private void storeSleep(byte[] b) {
        SleepDataDao dao = store().getSleepDataDao();
        for (int o = 0; o + 6 <= b.length; o += 6) {
            int y = 2000 + u(b, o), m = u(b, o + 1), d = u(b, o + 2), minutes = u(b, o + 3) << 8 | u(b, o + 4);
            if (minutes == firstMinute(b, o, 6)) {
                dao.queryBuilder().where(SleepDataDao.Properties.Year.eq(y), SleepDataDao.Properties.Month.eq(m),
                        SleepDataDao.Properties.Day.eq(d)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            dao.insert(new SleepData(null, y, m, d, minutes, u(b, o + 5)));
        }
    }

    private void storeHeartRates(byte[] b) {
        HrpDataDao dao = store().getHrpDataDao();
        for (int o = 0; o + 5 <= b.length; o += 5) {
            long s = (long) u(b, o) << 24 | u(b, o + 1) << 16 | u(b, o + 2) << 8 | u(b, o + 3);
            dao.queryBuilder().where(HrpDataDao.Properties.DateStampByRealSample.eq(s)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(s * 1000);
            dao.insert(new HrpData(null, s, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE), u(b, o + 4)));
        }
    }

    /** The minute of the first record of the same day, for records of the given size. */
    private static int firstMinute(byte[] b, int o, int size) {
        int first = o;
        while (first - size >= 0 && b[first - size] == b[o] && b[first - size + 1] == b[o + 1] && b[first - size + 2] == b[o + 2]) {
            first -= size;
        }
        return u(b, first + 3) << 8 | u(b, first + 4);
    }
}
