// Replacement for the body-fat scale SDK (com.quanolin.vtble, not served), written from its callers.
package com.quanolin.vtble.Scale;

import org.json.JSONObject;

/** The person on the scale: age, height (cm), gender (0 male, 1 female) and activity level. */
public class ScaleUserInfo {
    private int age;
    private int height;
    private int gender;
    private int activityLevel;

    public ScaleUserInfo(int age, int height, int gender) {
        this.age = age;
        this.height = height;
        this.gender = gender;
    }

    /** From the JSON the app hands the scale: {age, height, gender}. */
    public static ScaleUserInfo fromJson(JSONObject json) {
        return new ScaleUserInfo(json.optInt("age"), json.optInt("height"), json.optInt("gender"));
    }

    public int getAge() { return age; }
    public int getHeight() { return height; }
    public int getGender() { return gender; }
    public int getActivityLevel() { return activityLevel; }
    public void setActivityLevel(int activityLevel) { this.activityLevel = activityLevel; }
}
