// Replacement for the T9 band SDK's missing decode bean (com.belratro), written from its callers; filled by SNDeviceData.
package com.belratro.blesdk.decode.entity.sport;

import java.util.ArrayList;
import java.util.List;

/** One day of steps, with the hourly steps, distances (m) and calories (kcal). */
public class SportBean {
    public String date;
    public int stepTotal;
    public int distanceTotal;
    public int calorieTotal;
    public List<Integer> steps = new ArrayList<>();
    public List<Integer> distances = new ArrayList<>();
    public List<Integer> calories = new ArrayList<>();

    public String getDate() { return date; }
    public int getStepTotal() { return stepTotal; }
    public int getDistanceTotal() { return distanceTotal; }
    public int getCalorieTotal() { return calorieTotal; }
    public List<Integer> getSteps() { return steps; }
    public List<Integer> getDistances() { return distances; }
    public List<Integer> getCalories() { return calories; }
}
