/*
 * Computes body-composition figures from inputs held by the base class: weight, height, age,
 * isMale(), activityLevel, getBMI() and the bodyComposition percentages. Each override derives one
 * metric, and many build on others. Body fat percentage feeds lean mass, body age, visceral fat
 * level, the adjusted fat percentage, body shape and body score; fat-free rate feeds muscle rate,
 * which feeds skeletal muscle rate and body shape; ideal weight feeds weight difference and
 * obesity level; fat-free mass feeds total body water and excess fat mass. The methods keep no
 * state of their own, so every call recomputes from the inputs set at that moment.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;

/**
 * BIA计算类
 * 包含计算逻辑
 */
public class BodyMetricsCalculator extends BodyMetricsBase {

    /**
     * Shared instance handed out by getInstance(); it stays null until the first call, and code in
     * the package or a subclass can replace it.
     */
    protected static BodyMetricsCalculator instance = null;

    /**
     * Lazily creates the instance on the first call; every later call returns that same object.
     */
    public static BodyMetricsCalculator getInstance() {
        if (instance == null) {
            instance = new BodyMetricsCalculator();
        }
        return instance;
    }

    /**
     * 按内脏脂肪等级修正后的体脂率
     *
     * @return Double
     */
    @Override
    protected double getFatPercentageAdjusted() {
        // Scales body fat down by 2.67% per visceral fat level, e.g. level 8 and 17% fat give (1 -
        // 0.2136) * 17 ≈ 13.37.
        return (1 - getVisceralFatLevel() * 0.0267f) * getBodyFatPercentage();
    }

    /**
     * 去脂率，由 BMI、年龄和体脂率估算
     *
     * @return Double
     */
    @Override
    protected double getFatFreeRate() {
        // Exactly one term is non-zero, so k is 725 for men and 772 for women.
        int k = (isMale() ? 725 : 0) + (!isMale() ? 772 : 0);
        float BMI_KEY = 30f;
        double fatPercentage = getBodyFatPercentage();
        if (fatPercentage <= 0.01) {
            fatPercentage = getBodyFatPercentage();
        }
        // Example: a man with BMI 24, age 30 and 17.03% fat gives ((240 - 30) * 0.289 + 725 - 30)
        // / 10 - 17.03 ≈ 75.57 - 17.03 = 58.54.
        double value = ((10 * getBMI() - BMI_KEY) * 0.289f + k - (age + BMI_KEY) / 2f) / 10f - fatPercentage;
        return value;
    }

    /**
     * 骨量【浮点数】
     *
     * @return 骨量
     */
    @Override
    protected double getBoneMass() {
        int k2;
        int k3;
        final double k1 = 1000;
        if (isMale()) {
            k2 = 5;
            k3 = 320000;
        } else {
            k2 = 8;
            k3 = 290000;
        }
        // Each year away from 30 lowers the age term by k2 per mille of 1000, so the term peaks at
        // age 30.
        double a = (k1 - Math.abs(age - 30) * k2) * 18800;
        // Example: a man aged 30 with BMI 24 and weight 70 gives 303450 + 18800000 - 320000 =
        // 18783450, then / 40000 ≈ 469.59, then * 70 / 10000 ≈ 3.29.
        double v = (10 * getBMI() - 30) * 1445f + a - k3;
        v /= 40000f;
        v = v * weight / 10000f;
        return v;
    }

    /**
     * 骨骼肌内含量[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getSkeletalMass() {
        // getShishiliang() is read as a percentage of weight, e.g. 40 at 70 kg gives 28.
        return weight * bodyComposition.getShishiliang() / 100.0f;
    }

    /**
     * 去脂体重[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getFatFreeMass() {
        // getQuzhitizhong() is read as a percentage of weight, in the same way as the skeletal
        // mass.
        return weight * bodyComposition.getQuzhitizhong() / 100.0f;
    }

    /**
     * 最小体重[浮点数]
     *
     * @return double
     */
    @Override
    protected double getMinimumBodyValue() {
        // Returns a fixed -10000 whatever the inputs.
        return -10000f;
    }

