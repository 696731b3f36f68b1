/*
 * Main screen that hosts five fragment pages behind a bottom navigation bar and keeps a paired
 * Bluetooth wristband synced. On creation it initialises the map SDK, asks a server whether a
 * newer APK exists and fetches a monthly rank. For most accounts it also starts a one-second timer
 * that uploads a pending temperature reading. On each resume it reconnects to the last remembered
 * band, through the SNBLE stack for type "device_t9" or the WristbandManager stack for name "vxx",
 * and runs a full or a light sync depending on how long ago the last sync was, as timestamped in
 * SharedPreferences. State moves between this class and other screens through RcConstant static
 * flags, SharedPreferences keys and an EventBus post. Network replies arrive on OkHttp threads and
 * reach the UI thread through mHandle or runOnUiThread.
 */
package etvg.rc.watch2.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.belratro.blesdk.core.comm.GattError;
import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.encapsulation.ble.SNBLEScanner;
import com.belratro.blesdk.interfaces.OnDeviceConnectListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.GsonBuilder;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;
import com.wosmart.ukprotocollibary.model.enums.DeviceLanguage;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.adapter.MainFragementAdapter;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.device.DeviceFragment;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.home.fragment.HomeFragment;
import etvg.rc.watch2.ui.mine.MineFragment;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.ui.rc.service.LocationService;
import etvg.rc.watch2.ui.shop.ShopFragment;
import etvg.rc.watch2.ui.sport.SportFragment;
import etvg.rc.watch2.utils.AppLog;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.LoadingDialog;
import etvg.rc.watch2.widget.bottomnavigationbar.BottomNavigationBar;
import etvg.rc.watch2.widget.bottomnavigationbar.BottomNavigationEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the download listener and the dialog-button listener handed to the APK
 * DownloadManager in startUpdate3.
 */
public class MainActivity extends BaseActivity implements OnDownloadListener, OnButtonClickListener {

    private BottomNavigationView tabs;
    /**
     * The ViewPager2 pager and its adapter are never assigned here; paging goes through viewPager
     * and MainFragementAdapter instead.
     */
    private ViewPager2 pager;
    private FragmentStateAdapter adapter;

    /**
     * Bottom bar whose item index must match the page index in viewPager, because each side drives
     * the other through its listener.
     */
    public BottomNavigationBar navView;
    public ViewPager viewPager;
    /**
     * Filled once in initView in the same order as the fragments built in onCreate: home, sport,
     * shop, device, mine.
     */
    private List<BottomNavigationEntity> entities = new ArrayList<>();
    //百度MapView
    private MapView mMapView = null;
    //百度地图控制器
    private BaiduMap mBaiduMap;
    public Vibrator mVibrator;
    private List<Fragment> fragments = new ArrayList<>();
    Intent mIntent;
    private int curItemIndex;
    //APK下载
    private DownloadManager manager;
    private NumberProgressBar progressBar4;
    /**
     * Shared singleton obtained in initView; it carries out the T9 device commands in connect2,
     * next2 and t9data_1hr_check.
     */
    public FUDeviceManager fuDeviceManager;

    /**
     * Set to this in onCreate before CheckAppUpdate runs, because the version lookups there
     * dereference it.
     */
    private Context context;
    private LocationService locService;
    public LocationService locationService;
    /**
     * MAC address and device name last read from the default SharedPreferences keys "mac" and
     * "v_name"; an empty MAC means no band is remembered.
     */
    private String lastMac, last_v_name;
    private Button reset;

    /**
     * Account id read from the "login_FoxId" preference in onCreate; it decides whether
     * temperature polling starts and is sent to the rank service.
     */
    private String FoxId = "0";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not branch on it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    /**
     * Fixed APK download location handed to DownloadManager; the cloud version check does not
     * change it.
     */
    private String url = "http://www.appupdate.example/apk/app.apk";
    /**
     * Replaced by the third comma-separated field of the cloud version reply before startUpdate3
     * runs.
     */
    private String apk_version_name = RcConstant.setApk_version_name("V 21/04/08");
    private String apk_update_msg = "一，V系列功能完善。\n二，增加返現功能。\n三，UI完善。";
    private String apk_size = "50";
    private String apk_name = "app.apk";

    private String TAG = "MainActivity";
    /**
     * Holds the whole cloud reply at first, then only the numeric version code after the
     * "CloudVerCode:" prefix is stripped; parsed as a long in CheckAppUpdate.
     */
    private String CloudApkVerCodeString = "0";
    private int CloudApkVerCodeInt = 0;

    private String Msg_str ="";
    /**
     * Epoch milliseconds reused by several methods, some of them on OkHttp callback threads; each
     * user overwrites it right before reading it.
     */
    long time=0;
    private String Fox_lastTemperature = "0";
    /**
     * Starts as a yyyy-MM-dd date in the upload callback; after a successful upload it is extended
     * into the record stored in the AM or PM preference.
     */
    private String HandTempTimeNow_str = "0";
    String DaKaTodayIndex_str = "0";
    Timer timerBTreconn = new Timer();
    /**
     * Runs the once-per-second temperature task from wait_temp_upload; onDestroy cancels it 200 ms
     * later from inside one last task.
     */
    Timer timer_wait_temp_upload = new Timer();
    boolean t9_isConn = false ;
    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * on the UI thread.
     */
    private Handler mHandle = new Handler();
    /**
     * Update description taken from the second field of the cloud version reply and shown by the
     * update dialog.
     */
    private String Cloud_upinfo_String = "0";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class inflates getContentViewId, so the views looked up below exist only after
        // this call.
        super.onCreate(savedInstanceState);
        /*获取百度定位服务*/
        locService = new LocationService(getApplicationContext());
        //获取震动服务
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        /***
         * 初始化百度sdk
         */
        SDKInitializer.initialize(getApplicationContext());
        /***
         * 初始化坐标系
         */
        SDKInitializer.setCoordType(CoordType.BD09LL);

