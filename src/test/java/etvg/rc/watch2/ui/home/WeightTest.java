/*
 * Tests the weight screens under Robolectric against a fresh database and a simulated scale, which
 * setUp resets and makes bindable. Records go through the app's WeightEntityDao: the tests use
 * type 0 for scale measurements, 1 for manual entries and 2 for the target. Screens are checked
 * through their text views, dialogs and toasts. Only the controller set by open is destroyed in
 * tearDown.
 */
package etvg.rc.watch2.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.quanolin.vtble.sim.SimulatedScale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.R;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.db.WeightEntityDao;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

/** Weight: the overview, the target, measuring with the simulated scale, manual entry and history. */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {

    /**
     * Set by open and destroyed in tearDown; stays null in tests that never open the overview.
     */
    private ActivityController<WeightStaticsActivity> controller;

    @Before
    public void setUp() {
        Flow.freshDatabase();
        // Resets the simulated scale, so a weight set in one test does not carry into the next.
        SimulatedScale.reset();
        Flow.scaleServiceBindable();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private WeightStaticsActivity open() {
        controller = Robolectric.buildActivity(WeightStaticsActivity.class).setup();
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static WeightEntityDao dao() {
        return FUDeviceManager.getInstance().getWeightEntityDao();
    }

    @Test
    public void overviewShowsTheNewestScaleRecordAndItsDetails() {
        // An older manual record, type 1, with no details.
        dao().insertOrReplace(new WeightEntity(1000L, 70.0, "", 1));
        // A newer scale record, type 0, whose third field is a JSON of body details the overview
        // shows.
        dao().insertOrReplace(new WeightEntity(2000L, 68.5, "{\"bmi\":22.4,\"ratioOfWater\":55.1,\"ratioOfFat\":18.2,"
                + "\"bmr\":1650,\"ageOfBody\":29,\"levelOfVisceralFat\":12,\"levelOfVisceralFatRange\":[1,9,14,30]}", 0));
        WeightStaticsActivity screen = open();
        // The newer record wins: 68.5 at timestamp 2000 over 70.0 at 1000.
        assertEquals("68.5", text(screen, R.id.tv_weight));
        assertEquals("BMI:22.4", text(screen, R.id.tv_bmi));
        assertEquals("体脂率:18.2%", text(screen, R.id.tv_body_fat_rate));
        // Visceral fat level 12 lies between the range values 9 and 14 and is shown as the high
        // grade.
        assertEquals("内脏脂肪:偏高", text(screen, R.id.tv_visceral_fat));
    }

    @Test
    public void targetWeightIsPickedAndSaved() {
        WeightStaticsActivity screen = open();
        // Opens a number picker dialog; BpmTest's helpers find the picker and the confirm text in
        // its decor view.
        Flow.click(screen.findViewById(R.id.rl_target_weight));
        Dialog picker = ShadowDialog.getLatestDialog();
        BpmTest.findPicker(picker.getWindow().getDecorView()).setValue(200); // 60.0 kg
        BpmTest.clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("60.0kg", text(screen, R.id.tv_target));
        // The target is stored as its own row of type 2.
        List<WeightEntity> targets = dao().queryBuilder().where(WeightEntityDao.Properties.Type.eq(2)).list();
        assertEquals(60.0, targets.get(0).getWeight(), 1e-9);
    }

    @Test
    public void measuringShowsTheLiveWeightAndTheResultStopsAtTheVendorKeyCheck() {
        // Bluetooth must be on, or the measure tap only shows a toast, as the next test checks.
        Flow.bluetoothOn();
        SimulatedScale.weight = 71.3;
        WeightStaticsActivity screen = open();
        Flow.click(screen.findViewById(R.id.tv_measure));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView live = dialog.findViewById(R.id.tv_rs);
        // The dialog's live text follows the scale's reading as it arrives.
        Flow.until(() -> "71.3kg".equals(live.getText().toString()));
        assertEquals("连接的设备： " + SimulatedScale.address, ((TextView) dialog.findViewById(R.id.tv_dev)).getText().toString());
        // Gives the full-result step time to finish before checking that nothing was saved.
        Flow.idle(1500);
        // the vendor's cloud refused the key: no full result was saved
        assertEquals(0, dao().count());
        // the user keeps the live weight
        Flow.click(dialog.findViewById(R.id.tv_confirm));
        // Confirm copies the live weight to the overview; with no body details, BMI shows as
        // unavailable.
        assertEquals("71.3", text(screen, R.id.tv_weight));
        assertEquals("BMI:暂无", text(screen, R.id.tv_bmi));
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        WeightStaticsActivity screen = open();
        Flow.click(screen.findViewById(R.id.tv_measure));
        // Bluetooth is off in this test, so measuring stops at a toast.
        assertEquals("请打开蓝牙后，在测量！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manualEntryIsSavedWithItsTime() {
        WeightInputActivity input = Robolectric.buildActivity(WeightInputActivity.class).setup().get();
        // Saving before a date and weight are chosen is refused with a toast asking for complete
        // data.
        Flow.click(input.findViewById(R.id.tv_right));
        assertEquals("请输入完整数据", ShadowToast.getTextOfLatestToast());
        Flow.click(input.findViewById(R.id.rl_date));
        // Accepts the date picker's preset time, which the id check at the end relies on.
        BpmTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Flow.click(input.findViewById(R.id.rl_weight));
        BpmTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // opens on 55.0
        Flow.click(input.findViewById(R.id.tv_right));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        WeightEntity manual = dao().queryBuilder().where(WeightEntityDao.Properties.Type.eq(1)).list().get(0);
        assertEquals(55.0, manual.getWeight(), 1e-9);
        // The row's id is its chosen time in milliseconds, here within two minutes of now.
        assertTrue(Math.abs(manual.getId() - System.currentTimeMillis()) < 120000);
    }

    @Test
    public void historyAveragesTheScaleRecords() {
        // Start of today, so the three records fall in the day, week and month views.
        long day = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getNowYMD());
        dao().insertOrReplace(new WeightEntity(day + 60000L, 70.0, "", 0));
        dao().insertOrReplace(new WeightEntity(day + 120000L, 71.0, "", 0));
        // A manual record: excluded from the average, which stays 70.5 instead of (70 + 71 + 90) /
        // 3 = 77.
        dao().insertOrReplace(new WeightEntity(day + 180000L, 90.0, "", 1));
        ActivityController<WeightHistoryActivity> c = Robolectric.buildActivity(WeightHistoryActivity.class).setup();
        // The default view averages the two scale records: (70 + 71) / 2 = 70.5.
        assertEquals("70.5 kg", text(c.get(), R.id.tv_min));
        Flow.click(c.get().findViewById(R.id.tv_month));
        assertEquals("70.5 kg", text(c.get(), R.id.tv_min));
        c.pause().stop().destroy();
        // a phone that writes decimals with a comma
        java.util.Locale usual = java.util.Locale.getDefault();
        // Number formatting follows the default locale, so German gives a comma.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ActivityController<WeightHistoryActivity> de = Robolectric.buildActivity(WeightHistoryActivity.class).setup();
            Flow.click(de.get().findViewById(R.id.tv_week));
            assertEquals("70,5 kg", text(de.get(), R.id.tv_min));
            de.pause().stop().destroy();
        } finally {
            // Restored even if the assertion fails, so later tests run in the usual locale.
            java.util.Locale.setDefault(usual);
        }
    }
}
