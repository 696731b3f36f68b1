// Stand-in for a V15 band (a device). It holds the readings it reports and the settings it was sent; a run sets
// the readings before it acts. WristbandManager asks it for its records as bytes and decodes them.
package com.wosmart.ukprotocollibary.sim;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SimulatedV15Band {

    public static String name;
    public static String address;
    public static int rssi;
    public static boolean advertising;

    // readings
    public static int battery;
    public static int heartRate;
    /** Steps in each hour of a day, by "yyyy-MM-dd". */
    public static Map<String, int[]> hourlySteps;
    /** Heart-rate samples (bpm) and temperature samples (°C) by time in ms. */
    public static TreeMap<Long, Integer> heartRates;
    public static TreeMap<Long, Float> temperatures;
    /** Sleep by the day it ends on: pairs of minute of the day a stage starts and its mode (1 light, 2 deep, 3 awake). */
    public static Map<String, int[][]> sleep;
    /** Workouts: start time in ms, minutes, mode, steps. */
    public static List<long[]> workouts;

    // state set by the phone
    public static String userId;
    public static long clockOffsetMillis;
    public static String language;
    public static byte[] profile;
    public static boolean continuousHeartRate;
    public static int heartRateInterval;
    public static int temperatureControl;
    public static boolean measuringTemperature;
    public static boolean bonded;

    static {
        reset();
    }

    /** Back to a band in range with a day of readings up to now, and factory settings. */
    public static void reset() {
        name = "V15C";
        address = "C0:FF:EE:00:01:5C";
        rssi = -62;
        advertising = true;
        battery = 76;
        heartRate = 71;
        userId = null;
        clockOffsetMillis = 0;
        language = null;
        profile = null;
        continuousHeartRate = false;
        heartRateInterval = 0;
        temperatureControl = 0;
        measuringTemperature = false;
        bonded = false;
        long now = System.currentTimeMillis();
        long today = dayStart(now);
        hourlySteps = new LinkedHashMap<>();
        int[] yesterday = new int[24], todaySteps = new int[24];
        for (int h = 8; h < 21; h++) yesterday[h] = 500 + 41 * h;
        for (int h = 8; h <= (now - today) / 3600000L; h++) todaySteps[h] = 420 + 23 * h;
        hourlySteps.put(ymd(today - 86400000L), yesterday);
        hourlySteps.put(ymd(today), todaySteps);
        heartRates = new TreeMap<>();
        temperatures = new TreeMap<>();
        for (long t = today - 86400000L; t <= now; t += 1800000L) {
            int h = (int) ((t - dayStart(t)) / 3600000L);
            heartRates.put(t, 66 + (h * 5) % 17);
            temperatures.put(t, 36.2f + ((h * 3) % 6) / 10f);
        }
        sleep = new LinkedHashMap<>();
        sleep.put(ymd(today), new int[][]{{30, 1}, {75, 2}, {170, 1}, {290, 2}, {350, 1}, {420, 3}, {430, 1}, {455, 3}});
        workouts = new ArrayList<>();
        workouts.add(new long[]{today - 86400000L + 18 * 3600000L, 25, 1, 3100});
    }

    /** What the band advertises: its complete local name (AD type 0x09). */
    public static byte[] advertisement() {
        byte[] n = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] ad = new byte[n.length + 2];
        ad[0] = (byte) (n.length + 1);
        ad[1] = 0x09;
        System.arraycopy(n, 0, ad, 2, n.length);
        return ad;
    }

    public static boolean isInRange(String mac) {
        return advertising && address.equalsIgnoreCase(mac);
    }

    /** Step records: two-digit year, month, day, minute of the day (2 bytes), steps (2), calories in cal (4), metres (2). */
    public static byte[] stepRecords() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, int[]> day : hourlySteps.entrySet()) {
            int[] ymd = parse(day.getKey());
            for (int h = 0; h < 24; h++) {
                int steps = day.getValue()[h];
                if (steps == 0) continue;
                int cal = steps * 40, meters = Math.round(steps * 0.7f);
                write(out, ymd[0] - 2000, ymd[1], ymd[2], (h * 60) >> 8, h * 60, steps >> 8, steps,
                        cal >> 24, cal >> 16, cal >> 8, cal, meters >> 8, meters);
            }
        }
        return out.toByteArray();
    }

    /** Sleep records: two-digit year, month, day, minute of the day (2 bytes), mode. */
    public static byte[] sleepRecords() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, int[][]> day : sleep.entrySet()) {
            int[] ymd = parse(day.getKey());
            for (int[] r : day.getValue()) write(out, ymd[0] - 2000, ymd[1], ymd[2], r[0] >> 8, r[0], r[1]);
        }
        return out.toByteArray();
    }

    /** Heart-rate records: time in epoch seconds (4 bytes), bpm. */
    public static byte[] heartRateRecords() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Long, Integer> e : heartRates.entrySet()) {
            long s = e.getKey() / 1000;
            write(out, (int) (s >> 24), (int) (s >> 16), (int) (s >> 8), (int) s, e.getValue());
        }
        return out.toByteArray();
    }

    /** Temperature list: two-digit year, month, day, minute of the day (2), tenths of a degree (2), bpm then. */
    public static byte[] temperatureList() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Long, Float> e : temperatures.entrySet()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(e.getKey());
            int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            int tenths = Math.round(e.getValue() * 10);
            Integer hr = heartRates.get(e.getKey());
            write(out, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    minute >> 8, minute, tenths >> 8, tenths, hr != null ? hr : 0);
        }
        return out.toByteArray();
    }

    /** Workouts: two-digit year, month, day, start minute (2), minutes, mode, steps (2). */
    public static byte[] workoutRecords() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long[] w : workouts) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(w[0]);
            int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            write(out, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    minute >> 8, minute, (int) w[1], (int) w[2], (int) (w[3] >> 8), (int) w[3]);
        }
        return out.toByteArray();
    }

    /** Today's step total (4 bytes). */
    public static byte[] todaySum() {
        int sum = 0;
        int[] today = hourlySteps.get(ymd(System.currentTimeMillis()));
        if (today != null) for (int s : today) sum += s;
        return new byte[]{(byte) (sum >> 24), (byte) (sum >> 16), (byte) (sum >> 8), (byte) sum};
    }

    private static void write(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) out.write(b);
    }

    private static int[] parse(String ymd) {
        String[] p = ymd.split("-");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])};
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

    public static String ymd(long t) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(t));
    }
}
