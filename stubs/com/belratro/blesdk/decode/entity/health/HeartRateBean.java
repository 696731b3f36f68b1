// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.health;

import java.util.ArrayList;
import java.util.List;

/** One day of samples. */
public class HeartRateBean {
    public String date;
    public List<HeartRateDetailsBean> heartRateDetails = new ArrayList<>();

    public String getDate() { return date; }
    public List<HeartRateDetailsBean> getHeartRateDetails() { return heartRateDetails; }

    /** One sample: its time, minute of the day, kind and value. */
    public static class HeartRateDetailsBean {
        public String dateTime;
        public int index;
        public int type;
        public int value;

        public String getDateTime() { return dateTime; }
        public int getIndex() { return index; }
        public int getType() { return type; }
        public int getValue() { return value; }
    }
}
