/*
 * Derives body-composition figures from the inherited weight, height, age, sex, activity level and
 * composition percentages, overriding the base class's metric methods. Most results chain back to
 * bodyFatPercentage(), which is built from bmi(). The fat-free percentage subtracts it, and the
 * muscle index builds on the fat-free percentage. Body shape, body type, adjusted fat and visceral
 * fat level then grade these values against sex- and age-banded tables. Nothing is cached, so each
 * call recomputes the whole chain from the current state, and getInstance() hands out one lazily
 * created shared object.
 */
package com.quanolin.vtble.body;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyCompositionCalculator extends BodyMetricsBase {
    protected static BodyCompositionCalculator backupInstance;
    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static BodyCompositionCalculator getInstance(){
        if(backupInstance == null)
            backupInstance = new BodyCompositionCalculator();
        return backupInstance;
    }
    /**
     * Starts from 18800 times a per-mille term that drops by 5 (male) or 8 (female) for each year
     * away from age 30. It adds 1445 per tenth of BMI above 3.0, subtracts a sex-specific base,
     * divides by 40000 and scales by weight. Example: male, age 40, BMI 25, 70 kg: 18800*950 +
     * 1445*220 - 320000 = 17857900, /40000 = 446.45, *70/10000 ≈ 3.13.
     */
    @Override
    protected double visceralFatIndex(){  // 内脏脂肪指数
        double result = 0.0;
        double _bmi =  bmi();
        double coefficient1 = 0;
        double baseDown = 0.0;
        if(isMale()){
            coefficient1 = 5;
            baseDown = 32*10000;
        }else{
            coefficient1 = 8;
            baseDown = 29*10000;
        }
        result =(18800.0*(1000-coefficient1*(Math.abs(age-30)))+1445*(10.0*_bmi-30))-baseDown;
        result = result/40000;
        return  result*weight/10000.0;
    }

    @Override
    protected double skeletalMuscleMass(){  // 骨骼肌质量
        return weight * composition.skeletalMusclePercentage() / 100.0;
    }

    @Override
    protected double fatFreeMass(){ // 去脂体重
        return weight * composition.fatFreePercentage() / 100.0;
    }

    @Override
    protected double invalidValue() {
        return -10000.0;
    }

    /**
     * Water mass is a fixed share of fat-free mass. 0.71f is a float literal, so the widened
     * factor is close to, but not exactly, 0.71.
     */
    @Override
    protected double bodyWaterMass(){ // 水分身体质量
       return fatFreeMass() * 0.71f;
    }

    @Override
    protected double proteinMass(){ // 蛋白质身体质量
       return weight * composition.proteinPercentage() / 100.0;
    }

    @Override
    protected double bodyFatMass(){ // 脂肪量
        return weight * bodyFatPercentage() / 100.0;
    }

    /**
     * F scales weight^0.444 by height^0.663, and C is the fat-free mass implied by the body fat
     * percentage. Q1 measures how far C/F falls below a sex-specific reference, and Q2 how far fat
     * lies above one. Their mean Y is blended with real age, about 80/20 for men and 90/10 for
     * women, and the int cast truncates toward zero.
     */
    @Override
    protected int metabolicAge(){ // 代谢年龄
        double F = Math.pow(weight, 0.444f) * Math.pow(height, 0.663f) * 88.83f / 10000.0;
        double T = bodyFatPercentage();
        double C = (1.0 - (T / 100.0)) * weight;
        double Q1;
        double Q2;
        double Y;
        if(isMale()){
            Q1 = (34.668f - C/F) / 0.1f;
            Q2 = (T - 10.74f) / 0.2589f;
            Y = (Q1 + Q2) / 2.0;
            return (int)((1.0 - 0.2f) * age + 0.2f * Y);
        }else
        {
            Q1 = (28.746f - C/F) / 0.032f;
            Q2 = (T - 21.99f) / 0.097f;
            Y = (Q1 + Q2) / 2.0;
            return (int)((1.0 - 0.1f) * age + 0.1f * Y);
        }

    }

    /**
     * Picks slope x, height factor y, offset z and divisor n by sex and age band, then returns
     * (10x·weight + y·height ± z)/n truncated to int. The four age tests cover every age exactly
     * once. Example: male, 25, 70 kg, height 175: 154*10*70 + 175*27 = 112525, plus 71700 =
     * 184225, /108 = 1705.8, returned as 1705.
     */
    @Override
    protected int basalMetabolicRate() {
        int x = 0, y = 0, z = 0;
        double result = 0.0;
        int n = 1;
        if (isMale()) {
            if (age <= 17) {
                x = 166;
                y = 77;
                z = 57200;
                n = 108;
            }
            if (age > 17 && age <= 29) {
                x = 154;
                y = 27;
                z = 71700;
                n = 108;
            }
            if (age > 29 && age <= 59) {
                x = 113;
                y = 16;
                z = 90100;
                n = 108;
            }
            if (age > 59){
                x = 88;
                y = 1128;
                z = 107100;
                n = 108;
            }
        }else{
            if (age <= 17) {
                x = 74;
                y = 482;
                z = 21700;
                n = 93;
            }
            if (age > 17 && age <= 29) {
                x = 133;
                y = 334;
                z = 3500;
                n = 93;
            }
            if (age > 29 && age <= 59) {
                x = 87;
                y = 25;
                z = 86500;
                n = 93;
            }
            if (age > 59){
                x = 92;
                y = 637;
                z = 30200;
                n = 93;
            }
        }
        double temp = x * 10 * weight + height * y;
        // Below 60 the offset is added; from 60 up, which matches the last age band, it is
        // subtracted.
        if (age < 60) {
            result = (temp + z) / n;
        }
        else {
            result = (temp - z) / n;
        }
        return (int)result;
    }

    /**
     * Grades body fat as 1 (below the band), 2 (within it) or 3 (above it) using sex- and
     * age-banded limits, then grades muscleIndex() the same way. The pair maps onto a 3×3 grid of
     * shapes, with the fat grade choosing the row. A NaN input fails every comparison and lands in
     * grade 3. Example: a man aged 30 with 15% fat (grade 2) and muscle index 40 (grade 2) is FIT;
     * 25% fat with index 20 is HIDDEN_FAT.
     */
    @Override
    protected ScaleInfo.BodyShape bodyShape(){ // 体型
        double bodyFat =  bodyFatPercentage();
        double muscleIndex = muscleIndex();
        int xishu = 1;
        if(isMale()){
            if(age <=18){
                if(bodyFat < 9){
                    xishu =1;
                }
                else if(bodyFat>=9 && bodyFat<=21){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
            else if((age>18)&&(age<=40)){
                if(bodyFat<10){
                    xishu =1;
                }
                else if(bodyFat>=10&&bodyFat<=21){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
            else if((age>40)&&(age<=60)){
                if(bodyFat<11){
                    xishu =1;
                }
                else if(bodyFat>=11&&bodyFat<=22){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
            else{
                if(bodyFat<13){
                    xishu =1;
                }
                else if(bodyFat>=13&&bodyFat<=24){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
        }else{
            if(age<=18){
                if(bodyFat<19){
                    xishu =1;
                }
                else if(bodyFat>=19&&bodyFat<=33){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }else if((age>18)&&(age<=40))
            {
                if(bodyFat<20){
                    xishu =1;
                }
                else if(bodyFat>=20&&bodyFat<=34){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }else if((age>40)&&(age<=60))
            {
                if(bodyFat<21){
                    xishu =1;
                }
                else if(bodyFat>=21&&bodyFat<=35){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }else
            {
                if(bodyFat<22){
                    xishu =1;
                }
                else if(bodyFat>=22&&bodyFat<=36){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
        }

        // The fat grade is saved here because xishu is reused for the muscle grade below.
        int index_leixing =  xishu;
        if(isMale()){
            if(age<=18){
                if(muscleIndex < 30){
                    xishu =1;
                }
                else if(muscleIndex >=30 && muscleIndex <=75){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }else{
                if(muscleIndex < 25){
                    xishu =1;
                }
                else if(muscleIndex >=25 && muscleIndex <=55){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
        }else{
            if(age<=18){
                if(muscleIndex < 25){
                    xishu =1;
                }
                else if(muscleIndex >=25 && muscleIndex <=65){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }else{
                if(muscleIndex < 20){
                    xishu =1;
                }
                else if(muscleIndex >=20 && muscleIndex <=55){
                    xishu =2;
                }
                else{
                    xishu =3;
                }
            }
        }
        int index_tixing = xishu;
        if((index_leixing ==1)&&(index_tixing ==1))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        if((index_leixing ==1)&&(index_tixing ==2))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        if((index_leixing ==1)&&(index_tixing ==3))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        if((index_leixing ==2)&&(index_tixing ==1))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        if((index_leixing ==2)&&(index_tixing ==2))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        if((index_leixing ==2)&&(index_tixing ==3))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        if((index_leixing ==3)&&(index_tixing ==1))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        if((index_leixing ==3)&&(index_tixing ==2))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        if((index_leixing ==3)&&(index_tixing ==3))
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    /**
     * Weight times the non-fat share from bodyFatPercentage(), so 70 kg at 21.25% fat gives
     * 55.125. Unlike fatFreeMass(), it does not read composition.
     */
    @Override
    protected double leanBodyMass(){
        return weight * (100.0 - bodyFatPercentage()) / 100.0;
    }

    /**
     * Subtracts a sex- and age-banded percentage of weight from skeletal muscle mass and clamps
     * the result at zero. Ages under 10 fail the first test and fall to the final else, taking the
     * oldest band's coefficient. Example: a man aged 25 weighing 70 kg has 18% of 70 = 12.6
     * subtracted.
     */
    @Override
    protected double boneMass(){ // 骨量
        double c = 0.0;
        if(isMale())
        {
            if(age>=10 && age<=17)
                c = 17.0;
            else if(age>17 && age<=30)
                c = 18.0;
            else if(age>30 && age<=40)
                c = 18.4f;
            else if(age>40 && age<=60)
                c = 19.0;
            else
                c = 19.4f;
        }else{
            if(age>=10 && age<=17)
                c = 22.0f;
            else if(age>17 && age<=30)
                c = 23.0f;
            else if(age>30 && age<=40)
                c = 23.4f;
            else if(age>40 && age<=60)
                c = 24.0f;
            else
                c = 24.4f;
        }
        double result =  c * weight/100;
        result = skeletalMuscleMass() - result;
        if(result<0)
            result = 0;
        return result;
    }

    /**
     * With height in centimetres, k*height²/10000 is k times height in metres squared, i.e. the
     * weight at BMI of about 24.2 (men) or 20 (women). Example: a man at 175 gives
     * 24.2*30625/10000 ≈ 74.1.
     */
    @Override
    protected double idealWeight(){ // 理想体重
        double k = 0.0;
        if(isMale()){
            k = 24.2f;
        }else{
            k = 20.0f;
        }
        return k*height*height/10000.0;
    }

    /**
     * B is the percentage above ideal weight; 90 kg against an ideal of 74.1 gives about 21.4,
     * OVERWEIGHT. Weights at or below ideal give B ≤ 0 and NORMAL. The final else is reached only
     * when B is NaN, for example when weight and idealWeight() are both zero.
     */
    @Override
    protected ScaleInfo.ObesityLevel obesityLevel(){ // 肥胖等级
        double B = (weight-idealWeight())/idealWeight()*100;
        if(B<=15)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        else if(B<=32)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        else if(B<=52)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        else if(B<=74)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        else if(B<=100)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        else if(B>100)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MORBID;
        else
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    /**
     * Sums the truncated BMI term, 1500 per year of age and a male-only negative offset. That sum
     * is floored at 0 and divided by 100000, and body fat is then compared with the resulting
     * factor. Example: man, BMI 25, age 30: 937500 + 45000 − 90000 = 892500, factor 8.925. Fat of
     * 20%, more than one point above, gives 8; 9.5%, within one point above, gives (int)7.925 = 7;
     * 25.6% or more always gives (int)factor. The result is raised to at least 1.
     */
    @Override
    protected int bodyType() { // 身体类型
        double valueK1,valueK2,factor;
        if(isMale()){
            valueK1=15.0;
            valueK2=90000.0;
        }else{
            valueK1=18.0;
            valueK2=0.0;
        }

        // only the BMI term is truncated to an integer
        factor=(int)(bmi()*100.0*bmi()*valueK1)+1500.0*age-valueK2;
        if(factor>=0.f){
            factor=factor/100000.0;
        }else{
            factor=0.0;
        }

        double fat = bodyFatPercentage();
        int result;
        if(fat>=25.6){
            result=(int)factor;
        }else if(fat*10-factor*10>=0&&fat*10-factor*10<=10){
            result=(int)(factor-1);
        }else if(fat*10-factor*10>10){
            result=(int)factor;
        }else{
            // Reached when fat is below factor, so the type follows floor(fat) − 1 instead: 5.3%
            // fat gives 4. A NaN fat also ends here, casts to 0 and is then raised to 1.
            result=(int)(Math.floor(fat)-1);
        }
        if (result < 1){
            result = 1;
        }

        return result;
    }

    /**
     * Returns zero or a negative amount: the shortfall of fatFreeMass() below a share of weight.
     * That share is 30% or 25% for males under or over 18, and 25% or 20% for females. An exact
     * zero body fat percentage returns zero at once. Example: adult man, 70 kg, fat-free mass 15
     * kg: limit 17.5, result −2.5.
     */
    @Override
    protected double fatFreeMassDeficit(){ // 去脂体重赤字
       double bf = bodyFatPercentage();
        if (bf == 0.0){
            return 0.0;
        }
        double fat = fatFreeMass();
        double result = 0.0;
        if(isMale())
        {
            if(age<18){
                if(fat<weight*0.3){
                    result = fat-weight*0.3;
                }else
                    result = 0;
            }
            else{
                if(fat<weight*0.25){
                    result = fat-weight*0.25;
                }else
                {result = 0;}
            }
        }
        else{
            if(age<18)
            {
                if(fat<weight*0.25){
                    result = fat-weight*0.25;
                }else
                {result = 0;}
            }else{
                if(fat<weight*0.2){
                    result = fat-weight*0.2;
                }else
                { result = 0;}
            }
        }
        return result;
    }

    /**
     * Activity levels 0–3 choose the offset gender_z and the subtraction xishu2; any other level
     * leaves both at 0. The raw estimate ((10·BMI − gender_z)·1.44 − xishu2 + |age − 25|)/11 is
     * then clamped. Above 50 becomes 50 and at most 4 becomes 4. Otherwise, values under the
     * sex-specific baseDown are pulled down by half (men) or a quarter (women) of the gap, with a
     * floor of 2. The result is finally scaled by 1.08.
     */
    @Override
    protected double bodyFatPercentage(){  // 体脂肪率

        int gender_z = 0;
        int xishu2 = 0;

        if(activityLevel == 0||activityLevel == 1)
            gender_z = 30;
        if(activityLevel == 2||activityLevel == 3)
            gender_z = 45;


        if(activityLevel == 0)
            xishu2 = 100;
        else if(activityLevel == 1)
            xishu2 = 1;
        else if(activityLevel == 2)
            xishu2 = 120;
        else if(activityLevel == 3)
            xishu2 = 45;

        double baseDown;
        int divisor;
        if(isMale()){ // 男
            baseDown=22.5;
            divisor=2;
        }else{ // 女
            baseDown=32.5;
            divisor=4;
        }


        double temp1 = (bmi()*10.0-gender_z)*1.44f;
        double temp2 = temp1 - xishu2;
        double temp3 = temp2+Math.abs(age-25);
        // Example: man, BMI 25, activity 0, age 35: (250 − 30)·1.44 = 316.8, −100 + 10 = 226.8,
        // /11 ≈ 20.62. That is below 22.5, so 20.62 − 0.94 = 19.68, times 1.08 ≈ 21.25.
        double result = temp3/11.0;

        double resultFix = 0.0;
        double triggerValue1 = 50.0;
        double triggerValue2 = 4.0;
        double fixValue1 = 50.0;
        double fixValue2 = 2.0;
        if(triggerValue1 < result){
            resultFix = fixValue1;
        }else{
            if(triggerValue2 >= result){
                resultFix = 4.0;
            }else{
                resultFix = result;
                if(baseDown > result){
                    resultFix = result - ((baseDown - result) / divisor);
                    if(fixValue2 >= resultFix){
                        resultFix = fixValue2;
                    }
                }
            }
        }
        result = resultFix;

        result = (result * 1.08);
        // Every clamped value is already at least 2, so this only changes a NaN estimate. A NaN
        // fails every comparison above, passes through unchanged and becomes 0 here.
        result = result > 0.0 ? result : 0.0;
        return result;
    }

    /**
     * Subtracts a height/weight term from fatFreePercentage() and divides by 1.05. It then removes
     * a sex-specific share (about 0.188 for men, 0.25 for women) of the remaining non-fat-free
     * percentage. Fat-free percentages below 0.01 give 0, and each fatFreePercentage() call
     * recomputes body fat. Example: fat-free 54.36, height 175, weight 70: (22750 + 2800 −
     * 14700)/700 = 15.5, var 38.86, 38.86/1.05 − 45.64·0.188 ≈ 28.4.
     */
    @Override
    protected double muscleIndex(){ // 肌肉指数
        double var = fatFreePercentage();
        double addValue;
        double ratio;
        double value3;
        double result;
        if(var < 0.01){
            result = 0.0;
        }else{
            var = (fatFreePercentage() -  ((height * 130.0 + weight * 40.0 - 14700.0) / (weight * 10.0)));
            if(isMale()){ // 男
                addValue = 0.188f;
            }else{ // 女
                addValue = 0.25;
            }
            ratio = addValue;
            value3 = (100.0 - fatFreePercentage()) * ratio;
            result = var / 1.05f - value3;
        }
       return result;
    }

    /**
     * Muscle percentage is a fixed share, about 0.65, of muscleIndex().
     */
    @Override
    protected double musclePercentage(){ // 肌肉百分比
       double k = 0.65f;
       return muscleIndex() * k;
    }

    /**
     * With zero weight, the double division yields NaN or infinity rather than throwing.
     */
    @Override
    protected double bodyWaterPercentage(){ // 身体水分百分比
       double bodyWater = bodyWaterMass();
       return bodyWater / weight * 100.0;
    }

    /**
     * Scales body fat down by about 2.67% per bodyType() step. Since bodyType() is at least 1, the
     * factor is at most about 0.973; type 8 gives 1 − 0.2136 = 0.786.
     */
    @Override
    protected double adjustedBodyFatPercentage(){ // 调整身体脂肪百分比
        int xishu_a ;
        float number_a = 0.0267f;
        xishu_a = bodyType();
        double result = 0.0;
        result = bodyFatPercentage() * (1 - (float)xishu_a * number_a);
        return result;
    }

    /**
     * Computes (gender_z + 0.289·(10·BMI − 30) − (age + 30)/2)/10 with floating division and
     * subtracts body fat. Example: man, BMI 25, age 35, 21.25% fat: 725 + 63.58 − 32.5 = 756.08,
     * /10 = 75.61, minus 21.25 = 54.36.
     */
    @Override
    protected double fatFreePercentage(){ // 去脂百分比
        int gender_z = 0;
        double baseDwon = 0.0;
        double result = 0.0;
        if(isMale()){ // 男
            gender_z = 725;
        }else{ // 女
            gender_z = 772;
        }
        double fat = bodyFatPercentage();
        double triggerValue = 0.01;
        baseDwon = fat > triggerValue ? fat : bodyFatPercentage();
        result = gender_z +  0.289f * (10 * bmi() -30) - (age+30) / 2.0;
        result = (result / 10.0) -  baseDwon;
        return result;
    }

    /**
     * Averages two scores and truncates the result. Each score is base + (1 − |center − x|/|center
     * − bound|)·span, a tent peaking inside the healthy band. For BMI it reaches 100 at 22 and 84
     * at 18.5 and at 25. It falls to 50 as BMI drops to 0, and loses 54/25 ≈ 2.16 per point above
     * 25. The fat score works the same way with age-banded limits.
     */
    @Override
    protected int visceralFatLevel(){ // 内脏脂肪等级
        double bmi =  bmi();
        double center, bound, base, span;
        if (bmi <= 18.5){
            center = 18.5; bound = 0; base = 50; span = 34;
        }else if (bmi < 25.0){
            center = 22; bound = 18.5; base = 84; span = 16;
        }else{
            center = 25; bound = 0; base = 30; span = 54;
        }
        double result1 = base + (1-(Math.abs(center-bmi)/Math.abs(center-bound)))*span;

        // score from body fat percentage, banded by age
        double bf =  bodyFatPercentage();
        // These defaults cover fields each branch below leaves untouched. A low fat branch keeps
        // bound 0 and span 34; a high one keeps base 30 and bound 0; the 40–60 middle branch keeps
        // center 16. Ages under 10 fall to the final else band.
        double fatCenter = 16, fatBound = 0, fatBase = 30, fatSpan = 34;
        if(age>=10 && age<=17)
        {
            if(bf<=12.1)
            { fatCenter = 12.1f; fatBase = 50; }
            else if(bf<17)
            { fatCenter = 14.5; fatSpan = 16; fatBase = 84; fatBound = 17; }
            else
            { fatSpan = 54; fatCenter = 17; }
        }else if(age>17 && age<=30)
        {
            if(bf<=12.5)
            { fatBase = 50; fatCenter = 12.5; }
            else if(bf<18)
            { fatCenter = 15; fatSpan = 16; fatBase = 84; fatBound = 18; }
            else
            { fatSpan = 54; fatCenter = 18; }
        }else if(age>30 && age<=40)
        {
            if(bf<=13.1)
            { fatCenter = 13.1f; fatBase = 50; }
            else if(bf<18.4)
            { fatCenter = 15.5; fatSpan = 16; fatBase = 84; fatBound = 18.4f; }
            else
            { fatSpan = 54; fatCenter = 18.4f; }
        }else if(age>40 && age<=60)
        {
            if(bf<=13.5)
            { fatBase = 50; fatCenter = 13.5; }
            else if(bf<19)
            { fatSpan = 16; fatBase = 84; fatBound = 19; }
            else
            { fatSpan = 54; fatCenter = 19; }
        }else
        {
            if(bf<=14.1)
            { fatCenter = 14.1f; fatBase = 50; }
            else if(bf<19.4)
            { fatCenter = 16.5; fatSpan = 16; fatBase = 84; fatBound = 19.4f; }
            else
            { fatSpan = 54; fatCenter = 19.4f; }
        }
        // Example: BMI 22, age 25, 15% fat: the BMI score is 100. Fat is below 18, so center 15
        // and bound 18 give 84 + 16 = 100, and the level is 100.
        double result2 = fatBase + (1-(Math.abs(fatCenter-bf)/Math.abs(fatCenter-fatBound)))*fatSpan;
        return (int)((0.5*result1+0.5*result2));
    }

    /**
     * Maps BMI onto six bands with inclusive upper bounds, so 24 is NORMAL and 24.01 is
     * OVERNUTRITION. A NaN BMI fails every test and keeps the ERROR default.
     */
    @Override
    protected ScaleInfo.NutritionState nutritionState(){ // 营养状态
        ScaleInfo.NutritionState ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_ERROR;
        double bmi =  bmi();
        if(bmi<=16)
        {
            ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION; // 严重营养不良
        }else if(bmi>16 && bmi<=17.5)
        {
            ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;  // 中度营养不良
        }
        else if(bmi>17.5 && bmi<=18.5)
        {
            ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;  // 营养不良
        }
        else if(bmi>18.5 && bmi<=24)
        {
            ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;  // 正常
        }else if(bmi>24 && bmi<=28){
            ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;  // 轻度营养过剩
        }
        else if(bmi>28){
            ret = ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION; // 营养过剩
        }
        return ret;
    }
}
