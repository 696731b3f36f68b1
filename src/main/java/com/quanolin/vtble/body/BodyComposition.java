/*
 * Turns the inherited measurement fields (weight, height, age, impedance, boneMassFactor) into
 * body-composition figures, one overriding method per figure, with a shared object handed out by
 * getInstance. Most figures chain together: calcLeanMass feeds getFatPercent and getWaterPercent,
 * and water percent feeds getVisceralFatValue and getBodyWaterMass. Visceral fat and getFatMass
 * then feed getMuscleMass, which feeds muscle balance, protein, deficit, percent and getBodyShape.
 * The class keeps no cached results, so every call recomputes from whatever the inherited fields
 * hold at that moment.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyComposition extends BodyMetricsBase {
    /**
     * Holds the object getInstance returns. It is created on the first call and reused after that,
     * so every caller of getInstance reads and writes one set of measurement fields.
     */
    protected static BodyComposition instance = null;
    /**
     * Five rows of six regression coefficients for calcLeanMass, in this order: constant, height
     * squared, weight, impedance, boneMassFactor and age. Only the row chosen by tableIndex is
     * read.
     */
    private static double [][] coefficients = {
            {1.662f,  0.00089f, 0.39f,  0.001f,  3.3f,    0.081f},
            {2.877f,  0.0009f,  0.392f, 0.00095f, 4.5f,   0.069f},
            {4.826f,  0.0009058f, 0.39f, 0.0009f, 6.311f, 0.0442f},
            {6.771f,  0.0009121f, 0.392f, 0.00083f, 8.5f, 0.019f},
            {10.659f, 0.0009248f, 0.39f, 0.00069f, 12.89f, 0.01f}
    };
    /**
     * Selects the third row of coefficients; nothing in this class reassigns it.
     */
    private int tableIndex = 2;


    public static BodyComposition getInstance() {
        if (instance == null)
            instance = new BodyComposition();
        return instance;
    }


    private double calcLeanMass() {
        // With row 2, height 170, weight 70, impedance 500, boneMassFactor 1 and age 30, this
        // gives 4.826 + 26.18 + 27.3 - 0.45 - 6.311 - 1.326, about 50.2. This is the running
        // example used below. A higher impedance, boneMassFactor or age lowers the result.
        double leanMass = coefficients[tableIndex][0] + coefficients[tableIndex][1] * height * height
                + coefficients[tableIndex][2] * weight
                - coefficients[tableIndex][3] * impedance
                - coefficients[tableIndex][4] * boneMassFactor
                - coefficients[tableIndex][5] * age;
        return leanMass;
    }

    @Override
    protected double getVisceralFatValue() {
        double level;
        // Water percent is scaled to a fraction times 0.18, twice boneMassFactor is subtracted,
        // and an age term is added. Both age branches add exactly 5.0 at age 35, so the value does
        // not jump there. The running example (water about 52.4%, age 30) gives 0.094 - 2 + 4.29,
        // about 2.38.
        if (age <= 35)
            level = getWaterPercent() / 100.0f * 0.18f - boneMassFactor * 2 + age * 5.0f / 35.0f;
        else
            level = getWaterPercent() / 100.0f * 0.18f - boneMassFactor * 2 + 9.0f - age * 4.0f / 35.0f;

        // Any lower result, including large negative ones from a high boneMassFactor, is raised to
        // 2.
        if (level < 2)
            level = 2;

        return level;
    }

    /**
     * The result depends on getVisceralFatValue and getFatMass through dynamic dispatch, so a
     * subclass overriding either changes this value and everything built on it: balance, protein,
     * deficit and muscle percent.
     */
    @Override
    protected double getMuscleMass() {
        return weight - getFatMass() - getVisceralFatValue();
    }

    @Override
    protected double getMuscleBalance() {
        // This goes negative when water mass exceeds muscle mass; getMuscleBalancePercent divides
        // it by weight.
        return getMuscleMass() - getBodyWaterMass();
    }

    @Override
    protected double getBodyProtein() {
        // Protein is taken as 71% of muscle mass, so 50 kg of muscle gives about 35.5 kg.
        return getMuscleMass() * 0.71f;
    }

    @Override
    protected double getBodyWaterMass() {
        // getWaterPercent divides by weight, so weight cancels here and in this class the result
        // is 0.73 × calcLeanMass(), about 36.7 kg in the running example.
        return weight * getWaterPercent() / 100.0f;
    }

    @Override
    protected double getWeightDifference() {
        // The result is positive above getIdealWeight and negative below it. A 170 cm man weighing
        // 70 has an ideal of 63 and a difference of 7.
        return weight - getIdealWeight();
    }

    @Override
    protected double[] getWaterRange() {
        // Picks the normal water-percent band by sex and age: under 40, under 60, and 60 or over.
        // Each older band is lower at both ends.
        double lowerLimit;
        double upperLimit;

        if (isMale()) {
            if (age < 40) {
                lowerLimit = 72.9f;
                upperLimit = 82.0f;
            } else if (age < 60) {
                lowerLimit = 69.9f;
                upperLimit = 79.0f;
            } else {
                lowerLimit = 66.9f;
                upperLimit = 77.0f;
            }
        } else {
            if (age < 40) {
                lowerLimit = 67.9f;
                upperLimit = 77.0f;
            } else if (age < 60) {
                lowerLimit = 64.9f;
                upperLimit = 75.0f;
            } else {
                lowerLimit = 61.9f;
                upperLimit = 72.0f;
            }
        }
        return createRange(lowerLimit, upperLimit);
    }

    @Override
    protected double[] getMuscleRange() {
        // The height cut points are exclusive upper bounds, so a man of exactly 170 takes the top
        // band. getMuscleDeficit repeats the same cut points.
        double lowerLimit;
        double upperLimit;

        if (isMale()) {
            if (height < 160.0f) {
                lowerLimit = 38.5f;
                upperLimit = 46.5f;
            } else if (height < 170.0f) {
                lowerLimit = 44.0f;
                upperLimit = 52.4f;
            } else {
                lowerLimit = 49.4f;
                upperLimit = 59.4f;
            }
        } else {
            if (height < 150.0f) {
                lowerLimit = 21.9f;
                upperLimit = 34.7f;
            } else if (height < 160.0f) {
                lowerLimit = 32.9f;
                upperLimit = 37.5f;
            } else {
                lowerLimit = 36.5f;
                upperLimit = 42.5f;
            }
        }
        return createRange(lowerLimit, upperLimit);
    }

    /**
     * 计算身体年龄
     * @return
     */
    @Override
    protected int getMetabolicAge() {
        // S is computed by the power formula in the comment below. FFM is the fat-free mass
        // implied by getFatPercent. With this class's own getFatPercent, FFM works out to
        // calcLeanMass() unless the 5% floor was applied.
        double alpha, beta;
        /***
         * 体表面积S = 88.83 × 体重的0.4440次幂 × 身高的0.6630次幂
         * 体重指数BMI = 体重 / 身高的平方
         * 去脂体重FFM = 体重 × (1 - 体脂率 / 100)
         */
        double S = 88.83f * Math.pow(weight, 0.444f) * Math.pow(height, 0.663f) / 10000.0f;
        double fatPercent = getFatPercent();
        double FFM = weight * (1.0f - fatPercent / 100.0f);

        if (isMale()) {
            alpha = 0.2f;
            beta = 0.1f;
            // Take a 30-year-old man of 70 kg, 170 cm and 28.26% fat. S is about 1.76 and FFM
            // about 50.2, so the β1 term is about 62.1 and the β2 term about 67.7. The result is
            // 0.8 × 30 + 0.2 × 64.9 ≈ 36.98, which the int cast truncates to 36.
            double betaM = 34.668f - FFM / S;
            double betaF = fatPercent - 10.74f;
            /***
             * 身体年龄MA = [年龄期望均值 × (1 - α) + （β1 + β2）/ 2 × α]
             * · α = 0.2 （男性）
             * · β1 = (34.668 - FFM /S) / β （男性）
             * · β2 = (体指脂肪率 - 10.7400) /0.2589 （男性）
             * · β = 0.1
             */
            return (int) ((1.0f - alpha) * age + alpha * (betaM / beta + betaF / 0.2589f) / 2.0f);
        } else {
            alpha = 0.1f;
            beta = 0.032f;
            // This has the same shape as the male branch with different constants: alpha 0.1 keeps
            // 90% of the actual age, and β2 is divided by 0.0970.
            double betaM = 28.746f - FFM / S;
            double betaF = fatPercent - 21.99f;
            /***
             * 身体年龄MA = [年龄期望均值 × (1 - α) + （β1 + β2）/ 2 × α]
             * · α = 0.1 （女性）
             * · β1 = (28.746 - FFM /S) / β （女性）
             * · β2 = (体指脂肪率 - 21.9900) /0.0970 （女性）
             * · β = 0.032
             */
            return (int) ((1.0f - alpha) * age + alpha * (betaM / beta + betaF / 0.0970f) / 2.0f);
        }
    }

    /**
     * 基础代谢率计算公式
     * 1、BMR（男）=66 +（13.7 * 体重千克数）+（5 * 身高厘米数） -（6.8 * 年龄）；
     * 2、BMR（女）=655 +（9.6 * 体重千克数）+（1.8 * 身高厘米数） -（4.7 * 年龄）。
     * @return
     */
    @Override
    protected int getBasalMetabolism() {
        double BMR = 0.0f;
        // A 30-year-old man of 70 kg and 170 cm gets 66 + 959 + 850 - 204 = 1671; the int cast
        // drops any fraction.
        if (isMale()) {
            BMR = 66 + (13.7 * weight) + (5 * height) - (6.8 * age);
        } else {
            BMR = 655 + (9.6 * weight) + (1.8 * height) - (4.7 * age);
        }
        return (int) BMR;
    }

    @Override
    protected ScaleInfo.BodyShape getBodyShape() {
        // fat level: 1 low, 2 normal, 3 high
        int nBodyShape = 0;
        // muscle level: 1 low, 2 normal, 3 high
        int muscleLevel;
        // Both values are read once, so the fat and muscle grading below use one consistent pair.
        final double fatPercent = getFatPercent();
        final double muscleMass = getMuscleMass();

        // Sets the fat level from sex and age band (up to 18, up to 40, up to 60, above). The
        // limits themselves count as normal, so a 30-year-old man at exactly 10% or 21% fat gets
        // level 2. Each branch assigns a level and breaks out of the labelled block, and the byte
        // casts widen back to int.
        between:{
            if (isMale()) {
                if (age <= 18) {
                    if (fatPercent < 9 || fatPercent > 21) {
                        nBodyShape = fatPercent < 9? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                } else if (age <= 40) {
                    if (fatPercent < 10 || fatPercent > 21) {
                        nBodyShape = fatPercent < 10? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                } else if (age <= 60) {
                    if (fatPercent < 11 || fatPercent > 22) {
                        nBodyShape = fatPercent < 11? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                } else {
                    if (fatPercent < 13 || fatPercent > 24) {
                        nBodyShape = fatPercent < 13? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                }
            } else {
                if (age <= 18) {
                    if (fatPercent < 19 || fatPercent > 33) {
                        nBodyShape = fatPercent < 19? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                } else if (age <= 40) {
                    if (fatPercent < 20 || fatPercent > 34) {
                        nBodyShape = fatPercent < 20? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                } else if (age <= 60) {
                    if (fatPercent < 21 || fatPercent > 35) {
                        nBodyShape = fatPercent < 21? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                } else {
                    if (fatPercent < 22 || fatPercent > 36) {
                        nBodyShape = fatPercent < 22? (byte) 1 : (byte) 3;
                        break between;
                    } else {
                        nBodyShape = 2;
                        break between;
                    }
                }
            }
        }

        // This compares getMuscleMass (kg) against the same numbers getMuscleRange and
        // getMuscleDeficit apply. Lower limits are exclusive and upper limits inclusive.
        if (isMale()) {
            // Here the middle band includes its upper edge, so a man of exactly 170 cm or a woman
            // of exactly 160 cm is graded against the middle limits.
            if (height < 160.0f) {
                muscleLevel = muscleMass < 38.5f ? 1 : muscleMass <= 46.5f ? 2 : 3;
            } else if (height <= 170.0f) {
                muscleLevel = muscleMass < 44.0f ? 1 : muscleMass <= 52.4f ? 2 : 3;
            } else {
                muscleLevel = muscleMass < 49.4f ? 1 : muscleMass <= 59.4f ? 2 : 3;
            }
        } else {
            if (height < 150.0f) {
                muscleLevel = muscleMass < 21.9f ? 1 : muscleMass <= 34.7f ? 2 : 3;
            } else if (height <= 160.0f) {
                muscleLevel = muscleMass < 32.9f ? 1 : muscleMass <= 37.5f ? 2 : 3;
            } else {
                muscleLevel = muscleMass < 36.5f ? 1 : muscleMass <= 42.5f ? 2 : 3;
            }
        }

        // Fat level picks the row and muscle level the column of a 3 × 3 grid. The 30-year-old man
        // at 28.26% fat is level 3, so with 50 kg of muscle at 170 cm (level 2) he is CHUBBY.
        if (nBodyShape == 1 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (nBodyShape == 1 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (nBodyShape == 1 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (nBodyShape == 2 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (nBodyShape == 2 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (nBodyShape == 2 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if (nBodyShape == 3 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (nBodyShape == 3 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (nBodyShape == 3 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    protected double getFatFreeMass() {
        return weight - getFatMass();
    }

    @Override
    protected double getBoneMassExcess() {
        // Picks a reference fat share of weight by sex and age band, and each female value is 5
        // points above the male one. Ages under 10 fail the first test and take the up-to-30
        // value.
        double percent = 0.0f;

        if (isMale()) {
            if (age >= 10 && age <= 17) {
                percent = 17.0f;
            } else if (age <= 30) {
                percent = 18.0f;
            } else if (age <= 40) {
                percent = 18.4f;
            } else if (age <= 60) {
                percent = 19.0f;
            } else {
                percent = 19.4f;
            }
        } else {  //FEMALE
            if (age >= 10 && age <= 17) {
                percent = 22.0f;
            } else if (age <= 30) {
                percent = 23.0f;
            } else if (age <= 40) {
                percent = 23.4f;
            } else if (age <= 60) {
                percent = 24.0f;
            } else {
                percent = 24.4f;
            }
        }
        // A 30-year-old man of 70 kg gets 18% × 70 = 12.6 kg; with 19.8 kg of fat mass the excess
        // is 7.2 kg.
        double bonemass = weight * percent / 100.0f;
        double value = getFatMass() - bonemass;

        // A fat mass below the reference never yields a negative excess.
        if (value < 0.0f) {
            value = 0.0f;
        }
        return value;
    }

    @Override
    protected double getIdealWeight() {
        // Ideal weight is height minus 100, times 0.9 for men and 0.8 for women. A height of 170
        // gives 63 or 56, and heights under 100 give a negative ideal.
        double coef = isMale() ? 0.9f : 0.8f;
        return (height - 100.0f) * coef;
    }

    @Override
    protected ScaleInfo.ObesityLevel getObesityLevel() {
        double overWeight = (weight - getIdealWeight());
        // This is the excess over ideal as a percentage of ideal. At an ideal of 63, 70 kg is
        // 11.1% (NORMAL) and 80 kg is 27% (OVERWEIGHT). At height 100 the ideal is 0, and the
        // infinite or NaN quotient fails every test, giving MORBID.
        double level = (overWeight / getIdealWeight()) * 100.0f;
        ScaleInfo.ObesityLevel obesity_level;
        if (level <= 15.0f) {
            obesity_level = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (level <= 32.0f) {
            obesity_level = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (level <= 52.0f) {
            obesity_level = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (level <= 74.0f) {
            obesity_level = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (level <= 100.0f) {
            obesity_level = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            obesity_level = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MORBID;
        }
        return obesity_level;
    }

    @Override
    protected int getVisceralFatGrade() {
        int vfg = 0;
        // A 30-year-old man of 170 cm, 70 kg and impedance 500 gets 17.0282 - 40.29 + 3.78 + 26.39
        // + 0.70 ≈ 7.6. The cast truncates this toward zero, to 7.
        if (isMale()) {
            // VFG=Wu * 0.3770- Hu * 0.2370 + Au * 0.1259 + Rz * 0.0014 + C
            // C=17.0282
            vfg = (int) (17.0282 - height * 0.2370 + age * 0.1259 + weight * 0.3770 + impedance * 0.0014f);
        } else {
            //VFG=Wu * 0.3857 - Hu * 0.0671 - Au * 0.2806 + Rz * 0.0043 + C
            // C=-1.9760
            vfg = (int) (weight * 0.3857 - height * 0.0671 - age * 0.2806 + impedance * 0.0043f - 1.9760);
        }
        // Any grade below 1, including negative results, is reported as 1.
        return vfg < 1 ? 1 : vfg;
    }

    @Override
    protected double getMuscleDeficit() {
        // Uses the same sex and height bands as getMuscleRange, but only the lower bound decides
        // the result.
        double[] range = {0.0f, 0.0f};
        double muscleMass = getMuscleMass();

        if (isMale()) {
            if (height < 160.0f) {
                range[0] = 38.5f;
                range[1] = 46.5f;
            } else if (height < 170.0f) {
                range[0] = 44.0f;
                range[1] = 52.4f;
            } else {
                range[0] = 49.4f;
                range[1] = 59.4f;
            }
        } else {
            if (height < 150.0f) {
                range[0] = 21.9f;
                range[1] = 34.7f;
            } else if (height < 160.0f) {
                range[0] = 32.9f;
                range[1] = 37.5f;
            } else {
                range[0] = 36.5f;
                range[1] = 42.5f;
            }
        }

        // A shortfall is returned as a negative number, and anything else as 0, including muscle
        // above the upper bound. For example, 40 kg of muscle for a 165 cm man gives 40 - 44 = -4.
        if (muscleMass < range[0])
            return muscleMass - range[0];
        else
            return 0.0f;
    }

    /***
     *Ft=100*(W–Gi)/W
     * @return
     */
    @Override
    protected double getFatPercent() {
        // Fat is the share of weight not in calcLeanMass, so 70 kg with 50.2 kg lean gives about
        // 28.3%.
        double value = (weight - calcLeanMass()) * 100.0f / weight;
        // NaN also becomes 5, because a comparison with NaN is false.
        value = (value >= 5.0f) ? value : 5.0f;
        return value;
    }

    @Override
    protected double getMusclePercent() {
        return getMuscleMass() * 100.0f / weight;
    }

    @Override
    protected double getMuscleBalancePercent() {
        return getMuscleBalance() * 100.0f / weight;
    }

    @Override
    protected double getErrorValue() {
        return -10000.0f;
    }

    /**
     * Tw=[(Gi × 0.73)/W]*100
     * · Tw=体内总水分
     * · Gi=去脂体重（同前）
     * · W=体重
     * @return
     */
    @Override
    protected double getWaterPercent() {
        double visfat = calcLeanMass();
        // Water is taken as 73% of calcLeanMass(), expressed as a share of weight. In the running
        // example, 50.2 × 0.73 / 70 gives about 52.4%.
        double water = visfat * 0.73;
        return 100.0f * water / weight;
    }

    @Override
    protected int getBodyScore() {
        // Averages a BMI score and a fat score, each a three-piece line that reaches 100 at its
        // normal value.
        double nBodyScore;
        int max_score;
        double normal_bmi;
        double bmi = getBmi();
        // The BMI score runs from 50 at BMI 0 to 84 at 18.5. In the middle band it is 100 at 22,
        // falling toward 84 at 18.5 and about 86.3 at 25. From 25 up it starts at 84 and falls to
        // 30 at BMI 50, and keeps falling beyond.
        if (bmi <= 18.5f) {
            normal_bmi = 18.5f;
            nBodyScore = ((1.0f - Math.abs(normal_bmi - bmi) / Math.abs(normal_bmi - 0.0f)) * 34.0f) + 50.0f;
        } else if (bmi < 25.0f) {
            normal_bmi = 22.0f;
            nBodyScore = ((1.0f - Math.abs(normal_bmi - bmi) / Math.abs(normal_bmi - 18.5f)) * 16.0f) + 84.0f;
        } else {
            normal_bmi = 25.0f;
            nBodyScore = ((1.0f - Math.abs(normal_bmi - bmi) / Math.abs(normal_bmi - 0.0f)) * 54.0f) + 30.0f;
        }

        double fatPercent = getFatPercent();
        double normalValue;
        double fatScore;
        // The fat score has the same shape with cut points set by age band. Ages under 10 fail the
        // first test and use the up-to-30 band. Below the low cut the score climbs from 50 toward
        // 84, it peaks at 100 at the normal value, and from the high cut it falls from 84.
        if (age >= 10 && age <= 17) {
            if (fatPercent <= 12.1) {
                max_score = 50;
                normalValue = 12.1f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 34.0f);
            } else if (fatPercent < 17.0f) {
                max_score = 84;
                normalValue = 14.5f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 17.0f)) * 16.0f);
            } else {
                max_score = 30;
                normalValue = 17.0f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 54.0f);
            }
        } else if (age <= 30) {
            if (fatPercent <= 12.5f) {
                max_score = 50;
                normalValue = 12.5f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 34.0f);
            } else if (fatPercent < 18.0f) {
                max_score = 84;
                normalValue = 15.0f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 18.0f)) * 16.0f);
            } else {
                max_score = 30;
                normalValue = 18.0f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 54.0f);
            }
        } else if (age <= 40) {
            if (fatPercent <= 13.1) {
                max_score = 50;
                normalValue = 13.1f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 34.0f);
            } else if (fatPercent < 18.4) {
                max_score = 84;
                normalValue = 15.5f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 18.4f)) * 16.0f);
            } else {
                max_score = 30;
                normalValue = 18.4f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 54.0f);
            }
        } else if (age <= 60) {
            if (fatPercent <= 13.5f) {
                max_score = 50;
                normalValue = 13.5f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 34.0f);
            } else if (fatPercent < 19.0f) {
                max_score = 84;
                normalValue = 16.0f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 19.0f)) * 16.0f);
            } else {
                max_score = 30;
                normalValue = 19.0f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 54.0f);
            }
        } else {
            if (fatPercent <= 14.1) {
                max_score = 50;
                normalValue = 14.1f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 34.0f);
            } else if (fatPercent < 19.4) {
                max_score = 84;
                normalValue = 16.5f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 19.4f)) * 16.0f);
            } else {
                max_score = 30;
                normalValue = 19.4f;
                fatScore = max_score + ((1.0f - Math.abs(normalValue - fatPercent) / Math.abs(normalValue - 0.0f)) * 54.0f);
            }
        }
        // BMI 22 scores 100, and 28.26% fat at age 30 scores 30 + 54 × (1 − 10.26/18) ≈ 53.2, so
        // the result is round(76.6) = 77.
        return (int) Math.round(0.5f * nBodyScore + 0.5f * fatScore);
    }

    @Override
    protected ScaleInfo.NutritionState getNutritionState() {
        ScaleInfo.NutritionState nState;
        double bmi = getBmi();

        // Each band includes its upper bound, so BMI 24.0 is NORMAL and 24.01 is OVERNUTRITION.
        if (bmi <= 16.0f) {
            nState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (bmi <= 17.5f) {
            nState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5f) {
            nState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24.0f) {
            nState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28.0f) {
            nState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            nState = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }

        return nState;
    }
}
