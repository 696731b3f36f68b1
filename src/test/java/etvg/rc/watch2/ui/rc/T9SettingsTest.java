/*
 * Drives the band settings screens under Robolectric and checks three things: what reaches
 * SimulatedT9Band, which toasts appear, and what the screens leave in the login_info preferences.
 * Each test starts with a band connected by Flow.connectT9. It seeds or reads the same preferences
 * the screens use, then toggles switches or clicks buttons. It waits on the simulated band's
 * fields before asserting. Several tests then disconnect and toggle once more, to check that a
 * send to a missing band shows the connect-the-band failure toast rather than success.
 */
package etvg.rc.watch2.ui.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.sim.SimulatedT9Band;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.R;

/** Alarms, reminders, schedules and the user profile, from their screens to the simulated T9 band. */
@RunWith(RobolectricTestRunner.class)
public class T9SettingsTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Flow.connectT9();
        // The screens keep their settings in this preferences file, so the tests feed a screen by
        // writing here before building it and inspect a save by reading here afterwards.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // SNBLEManager is reached through getInstance, so one connection object is shared by every
        // test; dropping it here keeps one test's band from serving the next.
        SNBLEManager.getInstance().disconnect();
    }

    @Test
    public void alarmSlotIsSetOnTheBandWithItsDaysAndTime() {
        // commit is synchronous, so the keys are stored before the screen reads them; the stored
        // days run 1 to 7, and the test expects day 7 to reach the band as day 0 and day 1 as day
        // 1, with the bell03_ keys and switch alarm_clock09 both tied to band slot 3.
        prefs.edit().putBoolean("bell03_week2day1", true).putBoolean("bell03_week2day7", true)
                .putInt("bell03_hour", 6).putInt("bell03_minute", 45).commit();
        HealthBellp1Activity screen = Robolectric.buildActivity(HealthBellp1Activity.class).setup().get();
        ((Switch) screen.findViewById(R.id.alarm_clock09)).setChecked(true);
        Flow.until(() -> SimulatedT9Band.alarms[3] != null);
        SimulatedT9Band.Reminder alarm = SimulatedT9Band.alarms[3];
        assertTrue(alarm.on);
        assertEquals(6, alarm.hour);
        assertEquals(45, alarm.minute);
        assertTrue(alarm.onDay(1));  // Monday
        assertTrue(alarm.onDay(0));  // Sunday
        assertFalse(alarm.onDay(2));
        Flow.until(() -> "闹钟设定OK".equals(ShadowToast.getTextOfLatestToast()));
        // an alarm that is on cannot be edited
        Flow.click(screen.findViewById(R.id.alarm_clock08));
        assertEquals("设定时段\n请先关闭开关", ShadowToast.getTextOfLatestToast());
        // a band that does not take the alarm is not reported as set
        SNBLEManager.getInstance().disconnect();
        ((Switch) screen.findViewById(R.id.alarm_clock09)).setChecked(false);
        // Turning the alarm off must still go to the band, because the awaited result is the
        // failure toast and not silence.
        Flow.until(() -> "设置失败\n请先连接蓝芽手环".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alarmTimeAndDaysAreSavedFromTheEditScreen() {
        // The edit screen is expected to pick its slot from this id, so setting 2 makes it save
        // under the bell02_ keys.
        RcConstant.set_t9bell_id(2);
        HealthBellp2Activity edit = Robolectric.buildActivity(HealthBellp2Activity.class).setup().get();
        ((android.widget.CheckBox) edit.findViewById(R.id.remind13)).setChecked(true);
        Flow.click(edit.findViewById(R.id.save));
        // Checkbox remind13 is expected to map to stored day 5; no hour is entered, so the 10
        // checked below is what the screen saves on its own.
        assertTrue(prefs.getBoolean("bell02_week2day5", false));
        assertEquals(10, prefs.getInt("bell02_hour", 0));
    }

    @Test
    public void sedentaryAndDrinkRemindersUseTheStoredDays() {
        // Drink and sedentary days use separate key prefixes, and day 6 is set only for drink, so
        // the later check that sedentary lacks day 6 shows the two reminders do not share days.
        prefs.edit().putBoolean("remind_drink_week2day6", true).putInt("remind_drink_start_hourOfDay", 9)
                .putBoolean("remind_seat_week2day3", true).commit();
        HealthRemindp2Activity screen = Robolectric.buildActivity(HealthRemindp2Activity.class).setup().get();
        ((Switch) screen.findViewById(R.id.health_remind04)).setChecked(true);
        ((Switch) screen.findViewById(R.id.health_remind03)).setChecked(true);
        Flow.until(() -> SimulatedT9Band.drink != null && SimulatedT9Band.sedentary != null);
        assertTrue(SimulatedT9Band.drink.on);
        assertTrue(SimulatedT9Band.drink.onDay(6)); // Saturday
        assertEquals(9, SimulatedT9Band.drink.hour);
        assertTrue(SimulatedT9Band.sedentary.onDay(3));
        assertFalse(SimulatedT9Band.sedentary.onDay(6));
        SNBLEManager.getInstance().disconnect();
        ((Switch) screen.findViewById(R.id.health_remind04)).setChecked(false);
        Flow.until(() -> "设置失败\n请先连接蓝芽手环".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reminderPeriodIsSavedFromItsScreen() {
        HealthRemindp21seatActivity seat = Robolectric.buildActivity(HealthRemindp21seatActivity.class).setup().get();
        // Option remind08 is expected to store a 240-minute sedentary period; the period reaches
        // the band only when the switch on the other reminder screen is turned on.
        Flow.click(seat.findViewById(R.id.remind08));
        Flow.click(seat.findViewById(R.id.save));
        assertEquals("久坐提醒时间保存成功", ShadowToast.getTextOfLatestToast());
        HealthRemindp2Activity screen = Robolectric.buildActivity(HealthRemindp2Activity.class).setup().get();
        ((Switch) screen.findViewById(R.id.health_remind03)).setChecked(true);
        Flow.until(() -> SimulatedT9Band.sedentary != null);
        assertEquals(240, SimulatedT9Band.sedentary.interval);
    }

    @Test
    public void scheduleIsSentAndRemovedOnTheBand() {
        HealthScheduleActivity screen = Robolectric.buildActivity(HealthScheduleActivity.class).setup().get();
        Switch first = screen.findViewById(R.id.schedulex1);
        // Switch schedulex1 is expected to send schedule id 1, and the simulator keys schedules by
        // that id, so turning it off must remove the key.
        first.setChecked(true);
        Flow.until(() -> SimulatedT9Band.schedules.containsKey(1));
        // The year is read from sch01_year, so the screen must have stored it by the time the band
        // has the schedule; the day and time are the screen's defaults, since this test sets none.
        assertEquals(prefs.getInt("sch01_year", 0) + "-12-24 23:59", SimulatedT9Band.schedules.get(1));
        first.setChecked(false);
        Flow.until(() -> !SimulatedT9Band.schedules.containsKey(1));
        Flow.until(() -> "关闭日程OK".equals(ShadowToast.getTextOfLatestToast()));
        // a band that does not take the schedule is not reported as set
        SNBLEManager.getInstance().disconnect();
        first.setChecked(true);
        Flow.until(() -> "设置失败\n请先连接蓝芽手环".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileIsSentToTheBand() {
        My2Activity screen = Robolectric.buildActivity(My2Activity.class).setup().get();
        fill(screen, R.id.etNick5c, "Mei");
        fill(screen, R.id.etYear5c, "34");
        fill(screen, R.id.etTall5c, "162");
        fill(screen, R.id.etWeigh5c, "55");
        fill(screen, R.id.etTar5c, "8000");
        fill(screen, R.id.etPhone5c, "13800138000");
        // the gender is typed last, and save is tapped while its field still has the focus
        android.widget.EditText gender = screen.findViewById(R.id.etSex5c);
        gender.requestFocus();
        gender.setText("2");
        Flow.click(screen.findViewById(R.id.my_set21));
        // Waiting on the target steps shows that the profile arrived, after which the other fields
        // are read directly.
        Flow.until(() -> SimulatedT9Band.targetSteps == 8000);
        assertEquals(2, SimulatedT9Band.gender);
        assertEquals(34, SimulatedT9Band.age);
        assertEquals(162f, SimulatedT9Band.heightCm, 0.01f);
        assertEquals(55f, SimulatedT9Band.weightKg, 0.01f);
        // BMI is weight over height in metres squared: 55 / (1.62 × 1.62) ≈ 20.96, stored with one
        // decimal as 21.0 plus a range label.
        assertEquals("21.0 (正常范围)", prefs.getString("token_BMI", ""));
        Flow.until(() -> "设置成功(Successful setup)".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileWithoutABandSaysToConnectIt() {
        SNBLEManager.getInstance().disconnect();
        My2Activity screen = Robolectric.buildActivity(My2Activity.class).setup().get();
        fill(screen, R.id.etNick5c, "Mei");
        Flow.click(screen.findViewById(R.id.my_set21));
        // Only the nickname is filled, and the incomplete-form toast is asserted at once, without
        // waiting, so the form check runs before any band command.
        assertEquals("填写不完整，请完善。", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.etSex5c, R.id.etYear5c, R.id.etTall5c, R.id.etWeigh5c, R.id.etTar5c, R.id.etPhone5c}) {
            // Gender gets 1, the phone a full number and every other field 60, which completes the
            // form so that saving reaches the band step, where the missing connection fails.
            fill(screen, id, id == R.id.etSex5c ? "1" : id == R.id.etPhone5c ? "13800138000" : "60");
        }
        Flow.click(screen.findViewById(R.id.my_set21));
        Flow.until(() -> "设置失败\n请先连接蓝芽手环".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into a field and leaves it, as a user does, so its check runs. */
    private static void fill(My2Activity screen, int id, String text) {
        android.widget.EditText field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        // Leaving the field is what runs its focus-change check; the gender field in
        // profileIsSentToTheBand skips this step on purpose.
        field.clearFocus();
        assertNotNull(field.getText());
    }
}
