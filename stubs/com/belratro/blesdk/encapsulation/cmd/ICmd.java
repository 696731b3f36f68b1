// Replacement for the T9 band SDK's missing command interface (com.belratro), written from its callers: each
// method builds the bytes of one command for SNBLEManager.sendCMD.
package com.belratro.blesdk.encapsulation.cmd;

public interface ICmd {
    byte[] setDeviceTime(long timeMillis);

    byte[] getDeviceInfo();

    byte[] setDeviceConfigInfo(boolean wristSense, boolean backLight, boolean noDisturb, boolean callRemind,
                               boolean messageRemind, boolean timeFormat24, int hand);

    byte[] setDeviceUserInfo(int gender, int age, float height, float weight, int unit, int a, int b, int c, int d,
                             int targetSteps);

    byte[] setDeviceRestart();

    byte[] setFindDeviceStatus(boolean on);

    byte[] setCameraModeStatus(boolean on);

    byte[] setHeartRateStatus(boolean on);

    byte[] setBloodOxygenStatus(boolean on);

    byte[] setAlarmReminderInfo(boolean on, int id, boolean[] week, int hour, int minute, int mode);

    byte[] setScheduleReminderInfo(boolean on, int id, String dateTime, int mode);

    byte[] setSedentaryReminderInfo(boolean on, boolean[] week, int startHour, int startMinute, int endHour,
                                    int endMinute, int intervalMinutes);

    byte[] setDrinkReminderInfo(boolean on, boolean[] week, int startHour, int startMinute, int endHour,
                                int endMinute, int intervalMinutes);

    byte[] getHistorySportData();

    byte[] getHistorySleepData();

    byte[] getHistoryHeartRateData();

    byte[] getHistoryTemperatureData();

    byte[] getHistorySportModelData();
}
