/*
 * Estimates body-composition figures and reference ranges from the weight, height, age and gender
 * fields and the getBmi() value, all inherited from BodyMetricsBase, and offers one lazily created
 * shared instance. Body fat rate is the root of most results: fat mass is that share of weight,
 * muscle mass is weight minus fat mass and bone mass, and water, protein, lean mass, excess
 * muscle, visceral fat and body shape build on those. Nothing is cached, so each getter recomputes
 * its whole chain from the current field values. The range methods return ascending threshold
 * arrays, some as percentages and some scaled by weight, and createScaleInfo hands its arguments
 * to the inherited implementation.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionCalculator1 extends BodyMetricsBase {
   /**
    * Shared instance, null until the first getInstance call creates it.
    */
   protected static BodyCompositionCalculator1 instance = null;

   /**
    * Creates the instance on first use and returns that same object on every later call, so all
    * callers read and write the same inherited fields.
    */
   public static BodyCompositionCalculator1 getInstance() {
      if (instance == null) {
         instance = new BodyCompositionCalculator1();
      }

      return instance;
   }

   @Override
   protected double getBodyFatRate() {
      // Maps gender 0 to 1 and gender 1 to 0, so the 10.8 subtraction below applies only for
      // gender 0.
      int sex_bollean = (gender + 1) % 2;
      // Float literals such as 1.2f widen to double with a tiny error. Example with BMI 22 and age
      // 30: 26.4 + 6.9 - 10.8 - 5.4 = 17.1 for gender 0, or 27.9 for gender 1.
      double result = 1.2f * getBmi() + age * 0.23 - 10.8 * sex_bollean - 5.4;

      // Negative estimates, possible for a low BMI at a young age, are clamped to zero.
      // getExcessMuscleMass treats that zero as a signal to stop.
      if (result > 0) {
         return result;
      } else {
         return 0.0f;
      }
   }

   @Override
   protected double getMuscleRate() {
      // Muscle mass as a percentage of weight: 55.05 of 70 gives about 78.6. A weight of zero
      // makes the double division give infinity or NaN rather than throwing.
      return getMuscleMass() / weight * 100;
   }

   @Override
   protected double getMuscleMass() {
      // Whatever is neither fat nor bone counts as muscle. Example: 70 - 17.1 * 70 / 100 - 2.98 =
      // 70 - 11.97 - 2.98 = 55.05.
      return weight - getBodyFatRate() * weight / 100 - getBoneMass();
   }

   @Override
   protected double getBoneMass() {
      // The male and female branches differ only in the a3_temp offset and the age slope a2.
      // a2_temp shifts both BMI*10 and age by -30.
      int a3_temp;
      int a2_temp;
      double a2;
      if (isMale()) {
         a3_temp = -320000;
         a2_temp = -30;
         a2 = 5;
      } else {
         a3_temp = -290000;
         a2_temp = -30;
         a2 = 8;
      }
      // Male example with BMI 22 and age 30: (220 - 30) * 1445 = 274550, plus 1000 * 18800 =
      // 18800000 (the age term is zero at age 30), minus 320000, giving 18754550 / 40000 = 468.86.
      double v = ((getBmi() * 10 + a2_temp) * 1445 + (1000 + (age + a2_temp) * (-a2)) * 18800 + a3_temp) / 40000;
      // Scales the intermediate value by weight: 468.86 * 70 / 11000 is about 2.98.
      return v * weight / 11000;
   }

   @Override
   protected double getWaterRate() {
      // Proportional to muscle mass rather than to weight: 55.05 gives about 19.27. getWaterMass
      // then takes that figure as a percentage of weight.
      return 0.35f * getMuscleMass();
   }

   @Override
   protected double getWaterMass() {
      // With a water value of 19.27 and weight 70 this gives about 13.49.
      return getWaterRate() * weight / 100;
   }

   @Override
   protected double getProteinRate() {
      // Because muscle rate times weight / 100 equals muscle mass, this rate and getProteinMass
      // describe the same quantity: 0.68 of the muscle share.
      return 0.68f * getMuscleRate();
   }

   @Override
   protected double getProteinMass() {
      // 55.05 * 0.68 is about 37.43, the mass form of getProteinRate.
      return getMuscleMass() * 0.68f;
   }

   @Override
   protected double getBoneMineralRate() {
      // Linear in height, weight and age. Example height 170, weight 70, age 30: 50.745 + 1.396 +
      // 6.93 - 0.27 = 58.80.
      return height * 0.597 / 2 + 1.396 + weight * 0.099 - age * 0.009;
   }

   @Override
   protected double getBoneMineralMass() {
      // Takes the rate above as a percentage of weight: 70 * 58.80 / 100 is about 41.16.
      return weight * getBoneMineralRate() / 100;
   }

   @Override
   protected double getIdealWeight() {
      // The weight at which height squared divided by 10000 gives a BMI of 22: height 170 gives
      // 63.58.
      return 22 * height * height / 10000;
   }

   @Override
   protected double getWeightOverIdeal() {
      // Signed difference: it is negative when weight is below the ideal, e.g. 70 - 63.58 = 6.42.
      return weight - getIdealWeight();
   }

   @Override
   protected double getFatMass() {
      // Fat share of weight: 17.1 * 70 / 100 = 11.97. It is zero when the fat rate was clamped to
      // zero.
      return getBodyFatRate() * weight / 100;
   }

   @Override
   protected double getExcessFatMass() {

      // base is a reference fat percentage chosen by gender and age, turned into a reference fat
      // mass for the current weight.
      double base = 0;
      double standard_fat = 0;
      if (isMale()) {
         // Male ages up to 13 and ages 16 to 17 share 15.9; ages 14 and 15 sit one point lower.
         // Brackets are tested in order, so age 14 only reaches its own check after failing the
         // first.
         if (age <= 13) {
            base = 15.9f;
         } else if (age == 14 || age == 15) {
            base = 14.9f;
         } else if (age == 16 || age == 17) {
            base = 15.9f;
         } else if (age <= 39) {
            base = 16.9f;
         } else if (age <= 59) {
            base = 17.9f;
         } else {
            base = 19.9f;
         }
         standard_fat = weight * base / 100;

      } else {
         // Female references rise year by year from age 7 to 16, dip to 25.9 at 17, then use wider
         // adult bands.
         if (age <= 6) {
            base = 15.9f;
         } else if (age == 7) {
            base = 16.9f;
         } else if (age == 8) {
            base = 17.9f;
         } else if (age == 9) {
            base = 18.9f;
         } else if (age == 10) {
            base = 19.9f;
         } else if (age == 11) {
            base = 21.9f;
         } else if (age == 12) {
            base = 22.9f;
         } else if (age == 13) {
            base = 24.9f;
         } else if (age == 14) {
            base = 25.9f;
         } else if (age == 15) {
            base = 26.9f;
         } else if (age == 16) {
            base = 27.9f;
         } else if (age == 17) {
            base = 25.9f;
         } else if (age <= 39) {
            base = 27.9f;
         } else if (age <= 59) {
            base = 28.9f;
         } else {
            base = 29.9f;
         }
         standard_fat = weight * base / 100;
      }

      // Only fat above the reference counts. Male example, age 30, weight 70: reference 16.9% is
      // 11.83, fat mass 11.97, excess 0.14.
      double out = getFatMass() - standard_fat;
      if (out < 0.0f) {
         out = 0.0f;
      }
      return out;
   }

   @Override
   protected double getLeanBodyMass() {
      // Muscle plus bone, which by the muscle formula equals weight minus fat mass: 70 - 11.97 =
      // 58.03.
      return getMuscleMass() + getBoneMass();
   }

   @Override
   protected double getExcessMuscleMass() {
      double base = 0;
      double standar_muscle = 0;
      // A clamped fat rate of zero gives zero here before any comparison is made.
      if (getBodyFatRate() == 0)return 0;
      if (isMale()) {
         // Heights above 169 and up to 170, such as 169.5, fall to the top bracket because of the
         // <= bounds.
         if (height <= 160) {
            base = 38.5f;
         } else if (height <= 169) {
            base = 44.0f;
         } else {
            base = 49.4f;
         }
         // base is a percentage of weight here: weight 70 in the top male band gives 70 * 49.4 /
         // 100 = 34.58.
         standar_muscle = weight * base / 100;

      } else {
         if (height <= 150) {
            base = 29.1f;
         } else if (height <= 159) {
            base = 32.9f;
         } else {
            base = 36.5f;
         }
         standar_muscle = weight * base / 100;
      }
      double out = getMuscleMass() - standar_muscle;
      // Clamped so the result is never positive. Only a shortfall is reported: 55.05 against 34.58
      // yields 0, while a muscle mass of 30 would yield -4.58.
      if (out > 0) {
         out = 0;
      }
      return out;
   }

   @Override
   protected double getFatScoreAdjustment() {
      // Example: fat rate 17.1 with a body score of 8 gives 17.1 - 3.2 = 13.9.
      return getBodyFatRate() - 0.4f * getBodyScore();
   }

   @Override
   protected int getBasalMetabolicRate() {
      // The int cast truncates toward zero. Male example, weight 70, height 170, age 30: 959 + 66
      // + 850 - 204 = 1671.
      int bmr = 0;
      if (isMale()) {
         bmr = (int) (weight * 13.7 + 66 + height * 5 - age * 6.8);
      } else {
         bmr = (int) (weight * 9.6 + 655 + height * 1.7 - age * 4.7);
      }
      return bmr;
   }

   @Override
   protected ScaleInfo.BodyShape getBodyShape() {
      // Both levels below start at 2 and are only ever set to 1, 2 or 3, so one of the nine
      // combinations at the end always matches and this initial ERROR value is always replaced.
      ScaleInfo.BodyShape bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
      double f = getBodyFatRate();
      double m = getMuscleMass();
      // fat_level 1, 2 and 3 mean below, inside and above the age and gender band for the fat
      // rate. Both band bounds are strict, so a rate equal to the upper bound is level 3.
      int fat_level = 2;
      int muscle_level = 2;
      if (isMale()) {
         // Male age brackets end at 7, 11, 14, 16, 17, below 40, below 60, and above.
         if (age <= 7) {
            if (f < 7) {
               fat_level = 1;
            } else if (f < 25) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age <= 11) {
            if (f < 7) {
               fat_level = 1;
            } else if (f < 26) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age <= 14) {
            if (f < 7) {
               fat_level = 1;
            } else if (f < 25) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age <= 16) {
            if (f < 8) {
               fat_level = 1;
            } else if (f < 24) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age <= 17) {
            if (f < 9) {
               fat_level = 1;
            } else if (f < 23) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age < 40) {
            // Male example at age 30: a fat rate of 17.1 lies in 11 to 22, so the level is 2.
            if (f < 11) {
               fat_level = 1;
            } else if (f < 22) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age < 60) {
            if (f < 12) {
               fat_level = 1;
            } else if (f < 23) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else {
            if (f < 14) {
               fat_level = 1;
            } else if (f < 25) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         }
      } else {
         // Female brackets test single ages from 7 to 17, then 18 to 39, up to 59, and older.
         if (age <= 6) {
            if (f < 8) {
               fat_level = 1;
            } else if (f < 25) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 7) {
            if (f < 9) {
               fat_level = 1;
            } else if (f < 25) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 8) {
            if (f < 10) {
               fat_level = 1;
            } else if (f < 26) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 9) {
            if (f < 10) {
               fat_level = 1;
            } else if (f < 28) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 10) {
            if (f < 11) {
               fat_level = 1;
            } else if (f < 29) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 11) {
            if (f < 13) {
               fat_level = 1;
            } else if (f < 31) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 12) {
            if (f < 14) {
               fat_level = 1;
            } else if (f < 32) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 13) {
            if (f < 15) {
               fat_level = 1;
            } else if (f < 34) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 14) {
            if (f < 17) {
               fat_level = 1;
            } else if (f < 35) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 15) {
            if (f < 18) {
               fat_level = 1;
            } else if (f < 36) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 16) {
            if (f < 19) {
               fat_level = 1;
            } else if (f < 37) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age == 17) {
            if (f < 20) {
               fat_level = 1;
            } else if (f < 37) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age >= 18 && age <= 39) {
            if (f < 21) {
               fat_level = 1;
            } else if (f < 35) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else if (age <= 59) {

            if (f < 22) {
               fat_level = 1;
            } else if (f < 36) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         } else {
            if (f < 23) {
               fat_level = 1;
            } else if (f < 37) {
               fat_level = 2;
            } else {
               fat_level = 3;
            }
         }
      }

      // Muscle bands compare absolute muscle mass, not a percentage. The lower bound is strict and
      // the upper bound inclusive, so a mass equal to the upper bound is still level 2.
      if (isMale()) {
         if (height <= 160) {
            if (m < 38.5) {
               muscle_level = 1;
            } else if (m <= 46.5) {
               muscle_level = 2;
            } else {
               muscle_level = 3;
            }
         } else if (height <= 169) {
            if (m < 44) {
               muscle_level = 1;
            } else if (m <= 52.400000000000006) {
               muscle_level = 2;
            } else {
               muscle_level = 3;
            }
         } else {
            // Example: height 170 and muscle mass 55.05 lies between 49.4 and 59.4, giving level
            // 2. Together with fat level 2 this yields VT_BODY_SHAPE_FIT.
            if (m < 49.4) {
               muscle_level = 1;
            } else if (m <= 59.4) {
               muscle_level = 2;
            } else {
               muscle_level = 3;
            }
         }
      } else {
         if (height <= 150) {
            if (m < 29.099999999999998) {
               muscle_level = 1;
            } else if (m <= 34.699999999999996) {
               muscle_level = 2;
            } else {
               muscle_level = 3;
            }
         } else if (height <= 159) {
            if (m < 32.900000000000006) {
               muscle_level = 1;
            } else if (m <= 37.5) {
               muscle_level = 2;
            } else {
               muscle_level = 3;
            }
         } else {
            if (m < 36.5) {
               muscle_level = 1;
            } else if (m <= 42.5) {
               muscle_level = 2;
            } else {
               muscle_level = 3;
            }
         }
      }

      // Rows are fat level and columns are muscle level, forming a 3x3 grid of shapes.
      if (fat_level == 1 && muscle_level == 1) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
      } else if (fat_level == 1 && muscle_level == 2) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
      } else if (fat_level == 1 && muscle_level == 3) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
      } else if (fat_level == 2 && muscle_level == 1) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
      } else if (fat_level == 2 && muscle_level == 2) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
      } else if (fat_level == 2 && muscle_level == 3) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
      } else if (fat_level == 3 && muscle_level == 1) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
      } else if (fat_level == 3 && muscle_level == 2) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
      } else if (fat_level == 3 && muscle_level == 3) {
         bodyshape = ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
      }

      return bodyshape;
   }

   @Override
   protected int getBodyAge() {
      double b1 = 0.1;
      // A weight and height product used as the divisor for the lean weight below: weight 70 and
      // height 170 give about 31.12.
      double basalMetabolism = (weight * (0.444d) * height * (0.663d) * (88.83d)) / 10000;
      double fastMass = getFatMass();
      // Weight with a fat-dependent share removed: (1 - 11.97 / 80) * 70 is about 59.53.
      double newWeight = ((1.0d - (fastMass / 80.0d)) * weight);
      // b1 weights the fat-derived term against the real age. The 0.1 set above is overwritten in
      // both branches.
      if (isMale()) {
         b1 = 0.1;
      } else {
         b1 = 0.05;
      }
      // Male example: ((59.85 + 1.91) / 2) * 0.1 + 30 * 0.9 = 3.09 + 27 = 30.09. The int cast
      // truncates this to 30.
      double bodyAge = ((((fastMass / 0.2f) + (newWeight / basalMetabolism)) / 2.0d) * b1) + (age * (1.0d - b1));
      return (int) bodyAge;
   }

   @Override
   protected ScaleInfo.NutritionState getNutritionState() {
      ScaleInfo.NutritionState state;
      double bmi = getBmi();
      // Each band includes its upper bound: a BMI of exactly 24 is normal, and 24.01 is
      // overnutrition.
      if (bmi <= 16) {
         state = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
      } else if (bmi <= 17.5) {
         state = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
      } else if (bmi <= 18.5) {
         state = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
      } else if (bmi <= 24) {
         state = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
      } else if (bmi <= 28) {
         state = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
      } else {
         state = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
      }
      return state;
   }

   @Override
   protected ScaleInfo.ObesityLevel getObesityLevel() {
      double base_normal = 0;
      double base_over = 0;
      double base_mid = 0;
      // Three fat-mass cutoffs, each a percentage of current weight, split the levels: at or below
      // normal, at or below over, at or below mid, and above mid.
      if (isMale()) {
         if (age <= 7) {
            base_normal = 15.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         } else if (age <= 11) {
            base_normal = 15.9f * weight / 100;
            base_over = 25.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         } else if (age <= 13) {
            base_normal = 15.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         } else if (age == 14) {
            base_normal = 12.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 28.9f * weight / 100;
         } else if (age == 15) {
            base_normal = 14.9f * weight / 100;
            base_over = 23.9f * weight / 100;
            base_mid = 28.9f * weight / 100;
         } else if (age == 16) {
            base_normal = 15.9f * weight / 100;
            base_over = 23.9f * weight / 100;
            base_mid = 27.9f * weight / 100;
         } else if (age == 17) {
            base_normal = 15.9f * weight / 100;
            base_over = 22.9f * weight / 100;
            base_mid = 27.9f * weight / 100;
         } else if (age <= 39) {
            // Male example, age 30, weight 70: cutoffs 11.83, 15.33 and 18.83. A fat mass of 11.97
            // passes the first, so the level is OVERWEIGHT.
            base_normal = 16.9f * weight / 100;
            base_over = 21.9f * weight / 100;
            base_mid = 26.9f * weight / 100;
         } else if (age <= 59) {
            base_normal = 17.9f * weight / 100;
            base_over = 22.9f * weight / 100;
            base_mid = 27.9f * weight / 100;
         } else {
            base_normal = 19.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         }
      } else {
         if (age <= 6) {
            base_normal = 15.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 28.9f * weight / 100;
         } else if (age == 7) {
            base_normal = 16.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         } else if (age == 8) {
            base_normal = 17.9f * weight / 100;
            base_over = 25.9f * weight / 100;
            base_mid = 30.9f * weight / 100;
         } else if (age == 9) {
            base_normal = 18.9f * weight / 100;
            base_over = 27.9f * weight / 100;
            base_mid = 31.9f * weight / 100;
         } else if (age == 10) {
            base_normal = 19.9f * weight / 100;
            base_over = 30.9f * weight / 100;
            base_mid = 34.9f * weight / 100;
         } else if (age == 11) {
            base_normal = 21.9f * weight / 100;
            base_over = 30.9f * weight / 100;
            base_mid = 34.9f * weight / 100;
         } else if (age == 12) {
            base_normal = 19.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         } else if (age == 13) {
            base_normal = 22.9f * weight / 100;
            base_over = 31.9f * weight / 100;
            base_mid = 35.9f * weight / 100;
         } else if (age == 14) {
            base_normal = 19.9f * weight / 100;
            base_over = 24.9f * weight / 100;
            base_mid = 29.9f * weight / 100;
         } else if (age == 15) {
            base_normal = 25.9f * weight / 100;
            base_over = 34.9f * weight / 100;
            base_mid = 38.9f * weight / 100;
         } else if (age <= 17) {
            base_normal = 27.9f * weight / 100;
            base_over = 36.9f * weight / 100;
            base_mid = 40.9f * weight / 100;
         } else if (age <= 39) {
            base_normal = 27.9f * weight / 100;
            base_over = 34.9f * weight / 100;
            base_mid = 39.9f * weight / 100;
         } else if (age <= 59) {
            base_normal = 28.9f * weight / 100;
            base_over = 35.9f * weight / 100;
            base_mid = 40.9f * weight / 100;
         } else {
            base_normal = 29.9f * weight / 100;
            base_over = 36.9f * weight / 100;
            base_mid = 41.9f * weight / 100;
         }
      }
      double mass = getFatMass();
      if (mass <= base_normal) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
      } else if (mass <= base_over) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
      } else if (mass <= base_mid) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
      } else if (mass > base_mid) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
      } else {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
      }

   }

   @Override
   protected int getVisceralFatLevel() {
      double bmi = getBmi();
      double bmi_min = 0, bmi_m = 0, bmi_base = 0, bmi_range = 0;
      double fat_min = 0, fat_m = 0, base2 = 0, range2 = 0;

      // The BMI scores 50 to 84 in the low band, 84 to 100 in the middle band peaking at 22, and
      // 30 to 84 in the top band. The low band measures its span from bmi_min = age.
      if (bmi <= 18.5) {
         bmi_min = age;
         bmi_m = 18.5;

         bmi_base = 50;
         bmi_range = 34;
      } else if (bmi < 25) {
         bmi_min = 18.5;
         bmi_m = 22;
         bmi_base = 84;//50 + 34;
         bmi_range = 16;

      } else {
         bmi_min = 0;
         bmi_m = 25;
         bmi_base = 30;
         bmi_range = 54;
      }
      // Linear interpolation: base + range * (1 - distance from bmi_m / width of the band).
      // Example: BMI 22 in the middle band gives 84 + 16 * (1 - 0 / 3.5) = 100.
      bmi = bmi_base + bmi_range * (1.0 - (Math.abs(bmi_m - bmi) / Math.abs(bmi_m - bmi_min)));
      double out = 0.0;
      // The fat rate is scored the same way, with band edges that depend on age. Ages under 10
      // fall through to the final else together with ages over 60.
      double fat_rate = getBodyFatRate();
      if (age >= 10 && age <= 17) {
         if (fat_rate <= 12.1) {
            fat_min = age;
            fat_m = 12.1f;
            base2 = 50;
            range2 = 34;
         } else if (fat_rate < 17) {
            fat_min = 17;
            fat_m = 14.5;
            base2 = 84;
            range2 = 16;
         } else {
            fat_min = 0;
            fat_m = 17;
            base2 = 30;
            range2 = 54;
         }
      } else if (age > 17 && age <= 30) {
         if (fat_rate <= 12.5) {
            fat_min = age;
            fat_m = 12.5;
            base2 = 50;
            range2 = 34;
         } else if (fat_rate < 18.0) {
            // Example at age 30 with fat rate 17.1: min 18 and midpoint 15, so 84 + 16 * (1 - 2.1
            // / 3) = 88.8.
            fat_min = 18;
            fat_m = 15;

            base2 = 84;
            range2 = 16;
         } else {
            fat_min = 0;
            fat_m = 18.0;
            base2 = 30;
            range2 = 54;
         }
      } else if (age > 30 && age <= 40) {
         if (fat_rate <= 13.1) {
            fat_min = age;
            fat_m = 13.1f;
            base2 = 50;
            range2 = 34;
         } else if (fat_rate < 18.4) {
            fat_min = 18.4f;
            fat_m = 15.5;
            base2 = 84;
            range2 = 16;
         } else {
            fat_min = 0;
            fat_m = 18.4f;
            base2 = 30;
            range2 = 54;
         }
      } else if (age > 40 && age <= 60) {
         if (fat_rate <= 13.5) {
            fat_min = age;
            fat_m = 13.5;
            base2 = 50;
            range2 = 34;
         } else if (fat_rate < 19) {
            fat_min = 19;

            base2 = 84;
            range2 = 16;
            fat_m = 16;
         } else {
            fat_min = 0;
            fat_m = 19;
            base2 = 30;
            range2 = 54;
         }
      } else {
         if (fat_rate <= 14.1) {
            fat_min = age;
            fat_m = 14.1f;
            base2 = 50;
            range2 = 34;
         } else if (fat_rate < 19.4) {
            fat_min = 19.4f;
            fat_m = 16.5;
            base2 = 84;
            range2 = 16;
         } else {
            fat_min = 0;
            fat_m = 19.4f;
            base2 = 30;
            range2 = 54;
         }
      }
      // fat_rate is reused from here on to hold its interpolated score, not the percentage.
      fat_rate = base2 + range2 * (1.0 - (Math.abs(fat_m - fat_rate) / Math.abs(fat_m - fat_min)));
      // The two scores are averaged and rounded: 0.5 * 100 + 0.5 * 88.8 = 94.4, which rounds to
      // 94. Math.round returns a long, hence the cast.
      out = Math.round(bmi * 0.5 + fat_rate * 0.5);
      return (int) out;
   }

   @Override
   protected int getBodyScore() {
      double score = 0;
      if (isMale()) {
         // Regression in height, age and weight. It divides by weight, height and age, so any of
         // them being zero yields an infinite or NaN double.
         score = 250.7286 - 1.2975 * height + 0.1631 * age + 0.0114 * weight + 0.4436 * height * height / weight - 0.3007 * weight * age / height + 0.0082 * weight * weight / age;
         // Male example, height 170, age 30, weight 70: about 216.61 before this step and 216.61 -
         // 207.88 = 8.73 after it.
         score = score - 85.5984 * height / weight;
      } else {
         score = 158.6793 - 0.9336 * height - 0.4336 * age + 0.4263 * weight + 0.265 * height * height / weight + 0.7336 * weight * age / height - 0.0786 * weight * weight / age;
         score = score - 45.2435 * height / weight;
      }
      // Any score above 50 becomes 45. Otherwise it is floored and raised to at least 1, so 8.73
      // gives 8 and -3 gives 1.
      if (score > 50) {
         score = 45;
      } else {
         score = (int) Math.floor(score);
         if (score < 1) {
            score = 1;
         }
      }
      return (int) score;
   }

   /**
    * Returns four ascending fat-rate cutoffs in percent for the current age. Each ternary picks
    * the male value first and the other gender's value second.
    */
   protected double[] getAgeFatThresholds() {
      double boy_weak = 0, boy_slim = 0, boy_mid = 0, boy_obesity = 0;

      if (age <= 6) {
         boy_weak = isMale() ? 7 : 8;
         boy_slim = isMale() ? 16 : 16;
         boy_mid = isMale() ? 25 : 25;
         boy_obesity = isMale() ? 30 : 29;
      } else if (age == 7) {
         boy_weak = isMale() ? 7 : 9;
         boy_slim = isMale() ? 16 : 17;
         boy_mid = isMale() ? 25 : 25;
         boy_obesity = isMale() ? 30 : 30;
      } else if (age == 8) {
         boy_weak = isMale() ? 7 : 10;
         boy_slim = isMale() ? 16 : 18;
         boy_mid = isMale() ? 26 : 26;
         boy_obesity = isMale() ? 30 : 31;
      } else if (age == 9) {
         boy_weak = isMale() ? 7 : 10;
         boy_slim = isMale() ? 16 : 19;
         boy_mid = isMale() ? 26 : 28;
         boy_obesity = isMale() ? 30 : 32;
      } else if (age == 10) {
         boy_weak = isMale() ? 7 : 11;
         boy_slim = isMale() ? 16 : 20;
         boy_mid = isMale() ? 26 : 29;
         boy_obesity = isMale() ? 30 : 33;
      } else if (age == 11) {
         boy_weak = isMale() ? 7 : 13;
         boy_slim = isMale() ? 16 : 22;
         boy_mid = isMale() ? 26 : 31;
         boy_obesity = isMale() ? 30 : 35;
      } else if (age == 12) {
         boy_weak = isMale() ? 7 : 14;
         boy_slim = isMale() ? 16 : 23;
         boy_mid = isMale() ? 25 : 32;
         boy_obesity = isMale() ? 30 : 36;
      } else if (age == 13) {
         boy_weak = isMale() ? 7 : 15;
         boy_slim = isMale() ? 16 : 25;
         boy_mid = isMale() ? 25 : 34;
         boy_obesity = isMale() ? 30 : 38;
      } else if (age == 14) {
         boy_weak = isMale() ? 7 : 17;
         boy_slim = isMale() ? 15 : 26;
         boy_mid = isMale() ? 25 : 35;
         boy_obesity = isMale() ? 29 : 39;
      } else if (age == 15) {
         boy_weak = isMale() ? 8 : 18;
         boy_slim = isMale() ? 15 : 27;
         boy_mid = isMale() ? 24 : 36;
         boy_obesity = isMale() ? 29 : 40;
      } else if (age == 16) {
         boy_weak = isMale() ? 8 : 19;
         boy_slim = isMale() ? 16 : 28;
         boy_mid = isMale() ? 24 : 37;
         boy_obesity = isMale() ? 28 : 41;
      } else if (age == 17) {
         boy_weak = isMale() ? 9 : 20;
         boy_slim = isMale() ? 16 : 28;
         boy_mid = isMale() ? 23 : 37;
         boy_obesity = isMale() ? 28 : 41;
      } else if (age <= 39) {
         boy_weak = isMale() ? 11 : 21;
         boy_slim = isMale() ? 17 : 28;
         boy_mid = isMale() ? 22 : 35;
         boy_obesity = isMale() ? 27 : 40;
      } else if (age <= 59) {
         boy_weak = isMale() ? 12 : 22;
         boy_slim = isMale() ? 18 : 29;
         boy_mid = isMale() ? 23 : 36;
         boy_obesity = isMale() ? 28 : 41;
      } else {
         boy_weak = isMale() ? 14 : 23;
         boy_slim = isMale() ? 20 : 30;
         boy_mid = isMale() ? 25 : 37;
         boy_obesity = isMale() ? 30 : 42;
      }
      // Order is weak, slim, mid, obesity. getFatRange and getFatMassRange read it by index.
      return new double[]{boy_weak, boy_slim, boy_mid, boy_obesity};
   }

   @Override
   protected double[] getFatRange() {
      double[] array = getAgeFatThresholds();
      double weak = array[0], slim = array[1], mid = array[2], obesity = array[3];
      // Percentage bands with a floor of 1 and a top of 1.5 times obesity: a 30-year-old male gets
      // {1, 11, 17, 22, 27, 40.5}.
      return new double[]{1, weak, slim, mid, obesity, obesity * 1.5d};
   }

   @Override
   protected double[] getFatMassRange() {
      double[] range = getAgeFatThresholds();
      double weak = range[0], slim = range[1], mid = range[2], obesity = range[3];
      // The same cutoffs as fat masses for the current weight: male age 30 at weight 70 gives
      // {0.7, 7.7, 11.9, 15.4, 18.9, 28.35}.
      return new double[]{1.0 * weight / 100, weak * weight / 100, slim * weight / 100, mid * weight / 100, obesity * weight / 100, obesity * weight / 100 * 1.5d};
   }

   @Override
   protected double[] getMuscleRateRange() {
      double normal_min = 0;
      double normal_max = 0;
      if (isMale()) {
         // Height bands here use strict < bounds, so a male of exactly 160 lands in the middle
         // band, unlike getBodyShape, where <= puts him in the lowest.
         if (height < 160) {
            normal_min = 38.5;
            normal_max = 46.5;
         } else if (height < 170) {
            normal_min = 44;
            normal_max = 52.4f;
         } else {
            normal_min = 49.4f;
            normal_max = 59.4f;
         }
      } else {
         if (height < 150) {
            normal_min = 29.1f;
            normal_max = 34.7f;
         } else if (height < 160) {
            normal_min = 32.9f;
            normal_max = 37.5;
         } else {
            normal_min = 36.5;
            normal_max = 42.5;
         }
      }

      // Absolute muscle bounds turned into percentages of weight: 49.4 / 70 * 100 = 70.57 and 59.4
      // / 70 * 100 = 84.86.
      double rate_min = normal_min / weight * 100;
      double rate_max = normal_max / weight * 100;
      return new double[]{0, rate_min, rate_max, 1.5 * rate_max};
   }

   @Override
   protected double[] getMuscleMassRange() {
      double normal_min = 0;
      double normal_max = 0;
      if (isMale()) {
         if (height < 160) {
            normal_min = 38.5;
            normal_max = 46.5;
         } else if (height < 170) {
            normal_min = 44;
            normal_max = 52.400000000000006;
         } else {
            normal_min = 49.4;
            normal_max = 59.4;
         }
      } else {
         if (height < 150) {
            normal_min = 29.099999999999998;
            normal_max = 34.699999999999996;
         } else if (height < 160) {
            normal_min = 32.900000000000006;
            normal_max = 37.5;
         } else {
            normal_min = 36.5;
            normal_max = 42.5;
         }
      }
      // Absolute mass bounds on the same height bands as getMuscleRateRange, topped at 1.5 times
      // the upper bound.
      return new double[]{0, normal_min, normal_max, 1.5 * normal_max};
   }

   @Override
   protected double[] getVisceralFatRange() {
      double out[] = new double[4];
      out[0] = 0;
      if (isMale()) {
         // Indexes 1 and 2 are filled in reverse order, which does not change the result: male {0,
         // 16, 18, 27}, otherwise {0, 14, 16, 24}.
         out[2] = 18;
         out[1] = 16;
      } else {
         out[2] = 16;
         out[1] = 14;
      }
      out[3] = 1.5 * out[2];
      return out;
   }

   @Override
   protected double[] getBmiRanges() {
      // Fixed BMI cutoffs independent of the user. A new array is returned on each call.
      double s[] = {0, 18.5, 25, 30, 45};
      double out[] = new double[s.length];
      for (int i = 0; i < out.length; i++) {
         out[i] = s[i];
      }
      return out;
   }

   @Override
   protected double[] getWaterRange() {
      double out[] = new double[4];
      out[0] = 0;
      // The defaults are overwritten in both branches. Male gives {0, 49, 59, 88.5} and the other
      // gender {0, 40, 50, 75}.
      double w_min = 49, w_max = 59;
      if (isMale()) {
         w_min = 49;
         w_max = 59;
      } else {
         w_min = 40;
         w_max = 50;
      }
      out[1] = w_min;
      out[2] = w_max;
      out[3] = w_max * 1.5d;
      return out;
   }

   @Override
   protected double[] getWaterMassRange() {
      double out[] = new double[4];
      out[0] = 0;
      double w_min, w_max;
      if (isMale()) {
         w_min = 49;
         w_max = 59;
      } else {
         w_min = 40;
         w_max = 50;
      }
      // Turns the water percentages into masses: weight 70 gives 34.3, 41.3 and 61.95 for a male.
      double ratio = weight / 100;
      out[1] = w_min * ratio;
      out[2] = w_max * ratio;
      out[3] = out[2] * 1.5d;
      return out;
   }

   @Override
   protected double[] getProteinRange() {
      double out[] = new double[4];
      out[0] = 0;
      double w_min = 0, w_max = 0;
      if (isMale()) {
         // Bounds are 16 to 18 percent of weight for male and 14 to 16 percent otherwise: weight
         // 70 male gives {0, 11.2, 12.6, 18.9}.
         w_min = 0.16 * weight;
         w_max = 0.18 * weight;
      } else {
         w_min = 0.14 * weight;
         w_max = 0.16 * weight;
      }
      out[1] = w_min;
      out[2] = w_max;
      out[3] = w_max * 1.5d;
      return out;
   }

   @Override
   protected double[] getSubcutaneousFatMassRange() {
      double out[] = new double[4];
      out[0] = 0;
      double w_min = 55, w_max = 65;

      // All three age branches assign the same pair, so only gender affects the result.
      if (age < 6) {
         if (isMale()) {
            w_min = 55;
            w_max = 65;
         } else {
            w_min = 45;
            w_max = 60;
         }
      } else if (age <= 80) {
         if (isMale()) {
            w_min = 55;
            w_max = 65;
         } else {
            w_min = 45;
            w_max = 60;
         }
      } else {
         if (isMale()) {
            w_min = 55;
            w_max = 65;
         } else {
            w_min = 45;
            w_max = 60;
         }
      }
      // Male at weight 70: 38.5, 45.5 and 68.25.
      out[1] = w_min * weight / 100;
      out[2] = w_max * weight / 100;
      out[3] = w_max * weight / 100 * 1.5d;
      return out;
   }

   @Override
   protected double[] getBmrRange() {
      double out[] = new double[6];
      out[0] = 0;
      double bmr = 0;
      if (isMale()) {
         // Based on height alone: a male of 170 gives (170 - 80) * 0.7, about 63.
         bmr = (height - 80) * 0.7f;
      } else {
         bmr = (height - 70) * 0.6f;
      }
      // Bands at -20%, -10%, +10% and +20% of the base, plus 1.5 times the top: about 50.4, 56.7,
      // 69.3, 75.6 and 113.4.
      out[1] = bmr - 0.2f * bmr;
      out[2] = bmr - 0.1f * bmr;
      out[3] = 0.1f * bmr + bmr;
      out[4] = bmr + 0.2f * bmr;
      out[5] = out[4] * 1.5d;
      return out;
   }

   @Override
   protected double[] getSubcutaneousFatRange() {
      double out[] = new double[4];
      out[0] = 0;
      double w_min = 55, w_max = 65;

      // As in getSubcutaneousFatMassRange, the age branches are identical and only gender changes
      // the percentages returned.
      if (age < 6) {
         if (isMale()) {
            w_min = 55;
            w_max = 65;
         } else {
            w_min = 45;
            w_max = 60;
         }
      } else if (age <= 80) {
         if (isMale()) {
            w_min = 55;
            w_max = 65;
         } else {
            w_min = 45;
            w_max = 60;
         }
      } else {
         if (isMale()) {
            w_min = 55;
            w_max = 65;
         } else {
            w_min = 45;
            w_max = 60;
         }
      }
      out[1] = w_min;
      out[2] = w_max;
      out[3] = w_max * 1.5d;
      return out;
   }

   @Override
   protected double[] getVisceralFatMassRange() {
      double out[] = new double[4];
      out[0] = 0;
      double w_min = 18.5, w_max = 26.7;

      // Fixed bounds per gender: male {0, 8.6, 16.7, 25.05}, otherwise {0, 18.5, 26.7, 40.05}.
      if (isMale()) {
         w_min = 8.6;
         w_max = 16.7;
      } else {
         w_min = 18.5;
         w_max = 26.7;
      }
      out[1] = w_min;
      out[2] = w_max;
      out[3] = w_max * 1.5d;
      return out;
   }

   @Override
   protected double[] getBodyScoreRange() {
      double out[] = new double[5];
      // Fixed score bands {1, 5, 10, 15, 22.5}, unaffected by the user.
      out[0] = 1;

      out[1] = 5;
      out[2] = 10;
      out[3] = 15;
      out[4] = 15 * 1.5d;
      return out;
   }

   @Override
   protected double[] getBmrRangeFallback() {
      // Same values as getBmrRange, computed afresh on each call.
      return getBmrRange();
   }

   @Override
   protected double[] getTargetWeightRange() {
      double out[] = new double[3];
      double w = 0;
      // A multiplier on weight chosen by age band and gender. Ages 50 to 69 and 70 and over use
      // the same factors. Male age 30 at weight 70: 22.3 * 70 = 1561, so {0, 1561, 2341.5}.
      if (age < 18) {
         if (isMale()) {
            w = weight * 26;
         } else {
            w = weight * 25.6f;
         }
      } else if (age < 30) {
         if (isMale()) {
            w = weight * 24;
         } else {
            w = weight * 23.6f;
         }
      } else if (age < 50) {
         if (isMale()) {
            w = weight * 22.3f;
         } else {
            w = weight * 21.7f;
         }
      } else if (age < 70) {
         if (isMale()) {
            w = weight * 21.5f;
         } else {
            w = weight * 20.7f;
         }
      } else {
         if (isMale()) {
            w = weight * 21.5f;
         } else {
            w = weight * 20.7f;
         }
      }
      out[0] = 0;
      out[1] = w;
      out[2] = w * 1.5d;
      return out;
   }

   @Override
   protected double[] getBoneMassRange() {
      double out[] = new double[4];
      out[0] = 0;
      double w_min = 0, w_max = 0;
      if (isMale()) {
         // Bands are picked by weight, with the lower bound strict and the upper inclusive. A male
         // of 70 gets {0, 2.7, 3.1, 4.65}, which contains the 2.98 bone mass example.
         if (weight < 60) {
            w_min = 2.3;
            w_max = 2.7;
         } else if (weight <= 75) {
            w_min = 2.6999999999999997;
            w_max = 3.1;
         } else {
            w_min = 3.0;
            w_max = 3.4000000000000004;
         }
      } else {
         if (weight < 45) {
            w_min = 1.6;
            w_max = 2.0;
         } else if (weight <= 60) {
            w_min = 2.0;
            w_max = 2.4000000000000004;
         } else {
            w_min = 2.3;
            w_max = 2.7;
         }
      }
      out[1] = w_min;
      out[2] = w_max;
      out[3] = w_max * 1.5d;
      return out;
   }

   @Override
   protected double[] getBmiRangesDefault() {
      // Same values as getBmiRanges.
      return getBmiRanges();
   }

   @Override
   public ScaleInfo createScaleInfo(ScaleUserInfo user, double kg, double shz, double ohm, int level, String id) {
      // Passes user, kg, shz, ohm, level and id unchanged to the inherited implementation.
      return super.createScaleInfo(user, kg, shz, ohm, level, id);
   }
}
