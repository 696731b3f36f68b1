// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.sleep;

import java.util.ArrayList;
import java.util.List;

/** One night: the minutes of deep, light and awake sleep and its periods. */
public class SleepBean {
    public String date;
    public int deepTotal;
    public int lightTotal;
    public int soberTotal;
    public List<SleepDetailsBean> sleepDetailsBeans = new ArrayList<>();

    public String getDate() { return date; }
    public int getDeepTotal() { return deepTotal; }
    public int getLightTotal() { return lightTotal; }
    public int getSoberTotal() { return soberTotal; }
    public List<SleepDetailsBean> getSleepDetailsBeans() { return sleepDetailsBeans; }

    /** One period of sleep and its segments in order (status 1 deep, 2 awake, 3 light). */
    public static class SleepDetailsBean {
        public String beginDateTime;
        public String endDateTime;
        public int deep;
        public int light;
        public int sober;
        public List<SleepData> sleepData = new ArrayList<>();

        public String getBeginDateTime() { return beginDateTime; }
        public String getEndDateTime() { return endDateTime; }
    }

    public static class SleepData {
        public int status;
        public int minutes;
    }
}
