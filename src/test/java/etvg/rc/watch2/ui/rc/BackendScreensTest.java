/*
 * Runs the screens and uploads that reach the app's backend, which setUp starts through
 * Flow.backend() and keeps for checks on what it received. Tests seed data by uploading steps or
 * syncing a simulated T9 band. They write the login id and other values into the app's shared
 * preferences, then wait with Flow.until for the asynchronous responses to reach the views or the
 * backend. The last test stops the backend and restarts it in finally, so later tests find it
 * running.
 */
package etvg.rc.watch2.ui.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;
import etvg.rc.watch2.utils.okhttp.FUOkHttpClient;
import okhttp3.Request;
import server.BackendStandIn;

/** The screens and uploads that talk to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendScreensTest {

    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = Flow.backend();
    }

    @Test
    public void monthlyRankingComesFromTheUploadedSteps() {
        Flow.uploadSteps("31001", "Ada", 0, 9000);
        Flow.uploadSteps("31002", "Bo", 0, 12000);
        // The logged-in user, whose own rank row the screen fills.
        MyApplication.sp.edit().putString("login_FoxId", "31001").commit();
        StepRankActivity screen = Robolectric.buildActivity(StepRankActivity.class).setup().get();
        TextView list = screen.findViewById(R.id.tvShowMsg);
        Flow.until(() -> list.getText().toString().contains("Ada"));
        String text = list.getText().toString();
        // Sorted by steps, so 12000 comes ahead of 9000.
        assertTrue(text.indexOf("Bo") < text.indexOf("Ada"));
        // The user's rank is second, behind 12000 steps.
        Flow.until(() -> "2".equals(((TextView) screen.findViewById(R.id.my_ranked03)).getText().toString()));
        assertEquals("9000", ((TextView) screen.findViewById(R.id.my_ranked07)).getText().toString());
    }

    @Test
    public void stepGameShowsTheGameDaysOnceTodaysDataIsIn() {
        // A day index other than today makes the screen stop at a toast saying today's data is not
        // in yet.
        MyApplication.sp.edit().putString("login_FoxId", "31003").putInt("stepYesterday", 6400)
                .putString("StepGameDayIndex_str", "no date").commit();
        Robolectric.buildActivity(MyGameActivity.class).setup();
        assertEquals("今天還沒有撈到數據", ShadowToast.getTextOfLatestToast());
        MyApplication.sp.edit().putString("StepGameDayIndex_str", TimeUtil.getNowYMD()).commit();
        // With today's index the screen goes on to load the game days.
        MyGameActivity screen = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        TextView start = screen.findViewById(R.id.data00);
        String yesterday = TimeUtil.getYMD(new java.util.Date(System.currentTimeMillis() - 86400000L));
        String dayBefore = TimeUtil.getYMD(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L));
        // The start date is shown as two days back; the list below starts with yesterday's 6400
        // steps taken from stepYesterday.
        Flow.until(() -> start.getText().toString().equals("游戏启动日期：" + dayBefore));
        assertTrue(((TextView) screen.findViewById(R.id.tvShowMsg)).getText().toString().startsWith(yesterday + "  步数：6400\n"));
    }

    @Test
    public void syncedTemperatureIsUploadedAsA30MinuteRecord() {
        Flow.freshDatabase();
        Flow.connectT9();
        MyApplication.sp.edit().putString("login_FoxId", "31004").commit();
        // Reset to zero; the wait below ends once the upload stamps a later time.
        MyApplication.uploadData30minSP.edit().putLong("uploadTime", 0).commit();
        FUDeviceManager.getInstance().getAllHistoryData();
        Flow.until(() -> MyApplication.uploadData30minSP.getLong("uploadTime", 0) > 0);
        // each record carries its own hour's temperature and the heart rate of that hour
        long midnight = com.belratro.sim.SimulatedT9Band.dayStart(System.currentTimeMillis());
        // Prefix of the expected record: today's date with spaces, midnight, the user id, 0, then
        // the band's temperature and heart rate for that midnight.
        String first = TimeUtil.getNowYMD().replace("-", " ") + " 00:00-31004-0-"
                + com.belratro.sim.SimulatedT9Band.temperatures.get(midnight) + "-"
                + com.belratro.sim.SimulatedT9Band.heartRates.get(midnight) + "-";
        // Copies the list before streaming, since the backend may still be adding records while
        // the test reads.
        Flow.until(() -> new java.util.ArrayList<>(backend.records30min.getOrDefault("31004", java.util.Collections.emptyList())).stream().anyMatch(r -> r.startsWith(first)));
        // There is no tearDown here, so the test disconnects the band itself.
        com.belratro.blesdk.encapsulation.ble.SNBLEManager.getInstance().disconnect();
    }

    @Test
    public void serverUnreachableIsHarmless() throws Exception {
        backend.stop();
        try {
            final String[] error = {null};
            // Posts to an address nothing answers; the client is expected to report through
            // onError.
            FUOkHttpClient.getInstance().post("http://203.0.113.1:888/t9db30min.php/", new HashMap<>(), new FUOkHttpClient.HttpCallBack() {
                @Override
                public void onSuccess(Request request, String result) {
                }

                @Override
                public void onError(Request request, java.io.IOException e) {
                    error[0] = e.toString();
                }
            });
            // Passes once the failure callback has fired.
            Flow.until(() -> error[0] != null);
        } finally {
            // Restarted even if the wait fails, so the next test has a backend.
            Flow.restartBackend();
        }
    }
}
