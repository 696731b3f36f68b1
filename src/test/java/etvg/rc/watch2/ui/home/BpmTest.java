/*
 * Robolectric tests for the blood pressure screens. They cover a measurement with the simulated
 * monitor, a monitor error, Bluetooth being off, picking and saving a target, the history averages
 * by day, week and month with the calendar picker, and the calendar's own result. Each test starts
 * from a fresh database and a reset monitor, and events posted on the default EventBus are
 * recorded by type. Measurement rows are queried as type 0 and the saved target as type 1.
 * findPicker and clickText search a dialog's view tree for the number wheel and for a button by
 * its text.
 */
package etvg.rc.watch2.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.peldadex.bpmsdk.sim.SimulatedBpmMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.BpmEntity;
import etvg.rc.watch2.db.BpmEntityDao;
import etvg.rc.watch2.ui.other.CalFullActivity;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

/** Blood pressure: measuring with the simulated monitor, the target, the history and the no-Bluetooth case. */
@RunWith(RobolectricTestRunner.class)
public class BpmTest {

    /**
     * MessageEvent types in arrival order; the measurement test waits for "bpm".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only by open(), so tearDown skips it when a test never opened the statistics screen.
     */
    private ActivityController<BpmStatisticsActivity> controller;

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() {
        // The database is cleared before each test, so the row counts below see only this test's
        // writes.
        Flow.freshDatabase();
        SimulatedBpmMonitor.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) controller.pause().stop().destroy();
    }

    private BpmStatisticsActivity open() {
        controller = Robolectric.buildActivity(BpmStatisticsActivity.class).setup();
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void measurementShowsLivePressureThenSavesTheResult() {
        Flow.bluetoothOn();
        BpmStatisticsActivity screen = open();
        assertEquals("暂无", text(screen, R.id.tv_systolic));
        Flow.click(screen.findViewById(R.id.tv_measure));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The live reading 140 appears first while the confirm button stays hidden, and the final
        // result follows after it.
        Flow.until(() -> "140".equals(((TextView) dialog.findViewById(R.id.tv_systolic)).getText().toString()));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_confirm).getVisibility());
        // After the "bpm" event the dialog and the screen show the final figures, and exactly one
        // type-0 row exists.
        Flow.until(() -> events.contains("bpm"));
        assertEquals("测量结束", ((TextView) dialog.findViewById(R.id.tv_rs)).getText().toString());
        assertEquals("82", ((TextView) dialog.findViewById(R.id.tv_diastolic)).getText().toString());
        assertEquals("128", text(screen, R.id.tv_systolic));
        assertEquals("71", text(screen, R.id.tv_pulse));
        List<BpmEntity> rows = FUDeviceManager.getInstance().getBpmEntityDao().queryBuilder()
                .where(BpmEntityDao.Properties.Type.eq(0)).list();
        assertEquals(1, rows.size());
    }

    @Test
    public void deviceErrorShowsItsMessage() {
        Flow.bluetoothOn();
        // Error code 2 makes the monitor fail. The screen shows the matching string resource and
        // stores nothing.
        SimulatedBpmMonitor.errorCode = 2;
        BpmStatisticsActivity screen = open();
        Flow.click(screen.findViewById(R.id.tv_measure));
        String expected = screen.getString(R.string.bpm_mesure_error_tip_1);
        Flow.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, FUDeviceManager.getInstance().getBpmEntityDao().count());
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        // Flow.bluetoothOn is not called here, so the measure button only asks for Bluetooth to be
        // turned on.
        BpmStatisticsActivity screen = open();
        Flow.click(screen.findViewById(R.id.tv_measure));
        assertEquals("请打开蓝牙在进行测试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void targetIsPickedAndSaved() {
        BpmInputActivity input = Robolectric.buildActivity(BpmInputActivity.class).setup().get();
        // Saving before any value is picked is refused with a toast.
        Flow.click(input.findViewById(R.id.tv_right));
        assertEquals("请输入完整数据", ShadowToast.getTextOfLatestToast());
        Flow.click(input.findViewById(R.id.rl_systolic));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = findPicker(picker.getWindow().getDecorView());
        // setValue changes the wheel directly, and clicking the dialog's confirm button copies the
        // value to the screen.
        wheel.setValue(75); // 135 mmHg
        clickText(picker.getWindow().getDecorView(), "确定");
        Flow.click(input.findViewById(R.id.rl_diastolic));
        // Confirming the second wheel without changing it keeps its opening value.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // opens on 80
        assertEquals("135mmHg", text(input, R.id.tv_systolic));
        Flow.click(input.findViewById(R.id.tv_right));
        // Saving writes one type-1 row that holds both picked values.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        BpmEntity target = FUDeviceManager.getInstance().getBpmEntityDao().queryBuilder()
                .where(BpmEntityDao.Properties.Type.eq(1)).list().get(0);
        assertEquals(135, target.getSystolicPressure());
        assertEquals(80, target.getDiastolicPressure());
    }

    @Test
    public void historyAveragesByDayWeekAndMonthAndFollowsTheCalendar() {
        BpmEntityDao dao = FUDeviceManager.getInstance().getBpmEntityDao();
        // Readings are placed by hours after midnight of the chosen day: at 9 and 20 hours on that
        // day, and one a full day before.
        long day = TimeUtil.transferStringDateToLong("yyyy-MM-dd", "2026-11-10");
        dao.insertOrReplace(new BpmEntity(day + 9 * 3600000L, 121, 79, 70, "", "", 0));
        dao.insertOrReplace(new BpmEntity(day + 20 * 3600000L, 124, 84, 75, "", "", 0));
        dao.insertOrReplace(new BpmEntity(day - 86400000L, 140, 90, 80, "", "", 0));

        ActivityController<BpmHistoryActivity> c = Robolectric.buildActivity(BpmHistoryActivity.class).setup();
        BpmHistoryActivity history = c.get();
        // Before a date is picked, the summary shows no data.
        assertEquals("暂无数据", text(history, R.id.tv_min));
        Flow.click(history.findViewById(R.id.tv_date));
        Intent pick = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(CalFullActivity.class.getName(), pick.getComponent().getClassName());
        // The calendar's answer is fed back as RESULT_FIRST_USER with a "date" extra, the same
        // form that CalFullActivity returns in the test below.
        shadowOf(history).receiveResult(pick, Activity.RESULT_FIRST_USER, new Intent().putExtra("date", "2026-11-10"));
        // The day figures average the two readings with integer division: (121+124)/2 = 122,
        // (79+84)/2 = 81 and (70+75)/2 = 72.
        assertEquals("122/81mmHg    72次/分", text(history, R.id.tv_min));
        assertEquals(2, ((LineChart) history.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());

        Flow.click(history.findViewById(R.id.tv_week)); // Mon 9th, Tue 10th
        assertNotNull(((LineChart) history.findViewById(R.id.chart1)).getData());
        // 131 matches the mean of the two days' averages, (122+140)/2; the mean of the three raw
        // readings would give 128.
        assertTrue(text(history, R.id.tv_min).startsWith("131/"));
        Flow.click(history.findViewById(R.id.tv_month));
        // The month view also holds both days, so its summary starts with the same figure.
        assertTrue(text(history, R.id.tv_min).startsWith("131/"));
        // a month without readings shows none of the last month's curves
        shadowOf(history).receiveResult(pick, Activity.RESULT_FIRST_USER, new Intent().putExtra("date", "2026-09-10"));
        // Picking a month with no readings must clear both the summary text and the chart.
        assertEquals("暂无数据", text(history, R.id.tv_min));
        assertTrue(((LineChart) history.findViewById(R.id.chart1)).isEmpty());
        // one reading on a Sunday after the 12th: its week and month lines run in x order
        dao.insertOrReplace(new BpmEntity(TimeUtil.transferStringDateToLong("yyyy-MM-dd", "2026-10-25") + 9 * 3600000L, 118, 76, 66, "", "", 0));
        shadowOf(history).receiveResult(pick, Activity.RESULT_FIRST_USER, new Intent().putExtra("date", "2026-10-25"));
        // The order is checked once in the view left from before and again after switching to the
        // week view.
        assertInXOrder((LineChart) history.findViewById(R.id.chart1));
        Flow.click(history.findViewById(R.id.tv_week));
        assertInXOrder((LineChart) history.findViewById(R.id.chart1));
        c.pause().stop().destroy();
    }

    private static void assertInXOrder(LineChart chart) {
        // Each of the first three data sets must hold two entries, with the first x value below
        // the second.
        for (int s = 0; s < 3; s++) {
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet set = chart.getData().getDataSetByIndex(s);
            assertEquals(2, set.getEntryCount());
            assertTrue(set.getEntryForIndex(0).getX() < set.getEntryForIndex(1).getX());
        }
    }

    @Test
    public void calendarReturnsThePickedDay() {
        ActivityController<CalFullActivity> c = Robolectric.buildActivity(CalFullActivity.class).setup();
        android.widget.DatePicker cal = c.get().findViewById(R.id.calendar);
        // DatePicker months count from zero, so month 10 passed here comes back as 11 in the
        // returned string.
        cal.updateDate(2026, 10, 3);
        Flow.click(c.get().findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(c.get()).getResultCode());
        assertEquals("2026-11-03", shadowOf(c.get()).getResultIntent().getStringExtra("date"));
    }

    static NumberPicker findPicker(View v) {
        // Depth-first search that returns the first NumberPicker met, or null when there is none.
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string. Only the first Button
        // among the matches is clicked, and a label that matches no button fails the test.
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out) {
            if (v instanceof Button) {
                Flow.click(v);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
