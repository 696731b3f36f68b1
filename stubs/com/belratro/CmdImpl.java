// Replacement for the T9 band SDK's missing command encoder (com.belratro). The packet is the head byte
// (SNCMD.HEAD), an opcode and its fields; the simulated band (sim/SimulatedT9Band) decodes the same layout.
package com.belratro;

import com.belratro.blesdk.encapsulation.cmd.ICmd;
import com.belratro.blesdk.encapsulation.cmd.SNCMD;

import java.io.ByteArrayOutputStream;

public class CmdImpl implements ICmd {

    public static final int OP_TIME = 0x01, OP_DEVICE_INFO = 0x02, OP_CONFIG = 0x03, OP_USER = 0x04,
            OP_RESTART = 0x05, OP_FIND = 0x06, OP_CAMERA = 0x07, OP_HEART_RATE = 0x08, OP_BLOOD_OXYGEN = 0x09,
            OP_ALARM = 0x0A, OP_SCHEDULE = 0x0B, OP_SEDENTARY = 0x0C, OP_DRINK = 0x0D,
            OP_HISTORY_SPORT = 0x10, OP_HISTORY_SLEEP = 0x11, OP_HISTORY_HEART_RATE = 0x12,
            OP_HISTORY_TEMPERATURE = 0x13, OP_HISTORY_SPORT_MODE = 0x14;

    private static byte[] packet(int op, int... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SNCMD.HEAD);
        out.write(op);
        for (int f : fields) out.write(f);
        return out.toByteArray();
    }

    private static int bits(boolean... flags) {
        int b = 0;
        for (int i = 0; i < flags.length; i++) if (flags[i]) b |= 1 << i;
        return b;
    }

    private static int bit(boolean on) {
        return on ? 1 : 0;
    }

    @Override
    public byte[] setDeviceTime(long t) {
        return packet(OP_TIME, (int) (t >>> 56), (int) (t >>> 48), (int) (t >>> 40), (int) (t >>> 32),
                (int) (t >>> 24), (int) (t >>> 16), (int) (t >>> 8), (int) t);
    }

    @Override
    public byte[] getDeviceInfo() {
        return packet(OP_DEVICE_INFO);
    }

    @Override
    public byte[] setDeviceConfigInfo(boolean wristSense, boolean backLight, boolean noDisturb, boolean callRemind,
                                      boolean messageRemind, boolean timeFormat24, int hand) {
        return packet(OP_CONFIG, bits(wristSense, backLight, noDisturb, callRemind, messageRemind, timeFormat24), hand);
    }

    @Override
    public byte[] setDeviceUserInfo(int gender, int age, float height, float weight, int unit, int a, int b, int c,
                                    int d, int targetSteps) {
        int h = Math.round(height * 10), w = Math.round(weight * 10);
        return packet(OP_USER, gender, age, h >> 8, h, w >> 8, w, unit, a, b, c, d,
                targetSteps >> 24, targetSteps >> 16, targetSteps >> 8, targetSteps);
    }

    @Override
    public byte[] setDeviceRestart() {
        return packet(OP_RESTART);
    }

    @Override
    public byte[] setFindDeviceStatus(boolean on) {
        return packet(OP_FIND, bit(on));
    }

    @Override
    public byte[] setCameraModeStatus(boolean on) {
        return packet(OP_CAMERA, bit(on));
    }

    @Override
    public byte[] setHeartRateStatus(boolean on) {
        return packet(OP_HEART_RATE, bit(on));
    }

    @Override
    public byte[] setBloodOxygenStatus(boolean on) {
        return packet(OP_BLOOD_OXYGEN, bit(on));
    }

    @Override
    public byte[] setAlarmReminderInfo(boolean on, int id, boolean[] week, int hour, int minute, int mode) {
        return packet(OP_ALARM, bit(on), id, bits(week), hour, minute, mode);
    }

    /** dateTime is "yyyy-MM-dd HH:mm". */
    @Override
    public byte[] setScheduleReminderInfo(boolean on, int id, String dateTime, int mode) {
        String[] p = dateTime.split("[- :]");
        return packet(OP_SCHEDULE, bit(on), id, Integer.parseInt(p[0]) - 2000, Integer.parseInt(p[1]),
                Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]), mode);
    }

    @Override
    public byte[] setSedentaryReminderInfo(boolean on, boolean[] week, int startHour, int startMinute, int endHour,
                                           int endMinute, int intervalMinutes) {
        return packet(OP_SEDENTARY, bit(on), bits(week), startHour, startMinute, endHour, endMinute,
                intervalMinutes >> 8, intervalMinutes);
    }

    @Override
    public byte[] setDrinkReminderInfo(boolean on, boolean[] week, int startHour, int startMinute, int endHour,
                                       int endMinute, int intervalMinutes) {
        return packet(OP_DRINK, bit(on), bits(week), startHour, startMinute, endHour, endMinute,
                intervalMinutes >> 8, intervalMinutes);
    }

    @Override
    public byte[] getHistorySportData() {
        return packet(OP_HISTORY_SPORT);
    }

    @Override
    public byte[] getHistorySleepData() {
        return packet(OP_HISTORY_SLEEP);
    }

    @Override
    public byte[] getHistoryHeartRateData() {
        return packet(OP_HISTORY_HEART_RATE);
    }

    @Override
    public byte[] getHistoryTemperatureData() {
        return packet(OP_HISTORY_TEMPERATURE);
    }

    @Override
    public byte[] getHistorySportModelData() {
        return packet(OP_HISTORY_SPORT_MODE);
    }
}
