/*
 * Holds one body-composition measurement result and the user and device it belongs to. Every field
 * is a boxed or reference type, so a value missing from the source stays null instead of
 * defaulting to zero. The class and its nested beans are Serializable, so the whole object graph
 * can be written out as one unit.
 */
package etvg.rc.watch2.ui.home.entity;

import java.io.Serializable;
import java.util.List;

public class WeightDetailEntity implements Serializable {

    public Double weight;
    public Double bmi;
    public Double weightOfFat;
    public Double weightOfBone;
    public Integer ageOfBody;
    public Double weightOfWater;
    public Double ratioOfFat;
    public Double weightOfProtein;
    public Integer obesityLevel;
    public Double idealWeight;
    public Integer muscleToControl;
    public Double weightOfSkeletalMuscle;
    public Integer bmr;
    /**
     * Range fields are lists of integers paired with the matching scalar value; their meaning and
     * length are not checked here.
     */
    public List<Integer> levelOfVisceralFatRange;
    public Integer levelOfVisceralFat;
    public Double weightOfMuscle;
    public Integer bodyShape;
    public Double ratioOfSkeletalMuscle;
    /**
     * Kept as a raw string; no values are validated by this class.
     */
    public String calcType;
    public List<Integer> ageOfBodyRange;
    public Double ratioOfMuscle;
    public Integer rValue;
    public Double desirableWeight;
    public List<Integer> ratioOfWaterRange;
    public List<Integer> weightRange;
    public List<Integer> bmrRange;
    public List<Integer> ratioOfFatRange;
    public Integer fatToControl;
    public Double weightToControl;
    public Double ratioOfSubcutaneousFat;
    public Integer stateOfNutrition;
    public Integer score;
    public List<Integer> obesityLevelList;
    /**
     * Holds a max and min pair rather than a single number.
     */
    public RateOfBurnFatBean rateOfBurnFat;
    public List<Integer> weightOfFatRange;
    public Double ratioOfWater;
    public Double fatFreeBodyWeight;
    public String sn;
    /**
     * Nested beans must also be Serializable, or serializing the entity would throw
     * NotSerializableException.
     */
    public UserBean user;
    public List<Integer> ratioOfProteinRange;
    public List<Integer> bmiWHORange;
    public List<Integer> weightWHORange;
    public List<Integer> weightOfWaterRange;
    public List<Integer> ratioOfMuscleRange;
    public DeviceInfoBean deviceInfo;
    public List<Integer> weightOfMuscleRange;
    public List<Integer> ratioOfSkeletalMuscleRange;
    public List<Integer> bmiRange;
    public Double ratioOfProtein;
    public List<Integer> weightOfBoneRange;
    public List<Integer> ratioOfSubcutaneousFatRange;

    /**
     * Carries the height, age and gender stored with the measurement, as integers with no unit
     * conversion.
     */
    public static class UserBean implements Serializable {
        public Integer height;
        public Integer age;
        public Integer gender;
    }

    public static class RateOfBurnFatBean implements Serializable {
        public Integer max;
        public Integer min;
    }

    /**
     * Identifies the measuring device by vendor code, MAC string, data scale and subtype.
     */
    public static class DeviceInfoBean implements Serializable {
        public Integer deviceVendor;
        public String deviceMac;
        public Integer dataScale;
        public Integer deviceSubType;
    }
}
