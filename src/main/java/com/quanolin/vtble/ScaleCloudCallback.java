/*
 * Receives the result of a cloud scale request and always passes one JSON string to
 * manager.dataCallback. On a network error it builds a local result from ScaleInfo, or a 4002
 * error when the key check fails. On a reply it records the reply's code as the key state. It then
 * forwards the raw reply, or replaces it with a locally built result when cloud output is
 * disabled.
 */
package com.quanolin.vtble;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.net.DataCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ScaleCloudCallback implements DataCallback {
    final ScaleInfo scaleInfo;
    final VTDeviceManager manager;

    ScaleCloudCallback(VTDeviceManager mgr, ScaleInfo s) {
        this.manager = mgr;
        this.scaleInfo = s;
    }

    @Override
    public void onScaleNetError() {
        DebugLog.debug(VTDeviceManager.TAG, "completeScale: err net");
        JSONObject res = new JSONObject();
        try {
            // An empty response is stored because no server reply exists on this path.
            this.scaleInfo.setResponse("");
            boolean keyEnable = VTDeviceManager.getInstance().checkKeyEnable();

            // All three fields depend on checkKeyEnable. Enabled gives the scale's code,
            // getDetails(2) and an empty msg. Disabled gives 4002, an empty details object and a
            // "vendor service unavailable" message.
            res.put("code", keyEnable ? this.scaleInfo.getCode() : 4002);
            res.put("details", keyEnable ? this.scaleInfo.getDetails(2) : new JSONObject());
            res.put("msg", keyEnable ? "" : "厂商服务不可用");
            manager.dataCallback.onDataCallback(res.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScaleResponse(String response) {
        // Cleared first, so the manager sees the request as finished even when parsing below
        // fails.
        manager.cloudRequesting = false;
        DebugLog.debug(VTDeviceManager.TAG, "parseData ,completeScale:response= " + response);
        int code = 0;
        try {
            JSONObject temp = new JSONObject(response);
            // If the body is not JSON or has no integer code, setKeyEnable is skipped and code
            // stays 0.
            code = temp.getInt("code");
            VTDeviceManager.getInstance().setKeyEnable(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: cloud disabled and code 0 builds a local result with getDetails(1). Cloud
        // disabled but code 4001 still forwards the raw reply.
        if (manager.getCloudEnable() || code == 4001 || code == 4002) {
            DebugLog.debug(VTDeviceManager.TAG, "CloudEnable: true");
            manager.dataCallback.onDataCallback(response);
        }
        else {
            DebugLog.debug(VTDeviceManager.TAG, "CloudEnable: false");
            JSONObject res = new JSONObject();
            try {
                res.put("code", this.scaleInfo.getCode());
                res.put("details", this.scaleInfo.getDetails(1));
                res.put("msg", "");
                manager.dataCallback.onDataCallback(res.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
