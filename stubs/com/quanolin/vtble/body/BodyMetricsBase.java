// Replacement for the body-fat scale SDK's missing calculator base (com.quanolin.vtble), written from the eight
// calculators that extend it: the profile and measurement fields they read, BMI, ranges, and the result they build.
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * Holds one measurement (weight, impedance) and one profile (height, age, sex, activity), and
 * builds a {@link ScaleInfo} from the metrics a calculator computes. Each calculator overrides the
 * metrics it knows under its own names; a metric it does not compute is 0 here.
 */
public abstract class BodyMetricsBase {

    /** cm, kg, ohm. */
    protected double height;
    protected double weight;
    protected double impedance;
    /** The share of lean mass taken as bone mineral. */
    protected double boneMassFactor = 0.05;
    protected int age;
    /** 0 male, 1 female. */
    protected int gender;
    /** As gender, with 2 and 3 for the athletic male and female profiles. */
    protected int sexCode;
    /** 0 sedentary to 3 very active. */
    protected int activityLevel;
    /** The result being built; its error code marks a measurement that could not be read. */
    protected ScaleInfo reporter = new ScaleInfo();
    /** Where the percentages of lean, skeletal-muscle and protein mass come from: this calculator. */
    protected final BodyMetricsBase composition = this;
    protected final BodyMetricsBase bodyComposition = this;

    public boolean isMale() {
        return gender == 0 || sexCode == 2;
    }

    /** weight / height², height in metres. */
    public double getBmi() {
        double m = height / 100.0;
        return m > 0 ? weight / (m * m) : 0;
    }

    public double getBMI() {
        return getBmi();
    }

    public double bmi() {
        return getBmi();
    }

    protected double[] createRange(double lower, double upper) {
        return new double[]{lower, upper};
    }

    /** Fat mass, kg, from the fat percentage a calculator gives, as its rate or as its percent. */
    protected double getFatMass() {
        double percent = getBodyFatRate() != 0 ? getBodyFatRate() : getFatPercent();
        return weight * percent / 100.0;
    }

    // The helper percentages read through composition and bodyComposition. Lean mass is taken as
    // 71 % water, as the calculators do, and the protein is the rest less a fifth for minerals.

    protected double skeletalMusclePercentage() {
        return musclePercentage();
    }

    protected double fatFreePercentage() {
        return 100.0 - bodyFatPercentage();
    }

    protected double proteinPercentage() {
        return fatFreePercentage() * 0.29 * 0.8;
    }

    protected double getShishiliang() {
        return getSkeletalMuscleRate();
    }

    protected double getQuzhitizhong() {
        return getFatFreeRate();
    }

    protected double getDanbaizhi() {
        return getFatFreeRate() * 0.29 * 0.8;
    }

    /** Takes the profile; a calculator that reads a device frame reads it after this. */
    public BodyMetricsBase parse(ScaleUserInfo user, byte[] data) {
        setUser(user);
        return this;
    }

    private void setUser(ScaleUserInfo user) {
        if (user != null) {
            height = user.getHeight();
            age = user.getAge();
            gender = user.getGender();
            sexCode = user.getGender();
            activityLevel = user.getActivityLevel();
        }
    }

    /** The keys of a result, in the order the builders below give their values. */
    private static final String[] KEYS = {"bmi", "ratioOfFat", "weightOfFat", "weightOfBone", "weightOfMuscle", "ratioOfMuscle", "weightOfSkeletalMuscle", "ratioOfSkeletalMuscle", "ratioOfWater", "weightOfWater", "ratioOfProtein", "weightOfProtein", "fatFreeBodyWeight", "idealWeight", "weightToControl", "fatToControl", "muscleToControl", "bmr", "score", "levelOfVisceralFat", "ratioOfSubcutaneousFat", "ageOfBody", "bodyShape", "stateOfNutrition", "obesityLevel", "ratioOfFatRange", "weightOfFatRange", "ratioOfMuscleRange", "weightOfMuscleRange", "levelOfVisceralFatRange", "ratioOfProteinRange", "ratioOfSubcutaneousFatRange", "ratioOfWaterRange", "weightOfWaterRange", "ratioOfSkeletalMuscleRange", "weightOfBoneRange", "bmiRange", "bmiWHORange", "weightRange", "weightWHORange", "bmrRange"};
    /** Keys whose values are whole numbers. */
    private static final java.util.Set<String> WHOLE = new java.util.HashSet<>(java.util.Arrays.asList(
            "fatToControl", "muscleToControl", "bmr", "score", "levelOfVisceralFat", "ageOfBody"));

