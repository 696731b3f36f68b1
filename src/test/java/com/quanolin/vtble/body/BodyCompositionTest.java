/*
 * Checks each calculator family against known answers for one profile. The Deurenberg family is
 * checked through the JSON details of the ScaleInfo it builds. The BMI and impedance families are
 * checked through their getters after profile sets weight and impedance. The body-shape tests
 * probe age-band edges, and the last test checks how the frame parser reads bytes 6 and 7.
 */
package com.quanolin.vtble.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scale SDK's body-composition formulas, one family at a time, for 70 kg, 175 cm, 30 years, male. */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionTest {

    /**
     * The shared user. Each createScaleInfo call below also passes 175 and 30, matching this
     * profile.
     */
    private static final ScaleUserInfo MAN = new ScaleUserInfo(30, 175, 0);

    private static void profile(BodyMetricsBase c, double weight, double impedance) {
        // The empty frame carries no measurement. The test's weight and impedance are written into
        // the public fields after parse.
        c.parse(MAN, new byte[0]);
        c.weight = weight;
        c.impedance = impedance;
    }

    @Test
    public void deurenbergFamilyBuildsTheResultTheAppReads() throws Exception {
        ScaleInfo c2 = BodyCompositionCalculator2.getInstance().createScaleInfo(MAN, 70, 500, 175, 30, "AA:BB:CC:DD:EE:FF");
        JSONObject d = c2.getDetails(1);
        // 70 / 1.75² = 22.857, reported to one decimal as 22.9.
        assertEquals(22.9, d.getDouble("bmi"), 1e-9);
        // With the unrounded BMI: 1.2·22.857 + 6.9 − 16.2 = 18.13, reported as 18.1.
        assertEquals(18.1, d.getDouble("ratioOfFat"), 1e-9);     // 1.2·BMI + 0.23·age − 10.8 − 5.4
        // 22 · 1.75² = 67.375, reported as 67.4.
        assertEquals(67.4, d.getDouble("idealWeight"), 1e-9);    // 22·H²
        assertEquals(4, d.getJSONArray("levelOfVisceralFatRange").length() - 1);
        assertTrue(d.getInt("levelOfVisceralFat") > 0);
        assertEquals("AA:BB:CC:DD:EE:FF", d.getJSONObject("deviceInfo").getString("deviceMac"));
        // the third copy gives the same values under its own names
        JSONObject d3 = BodyCompositionCalculator3.getInstance().buildScaleInfo(MAN, 70, 500, 175, 30, "x").getDetails(1);
        // d3 comes from buildScaleInfo, which is the third copy's name for the same build.
        assertEquals(d.getDouble("ratioOfFat"), d3.getDouble("ratioOfFat"), 1e-9);
        assertEquals(d.getInt("bmr"), d3.getInt("bmr"));
        // the first copy differs in body age only
        JSONObject d1 = BodyCompositionCalculator1.getInstance().createScaleInfo(MAN, 70, 500, 175, 30, "x").getDetails(1);
        assertEquals(d.getDouble("weightOfFat"), d1.getDouble("weightOfFat"), 1e-9);
    }

    @Test
    public void bmiActivityFamilyDiffersOnlyByTheFatFactor() {
        BodyCompositionCalculator a = BodyCompositionCalculator.getInstance();
        BodyMetricsCalculator b = BodyMetricsCalculator.getInstance();
        profile(a, 70, 0);
        profile(b, 70, 0);
        // The tolerance is 0.01 points; for example, 20.00 from b must give 21.60 from a.
        assertEquals(b.getBodyFatPercentage() * 1.08, a.bodyFatPercentage(), 0.01);
        assertTrue(b.getSkeletalMass() > 0);
        // fat mass is the fat share of the weight
        assertEquals(70 * a.bodyFatPercentage() / 100, a.bodyFatMass(), 1e-9);
    }

    @Test
    public void impedanceFamilyReadsTheImpedance() {
        BodyCompositionAlt alt = BodyCompositionAlt.getInstance();
        profile(alt, 70, 400);
        double low = alt.getFatPercent();
        profile(alt, 70, 800);
        // The impedance doubles while the weight stays the same, and the fat percentage must
        // change.
        assertNotEquals(low, alt.getFatPercent(), 1e-6);
        BodyComposition base = BodyComposition.getInstance();
        profile(base, 70, 500);
        // These are lower bounds only; the exact values are not fixed here.
        assertTrue(base.getFatPercent() >= 5.0);
        assertTrue(base.getVisceralFatValue() >= 2.0);
        // the fat mass, and the muscle left beside it, follow from the calculator's own fat percentage
        assertEquals(70 * base.getFatPercent() / 100, base.getFatMass(), 1e-9);
        assertEquals(100 - base.getFatPercent() - base.getVisceralFatValue() * 100 / 70, base.getMusclePercent(), 1e-6);
        // about 17 % fat and 53 kg of muscle at 175 cm: both in their normal bands
        assertEquals(ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT, base.getBodyShape());
    }

    @Test
    public void bodyShapeGradesFatByTheUsersAgeBand() {
        ScaleUserInfo woman18 = new ScaleUserInfo(18, 160, 1), woman19 = new ScaleUserInfo(19, 160, 1), girl11 = new ScaleUserInfo(11, 160, 1);
        // Calculators 1 and 2 run the same checks. The class name is the failure message, so a
        // failure says which one broke.
        BodyMetricsBase[] family = {BodyCompositionCalculator1.getInstance(), BodyCompositionCalculator2.getInstance()};
        for (BodyMetricsBase c : family) {
            // at 18 the adult band applies: 48 kg (about 21 % fat) is graded as at 19
            c.createScaleInfo(woman19, 48, 500, 160, 19, "x");
            String adult = String.valueOf(c.getBodyShape());
            // Same weight and height; only the age changes, from 19 to 18.
            c.createScaleInfo(woman18, 48, 500, 160, 18, "x");
            assertEquals(c.getClass().getSimpleName(), adult, String.valueOf(c.getBodyShape()));
            // at 11, 25 % fat lies within the normal 13 to 31 %
            c.createScaleInfo(girl11, 60, 500, 160, 11, "x");
            assertEquals(c.getClass().getSimpleName(), "VT_BODY_SHAPE_FIT", String.valueOf(c.getBodyShape()));
        }
    }

    @Test
    public void deviceFrameFamilyReadsTheRatesAndFlagsAnUnreadableOne() {
        BodyFatParser p = BodyFatParser.getInstance();
        byte[] frame = new byte[20];
        frame[6] = 0x00;
        // The rate is read from bytes 6 and 7 with the high byte first: 0x00C8 is 200 tenths.
        frame[7] = (byte) 0xC8; // 20.0 %
        p.parse(MAN, frame);
        p.weight = 70;
        assertEquals(20.0, p.getBodyFatRate(), 1e-9);
        // A readable frame leaves the reporter's code at 0.
        assertEquals(0, p.reporter.getCode());
        // 0xFFFF in the rate bytes must set code 4009 and leave the visceral fat level at 0.
        frame[6] = (byte) 0xFF;
        frame[7] = (byte) 0xFF;
        p.parse(MAN, frame);
        assertEquals(4009, p.reporter.getCode());
        assertEquals(0, p.getVisceralFatLevel());
    }
}
