// Stand-in for a T9 band (a device). It holds the readings it reports and the settings it was sent; a run sets
// the readings before it acts. It decodes the command packets of CmdImpl and answers each with an
// acknowledgement and, for requests, a data frame computed from its readings (JSON after a 6-byte header), which
// SNDeviceData decodes. Band-side events (camera, music, find phone) are pressed with press().
package com.belratro.sim;

import android.bluetooth.BluetoothAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belratro.CmdImpl;
import com.belratro.blesdk.core.entity.BleDevice;
import com.belratro.blesdk.encapsulation.cmd.SNCMD;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SimulatedT9Band {

    /** Data frame codes, as the SDK reports them to OnDeviceDataReceiveListener. */
    public static final int DATA_DEVICE_INFO = 0x200008, DATA_HEART_RATE = 0x200002, DATA_BLOOD_OXYGEN = 0x200003,
            DATA_HISTORY_SPORT = 0x100001, DATA_HISTORY_SLEEP = 0x100002, DATA_HISTORY_HEART_RATE = 0x100003,
            DATA_HISTORY_TEMPERATURE = 0x100004, DATA_HISTORY_SPORT_MODE = 0x100008;
    /** Band events, as the SDK reports them to OnDeviceEventListener. */
    public static final int EVENT_CAMERA = 0x200000, EVENT_HANG_UP = 0x200005, EVENT_MUTE = 0x200006,
            EVENT_FIND_PHONE = 0x200007, EVENT_MUSIC_PLAY_PAUSE = 0x200009, EVENT_MUSIC_NEXT = 0x200010,
            EVENT_MUSIC_PREVIOUS = 0x200011;
    public static final int FRAME_DATA = 0xD0, FRAME_ACK = 0x80;

    // identity and radio
    public static String name;
    public static String address;
    public static int rssi;
    public static boolean advertising;
    public static String firmwareVersion;

    // readings
    public static int battery;
    public static int heartRate;
    public static int bloodOxygen;
    /** Steps in each hour of a day, by "yyyy-MM-dd". */
    public static Map<String, int[]> hourlySteps;
    /** Heart-rate samples (bpm) and temperature samples (tenths of a degree) by time in ms. */
    public static TreeMap<Long, Integer> heartRates;
    public static TreeMap<Long, Integer> temperatures;
    public static List<Night> nights;
    public static List<Workout> workouts;

    // state set by the phone
    public static long clockOffsetMillis;
    public static boolean wristSense, backLight, noDisturb, callRemind, messageRemind, timeFormat24;
    public static int hand;
    public static int gender, age, targetSteps;
    public static float heightCm, weightKg;
    public static boolean vibrating, cameraMode, heartRateMeasuring, bloodOxygenMeasuring;
    public static final Reminder[] alarms = new Reminder[8];
    public static final Map<Integer, String> schedules = new TreeMap<>();
    public static Reminder sedentary, drink;

    /** One night of sleep: when it began and its segments in order. */
    public static class Night {
        public final long begin;
        /** Pairs of status (1 deep, 2 awake, 3 light) and minutes. */
        public final int[][] segments;

        public Night(long begin, int[]... segments) {
            this.begin = begin;
            this.segments = segments;
        }
    }

    public static class Workout {
        public final long begin;
        public final int minutes, modeType, steps, heartRateAvg, heartRateMax, heartRateMin;

        public Workout(long begin, int minutes, int modeType, int steps, int heartRateAvg, int heartRateMax, int heartRateMin) {
            this.begin = begin;
            this.minutes = minutes;
            this.modeType = modeType;
            this.steps = steps;
            this.heartRateAvg = heartRateAvg;
            this.heartRateMax = heartRateMax;
            this.heartRateMin = heartRateMin;
        }
    }

    /** An alarm or a reminder as the band stores it. */
    public static class Reminder {
        public boolean on;
        public int weekBits, hour, minute, endHour, endMinute, interval;

        public boolean onDay(int dayIndex) {
            return (weekBits & (1 << dayIndex)) != 0;
        }
    }

    /** Receives what the band sends to the phone. */
    public interface Link {
        void notify(byte[] frame);

        void disconnected();
    }

    private static Link link;

    static {
        reset();
    }

    /** Back to a band in range with a day of readings up to now, and factory settings. */
    public static void reset() {
        name = "T9";
        address = "C0:FF:EE:00:00:09";
        rssi = -55;
        advertising = true;
        firmwareVersion = "T9_V1.0.8";
        battery = 87;
        heartRate = 76;
        bloodOxygen = 98;
        factorySettings();
        long now = System.currentTimeMillis();
        long today = dayStart(now);
        hourlySteps = new LinkedHashMap<>();
        int[] yesterday = new int[24], todaySteps = new int[24];
        for (int h = 7; h < 22; h++) yesterday[h] = 400 + 37 * h;
        int hourNow = (int) ((now - today) / 3600000L);
        for (int h = 7; h <= hourNow; h++) todaySteps[h] = 350 + 29 * h;
        hourlySteps.put(ymd(today - 86400000L), yesterday);
        hourlySteps.put(ymd(today), todaySteps);
        heartRates = new TreeMap<>();
        temperatures = new TreeMap<>();
        for (long t = today; t <= now; t += 1800000L) {
            int h = (int) ((t - today) / 3600000L);
            heartRates.put(t, 64 + (h * 7) % 19);
            temperatures.put(t, 362 + (h * 3) % 7);
        }
        nights = new ArrayList<>();
        nights.add(new Night(today - 50 * 60000L, new int[]{3, 40}, new int[]{1, 90}, new int[]{3, 120},
                new int[]{2, 10}, new int[]{1, 60}, new int[]{3, 130}));
        workouts = new ArrayList<>();
        workouts.add(new Workout(today - 86400000L + 18 * 3600000L, 30, 1, 3600, 118, 142, 96));
    }

    private static void factorySettings() {
        clockOffsetMillis = 0;
        wristSense = backLight = callRemind = messageRemind = timeFormat24 = true;
        noDisturb = false;
        hand = 0;
        gender = 1;
        age = 25;
        heightCm = 170;
        weightKg = 60;
        targetSteps = 10000;
        vibrating = cameraMode = heartRateMeasuring = bloodOxygenMeasuring = false;
        for (int i = 0; i < alarms.length; i++) alarms[i] = null;
        schedules.clear();
        sedentary = null;
        drink = null;
    }

    /** The devices a scan finds now. */
    public static List<BleDevice> advertising() {
        List<BleDevice> found = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (advertising && adapter != null && adapter.isEnabled()) {
            BleDevice d = new BleDevice();
            d.mDevice = adapter.getRemoteDevice(address);
            d.mDeviceAddress = address;
            d.mDeviceName = name;
            d.mRssi = rssi;
            d.mScanRecord = new byte[0];
            found.add(d);
        }
        return found;
    }

    /** Accepts a connection from the phone when the band is in range. */
    public static boolean connect(String mac, Link phone) {
        if (!advertising || !address.equalsIgnoreCase(mac)) return false;
        link = phone;
        return true;
    }

    public static void disconnect() {
        link = null;
        heartRateMeasuring = bloodOxygenMeasuring = false;
    }

    public static boolean isConnected() {
        return link != null;
    }

    /** The user presses a band function that the phone is told of. */
    public static void press(int event) {
        if (link != null) link.notify(frame(FRAME_DATA, event, "{\"event\":" + event + "}"));
    }

    /** One real-time measurement while the phone has asked for it. */
    public static void measure() {
        if (link == null) return;
        if (heartRateMeasuring) link.notify(frame(FRAME_DATA, DATA_HEART_RATE, "{\"heartRate\":" + heartRate + "}"));
        if (bloodOxygenMeasuring) link.notify(frame(FRAME_DATA, DATA_BLOOD_OXYGEN, "{\"bloodOxygen\":" + bloodOxygen + "}"));
    }

    /** Decodes one command packet and returns the frames the band sends back, the acknowledgement first. */
    public static List<byte[]> receive(byte[] p) {
        List<byte[]> out = new ArrayList<>();
        if (p.length < 2 || p[0] != SNCMD.HEAD) {
            out.add(new byte[]{SNCMD.HEAD, (byte) FRAME_ACK, 1});
            return out;
        }
        int op = p[1] & 0xFF;
        out.add(new byte[]{SNCMD.HEAD, (byte) (FRAME_ACK | op), 0});
        switch (op) {
            case CmdImpl.OP_TIME:
                long t = 0;
                for (int i = 2; i < 10; i++) t = (t << 8) | u(p, i);
                clockOffsetMillis = t - System.currentTimeMillis();
                break;
            case CmdImpl.OP_DEVICE_INFO:
                JSONObject info = new JSONObject();
                info.put("deviceName", name);
                info.put("firmwareVersion", firmwareVersion);
                info.put("deviceBatteryLevel", battery);
                out.add(frame(FRAME_DATA, DATA_DEVICE_INFO, info.toJSONString()));
                break;
            case CmdImpl.OP_CONFIG:
                int f = u(p, 2);
                wristSense = (f & 1) != 0;
                backLight = (f & 2) != 0;
                noDisturb = (f & 4) != 0;
                callRemind = (f & 8) != 0;
                messageRemind = (f & 16) != 0;
                timeFormat24 = (f & 32) != 0;
                hand = u(p, 3);
                break;
            case CmdImpl.OP_USER:
                gender = u(p, 2);
                age = u(p, 3);
                heightCm = (u(p, 4) << 8 | u(p, 5)) / 10f;
                weightKg = (u(p, 6) << 8 | u(p, 7)) / 10f;
                targetSteps = u(p, 13) << 24 | u(p, 14) << 16 | u(p, 15) << 8 | u(p, 16);
                break;
            case CmdImpl.OP_RESTART:
                factorySettings();
                break;
            case CmdImpl.OP_FIND:
                vibrating = u(p, 2) == 1;
                break;
            case CmdImpl.OP_CAMERA:
                cameraMode = u(p, 2) == 1;
                break;
            case CmdImpl.OP_HEART_RATE:
                heartRateMeasuring = u(p, 2) == 1;
                break;
            case CmdImpl.OP_BLOOD_OXYGEN:
                bloodOxygenMeasuring = u(p, 2) == 1;
                break;
            case CmdImpl.OP_ALARM:
                Reminder a = new Reminder();
                a.on = u(p, 2) == 1;
                a.weekBits = u(p, 4);
                a.hour = u(p, 5);
                a.minute = u(p, 6);
                alarms[u(p, 3) % alarms.length] = a;
                break;
            case CmdImpl.OP_SCHEDULE:
                int id = u(p, 3);
                if (u(p, 2) == 1) {
                    schedules.put(id, String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", 2000 + u(p, 4), u(p, 5), u(p, 6), u(p, 7), u(p, 8)));
                } else {
                    schedules.remove(id);
                }
                break;
            case CmdImpl.OP_SEDENTARY:
            case CmdImpl.OP_DRINK:
                Reminder r = new Reminder();
                r.on = u(p, 2) == 1;
                r.weekBits = u(p, 3);
                r.hour = u(p, 4);
                r.minute = u(p, 5);
                r.endHour = u(p, 6);
                r.endMinute = u(p, 7);
                r.interval = u(p, 8) << 8 | u(p, 9);
                if (op == CmdImpl.OP_SEDENTARY) sedentary = r; else drink = r;
                break;
            case CmdImpl.OP_HISTORY_SPORT:
                out.add(frame(FRAME_DATA, DATA_HISTORY_SPORT, sportHistory()));
                break;
            case CmdImpl.OP_HISTORY_SLEEP:
                out.add(frame(FRAME_DATA, DATA_HISTORY_SLEEP, sleepHistory()));
                break;
            case CmdImpl.OP_HISTORY_HEART_RATE:
                out.add(frame(FRAME_DATA, DATA_HISTORY_HEART_RATE, samples(heartRates, "heartRateDetails")));
                break;
            case CmdImpl.OP_HISTORY_TEMPERATURE:
                out.add(frame(FRAME_DATA, DATA_HISTORY_TEMPERATURE, samples(temperatures, "temperatureDetailsBeans")));
                break;
            case CmdImpl.OP_HISTORY_SPORT_MODE:
                out.add(frame(FRAME_DATA, DATA_HISTORY_SPORT_MODE, workoutHistory()));
                break;
            default:
                out.set(0, new byte[]{SNCMD.HEAD, (byte) (FRAME_ACK | op), 1});
        }
        return out;
    }

    /** Today's and yesterday's steps, with distance from the stride of the user's height and calories from the weight. */
    private static String sportHistory() {
        JSONArray days = new JSONArray();
        long today = dayStart(System.currentTimeMillis());
        for (long day : new long[]{today - 86400000L, today}) {
            int[] steps = hourlySteps.get(ymd(day));
            if (steps == null) continue;
            JSONObject d = new JSONObject();
            List<Integer> s = new ArrayList<>(), m = new ArrayList<>(), k = new ArrayList<>();
            int st = 0, mt = 0, kt = 0;
            for (int n : steps) {
                int meters = Math.round(n * heightCm * 0.415f / 100f);
                int kcal = Math.round(n * weightKg * 0.0005f);
                s.add(n);
                m.add(meters);
                k.add(kcal);
                st += n;
                mt += meters;
                kt += kcal;
            }
            d.put("date", ymd(day));
            d.put("stepTotal", st);
            d.put("distanceTotal", mt);
            d.put("calorieTotal", kt);
            d.put("steps", s);
            d.put("distances", m);
            d.put("calories", k);
            days.add(d);
        }
        return days.toJSONString();
    }

    private static String sleepHistory() {
        JSONArray out = new JSONArray();
        for (Night n : nights) {
            int deep = 0, light = 0, sober = 0, total = 0;
            JSONArray segs = new JSONArray();
            for (int[] s : n.segments) {
                if (s[0] == 1) deep += s[1]; else if (s[0] == 2) sober += s[1]; else light += s[1];
                total += s[1];
                JSONObject o = new JSONObject();
                o.put("status", s[0]);
                o.put("minutes", s[1]);
                segs.add(o);
            }
            JSONObject detail = new JSONObject();
            detail.put("beginDateTime", ymdhms(n.begin));
            detail.put("endDateTime", ymdhms(n.begin + total * 60000L));
            detail.put("deep", deep);
            detail.put("light", light);
            detail.put("sober", sober);
            detail.put("sleepData", segs);
            JSONObject night = new JSONObject();
            // a night belongs to the day it ends on
            night.put("date", ymd(n.begin + total * 60000L));
            night.put("deepTotal", deep);
            night.put("lightTotal", light);
            night.put("soberTotal", sober);
            JSONArray details = new JSONArray();
            details.add(detail);
            night.put("sleepDetailsBeans", details);
            out.add(night);
        }
        return out.toJSONString();
    }

    /** Samples grouped by day; type 1 marks a sample the band measured on its own. */
    private static String samples(TreeMap<Long, Integer> values, String listName) {
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (Map.Entry<Long, Integer> e : values.entrySet()) {
            String day = ymd(e.getKey());
            JSONObject d = days.get(day);
            if (d == null) {
                d = new JSONObject();
                d.put("date", day);
                d.put(listName, new JSONArray());
                days.put(day, d);
            }
            JSONObject s = new JSONObject();
            s.put("dateTime", ymdhms(e.getKey()));
            s.put("index", (int) ((e.getKey() - dayStart(e.getKey())) / 60000L));
            s.put("type", 1);
            s.put("value", e.getValue());
            d.getJSONArray(listName).add(s);
        }
        return JSON.toJSONString(new ArrayList<>(days.values()));
    }

    private static String workoutHistory() {
        JSONArray out = new JSONArray();
        for (Workout w : workouts) {
            JSONObject o = new JSONObject();
            o.put("date", ymd(w.begin));
            o.put("beginDateTime", ymdhms(w.begin));
            o.put("endDateTime", ymdhms(w.begin + w.minutes * 60000L));
            o.put("modeType", w.modeType);
            o.put("step", w.steps);
            o.put("distance", Math.round(w.steps * heightCm * 0.415f / 100f));
            o.put("calorie", Math.round(w.steps * weightKg * 0.0005f));
            o.put("takeMinutes", w.minutes);
            o.put("heartRateAvg", w.heartRateAvg);
            o.put("heartRateMax", w.heartRateMax);
            o.put("heartRateMin", w.heartRateMin);
            out.add(o);
        }
        return out.toJSONString();
    }

    /** A frame: head, kind, a 4-byte code and the JSON payload. */
    static byte[] frame(int kind, int code, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] f = new byte[6 + body.length];
        f[0] = SNCMD.HEAD;
        f[1] = (byte) kind;
        f[2] = (byte) (code >>> 24);
        f[3] = (byte) (code >>> 16);
        f[4] = (byte) (code >>> 8);
        f[5] = (byte) code;
        System.arraycopy(body, 0, f, 6, body.length);
        return f;
    }

    private static int u(byte[] p, int i) {
        return i < p.length ? p[i] & 0xFF : 0;
    }

    public static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String ymd(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    private static String ymdhms(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }
}