    /**
     * 总体水分[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getTotalBodyWater() {
        // Takes 71% of the fat-free mass, so it inherits that mass's dependence on
        // bodyComposition.
        return getFatFreeMass() * 0.71f;
    }

    /**
     * 蛋白质[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getProteinMass() {
        // getDanbaizhi() is read as a percentage of weight.
        return weight * bodyComposition.getDanbaizhi() / 100.0f;
    }

    /**
     * 体重变化【浮点数】
     * 逻辑计算，无上下限
     *
     * @return Double
     */
    @Override
    protected double getWeightDifference() {
        // Positive above the ideal weight and negative below it, with no clamping.
        return weight - getIdealWeight();
    }

    /**
     * 身体年龄
     *
     * @return int
     */
    @Override
    protected int getBodyAge() {
        // tmp1 grows with weight and height; we_mass / tmp1 compares the non-fat weight against
        // it.
        double tmp1 = Math.pow(weight, 0.444f) * Math.pow(height, 0.663f) * 88.83f / 10000.0;
        double bfp = getBodyFatPercentage();
        double we_mass = (1.0 - bfp / 100.0) * weight;
        double bodyAge;
        //根据性别判定
        if (isMale()) {
            // Example for a man of 70 kg, 170 cm, 20% fat, age 30: tmp1 ≈ 1.764 and we_mass = 56,
            // so this gives ≈ 29.2; the fat estimate is (20 - 10.74) / 0.2589 ≈ 35.8, and the
            // average is ≈ 32.5.
            bodyAge = (34.668f - (we_mass / tmp1)) / 0.1f;
            double fatBodyAge = (bfp - 10.74f) / 0.2589f;
            bodyAge = (bodyAge + fatBodyAge) / 2.0f;
            //获取影响度
            float bodyAgeEffect = 0.2f;
            // Only 20% of the estimate is blended into the real age, so the example gives 0.8 * 30
            // + 0.2 * 32.5 ≈ 30.5.
            bodyAge = ((1.0 - bodyAgeEffect) * age) + (bodyAgeEffect * bodyAge);
        } else {
            bodyAge = (28.746f - (we_mass / tmp1)) / 0.032f;
            double fatBodyAge = (bfp - 21.99f) / 0.097f;
            bodyAge = (bodyAge + fatBodyAge) / 2.0f;
            //获取影响度
            float bodyAgeEffect = 0.1f;
            bodyAge = ((1.0 - bodyAgeEffect) * age) + (bodyAgeEffect * bodyAge);
        }
        // The cast truncates toward zero, so 30.5 becomes 30.
        return (int) bodyAge;
    }

    /**
     * 基础代谢率
     *
     * @return int
     */
    @Override
    protected int getBasalMetabolicRate() {
        // Picks one coefficient set from four age bands per sex; val4 is the divisor and is the
        // same in every band of one sex.
        int kengwei = 10;
        int val1;
        int val2;
        int val3;
        int val4;
        if (isMale()) {
            if (age <= 17) {
                val1 = 166;
                val2 = 77;
                val3 = 57200;
                val4 = 108;
            } else if (age > 17 && age <= 29) {
                val1 = 154;
                val2 = 27;
                val3 = 71700;
                val4 = 108;
            } else if (age > 29 && age <= 59) {
                val1 = 113;
                val2 = 16;
                val3 = 90100;
                val4 = 108;
            } else {
                val1 = 88;
                val2 = 1128;
                val3 = 107100;
                val4 = 108;
            }
        } else {
            if (age <= 17) {
                val1 = 74;
                val2 = 482;
                val3 = 21700;
                val4 = 93;
            } else if (age > 17 && age <= 29) {
                val1 = 133;
                val2 = 334;
                val3 = 3500;
                val4 = 93;
            } else if (age > 29 && age <= 59) {
                val1 = 87;
                val2 = 25;
                val3 = 86500;
                val4 = 93;
            } else {
                val1 = 92;
                val2 = 637;
                val3 = 30200;
                val4 = 93;
            }
        }
        // Example: a man aged 25, 70 kg and 175 cm gives 154 * 10 * 70 + 27 * 175 = 112525.
        double result = val1 * kengwei * weight + val2 * height;

        // Under 60 val3 is added and from 60 it is subtracted, so the example becomes 184225.
        if (age < 60) {
            result = result + val3;
        } else {
            result = result - val3;
        }
        // The example gives 184225 / 108 ≈ 1705.8, truncated to 1705.
        return (int) (result / val4);
    }

