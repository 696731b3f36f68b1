/*
 * Runs the T9 history sync through FUDeviceManager against a simulated band and checks what lands
 * in the database, in the home-screen preferences and on the EventBus. Each test starts from a
 * fresh database and a connected band. The test object subscribes to MessageEvent, so every posted
 * type is collected in events, and the tests wait on those types to know that a sync stage
 * finished. Expected values are computed from SimulatedT9Band's own data, so the checks follow
 * whatever the simulator serves.
 */
package etvg.rc.watch2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.sim.SimulatedT9Band;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.HeartRateEntity;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.db.TemperatureEntity;
import etvg.rc.watch2.ui.device.SettingDeviceActivity;
import etvg.rc.watch2.ui.dialog.CustomDialog;

/** The T9 band's history sync into the database, through FUDeviceManager and the simulated band. */
@RunWith(RobolectricTestRunner.class)
public class FUDeviceManagerT9Test {

    /**
     * Filled by onEvent; the tests look here for the types all, sport and loadDeviceData.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() {
        Flow.freshDatabase();
        Flow.connectT9();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus keeps a registered subscriber until it is unregistered, so without this each
        // earlier test instance would keep collecting events.
        EventBus.getDefault().unregister(this);
        SNBLEManager.getInstance().disconnect();
    }

    @Test
    public void historySyncFillsTheDatabaseAndTheHomeValues() {
        FUDeviceManager fu = FUDeviceManager.getInstance();
        fu.getAllHistoryData();
        fu.getStepHistoryData();
        Flow.until(() -> events.contains("all") && events.contains("sport"));

        String today = TimeUtil.getNowYMD();
        int steps = 0;
        // Today's step total is the sum of the simulator's hourly counts, and both the upload
        // value and the home value must equal it.
        for (int n : SimulatedT9Band.hourlySteps.get(today)) steps += n;
        assertEquals(steps, MyApplication.uploadData30minSP.getInt("lastStep", 0));
        assertEquals(steps, MyApplication.sp.getInt("stepToday", -1));
        // A nonzero stepYesterday shows that the sync also stored the previous day.
        assertTrue(MyApplication.sp.getInt("stepYesterday", 0) > 0);

        // only whole-hour samples are kept, one per hour of the day so far
        Map<String, HeartRateEntity> hr = fu.getHeartRateDataByDayFromDB(today);
        assertNotNull(hr);
        // Whole hours elapsed today plus one for the current hour: at 14:30 that is 14 + 1 = 15
        // samples, so 16 entries counting the summary.
        int hours = (int) ((System.currentTimeMillis() - SimulatedT9Band.dayStart(System.currentTimeMillis())) / 3600000L) + 1;
        assertEquals(hours + 1, hr.size()); // plus the "data" summary
        Map<String, TemperatureEntity> temp = fu.getTemperatureDataByDayFromDB(today);
        // The earliest reading is expected under today's hour-00 key, and the latest in
        // lastTemperature.
        assertEquals(SimulatedT9Band.temperatures.firstEntry().getValue().intValue(),
                temp.get(today + " 00").getValue());

        Map<String, SleepEntity> sleep = fu.getSleepDataByDayFromDB(today);
        SleepEntity night = sleep.get(today);
        assertEquals(150, night.getDeepTotal());
        assertEquals(290, night.getLightTotal());
        // 150 deep plus 290 light minutes is 440 minutes, stored as 7h20min.
        assertEquals("7h20min", MyApplication.uploadData30minSP.getString("lastSleep", ""));
        assertEquals(SimulatedT9Band.temperatures.lastEntry().getValue().intValue(),
                MyApplication.uploadData30minSP.getInt("lastTemperature", 0));
        assertTrue(events.contains("loadDeviceData"));
    }

    @Test
    public void aFeverReadingWarnsOnTheOpenScreen() {
        SettingDeviceActivity screen = Robolectric.buildActivity(SettingDeviceActivity.class).setup().get();
        long hour = SimulatedT9Band.dayStart(System.currentTimeMillis());
        // Writing at today's start sets the reading for the first hour of the day, which the next
        // sync reads back.
        SimulatedT9Band.temperatures.put(hour, 382);
        FUDeviceManager.getInstance().getAllHistoryData();
        Flow.until(() -> events.contains("all"));
        // The warning is a CustomDialog over the open settings screen, which is why the activity
        // is built first and finished at the end.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.finish();
    }

    @Test
    public void withoutABandCommandsFailHarmlessly() {
        SNBLEManager.getInstance().disconnect();
        Flow.idle(100);
        FUDeviceManager.getInstance().getAllHistoryData();
        Flow.idle(500);
        // With no band, the request never posts the all event and a failure toast shows instead.
        assertFalse(events.contains("all"));
        assertEquals("获取失败(Acquisition failed)", ShadowToast.getTextOfLatestToast());
    }
}
