/*
 * Robolectric tests that drive the app's entry screens from start to finish: the launcher's
 * permission step, the login choice screen and its exits, the account, policy and H2U web logins,
 * and the main screen's five tabs with the entries on them. Each test builds activities through
 * start(), which records their controllers in open so that tearDown can pause, stop and destroy
 * them after the test. Navigation is checked by popping the next started intent with next(), so
 * each assertion reads the start caused by the click just before it. MyApplication's shared
 * preferences are seeded or cleared before a screen is built, because the checks below depend on
 * what those preferences hold.
 */
package etvg.rc.watch2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.track.activity.TracingActivity;
import etvg.rc.watch2.ui.home.BloodOxygenStatisticsActivity;
import etvg.rc.watch2.ui.home.BpmStatisticsActivity;
import etvg.rc.watch2.ui.home.HeartRateStatisticsActivity;
import etvg.rc.watch2.ui.home.PhysicalExActivity;
import etvg.rc.watch2.ui.home.SleepStaticsActivity;
import etvg.rc.watch2.ui.home.TemperatureStatisticsActivity;
import etvg.rc.watch2.ui.home.WeightStaticsActivity;
import etvg.rc.watch2.ui.login.Login2Activity;
import etvg.rc.watch2.ui.login.LoginActivity;
import etvg.rc.watch2.ui.rc.AwardActivity;
import etvg.rc.watch2.ui.rc.BillActivity;
import etvg.rc.watch2.ui.rc.My2Activity;
import etvg.rc.watch2.ui.rc.MyGameActivity;
import etvg.rc.watch2.ui.rc.ReadmeActivity;
import etvg.rc.watch2.ui.rc.StepRankActivity;
import etvg.rc.watch2.ui.rc.WebViewE5;
import etvg.rc.watch2.ui.rc.WebViewH2U;
import etvg.rc.watch2.ui.rc.WelcomeActivity;