    /**
     * 体型判定，由体脂率和肌肉率的等级组合得出
     *
     * @return 体型
     */
    @Override
    protected ScaleInfo.BodyShape getBodyShape() {
        //胖的标准
        int fat_value = 0;
        // Each metric is graded 1 (low), 2 (normal) or 3 (high) against age- and sex-specific
        // bands, and the pair picks the shape.
        double bfe = getBodyFatPercentage();
        double mre = getMuscleRate();

        if (isMale()) {
            if (age <= 18) {
                // Age boundaries are inclusive at the top, so age 18 uses this band and 40 uses
                // the next; each band's normal range is inclusive at both ends.
                if (bfe < 9) {
                    fat_value = 1;
                } else if (bfe >= 9 && bfe <= 21) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            } else if (age > 18 && age <= 40) {
                if (bfe < 10) {
                    fat_value = 1;
                } else if (bfe >= 10 && bfe <= 21) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            } else if (age > 40 && age <= 60) {
                if (bfe < 11) {
                    fat_value = 1;
                } else if (bfe >= 11 && bfe <= 22) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            } else {
                if (bfe < 13) {
                    fat_value = 1;
                } else if (bfe >= 13 && bfe <= 24) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            }
        } else {//女
            if (age <= 18) {
                if (bfe < 19) {
                    fat_value = 1;
                } else if (bfe >= 19 && bfe <= 33) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            } else if (age > 18 && age <= 40) {
                if (bfe < 20) {
                    fat_value = 1;
                } else if (bfe >= 20 && bfe <= 34) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            } else if (age > 40 && age <= 60) {
                if (bfe < 21) {
                    fat_value = 1;
                } else if (bfe >= 21 && bfe <= 35) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            } else {
                if (bfe < 22) {
                    fat_value = 1;
                } else if (bfe >= 22 && bfe <= 36) {
                    fat_value = 2;
                } else {
                    fat_value = 3;
                }
            }
        }


        //壮的标准
        int mu_value = 0;
        // Muscle bands split only at age 18; every chain ends in an else, so both grades always
        // end up 1, 2 or 3.
        if (isMale()) {
            if (age <= 18) {
                if (mre < 30) {
                    mu_value = 1;
                } else if (mre >= 30 && mre <= 75) {
                    mu_value = 2;
                } else {
                    mu_value = 3;
                }
            } else {
                if (mre < 25) {
                    mu_value = 1;
                } else if (mre >= 25 && mre <= 55) {
                    mu_value = 2;
                } else {
                    mu_value = 3;
                }
            }
        } else {
            if (age <= 18) {
                if (mre < 25) {
                    mu_value = 1;
                } else if (mre >= 25 && mre <= 65) {
                    mu_value = 2;
                } else {
                    mu_value = 3;
                }
            } else {
                if (mre < 20) {
                    mu_value = 1;
                } else if (mre >= 20 && mre <= 55) {
                    mu_value = 2;
                } else {
                    mu_value = 3;
                }
            }

        }

        //体型判定
        ScaleInfo.BodyShape body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
        // All nine grade pairs are mapped, so the ERROR default is replaced every time; e.g. a man
        // aged 35 with 15% fat and 40% muscle gets 2 and 2, which is FIT.
        if (fat_value == 1 && mu_value == 1) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (fat_value == 1 && mu_value == 2) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (fat_value == 1 && mu_value == 3) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (fat_value == 2 && mu_value == 1) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (fat_value == 2 && mu_value == 2) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        } else if (fat_value == 2 && mu_value == 3) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (fat_value == 3 && mu_value == 1) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (fat_value == 3 && mu_value == 2) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (fat_value == 3 && mu_value == 3) {
            body_type = ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return body_type;
    }

