/*
 * Decodes one raw measurement packet from a scale into body-composition values and derives further
 * indicators from them. parse widens the signed bytes to unsigned ints in data, passes the raw
 * array to the base class, then marks the reading invalid when bytes 6 and 7 are both 0xFF and
 * sets the reporter's error code to match. Getters read big-endian byte pairs scaled by tenths,
 * and most of them return 0 while invalid. Those values are combined with the inherited weight,
 * height, age and sex to give masses, categories and a score. One shared instance holds the state,
 * so data-reading getters reflect the latest parse, and data stays null until the first parse.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyFatParser extends BodyMetricsBase {

    /**
     * Set on every parse call from the 0xFFFF marker; the rate and mass getters check it and
     * return 0, so dependent values such as fat mass also collapse to 0.
     */
    private boolean invalid = false;
    /**
     * Unsigned copy of the last packet, one int per byte (0 to 255); two-byte fields are read as
     * high * 256 + low.
     */
    private int[] data;

    /**
     * Lazily created shared instance; each parse overwrites its data and invalid flag for all
     * callers.
     */
    protected static BodyFatParser instance;

    public static BodyFatParser getInstance() {
        if (instance == null) {
            instance = new BodyFatParser();
        }
        return instance;
    }

    @Override
    protected double getBoneMass() {
        // Bytes 10 and 11 hold tenths of the mass itself, not a percentage; 0x01, 0x2C gives 300 /
        // 10 = 30.0.
        double mass = (data[10] * 256 + data[11]) / 10.0;
        return invalid ? 0 : mass;
    }

    @Override
    protected double getFatMass() {
        // The body fat rate is a percent of total weight: 70 kg at 20.0 % gives 14.0; it is 0 when
        // the reading is invalid.
        return weight * getBodyFatRate() / 100;
    }

    @Override
    protected double getMuscleMass() {
        return weight * getMuscleRate() / 100;
    }

    @Override
    protected double getErrorValue() {
        return -10000;
    }

    @Override
    protected double getProteinMass() {
        // Fixed fraction of muscle mass, written as a float literal: 80 kg at a 40.0 % muscle rate
        // gives 32 kg of muscle and about 22.7 of protein.
        return getMuscleMass() * 0.71f;
    }

    @Override
    protected double getWaterMass() {
        return weight * getWaterRate() / 100;
    }

    @Override
    protected double getWeightDifference() {
        // Positive when heavier than the height-based ideal weight, negative when lighter.
        return weight - getIdealWeight();
    }

    /*
    Calculate Estimated Visceral Fat
    `bodyFatRate` - Body fat rate (%)
    */
    protected double calcBodyFatEstimate(double bodyFatRate) {
        double avgB = 0;
        double avgA = 0;
        double weightFactor = 0;
        // Weight left after removing the fat percentage: 70 kg at 20 % gives 56.
        double leanMass = (1 - bodyFatRate / 100) * weight;
        double bodySurfaceArea = calcBodySurfaceArea(weight, height);
        switch (gender) {
            case 0:
                avgA = (34.668 - (leanMass / bodySurfaceArea)) / 0.1f;
                avgB = (bodyFatRate - 10.74) / 0.2589;
                weightFactor = 0.2f;
                break;
            case 1:
                avgA = (28.746 - (leanMass / bodySurfaceArea)) / 0.032f;
                avgB = (bodyFatRate - 21.99) / 0.097;
                weightFactor = 0.1f;
                break;
            default:
                avgA = 0.1;
                avgB = 0.1;
                weightFactor = 0.2;
        }

        double estimate = weightFactor * (avgA + avgB) / 2 + (1 - weightFactor) * age;
        return estimate;
    }

    @Override
    public BodyFatParser parse(ScaleUserInfo user, byte[] characterData) {
        // The conversion must happen before super.parse and before the marker check below, because
        // both that check and every later getter read data rather than the raw bytes.
        data = new int[characterData.length];
        for (int i = 0; i < characterData.length; i++) {
            // Masking with 0xff turns Java's signed bytes into 0 to 255, so 0xFF reads as 255 and
            // not -1.
            data[i] = 0xff & characterData[i];
        }
        super.parse(user, characterData);
        // 0xFFFF in the body fat field marks an invalid measurement
        if (data[6] == 255 && data[7] == 255) {
            reporter.setErrorCode(4009);
            invalid = true;
        } else {
            invalid = false;
            // Clearing both the flag and the error code matters because the shared instance would
            // otherwise keep a previous invalid state.
            reporter.setErrorCode(0);
        }
        // Returns the shared instance itself so getters can be chained on the result.
        return this;
    }

    protected double calcBodySurfaceArea(double weight, double height) {
        // Body surface area from weight and height through fixed exponents and a scale factor;
        // calcBodyFatEstimate divides lean mass by it.
        return Math.pow(weight, 0.444) * Math.pow(height, 0.663) * 88.83 / 10000;
    }

    @Override
    protected int getVisceralFatLevel() {
        // The cast truncates toward zero, so an estimate of 24.02 becomes level 24.
        return invalid ? 0 : (int) calcBodyFatEstimate(getBodyFatRate());
    }

    @Override
    protected int getBasalMetabolicRate() {
        // Bytes 15 and 16 are taken unscaled: 0x06, 0x40 gives 1600.
        return invalid ? 0 : data[15] * 256 + data[16];
    }

    @Override
    protected ScaleInfo.BodyShape getBodyShape() {
        double bodyFatRate = getBodyFatRate();
        double muscleRate = getMuscleRate();

        int fatState = 0;
        if (isMale()) {
            if (age <= 18) {
                if (bodyFatRate < 9) {
                    fatState = 1;
                }else if (bodyFatRate <= 21) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            } else if(age <= 40){
                if (bodyFatRate < 10) {
                    fatState = 1;
                }else if (bodyFatRate <= 21) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            } else if(age <= 60){
                if (bodyFatRate < 11) {
                    fatState = 1;
                }else if (bodyFatRate <= 22) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            } else{
                if (bodyFatRate < 13) {
                    fatState = 1;
                }else if (bodyFatRate <= 24) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            }
        } else {

            if (age <= 18) {
                if (bodyFatRate < 19) {
                    fatState = 1;
                }else if (bodyFatRate <= 33) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            } else if(age <= 40){
                if (bodyFatRate < 20) {
                    fatState = 1;
                }else if (bodyFatRate <= 34) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            } else if(age <= 60){
                if (bodyFatRate < 21) {
                    fatState = 1;
                }else if (bodyFatRate <= 35) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            } else{
                if (bodyFatRate < 22) {
                    fatState = 1;
                }else if (bodyFatRate <= 36) {
                    fatState = 2;
                }else{
                    fatState = 3;
                }
            }
        }

        // Muscle limits use only two age bands, 18 and under or older, unlike the four bands used
        // for fat.
        int muscleState = 0;
        if (isMale()) {
            if (age <= 18) {
                if (muscleRate < 30) {
                    muscleState = 1;
                }else if (muscleRate <= 75) {
                    muscleState = 2;
                }else{
                    muscleState = 3;
                }
            } else{
                if (muscleRate < 25) {
                    muscleState = 1;
                }else if (muscleRate <= 55) {
                    muscleState = 2;
                }else{
                    muscleState = 3;
                }
            }
        } else {
            if (age <= 18) {
                if (muscleRate < 25) {
                    muscleState = 1;
                }else if (muscleRate <= 65) {
                    muscleState = 2;
                }else{
                    muscleState = 3;
                }
            } else{
                if (muscleRate < 20) {
                    muscleState = 1;
                }else if (muscleRate <= 55) {
                    muscleState = 2;
                }else{
                    muscleState = 3;
                }
            }
        }

        if (fatState == 1 && muscleState == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (fatState == 1 && muscleState == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (fatState == 1 && muscleState == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        
        if (fatState == 2 && muscleState == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (fatState == 2 && muscleState == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (fatState == 2 && muscleState == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }

        if (fatState == 3 && muscleState == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (fatState == 3 && muscleState == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (fatState == 3 && muscleState == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    protected double getLeanBodyMass() {

        // Weight times the non-fat share; 70 kg at 20 % fat gives 56.
        double leanbodymass = weight * (1 - getBodyFatRate() / 100);
        return invalid ? 0 : leanbodymass;
    }

    @Override
    protected double getSkeletalMuscleMass() {

        boolean male = isMale();
        // Picks a percentage of weight by sex and age band, then subtracts that amount from fat
        // mass. Ages under 10 fall into the final else together with ages over 60. Male, 35, 80 kg
        // at 20 % fat: rate 18.4, 14.72 against a fat mass of 16 gives 1.28.
        double rate = male ? 17.0 : 22.0;
        if (age >= 10 && age <= 17) {
            // base rate applies
        } else if (age > 17 && age <= 30) {
            rate = male ? 18.0 : 23.0;
        } else if (age > 30 && age <= 40) {
            rate = male ? 18.4f : 23.4f;
        } else if (age > 40 && age <= 60) {
            rate = male ? 19.0 : 24.0;
        } else {
            rate = male ? 19.4f : 24.4f;
        }
        double muscle = rate * weight / 100;
        double result = getFatMass() - muscle;
        // A fat mass below the banded amount is reported as 0 rather than as a negative mass.
        if (result < 0) {
            return 0.0;
        }
        return result;
    }

    @Override
    protected double getIdealWeight() {
        // Target BMI times height squared over 10000; a male at height 175 gives 24.2 * 30625 /
        // 10000, about 74.11.
        double rate = (isMale()) ? 24.2f : 20.0;
        return rate * height * height / 10000.0;
    }

    @Override
    protected ScaleInfo.ObesityLevel getObesityLevel() {
        // Percent above ideal weight: 90 kg against an ideal of 74.11 gives about 21.4, which
        // falls in OVERWEIGHT. Only a NaN here, as when weight and ideal weight are both 0, fails
        // every comparison and reaches INVALID.
        double obesity = (weight - getIdealWeight()) / getIdealWeight() * 100;
        if (obesity <= 15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (obesity <= 32) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (obesity <=52) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (obesity <=74) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (obesity <=100) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else if (obesity >100) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MORBID;
        }
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    protected int getMetabolicAge() {
        // Byte 14 is used directly as years; the same byte is also subtracted in getBodyFatGap.
        int metabolicAge = data[14];
        if (invalid) {
            metabolicAge = 0;
        }
        // Never below 1, so an invalid reading reports 1 and not 0.
        if (metabolicAge < 1) {
            metabolicAge = 1;
        }
        return metabolicAge;
    }

    @Override
    protected double getMuscleDeficit() {
        double muscleDeficit = 0.0;
        // Minimum muscle share of weight by sex and whether age is under 18; an adult female at 60
        // kg has a limit of 0.2 * 60, about 12.
        double muscleLimit = (isMale()) ? (age < 18 ? 0.3f * weight : 0.25 * weight) : (age < 18 ? 0.25 * weight : 0.2f * weight);
        if (getMuscleMass() < muscleLimit) {
            // The deficit is negative or zero: 60 kg at 18.0 % muscle gives 10.8 - 12, about -1.2,
            // and at or above the limit it stays 0.
            muscleDeficit = getMuscleMass() - muscleLimit;
        }

        return muscleDeficit;
    }


    @Override
    protected double getBodyFatRate() {

        // Bytes 6 and 7 are tenths of a percent: 0x00, 0xC8 gives 200 / 10 = 20.0. Their 0xFFFF
        // value is the invalid marker tested in parse.
        double rate = (data[6] * 256 + data[7]) / 10.0;
        return invalid ? 0 : rate;

    }

    @Override
    protected double getMuscleRate() {

        double rate = (data[12] * 256 + data[13]) / 10.0;
        return invalid ? 0 : rate;

    }

    @Override
    protected double getMuscleRatio() {
        // The same bytes as getMuscleRate, scaled by a further 0.625: 40.0 % gives 25.0.
        double ratio = (data[12] * 256 + data[13]) / 10.0 * 0.625;
        return invalid ? 0 : ratio;
    }

    @Override
    protected double getBodyFatGap() {
        // Subtracts byte 14, unscaled, from the body fat rate; the result is forced to 0 when
        // invalid.
        double gap = getBodyFatRate() - data[14];
        return invalid ? 0 : gap;
    }


    @Override
    protected double getWaterRate() {

        // Bytes 8 and 9 are tenths of a percent, decoded like the fat and muscle rates.
        double rate = (data[8] * 256 + data[9]) / 10.0;
        return invalid ? 0 : rate;

    }

    @Override
    protected int getBodyScore() {

        // Each partial score is Score0 + (1 - |Rank1 - value| / |Rank1 - Rank0|) * Score1
        double score;
        double fatScore;
        // Below the first limit the partial score rises from 50 toward 84 as BMI nears it. The
        // middle band reaches 100 at the peak rank and 84 at its edges. Above it the score falls
        // from 84, reaches 30 at twice the limit and keeps dropping past that. BMI 24 gives 84 +
        // (1 - 2 / 3.5) * 16, about 90.86.
        double bmi = getBmi();
        double cmpBmiRank0 = 0,
                cmpBmiRank1 = 0;
        double cmpBmiScore0 = 0,
                cmpBmiScore1 = 0;
        double proportionBmiScore = 0;
        // The boundary value 18.5 scores through this band, giving exactly 84, while 25 goes to
        // the last band and also gives 84.
        if (bmi <= 18.5) {
            cmpBmiRank0 = 0;
            cmpBmiRank1 = 18.5;
            cmpBmiScore0 = 50;
            cmpBmiScore1 = 34;
            proportionBmiScore = cmpBmiScore0 + ((1 - Math.abs(cmpBmiRank1 - bmi) / Math.abs(cmpBmiRank1 - cmpBmiRank0)) * cmpBmiScore1);
        } else if (bmi < 25) {
            cmpBmiRank0 = 18.5;
            cmpBmiRank1 = 22;
            cmpBmiScore0 = 84;
            cmpBmiScore1 = 16;
            proportionBmiScore = (cmpBmiScore0 + (1 - Math.abs(cmpBmiRank1 - bmi) / Math.abs(cmpBmiRank1 - cmpBmiRank0)) * cmpBmiScore1);
        } else {
            cmpBmiRank0 = 0;
            cmpBmiRank1 = 25;
            cmpBmiScore0 = 30;
            cmpBmiScore1 = 54;
            proportionBmiScore = cmpBmiScore0 + ((1 - Math.abs(cmpBmiRank1 - bmi) / Math.abs(cmpBmiRank1 - cmpBmiRank0)) * cmpBmiScore1);
        }
        score = proportionBmiScore;

        double cmpFatRank0 = 0,
                cmpFatRank1 = 0;
        double cmpFatScore0 = 0,
                cmpFatScore1 = 0;
        double proportionFatScore = 0;
        double fatPercent = getBodyFatRate();
        // The fat partial score uses the same three shapes, with limits chosen by age. Ages under
        // 10 skip this first band and are scored in the 30-and-under band below. An invalid
        // reading has a fat rate of 0, which gives 50 + (1 - limit / limit) * 34 = 50.
        if (age >= 10 && age <= 17) {
            if (fatPercent <= 12.1) {
                cmpFatRank0 = 0;
                cmpFatRank1 = 12.1f;
                cmpFatScore0 = 50;
                cmpFatScore1 = 34;

                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else if (fatPercent < 17) {
                // In the middle bands rank0 is the upper edge and rank1 the peak, so 14.5 scores
                // 100 and 17 would score 84; the other middle bands follow the same pattern.
                cmpFatRank0 = 17;
                cmpFatRank1 = 14.5;
                cmpFatScore0 = 84;
                cmpFatScore1 = 16;
                proportionFatScore = (cmpFatScore0 + (1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else {
                cmpFatRank0 = 0;
                cmpFatRank1 = 17;
                cmpFatScore0 = 30;
                cmpFatScore1 = 54;
                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            }
            fatScore = proportionFatScore;
        } else if (age <= 30) {
            if (fatPercent <= 12.5) {
                cmpFatRank0 = 0;
                cmpFatRank1 = 12.5;
                cmpFatScore0 = 50;
                cmpFatScore1 = 34;
                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else if (fatPercent < 18) {
                cmpFatRank0 = 18;
                cmpFatRank1 = 15;
                cmpFatScore0 = 84;
                cmpFatScore1 = 16;

                proportionFatScore = (cmpFatScore0 + (1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else {
                // Age 25 at 20.0 % fat gives 30 + (1 - 2 / 18) * 54 = 78.
                cmpFatRank0 = 0;
                cmpFatRank1 = 18;
                cmpFatScore0 = 30;
                cmpFatScore1 = 54;

                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            }
            fatScore = proportionFatScore;
        } else if (age <= 40) {
            if (fatPercent <= 13.1) {
                cmpFatRank0 = 0;
                cmpFatRank1 = 13.1f;
                cmpFatScore0 = 50;
                cmpFatScore1 = 34;

                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else if (fatPercent < 18.4) {
                cmpFatRank0 = 18.4f;
                cmpFatRank1 = 15.5;
                cmpFatScore0 = 84;
                cmpFatScore1 = 16;

                proportionFatScore = (cmpFatScore0 + (1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else {
                cmpFatRank0 = 0;
                cmpFatRank1 = 18.4f;
                cmpFatScore0 = 30;
                cmpFatScore1 = 54;
                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            }
            fatScore = proportionFatScore;
        } else if (age <= 60) {
            if (fatPercent <= 13.5) {
                cmpFatRank0 = 0;
                cmpFatRank1 = 13.5;
                cmpFatScore0 = 50;
                cmpFatScore1 = 34;

                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else if (fatPercent < 19) {
                cmpFatRank0 = 19;
                cmpFatRank1 = 16;
                cmpFatScore0 = 84;
                cmpFatScore1 = 16;
                proportionFatScore = (cmpFatScore0 + (1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else {
                cmpFatRank0 = 0;
                cmpFatRank1 = 19;
                cmpFatScore0 = 30;
                cmpFatScore1 = 54;

                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            }
            fatScore = proportionFatScore;
        } else {
            if (fatPercent <= 14.1) {
                cmpFatRank0 = 0;
                cmpFatRank1 = 14.1f;
                cmpFatScore0 = 50;
                cmpFatScore1 = 34;
                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else if (fatPercent < 19.4) {
                cmpFatRank0 = 19.4f;
                cmpFatRank1 = 16.5;
                cmpFatScore0 = 84;
                cmpFatScore1 = 16;

                proportionFatScore = (cmpFatScore0 + (1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            } else {
                cmpFatRank0 = 0;
                cmpFatRank1 = 19.4f;
                cmpFatScore0 = 30;
                cmpFatScore1 = 54;
                proportionFatScore = cmpFatScore0 + ((1 - Math.abs(cmpFatRank1 - fatPercent) / Math.abs(cmpFatRank1 - cmpFatRank0)) * cmpFatScore1);
            }
            fatScore = proportionFatScore;
        }


        // Equal halves, truncated: (90.86 + 78) / 2 = 84.43 becomes 84.
        int bodyScore = (int) (fatScore * 0.5 + score * 0.5);
        return bodyScore;

    }

    @Override
    protected ScaleInfo.NutritionState getNutritionState() {

        double bmi = getBmi();


        // Each limit is inclusive on its upper side, so a BMI of exactly 24 is NORMAL and 24.01 is
        // the first over-nutrition value.
        if (bmi <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;

        } else if (bmi <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (bmi <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (bmi <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (bmi <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }

    }

}