    /**
     * The result for one measurement: the profile, then the metrics and ranges of the fullest
     * family of calculators (fat by Deurenberg's formula, with the range tables), under the names
     * the first two of them use.
     */
    public ScaleInfo createScaleInfo(ScaleUserInfo user, double weight, double impedance, double height, int age, String mac) {
        measure(user, weight, impedance, height, age);
        return result(weight, impedance, mac, user, new Object[]{
                getBmi(),
                getBodyFatRate(),
                getFatMass(),
                getBoneMass(),
                getMuscleMass(),
                getMuscleRate(),
                getProteinMass(),
                getProteinRate(),
                getBoneMineralRate(),
                getBoneMineralMass(),
                getWaterRate(),
                getWaterMass(),
                getLeanBodyMass(),
                getIdealWeight(),
                getWeightOverIdeal(),
                getExcessFatMass(),
                getExcessMuscleMass(),
                getBasalMetabolicRate(),
                getVisceralFatLevel(),
                getBodyScore(),
                getFatScoreAdjustment(),
                getBodyAge(),
                getBodyShape(),
                getNutritionState(),
                getObesityLevel(),
                getFatRange(),
                getFatMassRange(),
                getMuscleRateRange(),
                getMuscleMassRange(),
                getBodyScoreRange(),
                getVisceralFatRange(),
                getVisceralFatMassRange(),
                getSubcutaneousFatRange(),
                getSubcutaneousFatMassRange(),
                getWaterRange(),
                getBoneMassRange(),
                getBmiRanges(),
                getBmiRangesDefault(),
                getBmrRange(),
                getBmrRangeFallback(),
                getTargetWeightRange()});
    }

    /** The same result, under the names the third calculator of that family uses. */
    public ScaleInfo buildScaleInfo(ScaleUserInfo user, double weight, double impedance, double height, int age, String mac) {
        measure(user, weight, impedance, height, age);
        return result(weight, impedance, mac, user, new Object[]{
                getBmi(),
                getBodyFatPercent(),
                getFatMass(),
                getPrimaryFatCorrection(),
                getLeanMass(),
                getLeanMassPercent(),
                getMuscleMass(),
                getMuscleMassRatio(),
                getBoneMassFactor(),
                getBoneMass(),
                getBodyWaterPercent(),
                getBodyWater(),
                getFatFreeMass(),
                getIdealWeight(),
                getWeightExcess(),
                getExcessFatMass(),
                getMuscleDeficit(),
                getBasalMetabolism(),
                getProteinPercent(),
                getBodyScore(),
                getFatDelta(),
                getBodyAge(),
                getBodyShape(),
                getNutritionState(),
                getObesityLevel(),
                getBodyFatRanges(),
                getBodyFatWeightRanges(),
                getFatMassRanges(),
                getFatRangesByHeight(),
                getIndexRanges(),
                getVisceralFatRanges(),
                getFatRatioRanges(),
                getMuscleRanges(),
                getMuscleRangesByAge(),
                getSubcutaneousFatRanges(),
                getBoneRanges(),
                getBmiCategories(),
                getBmiThresholds(),
                getProteinRanges(),
                getDefaultProteinRanges(),
                getMineralRanges()});
    }

    private void measure(ScaleUserInfo user, double weight, double impedance, double height, int age) {
        setUser(user);
        this.weight = weight;
        this.impedance = impedance;
        this.height = height;
        this.age = age;
        reporter = new ScaleInfo();
    }

