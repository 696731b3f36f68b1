/*
 * Drives the main screen's device tab, the fourth ViewPager page, against simulated T9 and V15
 * bands. It covers binding through a scan, syncing readings onto the home cards, band commands and
 * events, unbinding, factory reset, and the permission and Bluetooth checks before a scan. setUp
 * resets the backend, database, both simulated bands, their managers, preferences and process-wide
 * temperature state, so each test starts unbound. tearDown closes the activity and drops both band
 * connections. Helpers read views through tab() on every call because the tab's content is swapped
 * as its screens change.
 */
package etvg.rc.watch2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.sim.SimulatedT9Band;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.sim.SimulatedV15Band;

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

import etvg.rc.watch2.Flow;
import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.adapter.MainFragementAdapter;
import etvg.rc.watch2.ui.home.HeartRateStatisticsActivity;
import etvg.rc.watch2.ui.home.ScanDeviceTestActivity;
import etvg.rc.watch2.ui.rc.RcConstant;

/** The device tab: binding, syncing and using a T9 or a V15 band from its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    /**
     * Set by deviceTab(); tearDown closes the activity only when a test built one this way.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // With the backend reporting version 1, the update check finds nothing newer, so no update
        // dialog lands over the dialogs these tests confirm or cancel.
        Flow.backend().newestVersionCode = 1;
        Flow.scaleServiceBindable();
        Flow.freshDatabase();
        Flow.located();
        SimulatedT9Band.reset();
        SimulatedV15Band.reset();
        // Both band managers are disconnected first, so a connection left by an earlier test
        // cannot make the tab start out bound.
        SNBLEManager.getInstance().disconnect();
        WristbandManager.getInstance(RuntimeEnvironment.getApplication()).close();
        RcConstant.set_vxx_state_flag(0);
        // the half-day's highest temperature is kept process-wide: a fever synced by another test
        // would ask for a manual check in a dialog over the ones these tests answer
        RcConstant.set_tempdata_ampm_max(0);
        etvg.rc.watch2.utils.FUDeviceManager.tempdata_max = 0;
        // Clearing the default preferences removes the stored "mac" and device type, which leaves
        // the tab on its unbound choice of band.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // Granting these up front lets a scan start at once. The two permission tests then deny
        // storage to force the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // controller stays null when a test never opened MainActivity through deviceTab(), as in
        // t9LastBandIsOfferedAgainAfterAFailedConnect.
        if (controller != null) controller.pause().stop().destroy();
        SNBLEManager.getInstance().disconnect();
        WristbandManager.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private View deviceTab() {
        // The user id is written before the activity is built, so the activity sees it from its
        // first lifecycle call.
        MyApplication.sp.edit().putString("login_FoxId", "51001").commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ViewPager pager = main.findViewById(R.id.nav_viewpager);
        // Page 3 is the device tab. Idling 300 ms lets the pager create and attach the fragment
        // before tab() reads its view.
        pager.setCurrentItem(3);
        Flow.idle(300);
        return tab();
    }

    private View tab() {
        ViewPager pager = main.findViewById(R.id.nav_viewpager);
        // The fragment's view is fetched anew on every call, because a view fetched earlier may
        // already have been replaced when the tab switches between its band list and a band's own
        // screen.
        Fragment device = ((MainFragementAdapter) pager.getAdapter()).getItem(3);
        return device.getView();
    }

    private String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    private static void cancel() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Flow.idle(100);
    }

    private static String mac() {
        // The bound band's address is kept in the default preferences under "mac"; the empty
        // default means nothing is bound.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("mac", "");
    }

    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Flow.idle(100);
    }

    /** The one band the scan found, as its row in the list shows it. */
    private TextView foundBand() {
        RecyclerView rv = tab().findViewById(R.id.rv);
        // Waits for the adapter to hold exactly one band, so a second advertiser would make this
        // wait time out.
        Flow.until(() -> rv.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child rows only during layout. It is therefore measured and
        // laid out at 720×1000 px before getChildAt(0) can return the row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1000);
        return (TextView) rv.getChildAt(0);
    }

    /** Scans from the T9 screen and binds the band found; the sync follows. */
    private void bindT9() {
        Flow.bluetoothOn();
        View tab = deviceTab();
        Flow.click(tab.findViewById(R.id.rl_t9));
        Flow.click(tab().findViewById(R.id.btn_add_device));
        TextView row = foundBand();
        // The row text must match exactly, including the bracketed number before the name and the
        // band's address.
        assertEquals("[-55]T9 " + SimulatedT9Band.address, row.getText().toString());
        row.performClick();
        // Clicking the row asks for confirmation before connecting; confirm() presses its positive
        // button.
        confirm();
        // Binding counts as done once the tab shows its bound view, names the T9 in tv_device and
        // makes rl3 visible.
        Flow.until(() -> tab().findViewById(R.id.tv_device) != null && text(R.id.tv_device).equals("设备名称:T9")
                && tab().findViewById(R.id.rl3).getVisibility() == View.VISIBLE);
    }

    @Test
    public void t9IsBoundSyncedAndShownOnHome() {
        bindT9();
        assertEquals("当前电量:" + SimulatedT9Band.battery + "%", text(R.id.tv_charge));
        assertEquals("device_t9", PreferenceManager.getDefaultSharedPreferences(main).getString("mDeviceType", ""));
        // the home cards show the synced readings
        final String temperature = String.valueOf(SimulatedT9Band.temperatures.lastEntry().getValue() / 10.0);
        Flow.until(() -> ((TextView) main.findViewById(R.id.tv_temperature_value)).getText().toString().equals(temperature));
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_sleep_value)).getText().toString());
        // the settings icon of the tab opens the device settings once a T9 is bound
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_right).getVisibility());
        // what the band reports while the app is in the background reaches the tab
        controller.pause().stop();
        SimulatedT9Band.battery = 42;
        main.fuDeviceManager.getDeviceInfo();
        Flow.until(() -> text(R.id.tv_charge).equals("当前电量:42%"));
        // Resuming again leaves the activity in the state that tearDown's pause, stop and destroy
        // sequence starts from.
        controller.start().resume();
    }

    @Test
    public void t9FindBacklightEventsAndUnbind() {
        bindT9();
        Flow.click(tab().findViewById(R.id.iv2aa));
        Flow.until(() -> SimulatedT9Band.vibrating);
        // The backlight state is read before the click, so the wait passes on a change in either
        // direction.
        boolean before = SimulatedT9Band.backLight;
        Flow.click(tab().findViewById(R.id.iv9));
        Flow.until(() -> SimulatedT9Band.backLight != before);
        Flow.until(() -> ShadowToast.showedToast("设置成功"));
        // press() makes the band send the event as if its button were pressed, and each event
        // shows its own toast.
        SimulatedT9Band.press(SimulatedT9Band.EVENT_CAMERA);
        Flow.until(() -> ShadowToast.showedToast("手环拍照啦～"));
        SimulatedT9Band.press(SimulatedT9Band.EVENT_FIND_PHONE);
        Flow.until(() -> ShadowToast.showedToast("手环查找手机\nHand ring look for mobile phone"));
        // a disconnect the user cancels keeps the band and its binding
        Flow.click(tab().findViewById(R.id.iv10));
        // Cancelling must leave both the connection and the stored address unchanged.
        cancel();
        assertTrue(SNBLEManager.getInstance().isConnected());
        assertEquals(SimulatedT9Band.address, mac());
        Flow.click(tab().findViewById(R.id.iv10));
        confirm();
        // When rl_t9 reappears, the tab is back on its unbound choice of band.
        Flow.until(() -> tab().findViewById(R.id.rl_t9) != null);
        assertFalse(SNBLEManager.getInstance().isConnected());
    }

    @Test
    public void t9HeartRateEntryConnectsTheBandBeforeItsStatistics() {
        bindT9();
        // Dropping the connection first makes the heart-rate entry open the scan screen instead of
        // the statistics.
        SNBLEManager.getInstance().disconnect();
        ((ViewPager) main.findViewById(R.id.nav_viewpager)).setCurrentItem(0);
        Flow.idle(100);
        // The bind steps may have left started activities queued. Clearing them makes the next
        // read return the intent from this click.
        shadowOf(main).clearNextStartedActivities();
        Flow.click(main.findViewById(R.id.tv_heart_rate));
        android.content.Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanDeviceTestActivity.class.getName(), scan.getComponent().getClassName());
        ScanDeviceTestActivity screen = Robolectric.buildActivity(ScanDeviceTestActivity.class, scan).setup().get();
        android.widget.ListView list = screen.findViewById(R.id.rvScanningDevicesList);
        Flow.until(() -> list.getAdapter().getCount() == 1);
        // Clicks position 0, the only band the list was waited for.
        list.performItemClick(null, 0, 0);
        confirm();
        Flow.until(() -> SNBLEManager.getInstance().isConnected());
        // The scan screen starts the statistics only after connecting, so the test waits for a
        // started intent before checking its class.
        Flow.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HeartRateStatisticsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.finish();
    }

    @Test
    public void t9FactoryResetClearsTheBandAndTheBinding() {
        bindT9();
        // Waits until the sync has written a 10000-step target and a height of 165 cm to the band,
        // so the reset below can be seen to change them.
        Flow.until(() -> SimulatedT9Band.targetSteps == 10000 && SimulatedT9Band.heightCm == 165f);
        Flow.click(tab().findViewById(R.id.iv8));
        Flow.until(() -> tab().findViewById(R.id.rl_t9) != null);
        // A height of 170 differs from the 165 the sync wrote, which shows the reset reached the
        // band.
        assertEquals(170f, SimulatedT9Band.heightCm, 0.01f);
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("mac", ""));
    }

    @Test
    public void t9ScanWaitsForThePermissionsAndBluetoothOffIsHarmless() {
        // Denying storage makes the scan ask for permissions instead of starting straight away.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = deviceTab();
        Flow.click(tab.findViewById(R.id.rl_t9));
        Flow.click(tab().findViewById(R.id.btn_add_device));
        // Bluetooth is still off, so the first press only shows this toast and starts no scan.
        assertEquals("该手机蓝牙未打开!\nThe phone Bluetooth is not turned on", ShadowToast.getTextOfLatestToast());
        Flow.bluetoothOn();
        Flow.click(tab().findViewById(R.id.btn_add_device));
        // the permissions are asked by the T9 screen itself, and their answer comes back to it
        Fragment t9 = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The answer goes straight to the T9 fragment with request code 256. Each 0 is
        // PackageManager.PERMISSION_GRANTED, as if the user allowed all three permissions.
        t9.onRequestPermissionsResult(256, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0, 0});
        RecyclerView rv = tab().findViewById(R.id.rv);
        Flow.until(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void v15IsFoundBoundLoggedInAndSynced() {
        Flow.bluetoothOn();
        View tab = deviceTab();
        Flow.click(tab.findViewById(R.id.rl_v15));
        TextView row = foundBand();
        assertEquals("[-62]V15C " + SimulatedV15Band.address, row.getText().toString());
        row.performClick();
        // The battery text appears only once connecting and syncing have finished, so it is the
        // first thing waited for.
        Flow.until(() -> text(R.id.tv_charge).equals("当前电量:" + SimulatedV15Band.battery + "%"));
        assertEquals("设备名称:V15C", text(R.id.tv_device));
        assertEquals("LANGUAGE_SAMPLE_CHINESE", SimulatedV15Band.language);
        assertTrue(SimulatedV15Band.continuousHeartRate);
        assertEquals("vxx", PreferenceManager.getDefaultSharedPreferences(main).getString("v_name", ""));
        int steps = 0;
        // Today's steps are the sum of the band's hourly counts; hours of 100 and 250 would give
        // "350" on the home card.
        for (int s : SimulatedV15Band.hourlySteps.get(etvg.rc.watch2.utils.TimeUtil.getNowYMD())) steps += s;
        final String expected = String.valueOf(steps);
        Flow.until(() -> ((TextView) main.findViewById(R.id.tv_step)).getText().toString().equals(expected));
        // the home card shows the band's night of 455 minutes (SimulatedV15Band.sleep) in hours and minutes
        Flow.until(() -> ((TextView) main.findViewById(R.id.tv_sleep_value)).getText().toString().equals("7"));
        // The minutes card shows the remainder: 455 − 7 × 60 = 35.
        assertEquals("35", ((TextView) main.findViewById(R.id.tv_sleep_value02)).getText().toString());
        // unbind: cancelled first, which keeps the binding
        Flow.click(tab().findViewById(R.id.rl_disconn));
        cancel();
        assertEquals(SimulatedV15Band.address, mac());
        Flow.click(tab().findViewById(R.id.rl_disconn));
        confirm();
        Flow.until(() -> tab().findViewById(R.id.rl_v15) != null);
        assertFalse(WristbandManager.getInstance(main).isConnect());
    }

    @Test
    public void v15ScanWaitsForThePermissionsAndBluetoothOffSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = deviceTab();
        Flow.click(tab.findViewById(R.id.rl_v15));
        Flow.click(tab().findViewById(R.id.btn_add_device));
        assertEquals("该手机蓝牙未打开!\nThe phone Bluetooth is not turned on", ShadowToast.getTextOfLatestToast());
        Flow.bluetoothOn();
        Flow.click(tab().findViewById(R.id.btn_add_device));
        // the user grants what the V15 screen asked for: its scan starts
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The three zeros answer the three requested permissions as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        Flow.idle(100);
        // rl2 becoming visible shows that the scan started after the answer arrived.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.rl2).getVisibility());
    }

    @Test
    public void t9LastBandIsOfferedAgainAfterAFailedConnect() {
        Flow.bluetoothOn();
        // Storing the T9's address as the last band makes the scan screen offer that band in a
        // dialog as soon as it opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("mac", SimulatedT9Band.address).commit();
        ActivityController<ScanDeviceTestActivity> screen = Robolectric.buildActivity(ScanDeviceTestActivity.class).setup();
        // the last band is offered; it is out of reach when the phone connects, and back for the retry
        Flow.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The band stops advertising before the user confirms, so the first connect fails and the
        // screen shows its error dialog.
        SimulatedT9Band.advertising = false;
        confirm();
        Flow.until(() -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().startsWith("错误,已断开"));
        // Advertising resumes before the retry is confirmed, so the second attempt connects.
        SimulatedT9Band.advertising = true;
        confirm();
        Flow.until(() -> SNBLEManager.getInstance().isConnected());
        // This screen has its own controller, which tearDown does not handle, so the test closes
        // it here.
        screen.pause().stop().destroy();
    }
}
