/*
 * Computes body-composition figures and their reference bands from the weight, height, age and
 * gender fields and the isMale() and getBmi() helpers inherited from BodyMetricsBase, overriding
 * its protected hooks. Body fat rate comes from BMI and age and feeds fat mass. Muscle mass is
 * weight minus fat mass minus bone mass. Muscle rate, water rate, protein mass and protein rate
 * all derive from muscle mass, so changing the fat-rate or bone-mass formula shifts every one of
 * them. No value is cached: each getter reads the fields and recomputes its inputs at call time.
 * Each range method returns an array of bounds whose last entry is 1.5 times the bound before it.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionCalculator2 extends BodyMetricsBase {

    /**
     * Null until the first getInstance() call creates it; every later call returns that same
     * object. Because it is protected and static, a subclass can read or replace it.
     */
    protected static BodyCompositionCalculator2 instance;
    public static BodyCompositionCalculator2 getInstance(){
        if (null == instance) {
            instance = new BodyCompositionCalculator2();
        }
        return instance;
    }

    /**
     * Estimates bone mass from age, BMI and weight. The two gender branches differ only in the age
     * slope (5 or 8 per year past 30) and the constant (320000 or 290000). Example for a male aged
     * 30 with getBmi() 22 and weight 70: (1000·18800 + 190·1445 − 320000) / 40000 = 468.86, then
     * ×70 / 11000 ≈ 2.98.
     */
    @Override
    protected double getBoneMass() {
        double rt;
        double t = age;
        double m = getBmi();
        if (isMale()) {
            rt = ((1000 - (t - 30) * 5) * 18800 + (m * 10 - 30) * 1445 - 320000) / 40000 * weight / 11000;
        } else {
            rt = ((1000 - (t - 30) * 8) * 18800 + (m * 10 - 30) * 1445 - 290000) / 40000 * weight / 11000;
        }

        return rt;

    }

    @Override
    protected double getFatMass() {
        // Fat rate is a percentage, so a rate of 17.1 at weight 70 gives 11.97.
        return getBodyFatRate() * weight / 100;
    }

    @Override
    protected double getMuscleMass() {
        // Everything not counted as fat or bone is treated as muscle. With weight 70, fat rate
        // 17.1 and bone mass 2.98 this gives 70 − 11.97 − 2.98 = 55.05. Both getBodyFatRate() and
        // getBoneMass() are recomputed on every call.
        return weight - getBodyFatRate() * weight / 100 - getBoneMass();
    }

    @Override
    protected double getWaterMass() {
        // getWaterRate() is 35 % of the muscle rate, so this comes to 0.35 of muscle mass, e.g.
        // about 19.27 for 55.05 of muscle.
        return getWaterRate() * weight / 100;
    }

    @Override
    protected double getProteinMass() {
        // 0.68f widens to a double slightly off 0.68, so the product carries that float error;
        // 55.05 of muscle gives about 37.43.
        double proteinRate =  getMuscleMass() * 0.68f;
        return proteinRate;
    }

    @Override
    protected double getBoneMineralMass() {
        // Takes getBoneMineralRate() as a percentage of weight; a rate of 60.29 at weight 70 gives
        // about 42.2.
        return getBoneMineralRate() * weight / 100;
    }

    @Override
    protected double getWeightOverIdeal() {
        // Positive above getIdealWeight() and negative below it: weight 70 at height 175 gives 70
        // − 67.375 = 2.625.
        return weight - getIdealWeight();
    }

    //脂肪率 范围判断
    //fat rate [1,x1) [x1,x2) [x2,x3) [x3,x4) [x4,)
    @Override
    protected double[] getFatRange(){
        //Fat rate interval: no,lowFat,normalFat,excessFat,highFat,obesity,
        double fatRates[];

        // Puts a floor of 1 before the four fat-rate thresholds from getAgeFatThresholds() and
        // appends 1.5 times the last one. A 30-year-old male gets {1, 11, 17, 22, 27, 40.5}.
        double x1, x2, x3, x4;
        double[] dFatRates = getAgeFatThresholds();
        x1 = dFatRates[0];
        x2 = dFatRates[1];
        x3 = dFatRates[2];
        x4 = dFatRates[3];

        double y4 = x4*1.5f;

        fatRates = new double[]{1,x1,x2,x3,x4,y4};
        return fatRates;
    };

    // muscleRate范围判断
    @Override
    protected double[] getMuscleRateRange(){
        // Looks up a lower (x2) and upper (x1) muscle bound in kilograms by gender and height
        // band. Both are then converted to a percentage of weight, in the same unit as
        // getMuscleRate(). Example, male at height 175 and weight 70: 49.4/70·100 ≈ 70.57 and
        // 59.4/70·100 ≈ 84.86, giving {0, 70.57, 84.86, 127.29}.
        double x1, x2, y2;

        boolean isMale = isMale();
        double initHeight = height;


        if (isMale){
            if (initHeight < 160){
                x1 = 46.5;
                x2 = 38.5;
            }else if (initHeight < 170){
                x1 = 52.4f;
                x2 = 44f;
            }else {
                x1 = 59.4f;
                x2 = 49.4f;
            }
        }else {

            if (initHeight < 150){
                x1 = 34.7f;
                x2 = 29.1f;
            }else if (initHeight < 160){
                x1 = 37.5f;
                x2 = 32.9f;
            }else {
                x1 = 42.5f;
                x2 = 36.5f;
            }
        }

        // Dividing by weight makes this the only muscle range that depends on weight. A weight of
        // 0 yields Infinity under double rules instead of throwing.
        x1 = x1 / weight * 100f;
        x2 = x2 / weight * 100f;
        y2 = 1.5 * x1;
        return new double[]{0,x2,x1,y2};
    };

    // visceral fat range
    @Override
    protected double[] getVisceralFatRange(){
        // Fixed bounds chosen by gender alone: male {0, 16, 18, 27}, female {0, 14, 16, 24}. No
        // weight, height or age enters.
        double x1, x2, y1;
        boolean isMale = isMale();
        if (isMale){
            x1 = 16.f;
            y1 = 18.f;
        }else {
            x1 = 14.f;
            y1 = 16.f;
        }
        x2 = 1.5 * y1;
        return new double[]{0,x1,y1,x2};
    };

    // water rate
    @Override
    protected double[] getWaterRange(){
        // Percentage bounds by gender: male {0, 49, 59, 88.5}, female {0, 40, 50, 75}.
        // getMineralRange() uses the same 49/59 and 40/50 pairs scaled to mass.
        double x1, x2, y1;
        boolean isMale = isMale();
        if (isMale){
            x1 = 49.f;
            y1 = 59.f;
        }else{
            x1 = 40.f;
            y1 = 50.f;
        }
        x2 = 1.5f * y1;
        return new double[]{0,x1,y1,x2};
    };

    //subcutaneousFatRate
    @Override
    protected double[] getSubcutaneousFatRange(){
        //0,45,60,90
        double x1, x2, y1;
        // All three age bands assign the same pair, so only gender changes the result: male {0,
        // 55, 65, 97.5}, female {0, 45, 60, 90}. getSubcutaneousFatMassRange() scales the same
        // pairs by weight.
        boolean isMale = isMale();
        double t = age;
        if (t < 6.0){
            // 0 ~ 5
            x1 = !isMale ? 45.f : 55.f;
            y1 = !isMale ? 60.f : 65.f;
        }else if (t <= 80.0){
            // 6 ~ 80
            x1 = !isMale ? 45.f : 55.f;
            y1 = !isMale ? 60.f : 65.f;
        }else {
            // > 80
            x1 = !isMale ? 45.f : 55.f;
            y1 = !isMale ? 60.f : 65.f;
        }

        x2 = 1.5 * y1;
        return new double[]{0,x1,y1,x2};
    }

    //boneMineral
    @Override
    protected double[] getBoneMineralRange(){
        //0,8.6 - 16.7,16.7
        double x1, x2, y1;
        // Gender-specific percentage bounds: male {0, 8.6, 16.7, 25.05}, female {0, 18.5, 26.7,
        // 40.05}.
        boolean isMale = isMale();
        if (isMale){
            x1 = 8.6;
            y1 = 16.7;
        }else {
            x1 = 18.5;
            y1 = 26.7;
        }
        x2 = 1.5f * y1;
        return new double[]{0,x1,y1,x2};
    }

    /**
     * Constant bounds {1, 5, 10, 15, 22.5}, the same for every user. The lower bound 1 equals the
     * minimum that getBodyScore() can return.
     */
    @Override
    protected double[] getBodyScoreRange(){
        double y1, y2, y3, y4, x1;
        x1 = 1;
        y1 = 5;
        y2 = 10;
        y3 = 15;
        y4 = 22.5;
        return new double[]{x1,y1,y2,y3,y4};
    }

    //脂肪质量范围判断
    @Override
    protected double[] getFatMassRange(){
        //Fat mass interval  no,lowFat,normalFat,excessFat,highFat,obesity,

        double fatMasses[];

        // Uses the same thresholds as getFatRange(), each taken as a percentage of weight. The
        // leading entry is 1 % of weight, mirroring the floor of 1 in the rate version. Male aged
        // 30 at weight 70: {0.7, 7.7, 11.9, 15.4, 18.9, 28.35}.
        double x1, x2, x3, x4, x5;

        double [] ageFatRange = getAgeFatThresholds();
        x1 = weight * ageFatRange[0] / 100;
        x2 = weight * ageFatRange[1] / 100;
        x3 = weight * ageFatRange[2] / 100;
        x4 = weight * ageFatRange[3] / 100;
        x5 = 1.5 * x4;

        fatMasses = new double[]{weight * 1.0 / 100, x1, x2, x3, x4, x5};
        return fatMasses;
    };


    //肌肉质量的范围判断
     // muscleMass范围判断
     @Override
     protected double[] getMuscleMassRange(){
        // Uses the same gender and height bands and values as getMuscleRateRange() but stays in
        // kilograms, with y2 the lower and y1 the upper bound. A male at 175 gets {0, 49.4, 59.4,
        // 89.1} whatever his weight.
        double y1, y2, y4,x1;
        boolean isMale = isMale();
        double inith = height;

        if (isMale){

            if (inith < 160){
                y1 = 46.5;
                y2 = 38.5;
            }else if (inith < 170){
                y1 = 52.400000000000006;
                y2 = 44.;
            }else {
                y1 = 59.4;
                y2 = 49.4;
            }
        }else {
            if (inith < 150){
                y1 = 34.699999999999996;
                y2 = 29.099999999999998;

            }else if (inith < 160){
                y1 = 37.5;
                y2 = 32.900000000000006;
            }else {
                y1 = 42.5;
                y2 = 36.5;
            }
        }

        y4 = y1 * 1.5f;
        x1 = 0;
        return new double[]{x1, y2, y1, y4};
    };

    //protein range
    @Override
    protected  double[] getProteinRange(){
        //4个参数
        double y1, y2, y4;
        // Bounds scale linearly with weight: 16–18 % for males and 14–16 % for females. A male at
        // weight 70 gets {0, 11.2, 12.6, 18.9}, in the same unit as getProteinMass().
        double x1 = 0;
        boolean isMale = isMale();
        if (isMale){
            y1 = 0.18 * weight;
            y2 = 0.16 * weight;
        }else{
            y1 = 0.16 * weight;
            y2 = 0.14 * weight;
        }

        y4 = 1.5f * y1;
        return new double[]{x1, y2, y1, y4};
    }

    // BMR 参数范围
    @Override
    protected double[] getBmrRange(){
        // Builds a centre value x1 from height alone, then places bounds at −20 %, −10 %, +10 %
        // and +20 % of it; x1 itself is not in the array. Male at 175: x1 = 95·0.7 = 66.5, giving
        // {0, 53.2, 59.85, 73.15, 79.8, 119.7}. The literals 0.7f, 0.6f, 0.2f and 0.1f widen to
        // doubles that differ slightly from the decimals, so the results carry small rounding
        // noise.
        double x1,x2,x3,x4

      ,o;
        boolean isMale = isMale();
        double initHeight = height;

        if (isMale) {
            x1 = (initHeight - 80) * 0.7f;
        } else {
            x1 = (initHeight - 70) * 0.6f;
        }
        double twentyPercent = 0.2f * x1;
        double tenPercent = 0.1f * x1;
        x2 = x1 - twentyPercent;
        x3 = x1 - tenPercent;
        x4 = tenPercent + x1;
        o = x1 + twentyPercent;
        return new double[]{0, x2, x3, x4, o, o * 1.5};
    }

    // mineral range 参数范围
    @Override
    protected double[] getMineralRange(){
        // Scales the water-range percentages to mass, with w as weight divided by 100. A male at
        // weight 70 gets {0, 34.3, 41.3, 61.95}.
        double x1,x2,x3;
        boolean isMale = isMale();
        if (isMale){
            x2 = 49.0;
            x3 = 59.0;
        }else {
            x2 = 40.0;
            x3 = 50.0;
        }

        double w = weight / 100.0;
        x1 = x3 * w;

        return new double[]{0, x2 * w, x1, x1 * 1.5};
    }


    /**
     * Returns exactly what getBmrRange() returns, so the fallback and primary bounds never differ.
     */
    @Override
    protected double[] getBmrRangeFallback(){
        return getBmrRange();
    }

    /**
     * Works like getSubcutaneousFatRange() but takes each percentage of weight. A female at weight
     * 70 gets {0, 31.5, 42, 63}.
     */
    @Override
    protected double[] getSubcutaneousFatMassRange(){
        //0,45,60,90
        double x1, x2, y1;
        boolean isMale = isMale();
        double t = age;
        if (t < 6.0){
            // 0 ~ 5
            x1 = !isMale ? 45 : 55.0;
            y1 = !isMale ? 60.0 : 65.0;

        }else if (t <= 80.0){
            //6~80 subcutaneousFat参考值
            x1 = !isMale ? 45.0 : 55.0;
            y1 = !isMale ? 60.0 : 65.0;
        }else {
            // > 80
            x1 = !isMale ? 45.0 : 55.0;
            y1 = !isMale ? 60.0 : 65.0;
        }

        x2 = weight * y1 / 100;
        return new double[]{0, x1 * weight / 100, x2, x2 * 1.5};
    }

    /**
     * Passes every argument to the base implementation unchanged and adds no behaviour of its own.
     */
    @Override
    public ScaleInfo createScaleInfo(ScaleUserInfo user,
                                     double weight, double impedance,
                                     double height, int age, String macAddress) {
        return super.createScaleInfo(user,weight,impedance,height, age, macAddress);
    }

    /**
     * Returns four rising fat-rate percentages for the current age and gender, shared by
     * getFatRange() and getFatMassRange(). Ages up to 6 share one row, and ages 7 through 17 each
     * match an exact row. Any other age up to 39 uses the next row, then 40–59, then everything
     * above. Where both sides of a ternary are equal, gender has no effect on that threshold.
     */
    protected double[] getAgeFatThresholds() {
        double threshold1 = 0.0, threshold2 = 0.0, threshold3 = 0.0, threshold4 = 0.0;

        if (age <= 6.0) {
            threshold1 = isMale() ? 7 : 8;
            threshold2 = isMale() ? 16 : 16;
            threshold3 = isMale() ? 25 : 25;
            threshold4 = isMale() ? 30 : 29;
        } else {
            if (age == 7.0) {
                threshold1 = isMale() ? 7 : 9;
                threshold2 = isMale() ? 16 : 17;
                threshold3 = isMale() ? 25 : 25;
                threshold4 = isMale() ? 30 : 30;
            } else if (age == 8.0) {
                threshold1 = isMale() ? 7 : 10;
                threshold2 = isMale() ? 16 : 18;
                threshold3 = isMale() ? 26 : 26;
                threshold4 = isMale() ? 30 : 31;
            } else if (age == 9.0) {
                threshold1 = isMale() ? 7 : 10;
                threshold2 = isMale() ? 16 : 19;
                threshold3 = isMale() ? 26 : 28;
                threshold4 = isMale() ? 30 : 32;
            } else if (age == 10.0) {
                threshold1 = isMale() ? 7 : 11;
                threshold2 = isMale() ? 16 : 20;
                threshold3 = isMale() ? 26 : 29;
                threshold4 = isMale() ? 30 : 33;
            } else if (age == 11.0) {
                threshold1 = isMale() ? 7 : 13;
                threshold2 = isMale() ? 16 : 22;
                threshold3 = isMale() ? 26 : 31;
                threshold4 = isMale() ? 30 : 35;
            } else if (age == 12.0) {
                threshold1 = isMale() ? 7 : 14;
                threshold2 = isMale() ? 16 : 23;
                threshold3 = isMale() ? 25 : 32;
                threshold4 = isMale() ? 30 : 36;
            } else if (age == 13.0) {
                threshold1 = isMale() ? 7 : 15;
                threshold2 = isMale() ? 16 : 25;
                threshold3 = isMale() ? 25 : 34;
                threshold4 = isMale() ? 30 : 38;
            } else if (age == 14.0) {
                threshold1 = isMale() ? 7 : 17;
                threshold2 = isMale() ? 15 : 26;
                threshold3 = isMale() ? 25 : 35;
                threshold4 = isMale() ? 29 : 39;
            } else if (age == 15.0) {
                threshold1 = isMale() ? 8 : 18;
                threshold2 = isMale() ? 15 : 27;
                threshold3 = isMale() ? 24 : 36;
                threshold4 = isMale() ? 29 : 40;
            } else if (age == 16.0) {
                threshold1 = isMale() ? 8 : 19;
                threshold2 = isMale() ? 16 : 28;
                threshold3 = isMale() ? 24 : 37;
                threshold4 = isMale() ? 28 : 41;
            } else if (age == 17.0) {
                threshold1 = isMale() ? 9 : 20;
                threshold2 = isMale() ? 16 : 28;
                threshold3 = isMale() ? 23 : 37;
                threshold4 = isMale() ? 28 : 41;
            } else if (age <= 39.0) {
                threshold1 = isMale() ? 11 : 21;
                threshold2 = isMale() ? 17 : 28;
                threshold3 = isMale() ? 22 : 35;
                threshold4 = isMale() ? 27 : 40;
            } else if (age <= 59.0) {
                threshold1 = isMale() ? 12 : 22;
                threshold2 = isMale() ? 18 : 29;
                threshold3 = isMale() ? 23 : 36;
                threshold4 = isMale() ? 28 : 41;
            } else {
                threshold1 = isMale() ? 14 : 23;
                threshold2 = isMale() ? 20 : 30;
                threshold3 = isMale() ? 25 : 37;
                threshold4 = isMale() ? 30 : 42;
            }
        }
        return new double[]{threshold1, threshold2, threshold3, threshold4};
    }

    /**
     * Fixed BMI bounds {0, 18.5, 25, 30, 45}, identical for every user.
     */
    @Override
    protected double[] getBmiRanges(){
        double x1, x2, x3, x4;
        x1 = 0;x2 = 18.5;x3 = 25.0;x4= 30.0;
        return new double[]{x1,x2,x3,x4,x4*1.5f};
    }

    /**
     * Delegates to getBmiRanges(), so the default and primary BMI bounds are always the same.
     */
    @Override
    protected double[] getBmiRangesDefault() {
        return getBmiRanges();
    }

    /**
     * Multiplies weight by a factor chosen by age and gender to get x2, then returns {0, x2,
     * 1.5·x2}. A 25-year-old male at weight 70 gets 70·24 = 1680 and {0, 1680, 2520}. The 50–70
     * and 70-and-over bands use identical factors.
     */
    @Override
    protected double[] getTargetWeightRange() {
        double x2;
        double t = age;

        if (t < 18){
            // (0,18)
            x2 = isMale() ? weight * 26.0f : weight * 25.6f;
        }else if (t < 30){
            // [18,30)
            x2 = isMale() ? weight * 24.0f : weight * 23.6f;

        }else if (t < 50){
            // [30,50)
            x2 = isMale() ? weight * 22.3f : weight * 21.7f;
        } else if (t < 70){
            // [50,70)
            x2 = isMale() ? weight * 21.5f : weight * 20.7f;
        }else {
            // [70
            x2 = isMale() ? weight * 21.5f : weight * 20.7f;
        }

        return new double[]{0,x2,x2 * 1.5f};
    }

    //骨量范围判断
    @Override
    protected double[] getBoneMassRange(){
        // Picks a lower (y1) and upper (y2) bone-mass bound by weight band. The bands are below
        // 60, 60 up to and including 75, and above 75 for males, and below 45, 45 through 60, and
        // above 60 for females. A male at weight 70 gets {0, 2.7, 3.1, 4.65}.
        double y1,y2,y4,x1;
        boolean isMale = isMale();
        if (isMale) {

            if (weight < 60f) {
                y1 = 2.3;
                y2 = 2.7;
            } else if (weight <= 75f) {
                y1 = 2.6999999999999997;
                y2 = 3.1;
            } else {
                y1 = 3.0;
                y2 = 3.4000000000000004;
            }
        }else {
            if (weight < 45f){
                y1 = 1.6;
                y2 = 2.0;

            } else if (weight <= 60f) {
                y1 = 2.0;
                y2 = 2.4000000000000004;
            } else {
                y1 = 2.3;
                y2 = 2.7;
            }
        }

        y4 = y2 * 1.5f;
        x1 = 0;

        return new double[]{x1,y1,y2,y4};
    };

    // 身体年龄计算
    @Override
    protected int getBodyAge() {
        // Weights actual age at 0.7 and adds 0.15 times a term built from fat mass and a
        // weight-height index x. Example with weight 70, height 175, age 30 and fat mass 11.97: x
        // ≈ 32.03, y = (1 − 11.97/80)·70/32.03 ≈ 1.86, z = 11.97/0.2 ≈ 59.85, m = 21 + (1.86 +
        // 59.85)·0.15 ≈ 30.26. The int cast truncates this to 30.
        double index_213 = 88.83;
        double x = weight * 0.444 * height * 0.663 * index_213 / 10000;
        double fatMass = getFatMass();
        double y = (1 - fatMass / 80) * weight / x;
        double z = fatMass / 0.2f;
        double m = (age * 0.7 + (y + z) * 0.3 / 2);
        return (int) m;
    }

    // 基础代谢率
    @Override
    protected int getBasalMetabolicRate(){
        // Linear in weight, height and age, with gender-specific coefficients. A male at weight
        // 70, height 175 and age 30 gets 959 + 66 + 875 − 204 = 1696. The int cast drops the
        // fraction rather than rounding.
        double x;
        if (isMale()) {
            x = weight * 13.7 + 66 + height * 5.0 - age * 6.8;
        }else {
            x = weight * 9.6 + 655 + height * 1.7 - age * 4.7;
        }
        return (int)x;
    }

    // 体型计算
    @Override
    protected ScaleInfo.BodyShape getBodyShape(){
        // Combines two three-level grades into one of nine shapes. g compares the body fat rate
        // with an age- and gender-specific low and high cutoff: 1 below the low, 2 from the low up
        // to the high, 3 at or above the high. b compares muscle mass with a height-banded
        // kilogram range: 1 below, 2 within (inclusive), 3 above. Male aged 30 at 175 with fat
        // rate 17.1 and muscle 55.05: g = 2 and b = 2, so the shape is FIT.
        int g = -1;
        double t = age;
        boolean isMale = isMale();
        double fatRate = getBodyFatRate();
        double muscleM = getMuscleMass();
        double height1 = height;

        if (isMale){
            if (t <= 7) {
                if (fatRate < 7) {
                    g = 1;
                } else if (fatRate < 25) {
                    g = 2;
                } else {
                    g = 3;
                }
            }else if (t <= 11) {
                if (fatRate < 7) {
                    g = 1;
                } else if (fatRate < 26) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t <= 14) {
                if (fatRate < 7) {
                    g = 1;
                } else if (fatRate < 25) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t <= 16) {
                if (fatRate < 8) {
                    g = 1;
                } else if (fatRate < 24) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t <= 17) {
                if (fatRate < 9) {
                    g = 1;
                } else if (fatRate < 23) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t < 40) {
                if (fatRate < 11) {
                    g = 1;
                } else if (fatRate < 22) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t < 60){
                if (fatRate < 12) {
                    g = 1;
                } else if (fatRate < 23) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else {
                if (fatRate < 14) {
                    g = 1;
                } else if (fatRate < 25) {
                    g = 2;
                } else {
                    g = 3;
                }
            }
        }else {
            if (t <= 6) {
                if (fatRate < 8) {
                    g = 1;
                } else if (fatRate < 25) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 7) {
                if (fatRate < 9) {
                    g = 1;
                } else if (fatRate < 25) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 8) {
                if (fatRate < 10) {
                    g = 1;
                } else if (fatRate < 26) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 9) {
                if (fatRate < 10) {
                    g = 1;
                } else if (fatRate < 28) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 10) {
                if (fatRate < 11) {
                    g = 1;
                } else if (fatRate < 29) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 11) {
                if (fatRate < 13) {
                    g = 1;
                } else if (fatRate < 31) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 12) {
                if (fatRate < 14) {
                    g = 1;
                } else if (fatRate < 32) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 13) {
                if (fatRate < 15) {
                    g = 1;
                } else if (fatRate < 34) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 14) {
                if (fatRate < 17) {
                    g = 1;
                } else if (fatRate < 35) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 15) {
                if (fatRate < 18) {
                    g = 1;
                } else if (fatRate < 36) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 16) {
                if (fatRate < 19) {
                    g = 1;
                } else if (fatRate < 37) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t == 17) {
                if (fatRate < 20) {
                    g = 1;
                } else if (fatRate < 37) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (t >= 18 && t <= 39) {
                if (fatRate < 21) {
                    g = 1;
                } else if (fatRate < 35) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else if (age <= 59) {
                if (fatRate < 22) {
                    g = 1;
                } else if (fatRate < 36) {
                    g = 2;
                } else {
                    g = 3;
                }
            } else {
                if (fatRate < 23) {
                    g = 1;
                } else if (fatRate < 37) {
                    g = 2;
                } else {
                    g = 3;
                }
            }
        }

        //身体参数(1:thin,2:standard,3:muscular)
        int b = -1;
        // Muscle mass is compared in kilograms against the same values used in
        // getMuscleMassRange(). The upper test is inclusive, so a value equal to the upper bound
        // still grades 2.
        if (isMale){
            if (height1 <= 160) {
                if (muscleM < 38.5) {
                    b = 1;
                } else if (muscleM <= 46.5) {
                    b = 2;
                } else {
                    b = 3;
                }
            } else if (height1 <= 169) {
                if (muscleM < 44) {
                    b = 1;
                } else if (muscleM <= 52.400000000000006) {
                    b = 2;
                } else {
                    b = 3;
                }
            } else {
                if (muscleM < 49.4) {
                    b = 1;
                } else if (muscleM <= 59.4) {
                    b = 2;
                } else {
                    b = 3;
                }
            }
        }else {

            if (height1 <= 150) {
                if (muscleM < 29.099999999999998) {
                    b = 1;
                } else if (muscleM <= 34.699999999999996) {
                    b = 2;
                } else {
                    b = 3;
                }
            } else if (height1 <= 159) {
                if (muscleM < 32.900000000000006) {
                    b = 1;
                } else if (muscleM <= 37.5) {
                    b = 2;
                } else {
                    b = 3;
                }
            } else {
                if (muscleM < 36.5) {
                    b = 1;
                } else if (muscleM <= 42.5) {
                    b = 2;
                } else {
                    b = 3;
                }
            }
        }

        // g selects the row (lower to higher fat grade) and b the column (lower to higher muscle
        // grade) of a 3×3 table of shapes.
        if (g == 1 && b == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (g == 1 && b == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (g == 1 && b == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (g == 2 && b == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (g == 2 && b == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        } else if (g == 2 && b == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (g == 3 && b == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (g == 3 && b == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (g == 3 && b == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    // 去脂体重
    @Override
    protected double getLeanBodyMass(){
        // Muscle mass is weight minus fat mass minus bone mass, so this sum reduces to weight
        // minus fat mass, e.g. 70 − 11.97 = 58.03.
        return getMuscleMass() + getBoneMass();
    }

    // 脂肪过多重量
    @Override
    protected double getExcessFatMass(){

        // n is a fat-rate ceiling in percent chosen by age and gender, and only fat mass above n %
        // of weight counts. Male aged 30 at weight 70: the ceiling is 70·16.9/100 = 11.83, so a
        // fat mass of 11.97 leaves 0.14. Anything at or under the ceiling returns 0 instead of a
        // negative value.
        double f = getFatMass();
        double n;

        if (isMale()){
            if (age <= 13) {
                n = 15.9f;
            } else if (age == 14 || age == 15) {
                n = 14.9f;
            } else if (age == 16 || age == 17) {
                n = 15.9f;
            } else if (age <= 39) {
                n = 16.9f;
            } else if (age <= 59) {
                n = 17.9f;
            } else {
                n = 19.9f;
            }
        }else {
            if (age <= 6) {
                n = 15.9f;
            } else if (age == 7) {
                n = 16.9f;
            } else if (age == 8) {
                n = 17.9f;
            } else if (age == 9) {
                n = 18.9f;
            } else if (age == 10) {
                n = 19.9f;
            } else if (age == 11) {
                n = 21.9f;
            } else if (age == 12) {
                n = 22.9f;
            } else if (age == 13) {
                n = 24.9f;
            } else if (age == 14) {
                n = 25.9f;
            } else if (age == 15) {
                n = 26.9f;
            } else if (age == 16) {
                n = 27.9f;
            } else if (age == 17) {
                n = 25.9f;
            } else if (age <= 39) {
                n = 27.9f;
            } else if (age <= 59) {
                n = 28.9f;
            } else {
                n =29.9f;
            }
        }

        double x = weight * n / 100;

        double r =  f - x;
        return r < 0 ? 0 : r;
    }

    // 理想体重
    @Override
    protected double getIdealWeight(){
        // 22 × height² / 10000; a height of 175 gives 22·30625/10000 = 67.375.
        double kg = 22 * height * height / 10000;
        return kg;
    }

    // 肥胖等级
    @Override
    protected ScaleInfo.ObesityLevel getObesityLevel(){
        // 计算正常，超重，轻度各自的上边界
        double x, y, z;
        // x, y and z are fat-mass ceilings (percent of weight, chosen by age and gender) for
        // normal, overweight and mild, and each test is inclusive at its ceiling. Male aged 30 at
        // weight 70: x = 11.83, y = 15.33, z = 18.83, so a fat mass of 11.97 is OVERWEIGHT.
        double fatMass = getFatMass();

        if (isMale()){
            //男

            if (age <= 7) {
                x = 15.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 29.9f * weight / 100;
            } else if (age <= 11) {
                x = 15.9f * weight / 100;
                y = 25.9f * weight / 100;
                z = 29.9f * weight / 100;
            } else if (age <= 13) {
                x = 15.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 29.9f * weight / 100;
            } else if (age == 14) {

                x = 12.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 28.9f * weight / 100;

            } else if (age == 15) {
                x = 14.9f * weight / 100;
                y = 23.9f * weight / 100;
                z = 28.9f * weight / 100;

            } else if (age == 16) {
                x = 15.9f * weight / 100;
                y = 23.9f * weight / 100;
                z = 27.9f * weight / 100;

            } else if (age == 17) {
                x = 15.9f * weight / 100;
                y = 22.9f * weight / 100;
                z = 27.9f * weight / 100;

            } else if (age <= 39) {
                x = 16.9f * weight / 100;
                y = 21.9f * weight / 100;
                z = 26.9f * weight / 100;

            } else if (age <= 59) {
                x = 17.9f * weight / 100;
                y = 22.9f * weight / 100;
                z = 27.9f * weight / 100;

            } else {

                x = 19.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 29.9f * weight / 100;
            }
        }else {
            //女
            if (age <= 6) {

                x = 15.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 28.9f * weight / 100;

            } else if (age == 7) {
                x = 16.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 29.9f * weight / 100;

            } else if (age == 8) {
                x = 17.9f * weight / 100;
                y = 25.9f * weight / 100;
                z = 30.9f * weight / 100;

            } else if (age == 9) {
                x = 18.9f * weight / 100;
                y = 27.9f * weight / 100;
                z = 31.9f * weight / 100;

            } else if (age == 10) {
                x = 19.9f * weight / 100;
                y = 30.9f * weight / 100;
                z = 34.9f * weight / 100;

            } else if (age == 11) {
                x = 21.9f * weight / 100;
                y = 30.9f * weight / 100;
                z = 34.9f * weight / 100;

            } else if (age == 12) {
                x = 19.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 29.9f * weight / 100;

            } else if (age == 13) {
                x = 22.9f * weight / 100;
                y = 31.9f * weight / 100;
                z = 35.9f * weight / 100;

            } else if (age == 14) {
                x = 19.9f * weight / 100;
                y = 24.9f * weight / 100;
                z = 29.9f * weight / 100;

            } else if (age == 15) {
                x = 25.9f * weight / 100;
                y = 34.9f * weight / 100;
                z = 38.9f * weight / 100;

            } else if (age <= 17) {
                x = 27.9f * weight / 100;
                y = 36.9f * weight / 100;
                z = 40.9f * weight / 100;

            } else if (age <= 39) {
                x = 27.9f * weight / 100;
                y = 34.9f * weight / 100;
                z = 39.9f * weight / 100;

            } else if (age <= 59) {
                x = 28.9f * weight / 100;
                y = 35.9f * weight / 100;
                z = 40.9f * weight / 100;

            } else {
                x = 29.9f * weight / 100;
                y = 36.9f * weight / 100;
                z = 41.9f * weight / 100;

            }
        }

        double fatThres = fatMass;

        // Every non-NaN fat mass matches one of the first four tests. Only NaN, for which all
        // comparisons are false, reaches INVALID.
        if (fatThres <= x) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (fatThres <= y) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (fatThres <= z) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (fatThres > z) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    // 身体评分
    @Override
    protected int getBodyScore(){
        // Builds a raw value from BMI times fat rate plus an age term, divides it by 100000 and
        // clamps negatives to 0. Male with getBmi() 22, fat rate 17.1 and age 30: 2200·17.1·10 +
        // 45000 − 60000 = 361200, which becomes 3.612 and rounds to 4.
        double t = age;
        double g = getBodyFatRate();
        double m = getBmi();

        double score;
        if (isMale()){
            score = m * 100.0 * g * 10.0 + t * 1500.0 - 60000.0;
        }else {
            score = m * 100.0 * g * 7.0 + t * 1500.0 - 80000.0;
        }
        score = score >= 0 ? score / 100000.0 : 0;

        double y = score * 10.0;
        double z = 10.0 * g - y;

        // The adjustment applies only above 25.6 % fat. z is ten times the fat rate minus ten
        // times the score. When z lies in [0, 10] the score drops by 1; when z is negative the
        // score becomes fat rate − 1; above 10 it is left alone.
        if (!(g <= 25.6)) {
            if (z >= 0 && z <= 10) {
                score -= 1;
            } else if (!(z > 10)) {
                score = g - 1;
            }
        }

        // Math.round rounds halves upward, and the clamp keeps the result at 1 or more.
        int r = (int) Math.round(score);
        return r < 1 ? 1 : r;
    }

    /**
     * Compares muscle mass with a reference that takes the height-band table value as a percentage
     * of weight, then keeps only shortfalls. A surplus returns 0, a deficit returns a negative
     * number, and a fat rate of exactly 0 returns 0 at once. Male at 175 and weight 70: the
     * reference is 70·49.4/100 = 34.58, and muscle of 55.05 is a surplus of 20.47, so the result
     * is 0.
     */
    @Override
    protected double getExcessMuscleMass(){
        if (0 == getBodyFatRate()) {
            return 0.0f;
        }
        double muscleMass;

        if (isMale()) {
            if (height <= 160) {
                muscleMass = 38.5;
            } else if (height <= 169) {
                muscleMass = 44.0;
            } else {
                muscleMass = 49.4f;
            }
        } else {
            if (height <= 150) {
                muscleMass = 29.1f;
            } else if (height <= 159) {
                muscleMass = 32.9f;
            } else {
                muscleMass = 36.5;
            }
        }

        muscleMass = weight * muscleMass / 100.0;

        double m = getMuscleMass();

        double r = m - muscleMass;

        r  = r > 0f ? 0 : r;

        return r;
    }

    /**
     * Linear in BMI and age, with a 10.8-point offset chosen by gender. (gender + 1) % 2 maps
     * gender 0 to 1 and gender 1 to 0, so gender 0 subtracts 10.8 and gender 1 subtracts nothing.
     * With getBmi() 22 and age 30: 26.4 + 6.9 − 5.4 = 27.9, or 17.1 with the offset. Negative
     * results clamp to 0.
     */
    @Override
    protected double getBodyFatRate(){

        int g = (gender + 1) % 2;

        double k1 = 1.2f;
        double k2 = 0.23;
        double b = 10.8;

        double r =  k1 * getBmi() + k2 * age - b * g - 5.4;
        return r > 0 ? r : 0;
    }

    // muscleRate
    @Override
    protected double getMuscleRate(){
        // Muscle as a percentage of weight, e.g. 55.05/70·100 ≈ 78.64. A zero weight follows
        // double rules and gives NaN or Infinity instead of throwing.
        return getMuscleMass() / weight * 100;
    }

    // waterRate
    @Override
    protected double getWaterRate(){
        // A fixed 35 % share of the muscle rate, e.g. 78.64·0.35 ≈ 27.52. getWaterMass() turns
        // this back into a mass.
        return getMuscleRate() * 0.35f;
    }

    // proteinRate
    @Override
    protected double getProteinRate(){
        // getProteinMass() expressed as a percentage of weight, e.g. 78.64·0.68 ≈ 53.48.
        return  getMuscleMass() / weight * 100.0f * 0.68f;
    }

    @Override
    protected double getFatScoreAdjustment(){
        // Fat rate minus 0.4 per body-score point, e.g. 17.1 − 4·0.4 = 15.5. getBodyScore()
        // recomputes the fat rate itself, so the fat rate is evaluated twice here.
        return getBodyFatRate() - getBodyScore() * 0.4f;
    }

    // bon mineral rate
    @Override
    protected double getBoneMineralRate(){
        // Linear in height, weight and age. Height 175, weight 70 and age 30 give 52.24 + 1.396 +
        // 6.93 − 0.27 ≈ 60.29.
        double t = age;
        return height * 0.597 / 2 + 1.396 + weight * 0.099 - t * 0.009;
    }


    // visceralFatLevel
    @Override
    protected int getVisceralFatLevel(){

        // Averages two scores, each the interpolation y + (1 − |x − v| / |x − o|)·z. Each equals y
        // + z when the value v sits at the reference point x and falls off toward the far end
        // point o. p1 scores BMI in three bands. p2 scores body fat rate in age bands, each split
        // into low, middle and high parts, and the low parts use age as o.
        double m = getBmi();

        // x: 参考点, o: 另一端点, y: 基础分, z: 分值范围
        double x, o, y, z;

        // BMI 22 sits on the middle band's reference point, so p1 = 84 + 16 = 100. BMI 25 uses the
        // upper band with o = 0, giving 30 + 54 = 84.
        if (m <= 18.5) {
            x = 18.5;
            o = age;
            y = 50.0;
            z = 34.0;
        } else if (m < 25.0) {
            x = 22.0;
            o = 18.5;
            y = 84.0;
            z = 16.0;
        } else {
            x = 25.0;
            o = 0;
            y = 30.0;
            z = 54.0;
        }

         // 计算bmi的评分
         double p1 = y + (1 - Math.abs(x - m) / Math.abs(x - o)) * z;

        // These defaults stay in force for the high-fat branches below, which only move x. A high
        // fat rate is therefore scored with o = 0, y = 30 and z = 54.
        x = 16.0;
        o = 0;
        y = 30.0;
        z = 54.0;

        double g = getBodyFatRate();

        if (age >= 10 && age <= 17) {
            if (g <= 12.1) {
                x = 12.1f;
                o = age;
                y = 50.0;
                z = 34.0;
            } else if (g < 17.0) {
                x = 14.5;
                o = 17.0;
                y = 84.0;
                z = 16.0;
            } else {
                x = 17.0;
            }
        } else if (age > 17 && age <= 30) {
            if (g <= 12.5) {
                x = 12.5;
                o = age;
                y = 50.0;
                z = 34.0;
            } else if (g < 18.0) {
                x = 15.0;
                o = 18.0;
                y = 84.0;
                z = 16.0;
            } else {
                x = 18.0;
            }
        } else if (age > 30 && age <= 40) {
            if (g <= 13.1) {
                x = 13.1f;
                o = age;
                y = 50.0;
                z = 34.0;
            } else if (g < 18.4) {
                x = 15.5;
                o = 18.4f;
                y = 84.0;
                z = 16.0;
            } else {
                x = 18.4f;
            }
        } else if (age > 40 && age <= 60) {
            if (g <= 13.5) {
                x = 13.5;
                o = age;
                y = 50.0;
                z = 34.0;
            } else if (g < 19.0) {
                o = 19.0;
                y = 84.0;
                z = 16.0;
            } else {
                x = 19.0;
            }
        } else {
            if (g <= 14.1) {
                x = 14.1f;
                o = age;
                y = 50.0;
                z = 34.0;
            } else if (g < 19.4) {
                x = 16.5;
                o = 19.4f;
                y = 84.0;
                z = 16.0;
            } else {
                x = 19.4f;
            }
        }

        // 计算体脂率的评分
        double p2 = y + (1 - Math.abs(x - g) / Math.abs(x - o)) * z;

        // Each part contributes half, and nothing clamps the mean. A BMI or fat rate far beyond
        // its reference point can push a part, and with it the result, below 0.
        int result = (int)Math.round(p1 * 0.5 + p2 * 0.5);

        return  result;
    }

    // nutritionState
    @Override
    protected  ScaleInfo.NutritionState getNutritionState(){
        // Upper bounds are inclusive: BMI 16 is severe, 18.5 still counts as malnutrition, 24 is
        // normal and 28 is overnutrition, while BMI 22 is NORMAL. A NaN BMI fails every test and
        // lands in the last branch.
        double w = getBmi();

        if (w <= 16.0) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (w <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (w <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (w <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (w <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }

    }

}
