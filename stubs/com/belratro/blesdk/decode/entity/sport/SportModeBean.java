// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.sport;

/** One workout recorded in a sport mode. */
public class SportModeBean {
    public String date;
    public String beginDateTime;
    public String endDateTime;
    public int modeType;
    public int step;
    public int distance;
    public int calorie;
    public int takeMinutes;
    public int heartRateAvg;
    public int heartRateMax;
    public int heartRateMin;

    public String getDate() { return date; }
    public String getBeginDateTime() { return beginDateTime; }
    public String getEndDateTime() { return endDateTime; }
    public int getModeType() { return modeType; }
    public int getStep() { return step; }
    public int getDistance() { return distance; }
    public int getCalorie() { return calorie; }
    public int getTakeMinutes() { return takeMinutes; }
    public int getHeartRateAvg() { return heartRateAvg; }
    public int getHeartRateMax() { return heartRateMax; }
    public int getHeartRateMin() { return heartRateMin; }
}
