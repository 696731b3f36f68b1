/*
 * Holds one blood-pressure reading decoded from a device frame: unit and station flags, systolic,
 * diastolic and pulse values, and a time string, all joined by toString for logging.
 */
package com.peldadex.bpmsdk.bean;

public class BpmMesureResult {
    public int mesureUnit;
    public int mesureStation;
    public int systolicPressure;
    public int diastolicPressure;
    public int pulse;
    public String testTime;

    @Override
    public String toString() {
        return "BpmMesureResult{" +
                ", mesureUnit=" + mesureUnit +
                ", mesureStation=" + mesureStation +
                ", systolicPressure=" + systolicPressure +
                ", diastolicPressure=" + diastolicPressure +
                ", pulse=" + pulse +
                ", testTime='" + testTime + '\'' +
                '}';
    }
}
