/*
 * Estimates body composition from the inherited weight, height, age and sex values, filling in the
 * metric and range hooks declared by BodyMetricsBase. Body fat percentage is derived from BMI, age
 * and sexCode, and nearly everything else builds on it. Fat mass comes from that percentage. Lean
 * mass is weight minus fat mass minus a BMI-and-age correction, and water, muscle, body shape and
 * muscle deficit come from lean mass. Range methods return arrays of bounds, mostly starting at 0
 * or 1 and ending at 1.5 times the top limit. Each method reads the fields at call time, and
 * getInstance hands out one shared object.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionCalculator3 extends BodyMetricsBase {
    /**
     * Holds the object handed out by getInstance; it stays null until the first call.
     */
    protected static BodyCompositionCalculator3 instance;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static BodyCompositionCalculator3 getInstance() {
        if (instance == null) {
            instance = new BodyCompositionCalculator3();
        }
        return instance;
    }

    /**
     * Produces a kilogram correction that getLeanMass subtracts and getFatFreeMass adds back, so
     * those two results differ by exactly this amount. Only the age factor and the constant offset
     * depend on sex.
     */
    @Override
    protected double getPrimaryFatCorrection() {
        int ageFactor;
        int offset;
        if (isMale()) {
            ageFactor = 5;
            offset = 320000;
        } else {
            ageFactor = 8;
            offset = 290000;
        }
        // Worked example for a male with BMI 22, age 30 and weight 70: (220 - 30) * 1445 = 274550,
        // plus 1000 * 18800 = 18800000, minus 320000 gives 18754550. Divided by 40000 that is
        // about 468.86, and times 70 divided by 11000 about 2.98.
        return ((getBmi() * 10.0d - 30.0d) * 1445.0d + (1000.0d - (this.age - 30.0d) * ageFactor) * 18800.0d - offset) / 40000.0d * this.weight / 11000.0d;
    }

    @Override
    protected double getFatMass() {
        // Converts getBodyFatPercent to kilograms: 17.1 percent of 70 is about 11.97. Lean mass,
        // body age, excess fat and obesity level all build on this value.
        return getBodyFatPercent() * this.weight / 100.0d;
    }

    @Override
    protected double getLeanMass() {
        double weight = this.weight;
        // Weight minus fat mass minus the primary correction: 70 - 11.97 - 2.98 is about 55.05.
        // Water, muscle, body shape and muscle deficit all start from this value, so changing it
        // moves them too.
        return (weight - ((getBodyFatPercent() * weight) / 100.0d)) - getPrimaryFatCorrection();
    }

    @Override
    protected double getBodyWater() {
        // Treats getBodyWaterPercent as a percentage of weight. Lean mass 55.05 gives 55.05 *
        // 0.35, about 19.27, and 19.27 * 70 / 100 is about 13.49.
        return getBodyWaterPercent() * this.weight / 100.0d;
    }

    @Override
    protected double getMuscleMass() {
        // The float literal is widened to double, so the factor is about 0.68; 55.05 kg of lean
        // mass gives roughly 37.43.
        return getLeanMass() * 0.68000001f;
    }

    @Override
    protected double getBoneMass() {
        // Takes getBoneMassFactor as a percentage of weight: height 175, weight 70 and age 30 give
        // a factor of about 60.29, and so about 42.21.
        return this.weight * getBoneMassFactor() / 100.0d;
    }

    @Override
    protected double getWeightExcess() {
        // Positive above the value from getIdealWeight and negative below it; 70 kg at 175 cm
        // gives 70 - 67.375 = 2.625.
        return this.weight - getIdealWeight();
    }

    @Override
    protected double[] getBodyFatRanges() {
        // Prepends a floor of 1 and appends 1.5 times the obese limit to the four age-adjusted
        // percentages, giving six bounds. A 30-year-old male gets {1, 11, 17, 22, 27, 40.5}.
        double[] ageAdjustedRanges = getAgeAdjustedRanges();
        return new double[]{1.0d, ageAdjustedRanges[0], ageAdjustedRanges[1], ageAdjustedRanges[2], ageAdjustedRanges[3], ageAdjustedRanges[3] * 1.5d};
    }

    @Override
    protected double[] getFatMassRanges() {
        // Picks kilogram limits by height band and then expresses them as percentages of body
        // weight. Males use below 160, below 170 and otherwise; others use below 150, below 160
        // and otherwise.
        double height = this.height;
        double lower;
        double upper;
        if (isMale()) {
            if (height < 160.0d) {
                lower = 38.5d;
                upper = 46.5d;
            } else if (height < 170.0d) {
                lower = 44.0d;
                upper = 52.400001525878906d;
            } else {
                lower = 49.400001525878906d;
                upper = 59.400001525878906d;
            }
        } else if (height < 150.0d) {
            lower = 29.100000381469727d;
            upper = 34.70000076293945d;
        } else if (height < 160.0d) {
            lower = 32.900001525878906d;
            upper = 37.5d;
        } else {
            lower = 36.5d;
            upper = 42.5d;
        }
        double weight = this.weight;
        // A male 175 cm tall weighing 70 kg takes 49.4 and 59.4, giving about 70.57 and 84.86
        // percent and a top bound of about 127.29. A weight of zero makes these divisions produce
        // infinity.
        double upperPercent = upper / weight * 100.0d;
        return new double[]{0.0d, lower / weight * 100.0d, upperPercent, upperPercent * 1.5d};
    }

    @Override
    protected double[] getVisceralFatRanges() {
        // upper starts at 16 for the non-male branch and becomes 18 for males. The result is {0,
        // 16, 18, 27} for males and {0, 14, 16, 24} otherwise.
        double lower;
        double upper = 16.0d;
        if (isMale()) {
            upper = 18.0d;
            lower = 16.0d;
        } else {
            lower = 14.0d;
        }
        return new double[]{0.0d, lower, upper, upper * 1.5d};
    }

    @Override
    protected double[] getSubcutaneousFatRanges() {
        double lower;
        double upper;
        // Males get {0, 49, 59, 88.5} and everyone else {0, 40, 50, 75}; getMuscleRatioRanges
        // converts the same percentages to kilograms.
        if (isMale()) {
            lower = 49.0d;
            upper = 59.0d;
        } else {
            lower = 40.0d;
            upper = 50.0d;
        }
        return new double[]{0.0d, lower, upper, upper * 1.5d};
    }

    @Override
    protected double[] getMuscleRanges() {
        double lower;
        double upper;
        // For every age the result depends only on sex: {0, 55, 65, 97.5} for males and {0, 45,
        // 60, 90} otherwise.
        double age = this.age;
        if (age < 6.0d) {
            lower = isMale() ? 55.0d : 45.0d;
            upper = isMale() ? 65.0d : 60.0d;
        } else if (age <= 80.0d) {
            lower = isMale() ? 55.0d : 45.0d;
            upper = isMale() ? 65.0d : 60.0d;
        } else {
            lower = isMale() ? 55.0d : 45.0d;
            upper = isMale() ? 65.0d : 60.0d;
        }
        return new double[]{0.0d, lower, upper, upper * 1.5d};
    }

    @Override
    protected double[] getFatRatioRanges() {
        double upper;
        double lower;
        // Percentages only, independent of weight: males get {0, 8.6, 16.7, 25.05} and others {0,
        // 18.5, 26.7, 40.05}.
        if (isMale()) {
            lower = 8.6d;
            upper = 16.7d;
        } else {
            lower = 18.5d;
            upper = 26.7d;
        }
        return new double[]{0.0d, lower, upper, 1.5d * upper};
    }

    @Override
    protected double[] getIndexRanges() {
        // Fixed five-bound scale that ignores the user; the last bound is 1.5 times 15.
        return new double[]{1.0d, 5.0d, 10.0d, 15.0d, 22.5d};
    }

    @Override
    protected double[] getBodyFatWeightRanges() {
        // Converts the age-adjusted fat percentages into kilograms of the current weight. It adds
        // a first bound of 1 percent of weight and a last of 1.5 times the obese mass. A
        // 30-year-old male of 70 kg gets {0.7, 7.7, 11.9, 15.4, 18.9, 28.35}.
        double[] ageAdjustedRanges = getAgeAdjustedRanges();
        double lowLimit = ageAdjustedRanges[0];
        double weight = this.weight;
        double normalLimit = ageAdjustedRanges[1] * weight / 100.0d;
        double highLimit = ageAdjustedRanges[2] * weight / 100.0d;
        double obeseLimit = ageAdjustedRanges[3] * weight / 100.0d;
        return new double[]{weight * 1.0d / 100.0d, lowLimit * weight / 100.0d, normalLimit, highLimit, obeseLimit, obeseLimit * 1.5d};
    }

    @Override
    protected double[] getFatRangesByHeight() {
        // Same height bands and limits as getFatMassRanges, returned in kilograms rather than as
        // percentages of weight. getBodyShape uses these limits with inclusive cutoffs (at most
        // 160 and 169 for males, 150 and 159 for others). A male exactly 160 cm tall is in the
        // middle band here and the lowest band there.
        double height = this.height;
        double lower;
        double upper;
        if (isMale()) {
            if (height < 160.0d) {
                lower = 38.5d;
                upper = 46.5d;
            } else if (height < 170.0d) {
                lower = 44.0d;
                upper = 52.400000000000006d;
            } else {
                lower = 49.4d;
                upper = 59.4d;
            }
        } else if (height < 150.0d) {
            lower = 29.099999999999998d;
            upper = 34.699999999999996d;
        } else if (height < 160.0d) {
            lower = 32.900000000000006d;
            upper = 37.5d;
        } else {
            lower = 36.5d;
            upper = 42.5d;
        }
        return new double[]{0.0d, lower, upper, upper * 1.5d};
    }

    @Override
    protected double[] getWaterRanges() {
        // Males get 16 to 18 percent of weight and others 14 to 16 percent, in kilograms; a 70 kg
        // male gets {0, 11.2, 12.6, 18.9}.
        double weight = this.weight;
        double lower;
        double upper;
        if (isMale()) {
            lower = 0.16d * weight;
            upper = weight * 0.18d;
        } else {
            upper = weight * 0.16d;
            lower = 0.14d * weight;
        }
        return new double[]{0.0d, lower, upper, upper * 1.5d};
    }

    @Override
    protected double[] getProteinRanges() {
        // The target mass is height minus a sex-specific offset, times a factor of about 0.7 for
        // males or 0.6 otherwise. A wide margin of 20 percent and a narrow one of 10 percent
        // around the target form six bounds. Heights below the offset make the target and every
        // bound negative.
        double base;
        double factor;
        if (isMale()) {
            base = this.height - 80.0d;
            factor = 0.699999988079071d;
        } else {
            base = this.height - 70.0d;
            factor = 0.6000000238418579d;
        }
        double target = base * factor;
        double wideMargin = 0.20000000298023224d * target;
        double lowest = target - wideMargin;
        double narrowMargin = 0.10000000149011612d * target;
        double highest = target + wideMargin;
        // Male, 175 cm: target 95 * 0.7 = 66.5, wide margin 13.3 and narrow 6.65, giving {0, 53.2,
        // 59.85, 73.15, 79.8, 119.7}.
        return new double[]{0.0d, lowest, target - narrowMargin, narrowMargin + target, highest, highest * 1.5d};
    }

    @Override
    protected double[] getMuscleRatioRanges() {
        double lower;
        double upper;
        if (isMale()) {
            lower = 49.0d;
            upper = 59.0d;
        } else {
            lower = 40.0d;
            upper = 50.0d;
        }
        // Converts the percentages to kilograms of the current weight; a 70 kg male gets {0, 34.3,
        // 41.3, 61.95}.
        double scale = this.weight / 100.0d;
        double upperMass = upper * scale;
        return new double[]{0.0d, lower * scale, upperMass, upperMass * 1.5d};
    }

    @Override
    protected double[] getDefaultProteinRanges() {
        // Returns an array with the same content getProteinRanges builds, recomputed on every
        // call.
        return getProteinRanges();
    }

    @Override
    protected double[] getMuscleRangesByAge() {
        double lower;
        double upper;
        // As in getMuscleRanges, the limits depend only on sex. They are converted to kilograms
        // here, so a 70 kg male gets {0, 38.5, 45.5, 68.25}.
        double age = this.age;
        if (age < 6.0d) {
            lower = isMale() ? 55.0d : 45.0d;
            upper = isMale() ? 65.0d : 60.0d;
        } else if (age <= 80.0d) {
            lower = isMale() ? 55.0d : 45.0d;
            upper = isMale() ? 65.0d : 60.0d;
        } else {
            lower = isMale() ? 55.0d : 45.0d;
            upper = isMale() ? 65.0d : 60.0d;
        }
        double weight = this.weight;
        double upperMass = weight * upper / 100.0d;
        return new double[]{0.0d, (lower * weight) / 100.0d, upperMass, upperMass * 1.5d};
    }

    @Override // com.quanolin.vtble.body.BodyMetricsBase
    public ScaleInfo buildScaleInfo(ScaleUserInfo scaleUserInfo, double firstValue, double secondValue, double thirdValue, int intValue, String text) {
        // Passes every argument through unchanged to the base implementation.
        return super.buildScaleInfo(scaleUserInfo, firstValue, secondValue, thirdValue, intValue, text);
    }

    // Body fat percentage limits by age and sex: low, normal, high, obese.
    protected double[] getAgeAdjustedRanges() {
        // Ages 7 to 17 are matched with exact equality, so a fractional age such as 7.5 or 16.5
        // skips those rows and lands in the band up to 39. Ages up to 6 share one row, and
        // anything above 59 uses the last.
        double age = this.age;
        double lowLimit;
        double normalLimit;
        double highLimit;
        double obeseLimit;
        if (age <= 6.0d) {
            lowLimit = isMale() ? 7.0d : 8.0d;
            normalLimit = 16.0d;
            highLimit = 25.0d;
            obeseLimit = isMale() ? 30.0d : 29.0d;
        } else if (age == 7.0d) {
            lowLimit = isMale() ? 7.0d : 9.0d;
            normalLimit = isMale() ? 16.0d : 17.0d;
            highLimit = 25.0d;
            obeseLimit = 30.0d;
        } else if (age == 8.0d) {
            lowLimit = isMale() ? 7.0d : 10.0d;
            normalLimit = isMale() ? 16.0d : 18.0d;
            highLimit = 26.0d;
            obeseLimit = isMale() ? 30.0d : 31.0d;
        } else if (age == 9.0d) {
            lowLimit = isMale() ? 7.0d : 10.0d;
            normalLimit = isMale() ? 16.0d : 19.0d;
            highLimit = isMale() ? 26.0d : 28.0d;
            obeseLimit = isMale() ? 30.0d : 32.0d;
        } else if (age == 10.0d) {
            lowLimit = isMale() ? 7.0d : 11.0d;
            normalLimit = isMale() ? 16.0d : 20.0d;
            highLimit = isMale() ? 26.0d : 29.0d;
            obeseLimit = isMale() ? 30.0d : 33.0d;
        } else if (age == 11.0d) {
            lowLimit = isMale() ? 7.0d : 13.0d;
            normalLimit = isMale() ? 16.0d : 22.0d;
            highLimit = isMale() ? 26.0d : 31.0d;
            obeseLimit = isMale() ? 30.0d : 35.0d;
        } else if (age == 12.0d) {
            lowLimit = isMale() ? 7.0d : 14.0d;
            normalLimit = isMale() ? 16.0d : 23.0d;
            highLimit = isMale() ? 25.0d : 32.0d;
            obeseLimit = isMale() ? 30.0d : 36.0d;
        } else if (age == 13.0d) {
            lowLimit = isMale() ? 7.0d : 15.0d;
            normalLimit = isMale() ? 16.0d : 25.0d;
            highLimit = isMale() ? 25.0d : 34.0d;
            obeseLimit = isMale() ? 30.0d : 38.0d;
        } else if (age == 14.0d) {
            lowLimit = isMale() ? 7.0d : 17.0d;
            normalLimit = isMale() ? 15.0d : 26.0d;
            highLimit = isMale() ? 25.0d : 35.0d;
            obeseLimit = isMale() ? 29.0d : 39.0d;
        } else if (age == 15.0d) {
            lowLimit = isMale() ? 8.0d : 18.0d;
            normalLimit = isMale() ? 15.0d : 27.0d;
            highLimit = isMale() ? 24.0d : 36.0d;
            obeseLimit = isMale() ? 29.0d : 40.0d;
        } else if (age == 16.0d) {
            lowLimit = isMale() ? 8.0d : 19.0d;
            normalLimit = isMale() ? 16.0d : 28.0d;
            highLimit = isMale() ? 24.0d : 37.0d;
            obeseLimit = isMale() ? 28.0d : 41.0d;
        } else if (age == 17.0d) {
            lowLimit = isMale() ? 9.0d : 20.0d;
            normalLimit = isMale() ? 16.0d : 28.0d;
            highLimit = isMale() ? 23.0d : 37.0d;
            obeseLimit = isMale() ? 28.0d : 41.0d;
        } else if (age <= 39.0d) {
            lowLimit = isMale() ? 11.0d : 21.0d;
            normalLimit = isMale() ? 17.0d : 28.0d;
            highLimit = isMale() ? 22.0d : 35.0d;
            obeseLimit = isMale() ? 27.0d : 40.0d;
        } else if (age <= 59.0d) {
            lowLimit = isMale() ? 12.0d : 22.0d;
            normalLimit = isMale() ? 18.0d : 29.0d;
            highLimit = isMale() ? 23.0d : 36.0d;
            obeseLimit = isMale() ? 28.0d : 41.0d;
        } else {
            lowLimit = isMale() ? 14.0d : 23.0d;
            normalLimit = isMale() ? 20.0d : 30.0d;
            highLimit = isMale() ? 25.0d : 37.0d;
            obeseLimit = isMale() ? 30.0d : 42.0d;
        }
        // getBodyFatRanges and getBodyFatWeightRanges read this array by position (low, normal,
        // high, obese), so the order must stay the same.
        return new double[]{lowLimit, normalLimit, highLimit, obeseLimit};
    }

    @Override
    protected double[] getBmiCategories() {
        // Fixed BMI bounds; getBmiThresholds returns this same content.
        return new double[]{0.0d, 18.5d, 25.0d, 30.0d, 45.0d};
    }

    @Override
    protected double[] getBmiThresholds() {
        return getBmiCategories();
    }

    @Override
    protected double[] getMineralRanges() {
        // Multiplies weight by an age- and sex-dependent factor and returns only three bounds, {0,
        // upper, 1.5 * upper}, where most range methods here return four or more. Ages 50 to 69
        // and 70 upward use the same factors. A 25-year-old male of 70 kg gets {0, 1680, 2520}.
        double age = this.age;
        double factor;
        if (age < 18.0d) {
            factor = isMale() ? 26.0d : 25.600000381469727d;
        } else if (age < 30.0d) {
            factor = isMale() ? 24.0d : 23.600000381469727d;
        } else if (age < 50.0d) {
            factor = isMale() ? 22.299999237060547d : 21.700000762939453d;
        } else if (age < 70.0d) {
            factor = isMale() ? 21.5d : 20.700000762939453d;
        } else {
            factor = isMale() ? 21.5d : 20.700000762939453d;
        }
        double upper = this.weight * factor;
        return new double[]{0.0d, upper, 1.5d * upper};
    }

    @Override
    protected double[] getBoneRanges() {
        // Kilogram limits by weight band: for males below 60, up to 75 and above; for others below
        // 45, up to 60 and above. A 70 kg male gets {0, 2.7, 3.1, 4.65}.
        double lower;
        double upper;
        if (isMale()) {
            double weight = this.weight;
            if (weight < 60.0d) {
                lower = 2.3d;
                upper = 2.7d;
            } else if (weight <= 75.0d) {
                lower = 2.6999999999999997d;
                upper = 3.1d;
            } else {
                lower = 3.0d;
                upper = 3.4000000000000004d;
            }
        } else {
            double weight = this.weight;
            if (weight < 45.0d) {
                lower = 1.6d;
                upper = 2.0d;
            } else if (weight <= 60.0d) {
                lower = 2.0d;
                upper = 2.4000000000000004d;
            } else {
                lower = 2.3d;
                upper = 2.7d;
            }
        }
        return new double[]{0.0d, lower, upper, upper * 1.5d};
    }

    @Override
    protected int getBodyAge() {
        // Example with weight 70, height 175, age 30 and fat mass 11.97: sizeFactor is about
        // 32.03. leanWeight is (1 - 11.97 / 80) * 70, about 59.53.
        double sizeFactor = this.weight * 0.444d * this.height * 0.663d * 88.83d / 10000.0d;
        double fatMass = getFatMass();
        double leanWeight = (1.0d - fatMass / 80.0d) * this.weight;
        // Continuing: 59.53 / 32.03 plus 11.97 / 0.2 is about 61.71, and times 0.3 divided by 2
        // about 9.26. Adding 30 * 0.7 = 21 gives 30.26, which the cast truncates toward zero to
        // 30.
        return (int) (this.age * 0.7d + (leanWeight / sizeFactor + fatMass / 0.20000000298023224d) * 0.3d / 2.0d);
    }

    @Override
    protected int getBasalMetabolism() {
        // Male example: 70 * 13.7 + 66 + 175 * 5 - 30 * 6.8 = 959 + 66 + 875 - 204 = 1696. Both
        // branches truncate the result to an int.
        if (isMale()) {
            return (int) (((this.weight * 13.7d) + 66.0d + (this.height * 5.0d)) - (this.age * 6.8d));
        }
        return (int) (((this.weight * 9.6d) + 655.0d + (this.height * 1.7d)) - (this.age * 4.7d));
    }

    // Combines a fat level and a muscle level (1 low, 2 normal, 3 high).
    @Override
    protected ScaleInfo.BodyShape getBodyShape() {
        // Fat level compares getBodyFatPercent with age- and sex-dependent bounds. Muscle level
        // compares lean mass in kilograms with height-dependent bounds. The pair then selects one
        // of nine shapes.
        double bodyFatPercent = getBodyFatPercent();
        double leanMass = getLeanMass();
        double age = this.age;
        double lowFat;
        double highFat;
        if (isMale()) {
            // For whole-number ages the male bounds equal the low and high entries of
            // getAgeAdjustedRanges. They are grouped into bands up to 7, 11, 14, 16 and 17, then
            // below 40 and below 60.
            if (age <= 7.0d) {
                lowFat = 7.0d;
                highFat = 25.0d;
            } else if (age <= 11.0d) {
                lowFat = 7.0d;
                highFat = 26.0d;
            } else if (age <= 14.0d) {
                lowFat = 7.0d;
                highFat = 25.0d;
            } else if (age <= 16.0d) {
                lowFat = 8.0d;
                highFat = 24.0d;
            } else if (age <= 17.0d) {
                lowFat = 9.0d;
                highFat = 23.0d;
            } else if (age < 40.0d) {
                lowFat = 11.0d;
                highFat = 22.0d;
            } else if (age < 60.0d) {
                lowFat = 12.0d;
                highFat = 23.0d;
            } else {
                lowFat = 14.0d;
                highFat = 25.0d;
            }
        } else if (age <= 6.0d) {
            lowFat = 8.0d;
            highFat = 25.0d;
        } else if (age == 7.0d) {
            lowFat = 9.0d;
            highFat = 25.0d;
        } else if (age == 8.0d) {
            lowFat = 10.0d;
            highFat = 26.0d;
        } else if (age == 9.0d) {
            lowFat = 10.0d;
            highFat = 28.0d;
        } else if (age == 10.0d) {
            lowFat = 11.0d;
            highFat = 29.0d;
        } else if (age == 11.0d) {
            lowFat = 13.0d;
            highFat = 31.0d;
        } else if (age == 12.0d) {
            lowFat = 14.0d;
            highFat = 32.0d;
        } else if (age == 13.0d) {
            lowFat = 15.0d;
            highFat = 34.0d;
        } else if (age == 14.0d) {
            lowFat = 17.0d;
            highFat = 35.0d;
        } else if (age == 15.0d) {
            lowFat = 18.0d;
            highFat = 36.0d;
        } else if (age == 16.0d) {
            lowFat = 19.0d;
            highFat = 37.0d;
        } else if (age == 17.0d) {
            lowFat = 20.0d;
            highFat = 37.0d;
        } else if (age >= 18.0d && age <= 39.0d) {
            lowFat = 21.0d;
            highFat = 35.0d;
        } else if (age <= 59.0d) {
            lowFat = 22.0d;
            highFat = 36.0d;
        } else {
            lowFat = 23.0d;
            highFat = 37.0d;
        }
        int fatLevel;
        // The fat upper bound is exclusive: a percentage exactly equal to highFat is level 3.
        if (bodyFatPercent < lowFat) {
            fatLevel = 1;
        } else if (bodyFatPercent < highFat) {
            fatLevel = 2;
        } else {
            fatLevel = 3;
        }
        double height = this.height;
        double lowMuscle;
        double highMuscle;
        // The muscle upper bound is inclusive, so lean mass exactly equal to highMuscle stays
        // level 2. A NaN value in either comparison chain ends in level 3.
        if (isMale()) {
            if (height <= 160.0d) {
                lowMuscle = 38.5d;
                highMuscle = 46.5d;
            } else if (height <= 169.0d) {
                lowMuscle = 44.0d;
                highMuscle = 52.400000000000006d;
            } else {
                lowMuscle = 49.4d;
                highMuscle = 59.4d;
            }
        } else if (height <= 150.0d) {
            lowMuscle = 29.099999999999998d;
            highMuscle = 34.699999999999996d;
        } else if (height <= 159.0d) {
            lowMuscle = 32.900000000000006d;
            highMuscle = 37.5d;
        } else {
            lowMuscle = 36.5d;
            highMuscle = 42.5d;
        }
        int muscleLevel;
        if (leanMass < lowMuscle) {
            muscleLevel = 1;
        } else if (leanMass <= highMuscle) {
            muscleLevel = 2;
        } else {
            muscleLevel = 3;
        }
        // Each level is always 1, 2 or 3, so one of the nine checks returns. A 30-year-old male
        // with 17.1 percent fat (level 2) and 55.05 kg lean mass at 175 cm (level 2) is FIT.
        if (fatLevel == 1 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (fatLevel == 1 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (fatLevel == 1 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (fatLevel == 2 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (fatLevel == 2 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (fatLevel == 2 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if (fatLevel == 3 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (fatLevel == 3 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (fatLevel == 3 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    protected double getFatFreeMass() {
        // Adds back the correction that getLeanMass subtracted, so the result equals weight minus
        // fat mass; 70 - 11.97 is about 58.03.
        return getLeanMass() + getPrimaryFatCorrection();
    }

    @Override
    protected double getExcessFatMass() {
        // Chooses a reference fat percentage by age and sex. Males have exact rows only for 14 to
        // 17 and others for 7 to 17, so fractional ages in those spans fall to a later band.
        double percent;
        if (isMale()) {
            double age = this.age;
            if (age <= 13.0d) {
                percent = 15.899999618530273d;
            } else if (age == 14.0d || age == 15.0d) {
                percent = 14.899999618530273d;
            } else if (age == 16.0d || age == 17.0d) {
                percent = 15.899999618530273d;
            } else if (age <= 39.0d) {
                percent = 16.899999618530273d;
            } else if (age <= 59.0d) {
                percent = 17.899999618530273d;
            } else {
                percent = 19.899999618530273d;
            }
        } else {
            double age = this.age;
            if (age <= 6.0d) {
                percent = 15.899999618530273d;
            } else if (age == 7.0d) {
                percent = 16.899999618530273d;
            } else if (age == 8.0d) {
                percent = 17.899999618530273d;
            } else if (age == 9.0d) {
                percent = 18.899999618530273d;
            } else if (age == 10.0d) {
                percent = 19.899999618530273d;
            } else if (age == 11.0d) {
                percent = 21.899999618530273d;
            } else if (age == 12.0d) {
                percent = 22.899999618530273d;
            } else if (age == 13.0d) {
                percent = 24.899999618530273d;
            } else if (age == 14.0d) {
                percent = 25.899999618530273d;
            } else if (age == 15.0d) {
                percent = 26.899999618530273d;
            } else if (age == 16.0d) {
                percent = 27.899999618530273d;
            } else if (age == 17.0d) {
                percent = 25.899999618530273d;
            } else if (age <= 39.0d) {
                percent = 27.899999618530273d;
            } else if (age <= 59.0d) {
                percent = 28.899999618530273d;
            } else {
                percent = 29.899999618530273d;
            }
        }
        // A 30-year-old male of 70 kg has a reference of about 16.9 percent, 11.83 kg, so a fat
        // mass of 11.97 leaves about 0.14. Fat at or below the reference returns 0 rather than a
        // negative amount.
        double normalFatMass = this.weight * percent / 100.0d;
        double excess = getFatMass() - normalFatMass;
        if (excess < 0.0d) {
            return 0.0d;
        }
        return excess;
    }

    @Override
    protected double getIdealWeight() {
        double height = this.height;
        return 22.0d * height * height / 10000.0d;
    }

    // Fat mass limits in percent of weight by age and sex: normal, overweight, mild.
    @Override
    protected ScaleInfo.ObesityLevel getObesityLevel() {
        // Males 12 and 13 share the row for up to 13, and females 16 and 17 share the row for up
        // to 17. Fractional female ages such as 12.5 skip the exact rows and reach the row for up
        // to 17.
        double age = this.age;
        double normalPercent;
        double overweightPercent;
        double mildPercent;
        if (isMale()) {
            if (age <= 7.0d) {
                normalPercent = 15.899999618530273d;
                overweightPercent = 24.899999618530273d;
                mildPercent = 29.899999618530273d;
            } else if (age <= 11.0d) {
                normalPercent = 15.899999618530273d;
                overweightPercent = 25.899999618530273d;
                mildPercent = 29.899999618530273d;
            } else if (age <= 13.0d) {
                normalPercent = 15.899999618530273d;
                overweightPercent = 24.899999618530273d;
                mildPercent = 29.899999618530273d;
            } else if (age == 14.0d) {
                normalPercent = 12.899999618530273d;
                overweightPercent = 24.899999618530273d;
                mildPercent = 28.899999618530273d;
            } else if (age == 15.0d) {
                normalPercent = 14.899999618530273d;
                overweightPercent = 23.899999618530273d;
                mildPercent = 28.899999618530273d;
            } else if (age == 16.0d) {
                normalPercent = 15.899999618530273d;
                overweightPercent = 23.899999618530273d;
                mildPercent = 27.899999618530273d;
            } else if (age == 17.0d) {
                normalPercent = 15.899999618530273d;
                overweightPercent = 22.899999618530273d;
                mildPercent = 27.899999618530273d;
            } else if (age <= 39.0d) {
                normalPercent = 16.899999618530273d;
                overweightPercent = 21.899999618530273d;
                mildPercent = 26.899999618530273d;
            } else if (age <= 59.0d) {
                normalPercent = 17.899999618530273d;
                overweightPercent = 22.899999618530273d;
                mildPercent = 27.899999618530273d;
            } else {
                normalPercent = 19.899999618530273d;
                overweightPercent = 24.899999618530273d;
                mildPercent = 29.899999618530273d;
            }
        } else if (age <= 6.0d) {
            normalPercent = 15.899999618530273d;
            overweightPercent = 24.899999618530273d;
            mildPercent = 28.899999618530273d;
        } else if (age == 7.0d) {
            normalPercent = 16.899999618530273d;
            overweightPercent = 24.899999618530273d;
            mildPercent = 29.899999618530273d;
        } else if (age == 8.0d) {
            normalPercent = 17.899999618530273d;
            overweightPercent = 25.899999618530273d;
            mildPercent = 30.899999618530273d;
        } else if (age == 9.0d) {
            normalPercent = 18.899999618530273d;
            overweightPercent = 27.899999618530273d;
            mildPercent = 31.899999618530273d;
        } else if (age == 10.0d) {
            normalPercent = 19.899999618530273d;
            overweightPercent = 30.899999618530273d;
            mildPercent = 34.900001525878906d;
        } else if (age == 11.0d) {
            normalPercent = 21.899999618530273d;
            overweightPercent = 30.899999618530273d;
            mildPercent = 34.900001525878906d;
        } else if (age == 12.0d) {
            normalPercent = 19.899999618530273d;
            overweightPercent = 24.899999618530273d;
            mildPercent = 29.899999618530273d;
        } else if (age == 13.0d) {
            normalPercent = 22.899999618530273d;
            overweightPercent = 31.899999618530273d;
            mildPercent = 35.900001525878906d;
        } else if (age == 14.0d) {
            normalPercent = 19.899999618530273d;
            overweightPercent = 24.899999618530273d;
            mildPercent = 29.899999618530273d;
        } else if (age == 15.0d) {
            normalPercent = 25.899999618530273d;
            overweightPercent = 34.900001525878906d;
            mildPercent = 38.900001525878906d;
        } else if (age <= 17.0d) {
            normalPercent = 27.899999618530273d;
            overweightPercent = 36.900001525878906d;
            mildPercent = 40.900001525878906d;
        } else if (age <= 39.0d) {
            normalPercent = 27.899999618530273d;
            overweightPercent = 34.900001525878906d;
            mildPercent = 39.900001525878906d;
        } else if (age <= 59.0d) {
            normalPercent = 28.899999618530273d;
            overweightPercent = 35.900001525878906d;
            mildPercent = 40.900001525878906d;
        } else {
            normalPercent = 29.899999618530273d;
            overweightPercent = 36.900001525878906d;
            mildPercent = 41.900001525878906d;
        }
        double weight = this.weight;
        // The three percentages are converted to kilograms of the current weight, so they can be
        // compared directly with getFatMass.
        double normalLimit = normalPercent * weight / 100.0d;
        double overweightLimit = overweightPercent * weight / 100.0d;
        double mildLimit = weight * mildPercent / 100.0d;
        double fatMass = getFatMass();
        // Checks run from the lowest limit up and return on the first match. A 30-year-old male of
        // 70 kg has limits of about 11.83, 15.33 and 18.83, so 11.97 kg of fat is OVERWEIGHT.
        if (fatMass <= normalLimit) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }
        if (fatMass <= overweightLimit) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (fatMass <= mildLimit) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }
        if (fatMass > mildLimit) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        // Reached only when fatMass is NaN, because every comparison with NaN is false.
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    protected int getBodyScore() {
        // Males use a fat factor of 10 and an offset of 60000, others 7 and 80000. A negative raw
        // value becomes a score of 0 before scaling.
        int fatFactor;
        int offset;
        if (isMale()) {
            fatFactor = 10;
            offset = 60000;
        } else {
            fatFactor = 7;
            offset = 80000;
        }
        // Male example with BMI 22, 17.1 percent fat and age 30: 2200 * 17.1 * 10 + 45000 - 60000
        // = 361200. That scales to a score of about 3.61.
        double raw = getBmi() * 100.0d * getBodyFatPercent() * fatFactor + this.age * 1500.0d - offset;
        double score;
        if (raw >= 0.0d) {
            score = raw / 100000.0d;
        } else {
            score = 0.0d;
        }
        double bodyFatPercent = getBodyFatPercent();
        double difference = bodyFatPercent * 10.0d - score * 10.0d;
        // Only fat above 25.6 percent adjusts the score. A fat percentage 0 to 1 point above the
        // score lowers it by 1. A score above the fat percentage becomes fat minus 1. A gap over 1
        // point leaves it unchanged.
        if (!(bodyFatPercent <= 25.6d)) {
            if (difference >= 0.0d && difference <= 10.0d) {
                score -= 1.0d;
            } else if (!(difference > 10.0d)) {
                score = bodyFatPercent - 1.0d;
            }
        }
        int round = (int) Math.round(score);
        // Math.round rounds halves up, and the clamp keeps the result at 1 or more; the example
        // score of 3.61 becomes 4.
        return round < 1 ? 1 : round;
    }

    @Override
    protected double getMuscleDeficit() {
        // getBodyFatPercent clamps negative values to exactly 0, and that case short-circuits to 0
        // here.
        double bodyFatPercent = getBodyFatPercent();
        if (bodyFatPercent == 0.0d) {
            return 0.0d;
        }
        double percent;
        if (isMale()) {
            double height = this.height;
            if (height <= 160.0d) {
                percent = 38.5d;
            } else if (height <= 169.0d) {
                percent = 44.0d;
            } else {
                percent = 49.400001525878906d;
            }
        } else {
            double height = this.height;
            if (height <= 150.0d) {
                percent = 29.100000381469727d;
            } else if (height <= 159.0d) {
                percent = 32.900001525878906d;
            } else {
                percent = 36.5d;
            }
        }
        // Required lean mass is a height-band percentage of weight. The result is the shortfall as
        // a negative kilogram value, or 0 when lean mass meets it. Male, 175 cm, 70 kg: 49.4
        // percent is 34.58 kg, and 55.05 kg of lean mass yields 0.
        double required = this.weight * percent / 100.0d;
        double leanMass = getLeanMass() - required;
        if (leanMass > 0.0d) {
            return 0.0d;
        }
        return leanMass;
    }

    @Override
    protected double getBodyFatPercent() {
        // sexCode 1 and 3 give a factor of 0 and codes 0 and 2 give 1; a factor of 1 subtracts
        // 10.8 points.
        int sexFactor = (this.sexCode + 1) % 2;
        // BMI 22 and age 30 give 26.4 + 6.9 - 5.4 = 27.9 with factor 0, or 17.1 with factor 1. The
        // BMI multiplier is a widened float, about 1.2.
        double percent = getBmi() * 1.2000000476837158d + this.age * 0.23d - sexFactor * 10.8d - 5.4d;
        if (percent < 0.0d) {
            percent = 0.0d;
        }
        int sexCode = this.sexCode;
        // Codes 2 and 3 are divided by 1.07, so 17.1 becomes about 15.98. Clamping to 0 happens
        // before this division.
        return sexCode == 2 || sexCode == 3 ? percent / 1.07d : percent;
    }

    @Override
    protected double getLeanMassPercent() {
        // Lean mass 55.05 of 70 kg gives about 78.64; a zero weight yields infinity or NaN instead
        // of throwing.
        return (getLeanMass() / this.weight) * 100.0d;
    }

    @Override
    protected double getBodyWaterPercent() {
        return getLeanMass() * 0.3499999940395355d;
    }

    @Override
    protected double getMuscleMassRatio() {
        // Lean mass as a percentage of weight, times about 0.68: 78.64 gives about 53.48.
        return ((getLeanMass() / this.weight) * 100.0d) * 0.6800000071525574d;
    }

    @Override
    protected double getFatDelta() {
        // The float literal makes the product a float before it is widened. A score of 4 and 17.1
        // percent fat give about 15.5.
        return getBodyFatPercent() - (getBodyScore() * 0.4f);
    }

    @Override
    protected double getBoneMassFactor() {
        // Height 175, weight 70 and age 30 give 52.24 + 1.396 + 6.93 - 0.27, about 60.29.
        return this.height * 0.597d / 2.0d + 1.396d + this.weight * 0.099d - this.age * 0.009d;
    }

    @Override
    protected int getProteinPercent() {
        // Averages a BMI score and a fat score, each computed as base + (1 - |target - value| /
        // |target - edge|) * range. The result is rounded to an int.
        double bmi = getBmi();
        double bmiTarget = 18.5d;
        double fatTarget = 16.0d;
        double fatScoreBase = 30.0d;
        double fatScoreRange = 54.0d;
        double fatEdge = 0.0d;
        double bmiEdge;
        double bmiScoreBase;
        double bmiScoreRange;
        // At or below 18.5 the edge is the age itself; in the normal band the target is 22 with
        // edge 18.5; above it the target is 25 with edge 0.
        if (bmi <= 18.5d) {
            bmiEdge = this.age;
            bmiScoreBase = 50.0d;
            bmiScoreRange = 34.0d;
        } else if (bmi < 25.0d) {
            bmiScoreRange = 16.0d;
            bmiScoreBase = 84.0d;
            bmiTarget = 22.0d;
            bmiEdge = 18.5d;
        } else {
            bmiTarget = 25.0d;
            bmiScoreBase = 30.0d;
            bmiScoreRange = 54.0d;
            bmiEdge = 0.0d;
        }
        // BMI 22 sits on the target, so the score is 84 + 1 * 16 = 100.
        double bmiScore = bmiScoreBase + (1.0d - Math.abs(bmiTarget - bmi) / Math.abs(bmiTarget - bmiEdge)) * bmiScoreRange;
        double bodyFatPercent = getBodyFatPercent();
        double age = this.age;
        // Fat bands are chosen by age first and then by fat percentage. In each band the low
        // branch uses the age as its edge, like the BMI branch at or below 18.5.
        if (age >= 10.0d && age <= 17.0d) {
            if (bodyFatPercent <= 12.1d) {
                fatTarget = 12.100000381469727d;
                fatEdge = age;
                fatScoreBase = 50.0d;
                fatScoreRange = 34.0d;
            } else if (bodyFatPercent < 17.0d) {
                fatTarget = 14.5d;
                fatScoreRange = 16.0d;
                fatScoreBase = 84.0d;
                fatEdge = 17.0d;
            } else {
                fatTarget = 17.0d;
            }
        } else if (age > 17.0d && age <= 30.0d) {
            if (bodyFatPercent <= 12.5d) {
                fatEdge = age;
                fatScoreBase = 50.0d;
                fatScoreRange = 34.0d;
                fatTarget = 12.5d;
            } else if (bodyFatPercent < 18.0d) {
                fatTarget = 15.0d;
                fatScoreRange = 16.0d;
                fatScoreBase = 84.0d;
                fatEdge = 18.0d;
            } else {
                fatTarget = 18.0d;
            }
        } else if (age > 30.0d && age <= 40.0d) {
            if (bodyFatPercent <= 13.1d) {
                fatTarget = 13.100000381469727d;
                fatEdge = age;
                fatScoreBase = 50.0d;
                fatScoreRange = 34.0d;
            } else if (bodyFatPercent < 18.4d) {
                fatTarget = 15.5d;
                fatScoreRange = 16.0d;
                fatScoreBase = 84.0d;
                fatEdge = 18.399999618530273d;
            } else {
                fatTarget = 18.399999618530273d;
            }
        } else if (age > 40.0d && age <= 60.0d) {
            if (bodyFatPercent <= 13.5d) {
                fatEdge = age;
                fatScoreBase = 50.0d;
                fatScoreRange = 34.0d;
                fatTarget = 13.5d;
            } else if (bodyFatPercent < 19.0d) {
                // This middle branch sets edge, base and range but keeps fatTarget at its initial
                // value of 16.
                fatScoreRange = 16.0d;
                fatScoreBase = 84.0d;
                fatEdge = 19.0d;
            } else {
                fatTarget = 19.0d;
            }
        } else if (bodyFatPercent <= 14.1d) {
            fatTarget = 14.100000381469727d;
            fatEdge = age;
            fatScoreBase = 50.0d;
            fatScoreRange = 34.0d;
        } else if (bodyFatPercent < 19.4d) {
            fatTarget = 16.5d;
            fatScoreRange = 16.0d;
            fatScoreBase = 84.0d;
            fatEdge = 19.399999618530273d;
        } else {
            fatTarget = 19.399999618530273d;
        }
        // For age 30 and 17.1 percent fat: target 15 and edge 18 give 84 + (1 - 2.1 / 3) * 16 =
        // 88.8. Averaged with a BMI score of 100 that is 94.4, rounded to 94.
        return (int) Math.round(bmiScore * 0.5d + (fatScoreBase + (1.0d - Math.abs(fatTarget - bodyFatPercent) / Math.abs(fatTarget - fatEdge)) * fatScoreRange) * 0.5d);
    }

    @Override
    protected ScaleInfo.NutritionState getNutritionState() {
        // BMI bands with inclusive upper limits: up to 16, 17.5, 18.5, 24 and 28, then anything
        // higher.
        double bmi = getBmi();
        if (bmi <= 16.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (bmi <= 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }
}
