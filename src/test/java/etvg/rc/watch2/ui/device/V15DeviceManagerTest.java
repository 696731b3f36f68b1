/*
 * Robolectric tests for V15DeviceManager against a simulated band. They check the values the
 * manager's settings calls leave in the simulated band, and that a data sync posts its events and
 * fills the stores later read back as day, week and month statistics. They also check that a
 * closed connection makes a sync fail with a toast. The test registers itself on the default
 * EventBus, so the type of every MessageEvent posted during a test is recorded in order in events.
 * setUp connects the band through Flow, and tearDown unregisters and closes the WristbandManager.
 */
package etvg.rc.watch2.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.sim.SimulatedV15Band;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.HeartRateEntity;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.utils.TimeUtil;

/** The V15 band: login, the settings after it, the sync into the SDK's store and the statistics read from it. */
@RunWith(RobolectricTestRunner.class)
public class V15DeviceManagerTest {

    /**
     * Types of every MessageEvent received, in arrival order; the sync test compares their
     * positions.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() {
        // Registering before connecting means events posted during the connection are recorded
        // too.
        EventBus.getDefault().register(this);
        Flow.connectV15();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Closing the shared manager ends the connection made in setUp, so the next test connects
        // again.
        WristbandManager.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void settingsAfterLoginReachTheBand() {
        MyApplication.sp.edit().putString("token_gender", "女").putString("token_age", "31")
                .putString("token_tall", "158").putString("token_weight", "52").commit();
        V15DeviceManager m = V15DeviceManager.getInstance();
        // Each call sends one setting, and the simulated band's recorded fields are read only
        // after all four calls.
        m.syncTime();
        m.syncUserInfo();
        m.setHrDetect(true, 1);
        m.checkTempStatus();
        assertEquals(0, SimulatedV15Band.profile[0]);
        assertEquals(31, SimulatedV15Band.profile[1]);
        // A height of 158 does not fit in a signed byte, so the stored byte reads as negative;
        // masking it with 0xFF gives back 158.
        assertEquals(158, SimulatedV15Band.profile[2] & 0xFF);
        assertTrue(SimulatedV15Band.continuousHeartRate);
        assertEquals(7, SimulatedV15Band.temperatureControl);
        assertNotNull(SimulatedV15Band.userId);
    }

    @Test
    public void syncBringsStepsSleepHeartRateAndTemperature() {
        V15DeviceManager.getInstance().syncData();
        // The test waits for the "all" event before checking anything the sync stored.
        Flow.until(() -> events.contains("all"));
        // The device data load must be reported before the sport data.
        assertTrue(events.indexOf("loadDeviceData") < events.indexOf("sport"));

        String today = TimeUtil.getNowYMD();
        int steps = 0;
        // Today's steps are the sum of the band's hourly counts for today, and both preference
        // keys must hold that total.
        for (int s : SimulatedV15Band.hourlySteps.get(today)) steps += s;
        assertEquals(steps, MyApplication.uploadData30minSP.getInt("lastStep", 0));
        assertEquals(steps, MyApplication.sp.getInt("stepToday", 0));

        Map<String, SleepEntity> sleep = V15DeviceManager.getInstance().getSleepDataByDayFromDB(today);
        SleepEntity night = sleep.values().iterator().next();
        // The deep total adds the band's two deep stretches, 95 and 60, giving 155.
        assertEquals(95 + 60, night.getDeepTotal());
        // the month view credits each interval to the same stage as the day view
        SleepEntity inMonth = V15DeviceManager.getInstance().getSleepDataByMonthFromDB(today).get(TimeUtil.getD(new Date()));
        assertEquals(night.getDeepTotal(), inMonth.getDeepTotal());
        assertEquals(night.getLightTotal(), inMonth.getLightTotal());
        assertEquals(night.getSoberTotal(), inMonth.getSoberTotal());

        // the week view places each day's samples on that day of the week
        final Object[] week = {null};
        V15DeviceManager.getInstance().getHeartRateDataByWeekFromDB(today, data -> week[0] = data);
        Flow.until(() -> week[0] != null);
        @SuppressWarnings("unchecked")
        Map<Object, HeartRateEntity> byDay = (Map<Object, HeartRateEntity>) week[0];
        assertTrue(byDay.containsKey(TimeUtil.getWeekPosition(new Date())));
        for (Map.Entry<Object, HeartRateEntity> e : byDay.entrySet()) {
            // Every key other than -1 must equal the position stored in its entity, so no day's
            // samples land on another weekday.
            if (!e.getKey().equals(-1)) assertEquals(e.getKey(), e.getValue().getPostion());
        }

        final Object[] temp = {null};
        // This query answers through a callback like the week query. The holder array lets the
        // lambda hand out its result, and the wait ends once it is set.
        V15DeviceManager.getInstance().getTemperatureDataByDayFromDB(today, data -> temp[0] = data);
        Flow.until(() -> temp[0] != null);
        assertFalse(((Map<?, ?>) temp[0]).isEmpty());
    }

    @Test
    public void commandsWithoutTheBandFailWithAMessage() {
        // Closing the manager before the sync makes syncData fail, and the failure is reported by
        // the toast checked below.
        WristbandManager.getInstance(RuntimeEnvironment.getApplication()).close();
        Flow.idle(200);
        V15DeviceManager.getInstance().syncData();
        assertEquals("获取失败(Acquisition failed)", ShadowToast.getTextOfLatestToast());
    }
}