    /**
     * 瘦体重[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getLeanMass() {
        // Example: 70 kg with 20% fat gives 70 * 80 / 100 = 56.
        return weight * (100 - getBodyFatPercentage()) / 100.0f;
    }

    /**
     * 肌肉量[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getMuscleMass() {
        double v = 0;
        double H = 0;
        if (isMale()) {
            // Ages below 10 match none of the earlier ranges and take the last band's value.
            if (age >= 10 && age <= 17) {
                v = 17;
            } else if (age > 17 && age <= 30) {
                v = 18;
            } else if (age > 30 && age <= 40) {
                v = 18.4f;
            } else if (age > 40 && age <= 60) {
                v = 19;
            } else {
                v = 19.4f;
            }
            H = v * weight / 100;
        } else {
            if (age >= 10 && age <= 17) {
                v = 22;
            } else if (age > 17 && age <= 30) {
                v = 23;
            } else if (age > 30 && age <= 40) {
                v = 23.4f;
            } else if (age > 40 && age <= 60) {
                v = 24;
            } else {
                v = 24.4f;
            }
            H = v * weight / 100;
        }

        // Subtracts a sex- and age-based share of weight from the skeletal mass and clamps at 0,
        // e.g. a man aged 25 at 70 kg with 28 skeletal gives 28 - 12.6 = 15.4.
        double v1 = getSkeletalMass() - H;
        return v1 < 0 ? 0 : v1;
    }

    /**
     * 标准体重[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getIdealWeight() {
        double v = 0.0f;
        double bmi_s = 0;
        if (isMale()) {
            bmi_s = 24.2f;
        }
        double bmi_n = 0.0f;
        if (!isMale()) {
            bmi_n = 20.0f;
        }
        // Only one of the two reference BMIs is non-zero. Example: a man 170 tall gives 24.2 *
        // 28900 / 10000 ≈ 69.94.
        v = (bmi_s + bmi_n) * height * height / 10000.0f;
        return v;
    }

    /**
     * 肥胖等级
     * 按体重偏离标准体重的百分比判定
     *
     * @return 肥胖等级
     */
    @Override
    protected ScaleInfo.ObesityLevel getObesityLevel() {
        // Percentage above the ideal weight, e.g. 80 against 69.94 gives ≈ 14.4, which is NORMAL.
        double d = (weight - getIdealWeight()) / getIdealWeight() * 100;
        if (d <= 15f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (d <= 32f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (d <= 52f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (d <= 74f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (d <= 100f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else if (d > 100f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MORBID;
        }
        // Reached only when d is NaN, which happens when weight and ideal weight are both zero.
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    /**
     * 内脏脂肪等级
     *
     * @return int，最小为1
     */
    @Override
    protected int getVisceralFatLevel() {
        int k1 = isMale() ? 90000 : 0;
        int k = 0;
        if (!isMale()) {
            k = 18;
        } else {
            k = 15;
        }

        // Example for a man with BMI 24 at age 30: (int)(24 * 100 * 24 * 15) = 864000, + 45000 -
        // 90000 = 819000; a negative sum becomes 0, otherwise it is divided to ≈ 8.19.
        double v = (int) (getBMI() * 100 * getBMI() * k) + 1500.0f * age - k1;
        v = v >= 0 ? v / 100000.0f : 0;
        //比较
        double c = getBodyFatPercentage() * 10 - v * 10.0f;

        int yf_fat = 0;
        double bfp = getBodyFatPercentage();
        // With at least 25.6% fat the raw value is truncated; otherwise c compares fat against it,
        // e.g. 8.5% fat gives c = 85 - 81.9 = 3.1, so 8.19 - 1 is truncated to 7, while a negative
        // c falls back to floor(fat) - 1.
        if (bfp >= 25.6) {
            yf_fat = (int) v;
        } else if (c >= 0 && c <= 10) {
            yf_fat = (int) (v - 1);
        } else if (c > 10) {
            yf_fat = (int) v;
        } else {
            yf_fat = (int) (Math.floor(getBodyFatPercentage()) - 1);
        }

        // Clamps every result to at least 1.
        if (yf_fat < 1) {
            yf_fat = 1;
        }
        return yf_fat;
    }

    /**
     * 超重量[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getExcessFatMass() {
        //如果没有脂肪百分比  没有超重量
        double bfpd = getBodyFatPercentage();
        // Body fat of exactly 0 only comes from the NaN fallback in getBodyFatPercentage(), so no
        // excess is reported then.
        if (bfpd == 0) {
            return 0.0f;
        }
        double standard = 0;
        //男
        if (isMale()) {
            if (age < 18) {
                standard = 0.3 * weight;
            } else {
                standard = 0.25 * weight;
            }
        } else {
            if (age < 18) {
                standard = 0.25 * weight;
            } else {
                standard = 0.2 * weight;
            }
        }
        // The result is never positive: a fat-free mass below the standard share of weight gives
        // the shortfall, e.g. 15 against 0.25 * 80 = 20 gives -5.
        return getFatFreeMass() < standard ? (getFatFreeMass() - standard) : 0.0f;
    }

    /**
     * 体脂百分比
     *
     * @return Double，不超过50
     */
    @Override
    protected double getBodyFatPercentage() {
        // Levels 0 and 1 use k3 30, levels 2 and 3 use 45, and any other level makes both k3 and
        // k1 zero.
        int k2 = (activityLevel == 0 || activityLevel == 1) ? 30 : 0;
        int k3 = (activityLevel == 2 || activityLevel == 3) ? 45 : k2;
        int k1 = activityLevel == 0 ? 100 : (activityLevel == 1 ? 1 : (activityLevel == 2 ? 120 : (activityLevel == 3 ? 45 : 0)));
        double z = 22.5f;
        if (!isMale()) {
            z = 32.5f;
        }
        float k4 = (isMale() ? 2 : 0) + (!isMale() ? 4 : 0);

        // Example: a man at activity level 0 with BMI 24 and age 30 gives ((240 - 30) * 1.44 - 100
        // + 5) / 11 ≈ 18.85; being below 22.5, it drops by (22.5 - 18.85) / 2 to ≈ 17.03.
        double v = ((10 * getBMI() - k3) * 1.44f - k1 + Math.abs(age - 25)) / 11f;
        if (v >= 50) {
            v = 50;
        } else if (v <= 4) {
            v = 4;
        } else {
            // 低于参考值时进一步下调，最低为2
            if (v < z) {
                v = v - (z - v) / k4;
                if (v <= 2) {
                    v = 2;
                }
            }
        }

        // Comparisons with NaN are false, so a NaN from getBMI() passes the clamps untouched and
        // is turned into 0 here; any other result lies between 2 and 50.
        if (!(v > 0)) {
            v = 0;
        }
        return v;
    }

    /**
     * 肌肉率[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getMuscleRate() {
        double fatRate = getFatFreeRate();
        // A fat-free rate below 0.01 yields 0 straight away; otherwise the rate is recomputed for
        // each term below.
        if (fatRate < 0.01) {
            return 0.0f;
        }
        // Example: a fat-free rate of 58.54 with height 170 and weight 80 gives 58.54 - 10600 /
        // 800 = 45.29.
        double second = getFatFreeRate() - (130 * height + 40 * weight - 14700) / (10.0f * weight);
        double l = 0;
        if (isMale()) {
            l = 0.188f;
        }
        // Women use 0.25 and men 0.188, so the example gives 0.188 * 41.46 ≈ 7.79 and a result of
        // 45.29 / 1.05 - 7.79 ≈ 35.34.
        double t = (!isMale() ? 0.25f : l) * (100 - getFatFreeRate());
        return second / 1.05f - t;
    }

    /**
     * 骨骼肌率[浮点数]
     *
     * @return Double
     */
    @Override
    protected double getSkeletalMuscleRate() {
        // Example: a muscle rate of 35.34 gives ≈ 22.97.
        return getMuscleRate() * 0.65f;
    }

    /**
     * 营养状态，按 BMI 判定
     *
     * @return 营养状态
     */
    @Override
    protected ScaleInfo.NutritionState getNutritionState() {
        double getBMI = getBMI();
        // Upper bounds are inclusive, e.g. a BMI of exactly 24 is NORMAL.
        if (getBMI <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (getBMI > 16 && getBMI <= 17.5f) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (getBMI > 17.5f && getBMI <= 18.5f) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (getBMI > 18.5f && getBMI <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (getBMI > 24 && getBMI <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else if (getBMI > 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        } else {
            // Reached only for a NaN BMI, which fails every comparison.
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_ERROR;
        }
    }

    /**
     * 身体评分。
     * <p>
     * BMI 分数与体脂率分数各占一半。
     *
     * @return int
     */
    @Override
    protected int getBodyScore() {
        double p1;
        double r1;
        double p3;
        double r3;
        double p = 30.0f;
        double r = 34.0f;
        double fatMid = 16.0f;
        double fatEdge = 0.0f;

        // 先算 BMI 的分数。
        double bmi = getBMI();

        // Each band scores linearly toward its target r3: at or below 18.5 the score runs from 50
        // at BMI 0 to 84 at 18.5; in the middle band BMI 22 gives 100 and BMI 20 gives 84 + (1 - 2
        // / 3.5) * 16 ≈ 90.86.
        if (bmi <= 18.5) {
            p1 = 50.0f;
            r1 = 34.0f;
            r3 = 18.5f;
            p3 = 0.0f;
        } else if (bmi < 25.0f) {
            // BMI 22.0 为满分。
            p1 = 84.0f;
            r1 = 16.0f;
            r3 = 22.0f;
            p3 = 18.5f;
        } else {
            // From 25 the score falls from 84 by 54 over every 25 BMI points, e.g. BMI 50 gives
            // 30, and it keeps falling beyond that.
            p1 = 30.0f;
            r1 = 54.0f;
            r3 = 25.0f;
            p3 = 0.0f;
        }

        // 算出对应比例。
        double pScore = p1 + (1.0 - Math.abs(r3 - bmi) / Math.abs(r3 - p3)) * r1;

        // 再算体内脂肪率的分数
        if (age >= 10 && age <= 17) {
            // The low band scores from 50 to 84 as fat rises toward fatMid, the middle band peaks
            // at 100 at fatMid, and the high band falls from 84 at its threshold.
            if (getBodyFatPercentage() <= 12.1) {
                p = 50.0f;
                fatMid = 12.1f;
            } else if (getBodyFatPercentage() < 17) {
                fatMid = 14.5f;
                r = 16.0f;
                p = 84.0f;
                fatEdge = 17.0f;
            } else {
                r = 54.0f;
                fatMid = 17.0f;
            }
        } else if (age > 17 && age <= 30) {
            if (getBodyFatPercentage() <= 12.5) {
                p = 50.0f;
                fatMid = 12.5f;
            } else if (getBodyFatPercentage() < 18) {
                fatMid = 15.0f;
                r = 16.0f;
                p = 84.0f;
                fatEdge = 18.0f;
            } else {
                r = 54.0f;
                fatMid = 18.0f;
            }
        } else if (age > 30 && age <= 40) {
            if (getBodyFatPercentage() <= 13.1) {
                p = 50.0f;
                fatMid = 13.1f;
            } else if (getBodyFatPercentage() < 18.4) {
                fatMid = 15.5f;
                r = 16.0f;
                p = 84.0f;
                fatEdge = 18.4f;
            } else {
                r = 54.0f;
                fatMid = 18.4f;
            }
        } else if (age > 40 && age <= 60) {
            // Unlike the other age bands, this middle band leaves fatMid at its starting 16.
            if (getBodyFatPercentage() <= 13.5) {
                p = 50.0f;
                fatMid = 13.5f;
            } else if (getBodyFatPercentage() < 19) {
                r = 16.0f;
                p = 84.0f;
                fatEdge = 19.0f;
            } else {
                r = 54.0f;
                fatMid = 19.0f;
            }
        } else {
            if (getBodyFatPercentage() <= 14.1) {
                p = 50.0f;
                fatMid = 14.1f;
            } else if (getBodyFatPercentage() < 19.4) {
                fatMid = 16.5f;
                r = 16.0f;
                p = 84.0f;
                fatEdge = 19.4f;
            } else {
                r = 54.0f;
                fatMid = 19.4f;
            }
        }

        // 两项各占一半
        double rate = pScore * 0.5 + (p + (1.0 - Math.abs(fatMid - getBodyFatPercentage()) / Math.abs(fatMid - fatEdge)) * r) * 0.5;
        // Example: age 25 with 15% fat gives a fat score of 84 + (1 - 0 / 3) * 16 = 100; with the
        // BMI 20 score of 90.86 the result is ≈ 95.43, truncated to 95.
        return (int) rate;
    }
}