    private ScaleInfo result(double weight, double impedance, String mac, ScaleUserInfo user, Object[] values) {
        ScaleInfo info = reporter;
        info.setMeasurement(weight, impedance, mac, user);
        for (int i = 0; i < KEYS.length; i++) {
            Object v = values[i];
            if (v instanceof double[]) {
                info.putRange(KEYS[i], (double[]) v);
            } else if (v instanceof ScaleInfo.Level) {
                info.put(KEYS[i], ((ScaleInfo.Level) v).ordinal());
            } else if (v instanceof Number) {
                double d = ((Number) v).doubleValue();
                info.put(KEYS[i], WHOLE.contains(KEYS[i]) ? (Object) (int) Math.round(d) : (Object) round(d));
            }
        }
        info.put("calcType", getClass().getSimpleName());
        return info;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    // The metrics, under every name the calculators use.

    /** The visceral-fat value of the impedance family, which gives it as a fraction. */
    protected double getVisceralFatValue() {
        return 0;
    }

    protected double adjustedBodyFatPercentage() {
        return 0;
    }

    protected int basalMetabolicRate() {
        return 0;
    }

    protected double bodyFatMass() {
        return 0;
    }

    protected double bodyFatPercentage() {
        return 0;
    }

    protected ScaleInfo.BodyShape bodyShape() {
        return null;
    }

    protected int bodyType() {
        return 0;
    }

    protected double bodyWaterMass() {
        return 0;
    }

    protected double bodyWaterPercentage() {
        return 0;
    }

    protected double boneMass() {
        return 0;
    }

    protected double fatFreeMass() {
        return 0;
    }

    protected double fatFreeMassDeficit() {
        return 0;
    }

    protected int getBasalMetabolicRate() {
        return 0;
    }

    protected int getBasalMetabolism() {
        return 0;
    }

    protected double[] getBmiCategories() {
        return null;
    }

    protected double[] getBmiRanges() {
        return null;
    }

    protected double[] getBmiRangesDefault() {
        return null;
    }

    protected double[] getBmiThresholds() {
        return null;
    }

    protected double[] getBmrRange() {
        return null;
    }

    protected double[] getBmrRangeFallback() {
        return null;
    }

    protected int getBodyAge() {
        return 0;
    }

    protected double getBodyFatGap() {
        return 0;
    }

    protected double getBodyFatPercent() {
        return 0;
    }

    protected double getBodyFatPercentage() {
        return 0;
    }

    protected double[] getBodyFatRanges() {
        return null;
    }

    protected double getBodyFatRate() {
        return 0;
    }

    protected double[] getBodyFatWeightRanges() {
        return null;
    }

    protected double getBodyProtein() {
        return 0;
    }

    protected int getBodyScore() {
        return 0;
    }

    protected double[] getBodyScoreRange() {
        return null;
    }

    protected ScaleInfo.Level getBodyShape() {
        return null;
    }

    protected double getBodyWater() {
        return 0;
    }

    protected double getBodyWaterMass() {
        return 0;
    }

    protected double getBodyWaterPercent() {
        return 0;
    }

    protected double getBoneMass() {
        return 0;
    }

    protected double getBoneMassExcess() {
        return 0;
    }

    protected double getBoneMassFactor() {
        return 0;
    }

    protected double[] getBoneMassRange() {
        return null;
    }

    protected double getBoneMineralMass() {
        return 0;
    }

    protected double[] getBoneMineralRange() {
        return null;
    }

    protected double getBoneMineralRate() {
        return 0;
    }

    protected double[] getBoneRanges() {
        return null;
    }

    protected double[] getDefaultProteinRanges() {
        return null;
    }

    protected double getErrorValue() {
        return 0;
    }

    protected double getExcessFatMass() {
        return 0;
    }

    protected double getExcessMuscleMass() {
        return 0;
    }

    protected double getFatDelta() {
        return 0;
    }

    protected double getFatFreeMass() {
        return 0;
    }

    protected double getFatFreeRate() {
        return 0;
    }

    protected double[] getFatMassRange() {
        return null;
    }

    protected double[] getFatMassRanges() {
        return null;
    }

    protected double getFatPercent() {
        return 0;
    }

    protected double getFatPercentageAdjusted() {
        return 0;
    }

    protected double[] getFatRange() {
        return null;
    }

    protected double[] getFatRangesByHeight() {
        return null;
    }

    protected double[] getFatRatioRanges() {
        return null;
    }

    protected double getFatScoreAdjustment() {
        return 0;
    }

    protected double getIdealWeight() {
        return 0;
    }

    protected double[] getIndexRanges() {
        return null;
    }

    protected double getLeanBodyMass() {
        return 0;
    }

    protected double getLeanMass() {
        return 0;
    }

    protected double getLeanMassPercent() {
        return 0;
    }

    protected int getMetabolicAge() {
        return 0;
    }

    protected double[] getMineralRange() {
        return null;
    }

    protected double[] getMineralRanges() {
        return null;
    }

    protected double getMinimumBodyValue() {
        return 0;
    }

    protected double getMuscleBalance() {
        return 0;
    }

    protected double getMuscleBalancePercent() {
        return 0;
    }

    protected double getMuscleDeficit() {
        return 0;
    }

    protected double getMuscleMass() {
        return 0;
    }

    protected double[] getMuscleMassRange() {
        return null;
    }

    protected double getMuscleMassRatio() {
        return 0;
    }

    protected double getMusclePercent() {
        return 0;
    }

    protected double[] getMuscleRange() {
        return null;
    }

    protected double[] getMuscleRanges() {
        return null;
    }

    protected double[] getMuscleRangesByAge() {
        return null;
    }

    protected double getMuscleRate() {
        return 0;
    }

    protected double[] getMuscleRateRange() {
        return null;
    }

    protected double getMuscleRatio() {
        return 0;
    }

    protected double[] getMuscleRatioRanges() {
        return null;
    }

    protected ScaleInfo.Level getNutritionState() {
        return null;
    }

    protected ScaleInfo.Level getObesityLevel() {
        return null;
    }

    protected double getPrimaryFatCorrection() {
        return 0;
    }

    protected double getProteinMass() {
        return 0;
    }

    protected int getProteinPercent() {
        return 0;
    }

    protected double[] getProteinRange() {
        return null;
    }

    protected double[] getProteinRanges() {
        return null;
    }

    protected double getProteinRate() {
        return 0;
    }

    protected double getSkeletalMass() {
        return 0;
    }

    protected double getSkeletalMuscleMass() {
        return 0;
    }

    protected double getSkeletalMuscleRate() {
        return 0;
    }

    protected double[] getSubcutaneousFatMassRange() {
        return null;
    }

    protected double[] getSubcutaneousFatRange() {
        return null;
    }

    protected double[] getSubcutaneousFatRanges() {
        return null;
    }

    protected double[] getTargetWeightRange() {
        return null;
    }

    protected double getTotalBodyWater() {
        return 0;
    }

    protected int getVisceralFatGrade() {
        return 0;
    }

    protected int getVisceralFatLevel() {
        return 0;
    }

    protected double[] getVisceralFatMassRange() {
        return null;
    }

    protected double[] getVisceralFatRange() {
        return null;
    }

    protected double[] getVisceralFatRanges() {
        return null;
    }

    protected double getWaterMass() {
        return 0;
    }

    protected double[] getWaterMassRange() {
        return null;
    }

    protected double getWaterPercent() {
        return 0;
    }

    protected double[] getWaterRange() {
        return null;
    }

    protected double[] getWaterRanges() {
        return null;
    }

    protected double getWaterRate() {
        return 0;
    }

    protected double getWeightDifference() {
        return 0;
    }

    protected double getWeightExcess() {
        return 0;
    }

    protected double getWeightOverIdeal() {
        return 0;
    }

    protected double idealWeight() {
        return 0;
    }

    protected double invalidValue() {
        return 0;
    }

    protected double leanBodyMass() {
        return 0;
    }

    protected int metabolicAge() {
        return 0;
    }

    protected double muscleIndex() {
        return 0;
    }

    protected double musclePercentage() {
        return 0;
    }

    protected ScaleInfo.NutritionState nutritionState() {
        return null;
    }

    protected ScaleInfo.ObesityLevel obesityLevel() {
        return null;
    }

    protected double proteinMass() {
        return 0;
    }

    protected double skeletalMuscleMass() {
        return 0;
    }

    protected double visceralFatIndex() {
        return 0;
    }

    protected int visceralFatLevel() {
        return 0;
    }
}
