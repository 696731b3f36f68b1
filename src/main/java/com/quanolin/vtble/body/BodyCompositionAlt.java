/*
 * Replaces five of BodyComposition's figures (visceral fat value, basal metabolism, fat, muscle
 * and water percent) with regression formulas. These use height, age, weight, impedance divided by
 * 1000 and the reciprocal of getBmi. The inherited methods pick them up through dynamic dispatch,
 * so getMuscleMass, getBodyWaterMass, getMetabolicAge, getBodyShape and getBodyScore change with
 * them. Both former callers of calcLeanMass are overridden here.
 */
package com.quanolin.vtble.body;

public class BodyCompositionAlt extends BodyComposition {
    /**
     * A separate field keeps this class's object apart from the one BodyComposition.getInstance
     * returns.
     */
    protected static BodyCompositionAlt instance2 = null;

    public static BodyCompositionAlt getInstance() {
        if (instance2 == null)
            instance2 = new BodyCompositionAlt();
        return instance2;
    }



    @Override
    protected double getVisceralFatValue() {
        double level = 0.0f;
        double bmi = getBmi();
        if (isMale()) {
            // Unlike the base version, this applies no floor of 2, and a BMI of 0 makes the last
            // term infinite.
            level = 1.5458 + 0.0245 * height - 0.0063 * age + 0.0644 * weight - 0.0002 * impedance / 1000 + 1.2573 / bmi;
        } else {
            level = 0.8935 + 0.0320 * height - 0.0064 * age + 0.0445 * weight - 0.0029 * impedance / 1000 - 17.9950 / bmi;
        }
        return level;
    }

    /**
     * 基础代谢率计算公式
     * 男:𝐵𝑀𝑅=75.0176+5.746*𝐻−7.8251*A+15.762*𝑊
     * 女:𝐵𝑀𝑅=889.2632+2.3919*𝐻−6.3097*A+12.9041*𝑊
     * @return
     */
    @Override
    protected int getBasalMetabolism() {
        double BMR = 0, h, w, a;
        // A 30-year-old man of 170 cm and 70 kg gets 75.0176 + 976.8 - 234.8 + 1103.3 ≈ 1920.4,
        // truncated to 1920.
        if (isMale()) {
            h = height * 5.746;
            a = age * 7.8251;
            w = weight * 15.762;
            BMR = 75.0176 + h - a + w;
        } else {
            h = height * 2.3919;
            a = age * 6.3097;
            w = weight * 12.9041;
            BMR = 889.2632 + h - a + w;
        }
        return (int) BMR;
    }

    /**
     * 脂肪率
     * -- 年龄期望均值（男）:[𝑃𝑓=74.2077-0.113*𝐻+0.1204*A+0.0113*𝑊+0.0191*𝑅𝑧/1000-664.217/𝐵𝑀𝐼]
     * -- 年龄期望均值（女）:[𝑃𝑓=88.1858-0.201*𝐻+0.1515*A+0.0061*𝑊+0.0232*𝑅𝑧/1000-551.2267/𝐵𝑀𝐼]
     * @return
     */
    @Override
    protected double getFatPercent() {
        double fl = 0.0f;
        double bmi = getBmi();

        if (isMale()) {
            fl = 74.2077 - 0.113 * height + 0.1204 * age + 0.0113 * weight + 0.0191 * impedance / 1000 - 664.217 / bmi;
        } else {
            fl = 88.1858 - 0.201 * height + 0.1515 * age + 0.0061 * weight + 0.0232 * impedance / 1000 - 551.2267 / bmi;
        }

        // Negative results and NaN become 0, below the base class's floor of 5.
        if (fl > 0.0f) {
            return fl;
        }
        return 0.0f;
    }

    /**
     * 肌肉率
     * -- 年龄期望均值（男）: 𝑃𝑚 = 49.7124- 0.11290*𝐻- 0.14030*A-0.01120*𝑊+0.00070*𝑍1000+439.5602/BMI
     * -- 年龄期望均值（女）：𝑃𝑚 = 28.4579 + 0.0723*𝐻 - 0.1798*A-0.0624*𝑊-0.0154*𝑍1000+108.6855/𝐵𝑀𝐼
     * 𝑃𝑚：肌肉率，单位：%；
     * 𝑍：人体阻抗，单位：欧姆（Ω）。
     * @return
     */
    @Override
    protected double getMusclePercent() {
        double muscleP = 0.0f;
        double bmi = getBmi();
        // This is computed independently of the inherited getMuscleMass, so it need not equal
        // getMuscleMass() × 100 / weight.
        if (isMale()) {
            muscleP = 49.7124 - 0.11290 * height - 0.14030 * age - 0.01120 * weight + 0.00070 * impedance / 1000 + 439.5602 / bmi;
        } else {
            muscleP = 28.4579 + 0.0723 * height - 0.1798 * age - 0.0624 * weight - 0.0154 * impedance / 1000 + 108.6855 / bmi;
        }
        return muscleP;
    }

    /**
     * 水分率
     * -- 年龄期望均值（男）: 𝑃𝑤 = 19.0424 + 0.0835∙𝐻 - 0.0888∙A-0.0086∙𝑊- 0.0141∙𝑍1000+491.1694/𝐵𝑀𝐼
     * -- 年龄期望均值（女）：𝑃𝑤 = 8.6017 + 0.1492∙𝐻 - 0.1118∙A-0.0045∙𝑊-0.0170∙𝑍1000+406.9141/𝐵𝑀𝐼
     * @return
     */
    @Override
    protected double getWaterPercent() {
        double waterP = 0.0f;
        double bmi = getBmi();
        // The inherited getBodyWaterMass and getMuscleBalance use this value.
        if (isMale()) {
            waterP = 19.0424 + 0.0835 * height - 0.0888 * age - 0.0086 * weight - 0.0141 * impedance / 1000 + 491.1694 / bmi;
        } else {
            waterP = 8.6017 + 0.1492 * height - 0.1118 * age - 0.0045 * weight - 0.0170 * impedance / 1000 + 406.9141 / bmi;
        }
        return waterP;
    }
}