        progressBar4 = findViewById(R.id.p_bar4);
        // Hidden until the first downloading callback makes it visible.
        progressBar4.setVisibility(View.INVISIBLE);

        context = this;

        // Runs asynchronously; its result is handled later on the UI thread through mHandle.
        CheckAppUpdate();

        time = System.currentTimeMillis();
        // Month stamp such as "2021 04" sent to the rank service together with the account id.
        String ts_now_format = FUDeviceManager.getDateToString(time, "yyyy MM");
        FoxId = MyApplication.sp.getString("login_FoxId","debug004");

        /*得到用戶排名*/
        System.out.println("quill main onCreat 會不會執行這裡？？FoxT9db_RankCheck");
        FoxT9db_RankCheck(FoxId,ts_now_format);


        navView = findViewById(R.id.nav_view);
        viewPager = findViewById(R.id.nav_viewpager);
        initView();
        // Swiping the pager moves the highlight in the bottom bar; the reverse direction is wired
        // in initView.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                navView.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new SportFragment());
        mFragments.add(new ShopFragment());
        mFragments.add(new DeviceFragment());
        mFragments.add(new MineFragment());

        MainFragementAdapter mainFragementAdapter = new MainFragementAdapter(mFragments, getSupportFragmentManager());
        viewPager.setAdapter(mainFragementAdapter);
        // A limit of 5 with five pages keeps every fragment alive, so switching tabs does not
        // rebuild their views.
        viewPager.setOffscreenPageLimit(5);


