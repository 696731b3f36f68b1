/*
 * Drives the health statistics screens under Robolectric against simulated bands. Each test seeds
 * readings, either into a simulated T9 or V15 band followed by a history sync, or straight into
 * the blood-oxygen table. It then opens a screen, picks a day through the calendar result, and
 * checks the max, min and average texts, lists and chart entries for day, week and month. setUp
 * gives every test a fresh database and backend and subscribes the class to the default EventBus,
 * where onEvent records each event's type; synced waits on that record for "all". Screens opened
 * through open are kept so tearDown can destroy them before disconnecting both band managers and
 * clearing the default preferences.
 */
package etvg.rc.watch2.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.sim.SimulatedT9Band;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.sim.SimulatedV15Band;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.BloodOxyEntity;
import etvg.rc.watch2.db.BloodOxyEntityDao;
import etvg.rc.watch2.db.DaoMaster;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.home.adapter.CommonDataAdapter;
import etvg.rc.watch2.ui.home.fragment.PhySicalBloodOxyFragment;
import etvg.rc.watch2.ui.home.fragment.PhysicalHeartRateFragment;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

/**
 * Heart rate, blood oxygen, temperature and sleep statistics read from what a band sync stored, the
 * calendar that picks their day, and the physical-exam measurements. February 2026 holds readings
 * on Tuesday the 10th, Thursday the 12th and Saturday the 28th.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Types of the MessageEvents posted while the test runs, appended by onEvent; synced and the
     * V15 test poll it for "all".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Controllers created by open, torn down in tearDown; screens built directly with Robolectric
     * are not in this list and are destroyed by the test that builds them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() {
        Flow.freshDatabase();
        Flow.backend();
        // Without registration onEvent receives nothing; tearDown unregisters so the default bus
        // does not keep this test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy in lifecycle order for every screen opened through open.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        SNBLEManager.getInstance().disconnect();
        WristbandManager.getInstance(RuntimeEnvironment.getApplication()).close();
        // Clears mDeviceType and any other default preference, so one test's band choice does not
        // carry into the next.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    private static long at(String dateTime) {
        // Turns a minute-precision "yyyy-MM-dd HH:mm" text into the long value the simulated band
        // keys its readings by.
        return TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", dateTime);
    }

    /** The T9 band, connected, holds February's readings beside today's. */
    private void t9Holding() {
        // The band is connected before its history is synced; mDeviceType names the T9 as the band
        // the app reads for.
        Flow.connectT9();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mDeviceType", "device_t9").commit();
        SimulatedT9Band.heartRates.put(at("2026-02-10 08:00"), 70);
        SimulatedT9Band.heartRates.put(at("2026-02-10 08:30"), 200); // not on the hour: not kept
        SimulatedT9Band.heartRates.put(at("2026-02-10 09:00"), 80);
        SimulatedT9Band.heartRates.put(at("2026-02-12 10:00"), 90);
        SimulatedT9Band.heartRates.put(at("2026-02-28 12:00"), 60);
        SimulatedT9Band.temperatures.put(at("2026-02-10 08:00"), 362);
        SimulatedT9Band.temperatures.put(at("2026-02-10 09:00"), 368);
        SimulatedT9Band.temperatures.put(at("2026-02-12 10:00"), 365);
        SimulatedT9Band.temperatures.put(at("2026-02-28 12:00"), 359);
        // status 1 deep, 2 awake, 3 light; each night belongs to the day it ends on
        SimulatedT9Band.nights.add(new SimulatedT9Band.Night(at("2026-01-14 23:00"), new int[]{1, 200}, new int[]{3, 400}));
        // Each night lists stages as status and minute pairs; this one ends on the first picked
        // day with 120 deep and 330 light minutes, 450 in all or 7h30min.
        SimulatedT9Band.nights.add(new SimulatedT9Band.Night(at("2026-02-09 23:00"), new int[]{1, 120}, new int[]{3, 330}));
        SimulatedT9Band.nights.add(new SimulatedT9Band.Night(at("2026-02-11 23:00"), new int[]{1, 100}, new int[]{3, 350}));
        // Starts after midnight, so it counts for the last day of the month: 60 deep plus 200
        // light is 260 minutes, a short night.
        SimulatedT9Band.nights.add(new SimulatedT9Band.Night(at("2026-02-28 01:00"), new int[]{1, 60}, new int[]{3, 200}));
    }

    /** The phone syncs the band's history. */
    private void synced() {
        // Starts an asynchronous pull of the band's stored history; its end is only known once an
        // event of type "all" arrives.
        FUDeviceManager.getInstance().getAllHistoryData();
        // Blocks until the sync has posted its completion event, so screens opened afterwards read
        // the stored rows.
        Flow.until(() -> events.contains("all"));
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup runs create, start, resume and visible, so the screen has loaded its default day
        // before the test inspects it.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    private static Fragment page(PhysicalExActivity exam, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the given class, or null when the exam screen has
        // none of that type.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** The user taps the date and picks a day in the calendar. */
    private static void pick(Activity screen, String day) {
        Flow.click(screen.findViewById(R.id.tv_date));
        // The date view starts the calendar for a result; asserting its class makes sure the
        // result is fed to the calendar request.
        Intent calendar = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("etvg.rc.watch2.ui.other.CalFullActivity", calendar.getComponent().getClassName());
        // Hands back the picked day as the "date" extra with RESULT_FIRST_USER, as the calendar
        // screen would.
        shadowOf(screen).receiveResult(calendar, Activity.RESULT_FIRST_USER, new Intent().putExtra("date", day));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** max, min and average as the screen shows them. */
    private static String figures(Activity a) {
        // Space-joined, so one assertion compares all three figures, each with its unit.
        return text(a, R.id.tv_max) + " " + text(a, R.id.tv_min) + " " + text(a, R.id.tv_avg);
    }

    private static ChartData<?> chart(Activity a) {
        // Cast to the chart base class, so it serves the bar charts and the sleep pie chart alike.
        return ((com.github.mikephil.charting.charts.Chart<?>) a.findViewById(R.id.chart1)).getData();
    }

    private static float bar(Activity a, int index) {
        // Y value of the index-th entry in the first data set, for example the bar for one day of
        // the month.
        return chart(a).getDataSetByIndex(0).getEntryForIndex(index).getY();
    }

    private static CommonDataAdapter list(Activity a) {
        return (CommonDataAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void heartRateByDayWeekAndMonthThroughTheCalendar() {
        t9Holding();
        synced();
        HeartRateStatisticsActivity screen = open(HeartRateStatisticsActivity.class);
        assertFalse(list(screen).getData().isEmpty()); // today's hours
        pick(screen, "2026-02-10");
        // Only the on-the-hour readings 70 and 80 count: max 80, min 70, average 75; the 200 at
        // half past would otherwise be the maximum.
        assertEquals("80bpm 70bpm 75bpm", figures(screen));
        assertEquals("80", list(screen).getData().get(0).getData()); // the latest hour first
        // Two hourly rows; the half-hour reading is left out.
        assertEquals(2, list(screen).getData().size());
        Flow.click(screen.findViewById(R.id.tv_week));
        // Week figures work on daily averages: 75 for the picked day and 90 two days later, so max
        // 90.0, min 75.0 and mean 82.5 shown as 82.
        assertEquals("90.0bpm 75.0bpm 82bpm", figures(screen));
        Flow.click(screen.findViewById(R.id.tv_month));
        // Month daily averages 75, 90 and 60 give max 90.0, min 60.0 and mean 75.
        assertEquals("90.0bpm 60.0bpm 75bpm", figures(screen));
        assertEquals(28, chart(screen).getEntryCount()); // February's days, whatever month it is now
        // The last bar holds the final day's single reading of 60.
        assertEquals(60f, bar(screen, 27), 0f);
    }

    @Test
    public void temperatureByDayWeekAndMonthThroughTheCalendar() {
        t9Holding();
        synced();
        TemperatureStatisticsActivity screen = open(TemperatureStatisticsActivity.class);
        pick(screen, "2026-02-10");
        // Readings are stored in tenths of a degree: 362 and 368 become 36.2 and 36.8, average
        // 36.5.
        assertEquals("36.8℃ 36.2℃ 36.5℃", figures(screen));
        Flow.click(screen.findViewById(R.id.tv_week));
        // The picked day averages 36.5 and the only other day in its week reads 36.5, so all three
        // figures match.
        assertEquals("36.5℃ 36.5℃ 36.5℃", figures(screen));
        Flow.click(screen.findViewById(R.id.tv_month));
        // Daily averages 36.5, 36.5 and 35.9: 108.9 / 3 = 36.3.
        assertEquals("36.5℃ 35.9℃ 36.3℃", figures(screen));
        assertEquals(28, chart(screen).getEntryCount());
    }

    @Test
    public void physicalExamMeasuresHeartRateAndBloodOxygenAndKeepsTheUserOnThePage() {
        Flow.connectT9();
        PhysicalExActivity exam = open(PhysicalExActivity.class);
        Fragment heart = page(exam, PhysicalHeartRateFragment.class), oxygen = page(exam, PhySicalBloodOxyFragment.class);
        // Starting a measurement sets the simulated band's heartRateMeasuring flag, which the next
        // wait relies on.
        Flow.click(heart.requireView().findViewById(R.id.btn_measure));
        Flow.until(() -> SimulatedT9Band.heartRateMeasuring);
        // Pressing the left title view while measuring only shows a warning toast and leaves the
        // screen open.
        Flow.click(exam.findViewById(R.id.ll_left));
        assertEquals("测量中，请勿退出此页面!", ShadowToast.getTextOfLatestToast());
        assertFalse(exam.isFinishing());
        TextView bpm = heart.requireView().findViewById(R.id.tv_value);
        // Waits for the simulated band's heart-rate result to reach the page.
        Flow.until(() -> "76".equals(bpm.getText().toString()));
        // A second tap on the same button stops the measurement and clears the band's flag.
        Flow.click(heart.requireView().findViewById(R.id.btn_measure));
        Flow.until(() -> !SimulatedT9Band.heartRateMeasuring);

        Flow.click(oxygen.requireView().findViewById(R.id.btn_measure));
        TextView spo2 = oxygen.requireView().findViewById(R.id.tv_value);
        Flow.until(() -> "98".equals(spo2.getText().toString()));
        Flow.click(oxygen.requireView().findViewById(R.id.btn_measure));
        // With no measurement running, the same left view now closes the exam screen.
        Flow.click(exam.findViewById(R.id.ll_left));
        assertTrue(exam.isFinishing());

        // the reading is kept and shown by the blood-oxygen statistics
        BloodOxygenStatisticsActivity stats = open(BloodOxygenStatisticsActivity.class);
        // The single stored reading on the default day gives 98 as max, min and average.
        assertEquals("98% 98% 98%", figures(stats));
    }

    @Test
    public void bloodOxygenByWeekAndMonthThroughTheCalendar() {
        // rows as a real-time measurement stores them, in the database the app's managers keep
        BloodOxyEntityDao oxygen = new DaoMaster(FUDeviceManager.getInstance().getWeightEntityDao().getDatabase())
                .newSession().getBloodOxyEntityDao();
        // Three readings on three days; each row's id is its timestamp, so inserting the same time
        // again replaces the row instead of adding one.
        for (String[] r : new String[][]{{"2026-02-10 09:15", "97"}, {"2026-02-12 21:40", "95"}, {"2026-02-28 07:05", "99"}}) {
            BloodOxyEntity e = new BloodOxyEntity();
            e.setId(at(r[0]));
            e.setDateTime(r[0] + ":00");
            e.setTime(TimeUtil.transferStringDateToInt("yyyy-MM-dd HH:mm", r[0]));
            e.setValue(Integer.parseInt(r[1]));
            e.setIndex(TimeUtil.getTimeIndex(r[0]));
            e.setType(999);
            oxygen.insertOrReplace(e);
        }
        BloodOxygenStatisticsActivity screen = open(BloodOxygenStatisticsActivity.class);
        pick(screen, "2026-02-12");
        // The picked day holds only the 95 reading.
        assertEquals("95% 95% 95%", figures(screen));
        Flow.click(screen.findViewById(R.id.tv_week));
        // Its week also holds the 97 reading: (97 + 95) / 2 = 96.
        assertEquals("97% 95% 96%", figures(screen));
        Flow.click(screen.findViewById(R.id.tv_month));
        // The month adds 99: max 99, min 95, mean 291 / 3 = 97.
        assertEquals("99% 95% 97%", figures(screen));
        assertEquals(28, chart(screen).getEntryCount());
    }

    @Test
    public void lastNightShowsItsStagesSharesAndGrade() {
        t9Holding();
        synced();
        SleepStaticsActivity screen = open(SleepStaticsActivity.class);
        // the simulated night: light 40, deep 90, light 120, awake 10, deep 60, light 130
        assertEquals(6, ((PieChart) screen.findViewById(R.id.chart1)).getData().getEntryCount());
        // 450 minutes in all is 7h30min and graded excellent; leaving out the 10 awake minutes
        // gives 440, 7h20min.
        assertEquals("7h30min 优秀 7h20min", figures(screen));
        // Deep 90 + 60 = 150 of 450 minutes is 33.33%.
        assertEquals("33.33% 150min", text(screen, R.id.tv_deep_info));
        // 10 awake of 450 minutes is 2.22%.
        assertEquals("2.22% 10min", text(screen, R.id.tv_sober_info));
        // The right button opens the sleep history screen.
        Flow.click(screen.findViewById(R.id.btn_right));
        assertEquals(SleepHistoryStaticsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sleepQualityGradesByLengthAndAsleepShare() {
        SleepStaticsActivity screen = open(SleepStaticsActivity.class);
        // Arguments are deep, light and awake minutes; the grade follows the total length and, at
        // the same length, how much of it is awake, as the two 7 h cases show.
        assertEquals("一般", screen.getSleepQuality(300, 420, 0)); // 12 h or more
        assertEquals("良好", screen.getSleepQuality(200, 400, 0)); // 10 h
        assertEquals("优秀", screen.getSleepQuality(100, 320, 0)); // 7 h, mostly asleep
        assertEquals("良好", screen.getSleepQuality(50, 70, 300)); // 7 h, mostly awake
        assertEquals("良好", screen.getSleepQuality(100, 200, 0)); // 5 h
        assertEquals("一般", screen.getSleepQuality(60, 120, 0)); // 3 h, mostly asleep
        assertEquals("较差", screen.getSleepQuality(30, 60, 90)); // 3 h, half awake
        assertEquals("较差", screen.getSleepQuality(0, 0, 0));
        // the history's grade leaves out more than ten awake hours
        assertEquals("优秀", TimeUtil.getSleepQuality(300, 150, 601));
        // Exactly 600 awake minutes still count, giving 1050 minutes and numeric grade 2, the fair
        // level the month bars use.
        assertEquals(2, TimeUtil.getSleepQualityInt(300, 150, 600));
    }

    @Test
    public void sleepHistoryByWeekMonthAndYear() {
        t9Holding();
        SimulatedT9Band.nights.remove(0); // last night, which may fall in 2026 too
        synced();
        SleepHistoryStaticsActivity screen = open(SleepHistoryStaticsActivity.class);
        pick(screen, "2026-02-10");
        // week: two nights of 7h30min, both excellent
        assertEquals("2天", text(screen, R.id.tv_max));
        // tv_avg here holds the total, 450 + 450 minutes.
        assertEquals("15h0min", text(screen, R.id.tv_avg));
        assertEquals("7h30min", text(screen, R.id.tv_min));
        // Bars hold the grade as a number, 4 for excellent; the picked day sits at index 1 of its
        // week.
        assertEquals(4f, bar(screen, 1), 0f);

        Flow.click(screen.findViewById(R.id.tv_month));
        assertEquals(28, chart(screen).getEntryCount());
        // Month bars are indexed from the first day, so index 9 is the picked day.
        assertEquals(4f, bar(screen, 9), 0f);
        assertEquals(2f, bar(screen, 27), 0f); // the short night of the 28th is only fair
        assertEquals("2天", text(screen, R.id.tv_max));
        assertEquals("6h27min", text(screen, R.id.tv_min)); // 1160 minutes over three nights

        Flow.click(screen.findViewById(R.id.tv_year));
        assertEquals(12, chart(screen).getEntryCount());
        assertEquals(3f, bar(screen, 0), 0f); // January: one night of 10 h
        // The year bar grades 386.67 minutes a night, which lands in the good level, 3; the month
        // figure above rounds the same average up to 6h27min.
        assertEquals(3f, bar(screen, 1), 0f); // February: 6h26min a night on average
        // The year adds the January night to the month's count of two.
        assertEquals("3天", text(screen, R.id.tv_max));
        // 1160 + 600 = 1760 minutes over four nights is 440, 7h20min.
        assertEquals("7h20min", text(screen, R.id.tv_min)); // a night's average, over four nights
        // Longest single night, the 600-minute January one.
        assertEquals("10h0min", text(screen, R.id.tv_max_single));
        assertEquals("优秀", text(screen, R.id.tv_sleep_quality));
    }

    @Test
    public void v15BandStatisticsComeFromItsOwnStore() {
        Flow.connectV15();
        // The V15 has its own manager and sync call; its end is signalled by the same "all" event.
        V15DeviceManager.getInstance().syncData();
        Flow.until(() -> events.contains("all"));
        // Set after the sync and before any statistics screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mDeviceType", "device_v15c").commit();

        HeartRateStatisticsActivity heart = open(HeartRateStatisticsActivity.class);
        // The V15 heart-rate list fills asynchronously, so the test waits for rows instead of
        // reading them right after setup.
        Flow.until(() -> !list(heart).getData().isEmpty());
        // Only the unit is checked here, not a value.
        assertTrue(text(heart, R.id.tv_max).endsWith("bpm"));

        SleepStaticsActivity sleep = open(SleepStaticsActivity.class);
        // each stage lasts until the next one starts: 10 of the night's 455 minutes awake
        assertEquals("2.20% 10min", text(sleep, R.id.tv_sober_info));

        PhysicalExActivity exam = open(PhysicalExActivity.class);
        // The V15 exam page reports blood oxygen as unsupported instead of offering a measurement.
        assertEquals("不支持血氧功能", ((TextView) page(exam, PhySicalBloodOxyFragment.class).requireView().findViewById(R.id.tv_value)).getText().toString());
        View heartPage = page(exam, PhysicalHeartRateFragment.class).requireView();
        TextView bpm = heartPage.findViewById(R.id.tv_value);
        // the page shows the band's live readings while it measures, and the last one after
        SimulatedV15Band.heartRate = 67;
        Flow.click(heartPage.findViewById(R.id.btn_measure));
        Flow.until(() -> "67".equals(bpm.getText().toString()));
        SimulatedV15Band.heartRate = 104;
        Flow.until(() -> "104".equals(bpm.getText().toString()));
        // Stopping freezes the page on the last live value: the later 88 must not appear within
        // 2.5 s of idle time.
        Flow.click(heartPage.findViewById(R.id.btn_measure));
        SimulatedV15Band.heartRate = 88;
        Flow.idle(2500);
        assertEquals("104", bpm.getText().toString());
    }

    @Test
    public void examPagesStayIdleWithoutABandAndStopTheBandWhenLeft() {
        PhysicalExActivity exam = open(PhysicalExActivity.class);
        for (Class<? extends Fragment> type : new Class[]{PhysicalHeartRateFragment.class, PhySicalBloodOxyFragment.class}) {
            Button measure = page(exam, type).requireView().findViewById(R.id.btn_measure);
            // With no band connected the tap fails with a toast, the button keeps its start label
            // and the screen's isCheck stays false.
            Flow.click(measure);
            assertEquals("获取失败(Acquisition failed)", ShadowToast.getTextOfLatestToast());
            assertEquals("开始测量", measure.getText().toString());
            assertFalse(exam.isCheck());
        }
        Flow.connectT9();
        for (Class<? extends Fragment> type : new Class[]{PhysicalHeartRateFragment.class, PhySicalBloodOxyFragment.class}) {
            // Built directly rather than through open, so the loop destroys it itself.
            ActivityController<PhysicalExActivity> c = Robolectric.buildActivity(PhysicalExActivity.class).setup();
            Flow.click(page(c.get(), type).requireView().findViewById(R.id.btn_measure));
            // Either flag, because the loop covers both the heart-rate and the blood-oxygen page.
            Flow.until(() -> SimulatedT9Band.heartRateMeasuring || SimulatedT9Band.bloodOxygenMeasuring);
            // the system Back key, while measuring
            c.get().onBackPressed();
            // Destroying the screen mid-measurement must end it on the band; the next wait checks
            // that both flags are clear.
            c.pause().stop().destroy();
            Flow.until(() -> !SimulatedT9Band.heartRateMeasuring && !SimulatedT9Band.bloodOxygenMeasuring);
        }
    }

    @Test
    public void aDayWithNoDataLeavesEachScreenEmpty() {
        for (Class<? extends Activity> type : new Class[]{HeartRateStatisticsActivity.class,
                TemperatureStatisticsActivity.class, BloodOxygenStatisticsActivity.class}) {
            Activity screen = open(type);
            // Nothing is seeded, so both the default day and the month view show the no-data text.
            assertEquals("暂无数据 暂无数据 暂无数据", figures(screen));
            assertEquals(0, chart(screen).getEntryCount());
            Flow.click(screen.findViewById(R.id.tv_month));
            assertEquals("暂无数据 暂无数据 暂无数据", figures(screen));
        }
        SleepStaticsActivity sleep = open(SleepStaticsActivity.class);
        // The sleep screen shows dashes rather than the no-data text.
        assertEquals("-- -- --", figures(sleep));
        SleepHistoryStaticsActivity history = open(SleepHistoryStaticsActivity.class);
        Flow.click(history.findViewById(R.id.tv_year));
        // The year chart may have entries, but all of them are zero.
        assertEquals(0f, chart(history).getYMax(), 0f);
    }
}
