package etvg.rc.watch2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.interfaces.OnDeviceConnectListener;
import com.belratro.sim.SimulatedT9Band;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helpers: let the main looper and the app's worker threads run until something holds. */
public final class Flow {

    private Flow() {
    }

    /** Runs the main looper, 50 ms of clock at a time, until the condition holds (10 s of real time at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not reached");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A user's tap: the main looper runs first, as it does between two taps, so that ButterKnife's
     * debouncing listener takes the click.
     */
    public static void click(android.view.View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper run for a while of clock time. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Empties the app's database. The app's managers are process-wide singletons that keep the
     * database they first opened, so the tables are emptied through their session.
     */
    public static void freshDatabase() {
        org.greenrobot.greendao.database.Database db =
                etvg.rc.watch2.utils.FUDeviceManager.getInstance().getWeightEntityDao().getDatabase();
        etvg.rc.watch2.db.DaoMaster.dropAllTables(db, true);
        etvg.rc.watch2.db.DaoMaster.createAllTables(db, false);
    }

    /**
     * Robolectric, the host here, runs no service on bind: it hands the scale SDK's service to
     * whoever binds it, as the system would.
     */
    public static void scaleServiceBindable() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.quanolin.vtble.VTBluetoothLeService service =
                org.robolectric.Robolectric.setupService(com.quanolin.vtble.VTBluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.quanolin.vtble.VTBluetoothLeService.class),
                service.onBind(null));
    }

    private static server.BackendStandIn backend;

    /** The backend stand-in on the proxy port that the test JVM's proxy settings name; started once. */
    public static synchronized server.BackendStandIn backend() {
        if (backend == null) {
            try {
                backend = new server.BackendStandIn(Integer.parseInt(System.getProperty("http.proxyPort")));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** A fresh backend stand-in on the same port, after a test stopped it. */
    public static synchronized server.BackendStandIn restartBackend() {
        backend = null;
        return backend();
    }

    /**
     * Robolectric, the host here, starts no content provider of the manifest: the permission
     * library's provider, which gives it the app's context, is started as the system would.
     */
    public static void permissionLibraryStarted() {
        org.robolectric.Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider.class,
                "etvg.rc.watch2.tedpermissionprovider");
    }

    /** A step upload as FUDeviceManager.checkStep sends it. */
    public static void uploadSteps(String id, String nick, int yesterday, int today) {
        String original = "v2b-" + id + "-0-" + yesterday + "-" + today + "-" + nick + "-" + etvg.rc.watch2.utils.TimeUtil.getNowYMD() + "-";
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("t9", android.util.Base64.encodeToString(original.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
        final boolean[] done = {false};
        etvg.rc.watch2.utils.okhttp.FUOkHttpClient.getInstance().post("http://203.0.113.1:888/t9db2step2rank_v2b.php", p, new etvg.rc.watch2.utils.okhttp.FUOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(okhttp3.Request request, String result) {
                done[0] = true;
            }

            @Override
            public void onError(okhttp3.Request request, java.io.IOException e) {
            }
        });
        until(() -> done[0]);
    }

    private static java.net.ProxySelector usualNetwork;

    /** The phone reaches no server at the address that holds {@code host}, until {@link #networkAsUsual()}. */
    public static synchronized void unreachable(String host) {
        if (usualNetwork == null) usualNetwork = java.net.ProxySelector.getDefault();
        java.net.ProxySelector usual = usualNetwork;
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return !uri.toString().contains(host) ? usual.select(uri) : java.util.Collections.singletonList(
                        new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
                usual.connectFailed(uri, address, e);
            }
        });
    }

    public static synchronized void networkAsUsual() {
        if (usualNetwork != null) java.net.ProxySelector.setDefault(usualNetwork);
    }

    /** The phone knows where it is, as Android's location service would tell. */
    public static void located() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /** The user's phone: Bluetooth on and BLE supported. */
    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /** A fresh simulated T9 band, connected. */
    public static void connectT9() {
        SimulatedT9Band.reset();
        SNBLEManager.getInstance().disconnect();
        bluetoothOn();
        final boolean[] ready = {false};
        SNBLEManager.getInstance().connect(SimulatedT9Band.address, new OnDeviceConnectListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onNotifyEnable() {
                ready[0] = true;
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onFailed(int code) {
            }
        });
        until(() -> ready[0]);
    }

    /** A fresh simulated V15 band, connected and logged in. */
    public static void connectV15() {
        com.wosmart.ukprotocollibary.sim.SimulatedV15Band.reset();
        bluetoothOn();
        com.wosmart.ukprotocollibary.WristbandManager wm =
                com.wosmart.ukprotocollibary.WristbandManager.getInstance(RuntimeEnvironment.getApplication());
        wm.close();
        final boolean[] connected = {false}, loggedIn = {false};
        wm.registerCallback(new com.wosmart.ukprotocollibary.WristbandManagerCallback() {
            @Override
            public void onConnectionStateChange(boolean c) {
                connected[0] = c;
            }
        });
        wm.connect(com.wosmart.ukprotocollibary.sim.SimulatedV15Band.address);
        until(() -> connected[0]);
        etvg.rc.watch2.ui.device.V15DeviceManager.getInstance().login(new etvg.rc.watch2.ui.device.V15DeviceManager.V15DeviceListener() {
            @Override
            public void LoginSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void LoginFail() {
            }
        });
        until(() -> loggedIn[0]);
    }
}