        // Accounts equal to either listed id, or whose id contains "QY", "qy" or "H2U", skip
        // temperature polling entirely: the blood flag is set to 1 and the temperature flag to 4,
        // which is the same state the polling task leaves after a high or empty reading.
        FoxId = MyApplication.sp.getString("login_FoxId","debug004");
        if(FoxId.equals("11268")||FoxId.equals("24366")||FoxId.contains("QY")||FoxId.contains("qy")||FoxId.contains("H2U")){
            System.out.println("quill login_FoxId= "+FoxId);
            RcConstant.setBloodppFlag(1);
            RcConstant.set_temp_ampm_max_flag(4);
        }
        else {
            // Only the remaining accounts get the periodic temperature check.
            wait_temp_upload();
        }

    }

    /**
     * Builds the five bar items with their normal and active icons and labels, and makes a bar tap
     * switch the pager page. Position 0 is highlighted to match the pager's first page.
     */
    private void initView() {
        BottomNavigationEntity mainEntity = new BottomNavigationEntity(R.mipmap.toolbar_sy_n, R.mipmap.toolbar_sy_a);
        BottomNavigationEntity sportEntity = new BottomNavigationEntity(R.mipmap.toolbar_yd_n, R.mipmap.toolbar_yd_a);
        BottomNavigationEntity shopEntity = new BottomNavigationEntity(R.mipmap.toolbar_sd_n, R.mipmap.toolbar_sd_a);
        BottomNavigationEntity deviceEntity = new BottomNavigationEntity(R.mipmap.toolbar_sh_n, R.mipmap.toolbar_sh_a);
        BottomNavigationEntity mineEntity = new BottomNavigationEntity(R.mipmap.toolbar_gr_n, R.mipmap.toolbar_gr_a);
        mainEntity.setText(getResources().getString(R.string.title_home));
        sportEntity.setText(getResources().getString(R.string.title_sport));
        shopEntity.setText(getResources().getString(R.string.title_shop));
        deviceEntity.setText(getResources().getString(R.string.title_device));
        mineEntity.setText(getResources().getString(R.string.title_mine));
        entities.add(mainEntity);
        entities.add(sportEntity);
        entities.add(shopEntity);
        entities.add(deviceEntity);
        entities.add(mineEntity);
        navView.setEntities(entities);
        navView.setBnbItemSelectListener(new BottomNavigationBar.IBnbItemSelectListener() {
            @Override
            public void onBnbItemSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        navView.setCurrentPosition(0);
        fuDeviceManager = FUDeviceManager.getInstance();
    }


    /**
     * Pretty-prints any object as indented JSON with Gson.
     */
    public String toJsonFormat(Object obj) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(obj);
    }


    /**
     * Shows a short toast that reads done when success is true and failed otherwise.
     */
    private void statusToast(boolean success) {
        Toast.makeText(this, (success ? "获取完成(Get done)" : "获取失败(Acquisition failed)"), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 2 is the shop page; coming back to the activity while it is showing moves the user
        // to the home page.
        if (viewPager != null && viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(0);
        }

        // Order matters: the T9 reconnect check runs first, then the vxx band check; both read the
        // same saved MAC.
        main_onResume_flag_check();
        vxx_data_1hr_check();
        RcConstant.set_step_game_flag(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("quill Main onPause");
    }

    /**
     * 获取当前app version code
     */
    public static long getAppVersionCode(Context context) {
        // Returns 0 when the package cannot be found.
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From Android P the full long version code is read; older releases only expose the
            // int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

    public static String getAppVersionName(Context context) {
        // Returns an empty string when the package cannot be found.
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionName;
    }

    private void CheckAppUpdate() {

        long ApkVerCodeLong = getAppVersionCode(context);
        String ApkVerName = getAppVersionName(context);
        // 云端版本号返回后再比较
        CloudVerCheck(Long.toString(ApkVerCodeLong), ApkVerName, new Runnable() {
            @Override
            public void run() {
                // The reply must be a plain decimal number, which parseLong needs. Example: cloud
                // 36 against installed 35 starts the download; 35 against 35 only shows the
                // latest-version toast.
                long CloudApkVer = Long.parseLong(CloudApkVerCodeString);

                if(CloudApkVer > ApkVerCodeLong){
                    // DownloadManager takes an int version code, so the long is narrowed here.
                    CloudApkVerCodeInt = (int) CloudApkVer;
                    startUpdate3(); }
                else { Toast.makeText(MainActivity.this, "\n～我是最新版～\n", Toast.LENGTH_SHORT).show(); }
            }
        });

    }

    private void CloudVerCheck(String ApkVerCode,String ApkVerName,Runnable onCloudVer) {
        // The background thread only builds and enqueues the request; OkHttp then delivers the
        // reply on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("ApkVerCode", ApkVerCode)
                        .add("ApkVerName", ApkVerName).build();
                final Request request = new Request.Builder()
                        .url(RcConstant.getCloudVerCheckURL())
                        .post(formBody)
                        .build();

                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Checks the response's text form for "200" rather than reading the status
                        // code field.
                        if(response.toString().contains("200"))
                        {
                            String responseBodyStr = response.body().string();
                            CloudApkVerCodeString = responseBodyStr;
                            // The reply is expected as three comma-separated fields. Example:
                            // "CloudVerCode:36,notes,V 21/05/01" gives code "36", description
                            // "notes" and name "V 21/05/01". The description therefore cannot
                            // contain a comma.
                            String[] result = CloudApkVerCodeString.split(",");
                            CloudApkVerCodeString = result[0].replace("CloudVerCode:","");
                            Cloud_upinfo_String = result[1];
                            apk_version_name = result[2];
                            System.out.println("quill CloudApkVerCodeString1 = "+CloudApkVerCodeString);
                            // Hands the comparison back to the UI thread, since it shows a toast
                            // or a dialog.
                            mHandle.post(onCloudVer);
                        }
                        else{
                            Log.d(TAG, "服务器异常");
                        }

                    }
                });

            }
        }).start();

    }

    /**
     * 开始下载
     */
    private void startUpdate3() {
        // Configures the update dialog: it is not forced, shows notification progress, shows a
        // background-download toast and opens the installer when the download finishes. This
        // activity receives both button clicks and progress callbacks.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(false)
                //设置对话框按钮的点击监听
                .setButtonClickListener(MainActivity.this)
                //设置下载过程的监听
                .setOnDownloadListener(MainActivity.this);
        manager = DownloadManager.getInstance(MainActivity.this);
        // The version code and name given here come from the cloud reply, so the dialog shows the
        // server's version and description for the fixed APK location.
        manager.setApkName(apk_name)
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                //已经是新的版本是否弹Toast提示
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(CloudApkVerCodeInt)
                .setApkVersionName(apk_version_name)
                .setApkSize(apk_size)
                .setApkDescription(Cloud_upinfo_String)
                .download();
    }

    /**
     * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Runtime permissions exist only from Android M; on older releases the manifest grants
        // them at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位权限
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            // Nothing is requested when every permission is already granted.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true when the permission is already granted or when a rationale should be shown,
        // and in both cases leaves the list unchanged. It returns false only after adding the
        // permission to the list for the batch request.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    // 权限申请结果处理函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initData() {

    }

    /**
     * EventBus subscriber on the main thread with no event parameter and an empty body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any SNBLE scan and detaches the connection listener so the library keeps no
        // callbacks into a destroyed activity.
        SNBLEScanner.stopScan();
        SNBLEScanner.destroy();
        SNBLEManager.getInstance().removeConnectListener(connectListener);
        System.out.println("quill T9 main activity onDestroy()");

        // The polling timer is cancelled from inside a last task 200 ms later. After cancel() the
        // timer accepts no new tasks, and a later schedule call on it throws.
        timer_wait_temp_upload.schedule(new TimerTask() {
            @Override
            public void run() {
                timer_wait_temp_upload.cancel();
            }
        }, 200);
    }


    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
        progressBar4.setVisibility(View.VISIBLE);
        // Percentage of bytes received. Example: progress 500000 of max 2000000 gives 0.25 × 100 =
        // 25. With max 0 the double division gives infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        int curr = (int) (progress / (double) max * 100.0);

        progressBar4.setMax(100);
        progressBar4.setProgress(curr);
    }

    @Override
    public void done(File apk) {
        // Hides the bar once the APK file is ready; the installer page opens because of
        // setJumpInstallPage(true).
        progressBar4.setVisibility(View.INVISIBLE);

    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void onButtonClick(int id) {
        Log.e("TAG", String.valueOf(id));
    }

    /**
     * Posts the account id and month stamp to the rank service. A reply body is saved under
     * "t9db2step2rank3_str" for other screens to read, and the blood flag is set to 1. Failures
     * are ignored.
     */
    private void FoxT9db_RankCheck(String FoxID, String ts_now_format) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("FoxId", FoxID)
                        .add("StampMonth", ts_now_format).build();

                final Request request = new Request.Builder()
                        .url("http://203.0.113.10:888/t9db2step2rank_E2v2b.php")
                        .post(formBody)
                        .build();

                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) { }

                    @Override public void onResponse(Call call, Response response) throws IOException {
                        if(response.toString().contains("200"))
                        {
                            String responseBodyStr = response.body().string();
                            if(responseBodyStr != null) {
                                System.out.println("quill responseBodyStr OK 要再查 步數上傳vs排名 的時間前後 t9db2step2rank3= "+ responseBodyStr);
                                MyApplication.sp.edit().putString("t9db2step2rank3_str", responseBodyStr).apply();
                                RcConstant.setBloodppFlag(1);
                            }
                            else { System.out.println("quill responseBodyStr t9db2step2rank3= Null"+responseBodyStr);
                            }

                        }
                        else{
                            System.out.println("服务器异常");
                        }

                    }
                });

            }
        }).start();
    }

    private void connect2(String mac) {
        // When the band is still connected, the BLE service is restarted, device info is read and
        // the hourly sync check runs right away, without a new connection.
        if (SNBLEManager.getInstance().isConnected()) {
            SNBLEManager.getInstance().restartBLEService(this);
            fuDeviceManager.getDeviceInfo();
            t9data_1hr_check();
            System.out.println("quill Main in connect2 isConnected restartBLEService getDeviceInfo+t9data_1hr_check");
        }
        else {
            System.out.println("quill Main in connect2");
            SNBLEManager.getInstance().restartBLEService(this);

            // Removing the listener before connect keeps the same listener from being registered
            // twice across repeated resumes.
            SNBLEManager.getInstance().removeConnectListener(connectListener);
            System.out.println("quill Main in connect2 removeConnectListener-connect");
            SNBLEManager.getInstance().connect(mac,connectListener);

        }

    }


    /**
     * Full T9 sync: registers the data receiver, then sends time, configuration, user info and the
     * device-info request, and asks for all history. The receiver is set first so replies to the
     * later commands are not missed.
     */
    private void next2() {
        System.out.println("quill main private void next2()");
        fuDeviceManager.setOnDeviceDataReceiveListener();
        fuDeviceManager.syncTime();
        fuDeviceManager.setDeviceConfigInfo();
        fuDeviceManager.setDeviceUserInfo();
        fuDeviceManager.getDeviceInfo();
        fuDeviceManager.getAllHistoryData();

        long time_now = System.currentTimeMillis();
        // Stamps the time of this full sync; t9data_1hr_check compares against it to decide
        // whether the next sync is full or steps only.
        MyApplication.sp.edit().putLong("t9_download_time_mark", time_now).apply();
        long time_now_stamp = MyApplication.sp.getLong("t9_download_time_mark",0);
        System.out.println("quill main t9_download_time_marknownow= "+time_now_stamp);
    }

    /**
     * Receives SNBLE connection events for the T9 band. Data exchange starts only from
     * onNotifyEnable, because commands can be sent only once notifications are enabled.
     */
    private final OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {
        @Override
        public void onConnected() {
            AppLog.i("蓝牙状态:连接成功");
            System.out.println("Quill main onConnected 蓝牙状态:连接成功");
            Toast.makeText(MainActivity.this, "蓝牙状态:连接成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNotifyEnable() {
            AppLog.i("蓝牙状态:通知已开启,现在可以开始进行数据通讯了");
            t9data_1hr_check();
        }

        @Override
        public void onDisconnected() {
            LoadingDialog.dismiss();
            AppLog.i("蓝牙状态:连接已断开");
            Toast.makeText(MainActivity.this, "蓝牙状态:连接已断开", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailed(int code) {
            // Codes -1 to -3 are timeouts and -100 or -101 are service or notification setup
            // errors; any other code is decoded by GattError.parse and logged.
            switch (code) {
                case -101:
                    AppLog.i("蓝牙状态:连接错误: 通知服务开启错误");
                    AppLog.i("Bluetooth status: Connection error: Notification service open error");
                    break;
                case -100:
                    AppLog.i("蓝牙状态:连接错误: 发现服务错误");
                    AppLog.i("Bluetooth status: Connection error: Found service error");
                    break;
                case -3:
                    AppLog.i("蓝牙状态:连接错误: 开启通知超时");
                    AppLog.i("Bluetooth status: Connection error: Turn on notification timeout");
                    break;
                case -2:
                    AppLog.i("蓝牙状态:连接错误: 发现服务超时");
                    AppLog.i("Bluetooth status: Connection error: Found service timed out");
                    break;
                case -1:
                    AppLog.i("蓝牙状态:连接错误: 连接超时");
                    AppLog.i("Bluetooth status: Connection error: Connection timed out");
                    break;
                default:
                    AppLog.i("蓝牙状态:未知错误: " + GattError.parse(code));
                    AppLog.i("Bluetooth status: unknown error: " + GattError.parse(code));
                    break;
            }
        }
    };


    private void FoxHandTempUpload(String feeduser_id, String hand_temp_String) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                // The feeduser_id argument is not used; identity comes from the saved login id and
                // name.
                String foxId = MyApplication.sp.getString("login_FoxId","debug008");
                String foxName = MyApplication.sp.getString("login_FoxName","0");

                String addressName = RcConstant.getBDmap_City();


                // The stored location must look like "x,y", with longitude first and latitude
                // second; without a comma, result[1] throws.
                String[] result = RcConstant.getLocationxy().split(",");//定义一个数组去拆分
                String longitude =  result[0];
                String latitude =  result[1];


                String location =RcConstant.getBDmap_Addr();

                // LinkedHashMap keeps the JSON keys in insertion order. serializeNulls writes a
                // missing city or address as null instead of dropping the key.
                Map<String, String> hand_temp_map = new LinkedHashMap<>();
                hand_temp_map.put("empNo", foxId);
                hand_temp_map.put("empName", foxName);
                hand_temp_map.put("addressName", addressName);
                hand_temp_map.put("testTemperature", hand_temp_String);
                hand_temp_map.put("longitude", longitude);
                hand_temp_map.put("latitude", latitude);
                hand_temp_map.put("location", location);
                String hand_temp_str1 = new GsonBuilder().serializeNulls().disableHtmlEscaping().create()
                        .toJson(hand_temp_map);

                System.out.println("Quill FUDpost hand_temp_str1 "+hand_temp_str1);

                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(JSON, hand_temp_str1);
                final Request request = new Request.Builder()
                        .url("https://health.example/healthview/healthsrv/healthApi/saveDailyRecord")
                        .post(requestBody)
                        .build();

                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("Quill post: 请求URL失败, 请重试！");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String response_str = response.toString();
                        time = System.currentTimeMillis();
                        HandTempTimeNow_str = FUDeviceManager.getDateToString(time, "yyyy-MM-dd");
                        // 12小时后仍是同一天则为上午
                        String HandTempAmPm_str = FUDeviceManager.getDateToString(time+(3600*1000*12), "yyyy-MM-dd");
                        if(response_str.contains("200"))
                        {
                            String responseBodyStr = response.body().string();

                            // A body containing ":0," counts as accepted. The day's record
                            // "date~temperature~AM~max~AMOK~", or its PM form, is saved under the
                            // matching preference key, and the temperature flag becomes 6.
                            if(responseBodyStr.contains(":0,")) {
                                System.out.println("Quill 手溫上傳OK="+responseBodyStr);
                                if(HandTempTimeNow_str.equals(HandTempAmPm_str)) {
                                    HandTempTimeNow_str = HandTempTimeNow_str+"~"+hand_temp_String+"~AM~";
                                    HandTempTimeNow_str = HandTempTimeNow_str+RcConstant.get_temptime_am_max()+"~AMOK~";
                                    MyApplication.sp.edit().putString("HandTempAmIndex_str", HandTempTimeNow_str).apply();
                                    RcConstant.set_temp_ampm_max_flag(6);
                                    System.out.println("Quill 手溫上傳AM HandTempTimeNow_str="+HandTempTimeNow_str);
                                }
                                else {
                                    HandTempTimeNow_str = HandTempTimeNow_str+"~"+hand_temp_String+"~PM~";
                                    HandTempTimeNow_str = HandTempTimeNow_str+RcConstant.get_temptime_pm_max()+"~PMOK~";
                                    MyApplication.sp.edit().putString("HandTempPmIndex_str", HandTempTimeNow_str).apply();
                                    RcConstant.set_temp_ampm_max_flag(6);
                                    System.out.println("Quill 手溫上傳PM HandTempTimeNow_str="+HandTempTimeNow_str);
                                }
                            }

                            // A body containing ":1003," sets the temperature flag to 5. The saved
                            // AM or PM record is checked for today's date, but both outcomes set
                            // the same flag.
                            if(responseBodyStr.contains(":1003,")) {
                                RcConstant.set_temp_ampm_max_flag(5);
                                System.out.println("Quill 手溫上傳 set_temp_ampm_max_flag(5)");
                                String HandTempAmIndex_str = MyApplication.sp.getString("HandTempAmIndex_str","0~0~0~0~0~0~0~0~0~0~");
                                String HandTempPmIndex_str = MyApplication.sp.getString("HandTempPmIndex_str","0~0~0~0~0~0~0~0~0~0~");
                                if(HandTempTimeNow_str.equals(HandTempAmPm_str)) {
                                    if (HandTempAmIndex_str.contains(HandTempTimeNow_str)) { //已有記錄
                                        System.out.println("Quill 手溫上傳 flag(5) 但是上午手環SP有填了=11");
                                        RcConstant.set_temp_ampm_max_flag(5);
                                    }
                                    else {
                                        RcConstant.set_temp_ampm_max_flag(5);
                                    }

                                }
                                else { //這是下午
                                    if (HandTempPmIndex_str.contains(HandTempTimeNow_str)) { //已有記錄
                                        System.out.println("Quill 手溫上傳 flag(5) 但是下午手環SP有填了=12");
                                        RcConstant.set_temp_ampm_max_flag(5);
                                    }
                                    else {
                                        RcConstant.set_temp_ampm_max_flag(5);
                                    }
                                }

                            }
                            // Every 200 reply sets the blood flag to 1, whatever the body says.
                            RcConstant.setBloodppFlag(1);

                        }
                        else{
                            // A non-200 reply sets the temperature flag to 8. A network failure
                            // reaches onFailure instead and changes no flags.
                            RcConstant.setBloodppFlag(1);
                            RcConstant.set_temp_ampm_max_flag(8);
                            System.out.println("Quill 手溫上傳不是200服务器异常，请重新登录");

                        }

                    }
                });

            }
        }).start();
    }

    /*****************监听按键事件***********/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Both key handlers only log the key code and leave handling to the superclass.
        System.out.println("onKeyDown : " + keyCode);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyUp : " + keyCode);
        System.out.println("quill onKeyUp : " + keyCode);
        return super.onKeyUp(keyCode, event);
    }

    public void wait_temp_upload() {
        // The thread only schedules the task; the Timer runs it on its own thread, once a second
        // after a one-second delay, until the timer is cancelled in onDestroy.
        new Thread() {
            @Override
            public void run() {
                super.run();
                TimerTask task = new TimerTask(){
                    public void run() {
                        // Flag value 1 marks a reading that has not been handled yet. Resetting it
                        // to 0 first makes each reading handled once, even though the task fires
                        // every second.
                        if (RcConstant.get_temp_ampm_max_flag() ==1) {
                            RcConstant.set_temp_ampm_max_flag(0);
                            System.out.println("quill wait_temp_upload flag =1");
                            // The maximum is stored in tenths of a degree. Example: 365 becomes
                            // "36.5".
                            Fox_lastTemperature = String.valueOf(((double) RcConstant.get_tempdata_ampm_max()) / 10);
                            System.out.println("quill get_tempdata_ampm_max()/10= "+Fox_lastTemperature);

                            if(RcConstant.get_tempdata_ampm_max()>0){

                                // Readings of 370 (37.0 degrees) or more are not uploaded. The
                                // flags are set to 1 and 4, and the dialog is built on the UI
                                // thread because a timer thread cannot show UI.
                                if (RcConstant.get_tempdata_ampm_max()>=370) {
                                    RcConstant.setBloodppFlag(1);
                                    RcConstant.set_temp_ampm_max_flag(4);
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(MainActivity.this).setCancelable(false)
                                                    .setMessage("\n温馨提示：\n温度最大值"+Fox_lastTemperature+"超过37度！" +
                                                            "\n请自主再次进行体温确认与手动上传！！\n")
                                                    .setPositiveButton("知道了",new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                        }
                                                    }).show();

                                        }
                                    });

                                }

                                else
                                    {
                                        // Readings above zero and below 370 are uploaded.
                                        FoxHandTempUpload("txrx", Fox_lastTemperature);

                                    }
                            }
                            else{
                                // A reading of zero or below is treated like a high one for the
                                // flags, but with no dialog and no upload.
                                RcConstant.setBloodppFlag(1);
                                RcConstant.set_temp_ampm_max_flag(4);
                            }

                        }
                    }

                };
                timer_wait_temp_upload.schedule(task, 1000, 1000);

            }

        }.start();
    }


    /**
     * Blocking dialog shown while band data is syncing; hideSettingProgressDialog closes it.
     */
    private void showSettingProgressDialog() {
        LoadingDialog.show(this ,"蓝芽数据同步中，请稍等");
    }

    private void hideSettingProgressDialog() {
        LoadingDialog.dismiss();
    }

