package etvg.rc.watch2.db;

import java.util.List;

/**
 * One night's sleep as stored (JSON, read with fastjson) in SleepEntity.sleepDetailsBeans: the
 * minutes of deep, light and awake sleep and the segments in order. Not a table.
 */
public class SleepDetailEntity {

    private int deep;
    private int light;
    private int sober;
    private List<SleepDataBean> sleepData;

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getSober() {
        return sober;
    }

    public void setSober(int sober) {
        this.sober = sober;
    }

    public List<SleepDataBean> getSleepData() {
        return sleepData;
    }

    public void setSleepData(List<SleepDataBean> sleepData) {
        this.sleepData = sleepData;
    }

    /** One segment: status 1 deep, 2 awake, 3 light; its length in minutes. */
    public static class SleepDataBean {

        private int status;
        private int minutes;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
