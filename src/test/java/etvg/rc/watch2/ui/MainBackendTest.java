/*
 * Tests how MainActivity works with the backend server that Flow.backend() returns: the update
 * check and APK download, the monthly step ranking and daily check-in, the report of the band's
 * half-day temperature, and the sport record list. Some tests hold a reply back with a
 * CountDownLatch stored in backend.slowReplies under its request path. They release it later to
 * check behaviour while the answer is late or after the user has left. tearDown restores the
 * network, drops any held latches and closes the activity.
 */
package etvg.rc.watch2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.ui.rc.Sport42Activity;
import etvg.rc.watch2.ui.rc.Sport43Activity;
import etvg.rc.watch2.utils.TimeUtil;
import server.BackendStandIn;

/** The main screen's calls to the backend: update, ranking, check-in, temperature report, sport records. */
@RunWith(RobolectricTestRunner.class)
public class MainBackendTest {

    private BackendStandIn backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        backend = Flow.backend();
        Flow.scaleServiceBindable();
        // The temperature flag is process-wide, so it is reset to keep one test's report cycle
        // from carrying into the next.
        RcConstant.set_temp_ampm_max_flag(0);
    }

    @After
    public void tearDown() {
        Flow.networkAsUsual();
        // Clearing the latches keeps a later request to the same path from waiting on one left in
        // the map.
        backend.slowReplies.clear();
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity open(String id) {
        // The id and name are stored before the activity is built, so it starts with that login.
        // Each test uses its own id so that its server-side records stay apart from other tests'
        // records.
        MyApplication.sp.edit().putString("login_FoxId", id).putString("login_FoxName", "用户" + id).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void updateIsOfferedAndDownloaded() {
        // Version 2 is newer than the version 1 that latestVersionSaysSo treats as current, so an
        // update is offered.
        backend.newestVersionCode = 2;
        backend.apkSize = 50_000;
        // the version reply comes late: nothing is said before it arrives
        java.util.concurrent.CountDownLatch reply = new java.util.concurrent.CountDownLatch(1);
        backend.slowReplies.put("/CloudVerCheck-a.php", reply);
        MainActivity main = open("41001");
        Flow.idle(2000);
        // While the latch holds the version reply, the "latest version" toast must not appear
        // either.
        assertFalse(ShadowToast.showedToast("\n～我是最新版～\n"));
        reply.countDown();
        Flow.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(offer).getTitle().toString().contains(backend.newestVersionName));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = com.azhon.appupdate.manager.DownloadManager.getInstance(main).getApkFile();
        // The download is complete once the file holds all 50,000 bytes and the progress bar
        // p_bar4 has been hidden again.
        Flow.until(() -> apk.length() == 50_000 && main.findViewById(R.id.p_bar4).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void latestVersionSaysSo() {
        backend.newestVersionCode = 1;
        open("41002");
        Flow.until(() -> ShadowToast.showedToast("\n～我是最新版～\n"));
        backend.newestVersionCode = 2;
    }

    @Test
    public void monthlyRankingAndCheckInShowOnHome() {
        backend.newestVersionCode = 1;
        // an earlier test's check-in answer may still be on its way and mark the day: let it land first
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Removing the stored check-in day lets this test's first successful check-in count.
        MyApplication.sp.edit().remove("DaKaDayDoneIndex_str").commit();
        Flow.uploadSteps("41003", "nick41003", 0, 400000);
        // 41004 has 900000 steps against 400000 for 41003, so 41004 leads the ranking and 41003
        // ranks second.
        Flow.uploadSteps("41004", "nick41004", 0, 900000);
        // the check-in server cannot be reached: the day stays unchecked
        Flow.unreachable("203.0.113.10");
        open("41003");
        Flow.idle(500);
        // With the check-in server out of reach, the day marker keeps its default "0".
        assertEquals("0", MyApplication.sp.getString("DaKaDayDoneIndex_str", "0"));
        controller.pause().stop().destroy();
        Flow.networkAsUsual();
        // the next visit checks in; its answer comes after the user has left
        java.util.concurrent.CountDownLatch reply = new java.util.concurrent.CountDownLatch(1);
        backend.slowReplies.put("/t9db2DaKaCheck_B.php", reply);
        open("41003");
        // The activity is destroyed before the latch is released, so the check-in answer arrives
        // after the user has left and must still be recorded.
        controller.pause().stop().destroy();
        reply.countDown();
        Flow.until(() -> ShadowToast.showedToast("\n～今天打卡签到 +1～\n"));
        // The stored marker is today's date, which makes a second visit on the same day skip the
        // check-in.
        assertEquals(TimeUtil.getNowYMD(), MyApplication.sp.getString("DaKaDayDoneIndex_str", ""));
        // a visit the same day does not count again; the ranking shows
        MainActivity main = open("41003");
        Flow.until(() -> text(main, R.id.tv_no1_name).equals("nick41004"));
        assertEquals("900000", text(main, R.id.tv_no1_step));
        assertEquals("2", text(main, R.id.tv_ranking));
        Flow.until(() -> ShadowToast.showedToast("\n～今天已经打卡签到～\n"));
        // The total stays at 1, so the same-day visit did not add a check-in.
        Flow.until(() -> text(main, R.id.home02).equals("签到累计: 1次"));
    }

    @Test
    public void bandTemperatureIsReportedOnceAndAFeverAsksForACheck() {
        backend.newestVersionCode = 1;
        Flow.located();
        MainActivity main = open("41005");
        assertEquals("121.47,31.23", RcConstant.getLocationxy());
        // the home screen's first refresh (after the monthly ranking arrives) marks the flag done
        Flow.until(() -> RcConstant.get_temp_ampm_max_flag() == 13);
        // Values are in tenths of a degree: 365 is stored as 36.5 in the half-day record the wait
        // below looks for.
        RcConstant.set_tempdata_ampm_max(365);
        RcConstant.set_temp_ampm_max_flag(1);
        // The AM/PM marker is formatted with Locale.US, so it reads "AM" or "PM" whatever the
        // default locale, and that picks the AmIndex or PmIndex key.
        String half = new java.text.SimpleDateFormat("a", java.util.Locale.US).format(new java.util.Date()).equals("AM") ? "Am" : "Pm";
        Flow.until(() -> MyApplication.sp.getString("HandTemp" + half + "Index_str", "").startsWith(TimeUtil.getNowYMD() + "~36.5~"));
        // the same half-day again: the server has it already and keeps the first
        Flow.until(() -> RcConstant.get_temp_ampm_max_flag() == 13);
        RcConstant.set_temp_ampm_max_flag(1);
        // Two saveDailyRecord requests are seen, and the assertion below shows only one report
        // kept for this user and half-day. Counting runs over a copy of backend.seen rather than
        // the live list.
        Flow.until(() -> new java.util.ArrayList<>(backend.seen).stream().filter(r -> r.endsWith("/saveDailyRecord")).count() == 2);
        assertEquals(1, backend.temperatureReports.keySet().stream().filter(k -> k.startsWith("41005~")).count());
        // a fever is not reported: the user is asked to check by hand
        Flow.until(() -> RcConstant.get_temp_ampm_max_flag() == 13);
        // 378 means 37.8, which is above the 37-degree limit, so no report is sent and a dialog
        // asks the user to check by hand.
        RcConstant.set_tempdata_ampm_max(378);
        RcConstant.set_temp_ampm_max_flag(1);
        Flow.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("温度最大值37.8超过37度"));
        // The request count stays at 2, so the fever reading was not sent.
        assertEquals(2, new java.util.ArrayList<>(backend.seen).stream().filter(r -> r.endsWith("/saveDailyRecord")).count());
    }

    @Test
    public void sportRecordsComeFromTheServer() {
        backend.addSportRecord("41006", "2026-12-15 跑步 32分钟");
        MyApplication.sp.edit().putString("login_FoxId", "41006").commit();
        Sport42Activity records = Robolectric.buildActivity(Sport42Activity.class).setup().get();
        // Waits until the records screen has stored the server's summary with the expected prefix
        // before the list is read.
        Flow.until(() -> RcConstant.get_location_time_all().startsWith("1~2026-12-15"));
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.recyclerView_a);
        Flow.until(() -> RcConstant.get_sport_item_timemark_list().size() == 1);
        // Laying the list out at 720×1000 px makes it create its first row, so getChildAt(0)
        // returns that row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        View row = list.getChildAt(0);
        assertEquals("2026-12-15 跑步 32分钟", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        row.performClick();
        // Tapping a record must open Sport43Activity.
        assertEquals(Sport43Activity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        records.finish();
    }
}