////////////////////////////////T9db上傳  ////////////////////

    private void t9data_1hr_check(){

        time = System.currentTimeMillis();
        long now_time=MyApplication.sp.getLong("t9_download_time_mark",0);
        long time_pass = time-now_time;

        // A full sync runs when 3600000 ms (one hour) or more has passed since the last one. A
        // mark of 0 means it never ran, so the first check is always full. Example: last sync at
        // 10:00 and check at 10:40 gives 2400000 ms, so only step history is read.
        if(time_pass >= (3600*1000) ){
            System.out.println("Quill main time_pass 超過一小時 ");
            fuDeviceManager.getStepHistoryData();
            // next2 also refreshes the timestamp, so the next full sync is due one hour from now.
            next2();
        }
        else {
            System.out.println("Quill main time_pass 沒超過一小時 ");
            fuDeviceManager.getStepHistoryData();
        }

    }

    private void main_onResume_flag_check(){

        // Flag value 1 skips the reconnect for one resume and moves the flag to 2, so the
        // following resume proceeds normally.
        if(RcConstant.get_onUnResume_flag()!=1) {

            lastMac = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("mac", "");
            last_v_name = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("v_name", "");

            if(!lastMac.equals("")) {
                System.out.println("quill Main onResume lastMac Yes get_onUnResume_flag= "+RcConstant.get_onUnResume_flag());
                // Only a band saved as type "device_t9" is reconnected here; other saved bands are
                // handled by vxx_data_1hr_check.
                if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("mDeviceType", ""), "device_t9")) {
                    System.out.println("quill Main before connect2(lastMac) get_onUnResume_flag= "+RcConstant.get_onUnResume_flag());

                    connect2(lastMac);

                    fuDeviceManager.setDeviceType("device_t9");
                }
            }
            else{
                System.out.println("quill Main onResume lastMac.equals NULL");
                Toast.makeText(MainActivity.this, "\n～！查无手环！～\n", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            System.out.println("quill Main onResume set_onUnResume_flag= "+RcConstant.get_onUnResume_flag());
            RcConstant.set_onUnResume_flag(2);
        }

    }


    private void t9_evenbus_on(){
    }

    /**
     * Reconnects and syncs a band saved under the name "vxx". A full sync (connect4/next4) runs
     * when at least 1800000 ms (30 minutes) have passed since "vxx_download_time_mark"; otherwise
     * a light sync (connect5/next5) runs. Both paths first post the device event.
     */
    private void vxx_data_1hr_check(){

        lastMac = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("mac", "");
        last_v_name = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("v_name", "");

        System.out.println("quill V15 vxx_data_1hr_check mMAC= "+lastMac);
        System.out.println("quill V15 vxx_data_1hr_check mName = "+last_v_name);
        time = System.currentTimeMillis();
        long now_time=MyApplication.sp.getLong("vxx_download_time_mark",0);
        long time_pass = time-now_time;

        if(!lastMac.equals("")) {

            // A mark of 0, meaning the band never synced, always passes this check, so the first
            // sync is a full one.
            if (time_pass >= (1800 * 1000)) {
                System.out.println("Quill main vxx_data_1hr_check 超過一小時 ");
                if (last_v_name.equals("vxx")) {
                    flair_even_test();
                    boolean v15_isConnect_main = WristbandManager.getInstance(MainActivity.this).isConnect();
                    System.out.println("quill V15 v15_isConnect_main = " + v15_isConnect_main);

                    // Busy flag 1 means a connection is being opened first; 2 means the band was
                    // already connected and the sync starts at once.
                    if (!v15_isConnect_main) { //先判斷當前連接狀態
                        RcConstant.set_vxx_busy_flag(1);
                        connect4(lastMac, last_v_name);
                    } else {
                        RcConstant.set_vxx_busy_flag(2);
                        System.out.println("quill time_pass> set_vxx_busy_flag=2");
                        next4();
                    }
                    // The device type is set right after the connect request, so it does not wait
                    // for the connection result.
                    fuDeviceManager.setDeviceType("device_v15c");
                }
                else {
                    System.out.println("Quill main last_v_name.equals 不相等= "+last_v_name);
                }
            } else {
                System.out.println("Quill main vxx_data_1hr_check 沒超過一小時 ");
                if (last_v_name.equals("vxx")) {
                    flair_even_test();
                    boolean v15_isConnect_main = WristbandManager.getInstance(MainActivity.this).isConnect();
                    System.out.println("quill V15 v15_isConnect_main = " + v15_isConnect_main);

                    if (!v15_isConnect_main) { //先判斷當前連接狀態
                        RcConstant.set_vxx_busy_flag(1);
                        connect5(lastMac, last_v_name);
                    } else {
                        RcConstant.set_vxx_busy_flag(2);
                        System.out.println("quill time_pass< set_vxx_busy_flag=2");
                        next5();
                    }
                    fuDeviceManager.setDeviceType("device_v15c");
                }
                else {
                    System.out.println("Quill main last_v_name.equals 不相等= "+last_v_name);
                }
            }
        }

        else
        {
            // With no saved MAC the state flag is set back to 0.
            RcConstant.set_vxx_state_flag(0);
            System.out.println("Quill MAC判空 = null");
        }
    }

    /**
     * Registers the callback before calling connect so the connection-state change cannot be
     * missed. A successful connection leads to the full sync in next4; a disconnect or error sets
     * the state flag to 0.
     */
    private void connect4(String Macmain,String V_Name) {
        WristbandManager.getInstance(MainActivity.this).registerCallback(new WristbandManagerCallback() {
            @Override
            public void onBatteryRead(int battery) {
                super.onBatteryRead(battery);
                RcConstant.set_onBatteryLevel_flag(battery);
                System.out.println("quill V15 main activity  onBatteryRead = " + battery);
            }

            @Override
            public void onConnectionStateChange(boolean connect) {
                super.onConnectionStateChange(connect);
                if (connect) {
                    System.out.println("quill V15 onConnectionStateChange = "+"连接成功");
                    boolean v15_isConnect3 = WristbandManager.getInstance(MainActivity.this).isConnect();
                    System.out.println("quill V15 v15_isConnect3 = "+v15_isConnect3);
                    next4();


                } else {
                    dismissLoading();
                    disConnect();
                    RcConstant.set_vxx_state_flag(0);
                }
            }

            @Override
            public void onError(int error) {
                super.onError(error);
                RcConstant.set_vxx_state_flag(0);

            }
        });
        WristbandManager.getInstance(MainActivity.this).connect(Macmain);
    }
    private void disConnect() {
        // Closes the WristbandManager connection; both connect callbacks call it after a
        // disconnect.
        WristbandManager.getInstance(this).close();
    }

    private void next4() {
        // Busy flag 4 marks the full-sync path; next5 uses 5 for the light one.
        RcConstant.set_vxx_busy_flag(4);

        System.out.println("quill next4 set_vxx_busy_flag=4");
        V15DeviceManager.getInstance().login(new V15DeviceManager.V15DeviceListener() {
            @Override
            public void LoginSuccess() {
                System.out.println("quill V15DeviceManager.LoginSuccess");
                // The commands run 100 ms after login succeeds, on the UI thread through mHandle.
                // A failed login sends nothing.
                mHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean v15_isConnect5 = WristbandManager.getInstance(MainActivity.this).isConnect();
                        System.out.println("quill V15 v15_isConnect5 = "+v15_isConnect5);

                        WristbandManager.getInstance(MainActivity.this).settingLanguage(DeviceLanguage.LANGUAGE_SAMPLE_CHINESE);
                        V15DeviceManager.getInstance().syncTime();
                        V15DeviceManager.getInstance().syncUserInfo();
                        WristbandManager.getInstance(MainActivity.this).readBatteryLevel();
                        V15DeviceManager.getInstance().setHrDetect(true,1);
                        // Only this full path requests stored data and the temperature status, and
                        // then writes the timestamp used for the 30-minute check.
                        V15DeviceManager.getInstance().syncData();
                        V15DeviceManager.getInstance().checkTempStatus();
                        long time_now = System.currentTimeMillis();
                        MyApplication.sp.edit().putLong("vxx_download_time_mark", time_now).apply();
                        long vxx_download_time_mark = MyApplication.sp.getLong("vxx_download_time_mark",0);

                        System.out.println("quill main vxx_download_time_marknownow= "+vxx_download_time_mark);
                    }
                },100);
            }

            @Override
            public void LoginFail() {}
        });

    }

    /**
     * Same as connect4 except that a disconnect or error leaves the state flag unchanged.
     */
    private void connect5(String Macmain, String V_Name) {
        WristbandManager.getInstance(MainActivity.this).registerCallback(new WristbandManagerCallback() {
            @Override
            public void onBatteryRead(int battery) {
                super.onBatteryRead(battery);
                RcConstant.set_onBatteryLevel_flag(battery);
                System.out.println("quill V15 main activity  onBatteryRead = " + battery);
            }

            @Override
            public void onConnectionStateChange(boolean connect) {
                super.onConnectionStateChange(connect);
                if (connect) {
                    System.out.println("quill V15 onConnectionStateChange = "+"连接成功");
                    boolean v15_isConnect3 = WristbandManager.getInstance(MainActivity.this).isConnect();
                    System.out.println("quill V15 v15_isConnect3 = "+v15_isConnect3);
                    next5();

                } else {
                    dismissLoading();
                    disConnect();
                }
            }

            @Override
            public void onError(int error) {
                super.onError(error);
            }
        });
        WristbandManager.getInstance(MainActivity.this).connect(Macmain);
    }

    /**
     * Light sync: after login it sends only language, time, user info, the battery read and the
     * heart-rate setting. It writes no timestamp, so the 30-minute window keeps counting from the
     * last full sync.
     */
    private void next5() {
        RcConstant.set_vxx_busy_flag(5);

        System.out.println("quill next5 set_vxx_busy_flag=5");

        V15DeviceManager.getInstance().login(new V15DeviceManager.V15DeviceListener() {
            @Override
            public void LoginSuccess() {
                System.out.println("quill V15DeviceManager.LoginSuccess");

                mHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean flair_isConnect = WristbandManager.getInstance(MainActivity.this).isConnect();
                        System.out.println("quill next5 _isConnect = "+flair_isConnect);
                        WristbandManager.getInstance(MainActivity.this).settingLanguage(DeviceLanguage.LANGUAGE_SAMPLE_CHINESE);
                        V15DeviceManager.getInstance().syncTime();
                        V15DeviceManager.getInstance().syncUserInfo();
                        WristbandManager.getInstance(MainActivity.this).readBatteryLevel();
                        V15DeviceManager.getInstance().setHrDetect(true,1);
                    }
                },100);
            }

            @Override
            public void LoginFail() {}
        });

    }

    /**
     * Sets the state flag to 3 and posts a "device" MessageEvent with an empty CommonDataEntity on
     * the default EventBus, so subscribed screens can react before the band sync starts.
     */
    private void flair_even_test(){
        RcConstant.set_vxx_state_flag(3);
        MessageEvent myEvent = new MessageEvent();
        myEvent.setData(new CommonDataEntity());
        myEvent.setType("device");
        EventBus.getDefault().post(myEvent);
        System.out.println("quill main act _even_test()");

    }

    /**
     * Shows the toast_vv1time layout as a long-duration toast; the application context is used so
     * the toast does not hold this activity.
     */
    public void show_vv1time() {
        View toastView = LayoutInflater.from(this).inflate(R.layout.toast_vv1time, null);
        //创建toast
        Toast toast = new Toast(getApplicationContext());
        //设置展示视图
        toast.setView(toastView);
        //设置显示时间
        toast.setDuration(Toast.LENGTH_LONG);
        //显示toast
        toast.show();

    }


}
