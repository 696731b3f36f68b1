// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble.Scale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of one measurement: the body-composition values under the keys the app reads, the
 * code (0 for a good result, else an error) and the vendor cloud's response.
 */
public class ScaleInfo {

    /** What the enums below have in common: their position, which is what a result stores. */
    public interface Level {
        int ordinal();
    }

    public enum BodyShape implements Level {
        VT_BODY_SHAPE_SLENDER, VT_BODY_SHAPE_LEAN, VT_BODY_SHAPE_WELL_BUILT, VT_BODY_SHAPE_SLIM, VT_BODY_SHAPE_FIT,
        VT_BODY_SHAPE_ATHLETIC, VT_BODY_SHAPE_HIDDEN_FAT, VT_BODY_SHAPE_CHUBBY, VT_BODY_SHAPE_BEEFY, VT_BODY_SHAPE_ERROR
    }

    public enum NutritionState implements Level {
        VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION, VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION, VT_NUTRITRUE_STATE_MALNUTRITION,
        VT_NUTRITRUE_STATE_NORMAL, VT_NUTRITRUE_STATE_OVERNUTRITION, VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION, VT_NUTRITRUE_STATE_ERROR
    }

    public enum ObesityLevel implements Level {
        VT_OBESITY_LEVEL_NORMAL, VT_OBESITY_LEVEL_OVERWEIGHT, VT_OBESITY_LEVEL_MILD, VT_OBESITY_LEVEL_MODERATE,
        VT_OBESITY_LEVEL_SEVERE, VT_OBESITY_LEVEL_MORBID, VT_OBESITY_LEVEL_INVALID
    }

    private final JSONObject details = new JSONObject();
    private int code;
    private String response = "";

    public void setErrorCode(int code) { this.code = code; }
    public int getCode() { return code; }
    public void setResponse(String response) { this.response = response; }
    public String getResponse() { return response; }

    public void put(String key, Object value) {
        try {
            details.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A range as the app reads it: whole numbers. */
    public void putRange(String key, double[] range) {
        JSONArray a = new JSONArray();
        if (range != null) for (double v : range) a.put((int) Math.round(v));
        put(key, a);
    }

    public void setMeasurement(double weight, double impedance, String mac, ScaleUserInfo user) {
        put("weight", weight);
        put("rValue", (int) Math.round(impedance));
        JSONObject device = new JSONObject();
        JSONObject person = new JSONObject();
        try {
            device.put("deviceMac", mac);
            if (user != null) {
                person.put("age", user.getAge());
                person.put("height", user.getHeight());
                person.put("gender", user.getGender());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        put("deviceInfo", device);
        put("user", person);
    }

    /**
     * The values, as the scale reports them: source 1 when the vendor cloud answered but its
     * output is not used, 2 when the cloud could not be reached.
     */
    public JSONObject getDetails(int source) {
        put("source", source);
        return details;
    }
}