/** From the launcher to every tab: permissions, the login choices, the five tabs and their entries. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Granted all at once in the launcher test, so the permission screen finds nothing left to ask
     * for.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS};

    /**
     * Controllers of every activity built by start(), plus the permission screens added by hand;
     * tearDown walks this list so that no activity outlives its test.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void setUp() {
        // These Flow preparations run before each test, so they are in place before setup() takes
        // any screen through its creation.
        Flow.backend();
        Flow.scaleServiceBindable();
        Flow.permissionLibraryStarted();
    }

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in that order, which is the
        // lifecycle order after setup() has left it resumed.
        for (ActivityController<?> c : open) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type) {
        // setup() drives create, start, resume and visible, so the returned activity already has
        // its views inflated and its listeners set.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        open.add(c);
        return c.get();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order, and null means nothing more was started. Explicit intents are named by their
        // target class. Implicit ones are named by their action and data joined with a space.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    private static String text(Activity a, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that point.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherWithPermissionsGrantedOpensTheLoginChoice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Lets the welcome screen's pending work run, so its permission request has been started
        // before it is read.
        Flow.idle(2000);
        // the system runs the permission screen the library starts: it finds every permission granted
        Intent ask = shadowOf(welcome).getNextStartedActivity();
        // The permission activity is built from the welcome screen's own intent, so it checks the
        // granted set and reports back. It is added to open so that tearDown destroys it too.
        open.add(Robolectric.buildActivity(com.gun0912.tedpermission.TedPermissionActivity.class, ask).setup());
        // Waits until the welcome screen finishes, which happens only after the permission result
        // reaches it.
        Flow.until(welcome::isFinishing);
        assertEquals(Login2Activity.class.getName(), next(welcome));
    }

    @Test
    public void launcherWithAPermissionDeniedClosesWithItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // Only one permission is granted, so the permission screen still has the rest to ask for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Flow.idle(2000);
        // the permission screen asks; the user refuses
        Intent ask = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(ask);
        assertEquals("com.gun0912.tedpermission.TedPermissionActivity", ask.getComponent().getClassName());
        ActivityController<?> perm = Robolectric.buildActivity(com.gun0912.tedpermission.TedPermissionActivity.class, ask).setup();
        open.add(perm);
        Activity permission = (Activity) perm.get();
        // The refused array matches the requested names one for one, and each entry is
        // PERMISSION_DENIED, so every requested permission counts as refused.
        String[] wanted = ask.getStringArrayExtra("permissions");
        int[] refused = new int[wanted.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Feeds the refusal straight into the permission screen's result callback, in place of the
        // system dialog.
        permission.onRequestPermissionsResult(10, wanted, refused);
        Flow.idle(500);
        android.app.Dialog denied = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The refusal dialog may be either an AndroidX or a platform AlertDialog, so both types
        // are tried. Pressing its negative button is what should close the welcome screen with the
        // toast checked below.
        if (denied instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) denied).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        } else if (denied instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) denied).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        Flow.until(welcome::isFinishing);
        assertEquals("若不开放权限，将无法使用app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChoiceOffersItsFourEntries() {
        Login2Activity login = start(Login2Activity.class);
        // Each click queues one start, and next() pops it before the following click, so no
        // assertion can read an earlier entry's intent.
        Flow.click(login.findViewById(R.id.tv_login));
        assertEquals(MainActivity.class.getName(), next(login));
        Flow.click(login.findViewById(R.id.tv_policy));
        assertEquals(ReadmeActivity.class.getName(), next(login));
        Flow.click(login.findViewById(R.id.tv_esy));
        assertEquals(LoginActivity.class.getName(), next(login));
        Flow.click(login.findViewById(R.id.tv_yyjk));
        // The H2U intent is read directly rather than through next(), because its bundle extra
        // must be checked as well.
        Intent h2u = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewH2U.class.getName(), h2u.getComponent().getClassName());
        assertTrue(h2u.getBundleExtra("bundle").getString("url").startsWith("https://care.example/myHealth/thirdpartyAccess/loadLoginAuthPage/"));
    }

    @Test
    public void accountLoginKeepsTheUserOrSaysWhy() {
        // Removing the token first makes the later null check depend on the failed login alone,
        // not on a write left by another test.
        MyApplication.sp.edit().remove("login_token").commit();
        LoginActivity login = start(LoginActivity.class);
        // With both fields empty, the screen refuses with a toast before any request is made.
        Flow.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        Flow.click(login.findViewById(R.id.btn_login));
        // The failure toast arrives asynchronously, so the test waits for it instead of asserting
        // at once.
        Flow.until(() -> "登录失败，请检查账号和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.sp.getString("login_token", null));
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Flow.click(login.findViewById(R.id.btn_login));
        // With the right password the screen finishes after storing the login details that are
        // read below.
        Flow.until(login::isFinishing);
        assertEquals("IsLogin", MyApplication.sp.getString("login_token", ""));
        assertEquals("24001", MyApplication.sp.getString("login_FoxId", ""));
        assertEquals("王小明", MyApplication.sp.getString("login_FoxName", ""));
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void policyAgreeOpensTheLoginAndDisagreeGoesBack() {
        // Clearing the flag means the value "1" read at the end can only come from the agree
        // click.
        MyApplication.uploadData30minSP.edit().remove("token_ReadMe").commit();
        ReadmeActivity readme = start(ReadmeActivity.class);
        // authorization02 sends the user back to the welcome screen, while authorization01 opens
        // the account login and stores the flag.
        Flow.click(readme.findViewById(R.id.authorization02));
        assertEquals(WelcomeActivity.class.getName(), next(readme));
        Flow.click(readme.findViewById(R.id.authorization01));
        assertEquals(LoginActivity.class.getName(), next(readme));
        assertEquals("1", MyApplication.uploadData30minSP.getString("token_ReadMe", ""));
    }

    @Test
    public void h2uLoginCompletesWhenThePageSaysOk() {
        MyApplication.sp.edit().remove("login_token").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewH2U.class);
        android.os.Bundle b = new android.os.Bundle();
        b.putString("url", "https://care.example/myHealth/x");
        intent.putExtra("bundle", b);
        // The address goes inside a bundle under the key "bundle", the same shape the login choice
        // test finds on the H2U intent.
        ActivityController<WebViewH2U> c = Robolectric.buildActivity(WebViewH2U.class, intent).setup();
        open.add(c);
        WebViewH2U page = c.get();
        // The page's WebView is found by type in the decor view, not by id.
        WebView web = findWebView(page.getWindow().getDecorView());
        // Robolectric's WebView loads no page: the test plays the page's part, its alert
        shadowOf(web).getWebChromeClient().onJsAlert(web, "https://care.example/myHealth/x", "OK:H2U778", new JsResult(result -> { }) {
        });
        // The alert shows a platform AlertDialog. Pressing its positive button makes the screen
        // store the H2U token and open the main screen.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle(200);
        assertEquals("IsH2u", MyApplication.sp.getString("login_token", ""));
        assertEquals(MainActivity.class.getName(), next(page));
    }

    private static WebView findWebView(View v) {
        // Depth-first search of the view tree that returns the first WebView met, or null when the
        // tree holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private MainActivity main() {
        // The id and name are written before the main screen is built, so tabs that read them find
        // values; the mine tab test reads the id back from my05.
        MyApplication.sp.edit().putString("login_FoxId", "24001").putString("login_FoxName", "王小明").commit();
        return start(MainActivity.class);
    }

    @Test
    public void fiveTabsSwitchAndTheShopOpensTheBrowser() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.nav_viewpager);
        // The adapter holds five pages, one for each child of the bottom bar.
        assertEquals(5, pager.getAdapter().getCount());
        // The loop walks from the last tab to the first, so each click moves away from the page
        // before it. Clicking a tab that may already be current would prove nothing.
        for (int i = 4; i >= 0; i--) {
            ((android.view.ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(i).performClick();
            Flow.idle(100);
            assertEquals(i, pager.getCurrentItem());
            // Besides selecting its page, the third tab fires a browser view intent, which is
            // checked here.
            if (i == 2) {
                Intent browser = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, browser.getAction());
                assertEquals("https://shop.example/index.html?from=pc", browser.getDataString());
            }
        }
    }

    @Test
    public void eachHomeEntryOpensItsScreen() {
        MainActivity main = main();
        // Pending work from launch runs first and its starts are cleared, so next() sees only the
        // starts caused by the entry clicks.
        Flow.idle(500);
        shadowOf(main).clearNextStartedActivities();
        // Pairs of a view id and its expected screen. Clicking each id must start the listed
        // activity.
        Object[][] entries = {{R.id.rl_physical, PhysicalExActivity.class}, {R.id.rl_rankall, StepRankActivity.class},
                {R.id.rl_rankal2, MyGameActivity.class}, {R.id.tv_heart_rate, HeartRateStatisticsActivity.class},
                {R.id.rl_bpm, BpmStatisticsActivity.class}, {R.id.rl_temperature, TemperatureStatisticsActivity.class},
                {R.id.rl_sleep, SleepStaticsActivity.class}, {R.id.rl_weight, WeightStaticsActivity.class},
                {R.id.rl_spo, BloodOxygenStatisticsActivity.class}, {R.id.iv_cover, WebViewE5.class}};
        for (Object[] e : entries) {
            Flow.click(main.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), next(main));
        }
    }

    @Test
    public void mineEntriesOpenTheirScreens() {
        // yesterday met the step target after a day that did not: a streak of one day, yesterday
        MyApplication.sp.edit().putInt("stepYesterday", 12000).putInt("t9_targetSteps_int", 10000).commit();
        MainActivity main = main();
        // 86400000 ms is one day, so this is yesterday's date in the format the mine tab shows.
        String yesterday = etvg.rc.watch2.utils.FUDeviceManager.getDateToString(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
        assertEquals("1", text(main, R.id.my29));
        assertEquals(yesterday, text(main, R.id.my30));
        assertEquals(yesterday, text(main, R.id.my32));
        // Started activities are cleared after idling for the same reason as in the home entry
        // test.
        Flow.idle(500);
        shadowOf(main).clearNextStartedActivities();
        Object[][] entries = {{R.id.my13, My2Activity.class}, {R.id.my17, BillActivity.class}, {R.id.my18, AwardActivity.class},
                {R.id.mygame, MyGameActivity.class}};
        for (Object[] e : entries) {
            Flow.click(main.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), next(main));
        }
        // my45 opens the store through a browser view intent, so next() returns the action and the
        // address joined by a space.
        Flow.click(main.findViewById(R.id.my45));
        assertEquals(Intent.ACTION_VIEW + " https://shop.example/store", next(main));
        // my22 only shows a toast and starts nothing.
        Flow.click(main.findViewById(R.id.my22));
        assertEquals("\n余額\n施工中\n", ShadowToast.getTextOfLatestToast());
        assertEquals("24001", text(main, R.id.my05));
    }

    @Test
    public void sportTabSaysWhatNeedsABand() {
        MainActivity main = main();
        Flow.idle(500);
        // With no band name stored in the default preferences, the running entry refuses with a
        // toast.
        android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().remove("v_name").commit();
        Flow.click(main.findViewById(R.id.running172));
        assertEquals("\n★不支持运动模式，或未连接手环★\n", ShadowToast.getTextOfLatestToast());
        // With no sport index stored in the app preferences, the history entry reports that there
        // is no cloud data.
        MyApplication.sp.edit().remove("sport42data_index").commit();
        Flow.click(main.findViewById(R.id.running175));
        assertEquals("\n★云端没有数据★\n请小伙伴赶快运动吧\n", ShadowToast.getTextOfLatestToast());
        // With a band name stored, the running entry opens the tracking screen. The name is
        // removed again at the end, which restores the state the test began in.
        android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().putString("v_name", "vxx").commit();
        shadowOf(main).clearNextStartedActivities();
        Flow.click(main.findViewById(R.id.running172));
        assertEquals(TracingActivity.class.getName(), next(main));
        android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().remove("v_name").commit();
    }
}
