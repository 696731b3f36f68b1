// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.Scale.ScaleData;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.body.BodyCompositionCalculator2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A body-fat scale. Each weight it reports goes to the listener as code 200; the final one, with
 * the user's profile, becomes a body-composition result that is checked with the vendor's cloud.
 */
public class VTDeviceScale extends VTDevice {

    /** What the scale reports; both methods do nothing until overridden. */
    public static class VTDeviceScaleListener {
        public void onDataAvailable(String json) {
        }

        public void onRssiReceived(int rssi) {
        }
    }

    private VTDeviceScaleListener scaleListener;
    private ScaleUserInfo userInfo;

    public VTDeviceScale(BluetoothDevice device, Context context) {
        super(device, context);
    }

    public void setScaleDataListener(VTDeviceScaleListener listener) {
        this.scaleListener = listener;
        VTDeviceManager.getInstance().dataCallback = json -> {
            if (scaleListener != null) scaleListener.onDataAvailable(json);
        };
    }

    public VTDeviceScaleListener getScaleDataListener() {
        return scaleListener;
    }

    /** The person being weighed: {age, height, gender}. */
    public void setmUserInfo(JSONObject user) throws JSONException {
        userInfo = ScaleUserInfo.fromJson(user);
    }

    /** One measurement: the weight goes out at once; a final one is computed and sent to the cloud. */
    protected void onMeasurement(ScaleData data) {
        VTDeviceManager manager = VTDeviceManager.getInstance();
        try {
            JSONObject device = new JSONObject().put("deviceMac", btDevice.getAddress());
            JSONObject json = new JSONObject().put("code", 200)
                    .put("details", new JSONObject().put("weight", data.getWeight()).put("deviceInfo", device));
            if (manager.dataCallback != null) manager.dataCallback.onDataCallback(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (data.isFinal() && userInfo != null && !manager.cloudRequesting) {
            ScaleInfo info = BodyCompositionCalculator2.getInstance().createScaleInfo(userInfo, data.getWeight(),
                    data.getImpedance(), userInfo.getHeight(), userInfo.getAge(), btDevice.getAddress());
            manager.requestCloud(info);
        }
    }
}
