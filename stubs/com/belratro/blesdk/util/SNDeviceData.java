// Replacement for the T9 band SDK's missing payload decoder (com.belratro): each extractor takes the parameters of
// onDeviceDataChanged, whose first is the band's frame (6-byte header, then JSON), and returns its beans.
package com.belratro.blesdk.util;

import com.alibaba.fastjson.JSON;
import com.belratro.blesdk.decode.entity.device.DeviceInfoBean;
import com.belratro.blesdk.decode.entity.health.BloodOxygenValue;
import com.belratro.blesdk.decode.entity.health.BloodPressureValue;
import com.belratro.blesdk.decode.entity.health.HeartRateBean;
import com.belratro.blesdk.decode.entity.health.HeartRateValue;
import com.belratro.blesdk.decode.entity.health.TemperatureBean;
import com.belratro.blesdk.decode.entity.sleep.SleepBean;
import com.belratro.blesdk.decode.entity.sport.SportBean;
import com.belratro.blesdk.decode.entity.sport.SportModeBean;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SNDeviceData {

    private static String payload(Object[] param) {
        byte[] frame = (byte[]) param[0];
        return new String(frame, 6, frame.length - 6, StandardCharsets.UTF_8);
    }

    public static DeviceInfoBean getDeviceInfoBean(Object... param) {
        return JSON.parseObject(payload(param), DeviceInfoBean.class);
    }

    public static HeartRateValue getHeartRateValue(Object... param) {
        return JSON.parseObject(payload(param), HeartRateValue.class);
    }

    public static BloodOxygenValue getBloodOxygenValue(Object... param) {
        return JSON.parseObject(payload(param), BloodOxygenValue.class);
    }

    public static BloodPressureValue getBloodPressureValue(Object... param) {
        return JSON.parseObject(payload(param), BloodPressureValue.class);
    }

    public static List<SportBean> getSportBean(Object... param) {
        return JSON.parseArray(payload(param), SportBean.class);
    }

    public static List<SleepBean> getSleepBean(Object... param) {
        return JSON.parseArray(payload(param), SleepBean.class);
    }

    public static List<HeartRateBean> getHeartRateBean(Object... param) {
        return JSON.parseArray(payload(param), HeartRateBean.class);
    }

    public static List<TemperatureBean> getTemperatureBean(Object... param) {
        return JSON.parseArray(payload(param), TemperatureBean.class);
    }

    public static List<SportModeBean> getSportModeBean(Object... param) {
        return JSON.parseArray(payload(param), SportModeBean.class);
    }
}
