/*
 * Wraps the wristband SDK's WristbandManager in one shared instance that sends commands to the
 * watch and reacts to what the watch reports back. Each command (login, version, function list,
 * time, user profile, data sync, heart-rate and temperature control) shows a bilingual toast when
 * the SDK says the request could not be sent. A single registered callback drives the sync cycle:
 * onSyncDataBegin resets the per-sync fields, onTemperatureList stores on-the-hour temperature
 * samples and remembers the latest one, and onSyncDataEnd totals today's sport data, saves "last"
 * values to preferences, posts EventBus events and starts the upload. The query methods read the
 * SDK's and the app's greenDAO tables and group readings by hour, weekday or day of month.
 * Temperature and heart-rate results reach a callback through mHandler, while sleep and sport
 * results are returned directly.
 */
package etvg.rc.watch2.ui.device;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTemperatureControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerUserPacket;
import com.wosmart.ukprotocollibary.model.db.GlobalGreenDAO;
import com.wosmart.ukprotocollibary.model.db.HrpDataDao;
import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.DaoSession;
import etvg.rc.watch2.db.HeartRateEntity;
import etvg.rc.watch2.db.LastDeviceDataDao;
import etvg.rc.watch2.db.SleepDetailEntity;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.db.TemperatureEntity;
import etvg.rc.watch2.db.V15TemperatureEntity;
import etvg.rc.watch2.db.V15TemperatureEntityDao;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;
import etvg.rc.watch2.utils.okhttp.FUOkHttpClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class V15DeviceManager {
    /**
     * Initialization-on-demand holder: the JVM loads this nested class, and so builds the
     * instance, only on the first getInstance call, which makes construction lazy and one-time
     * without explicit locking.
     */
    private static class V15DeviceManagerInstance {
        private static final V15DeviceManager instance = new V15DeviceManager();
    }

    /**
     * Every caller shares this one instance, so listener fields and per-sync state set through it
     * are seen by all callers.
     */
    public static V15DeviceManager getInstance() {
        return V15DeviceManagerInstance.instance;
    }

    /**
     * Receives the outcome of login. In this class only LoginSuccess is called, from
     * onDeviceFunction after the device answers the function request that login state 3 triggers.
     */
    public interface V15DeviceListener {
        void LoginSuccess();

        void LoginFail();

    }

    //监听设备反馈信息处理
    public interface V15DeviceGetDataCallback {
        /**
         * 回调数据
         *
         * @param data 数据
         */
        void onData(Object data);
    }


    /**
     * Set by login or setDeviceListener. It must be non-null before the device reports its
     * functions, because onDeviceFunction calls it directly.
     */
    public V15DeviceListener deviceListener;
    /**
     * Stored only by setDeviceGetDataCallback. The query methods take their own callback parameter
     * of the same name, which shadows this field inside them.
     */
    public V15DeviceGetDataCallback deviceGetDataCallback;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance.
     * Queries posted here run later on that thread, and handleMessage adds nothing to the default.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Instance field initializers, including list and the last* fields declared further down, run
     * before this body. The SDK manager is created with the application context before the DAOs
     * are taken and before the callback that uses them is registered.
     */
    public V15DeviceManager() {
        //初始化v15c
        WristbandManager.getInstance(MyApplication.getContext());

        // The app's own session supplies the V15 temperature table. Heart-rate, sleep and sport
        // data come instead from the SDK's GlobalGreenDAO.
        DaoSession daoSession = MyApplication.getDaoSession();
        v15TemperatureEntityDao = daoSession.getV15TemperatureEntityDao();
        lastDeviceDataDao = daoSession.getLastDeviceDataDao();
        //设备监听
        setOnDeviceDataReceiveListener();
    }

    /**
     * Written by onTemperatureList during a sync and read by the day, week and month temperature
     * queries; rows are keyed by millisecond timestamp.
     */
    private V15TemperatureEntityDao v15TemperatureEntityDao;
    private LastDeviceDataDao lastDeviceDataDao;


    /**
     * 登录
     *
     * @param deviceListener
     */
    public void login(V15DeviceListener deviceListener) {
        // A null argument keeps the listener already set, so a later login can omit it.
        if (deviceListener != null) {
            setDeviceListener(deviceListener);
        }
        // The stored login id is what the SDK login process receives. The result comes back
        // asynchronously through onLoginStateChange and then onDeviceFunction, not as a return
        // value.
        String deviceID = MyApplication.sp.getString("login_FoxId", "00000000-0000-0000-0000-000000000000");
        WristbandManager.getInstance(MyApplication.getContext()).startLoginProcess(deviceID);
    }

    /**
     * 获取版本号
     */
    public void readVersion() {
        // The boolean only says whether the request was sent, not whether the device answered. A
        // false result gives the bilingual failure toast and nothing else.
        if (!WristbandManager.getInstance(MyApplication.getContext()).requestDeviceInfo()){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 读取设备功能
     */
    public void readFunction() {
        // Also called from the callback when login state becomes 3; the device's reply arrives in
        // onDeviceFunction, which reports LoginSuccess.
        if (!WristbandManager.getInstance(MyApplication.getContext()).sendFunctionReq()){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 同步时间
     */
    public void syncTime() {
        // Asks the SDK to push the phone's time to the watch; as with the other commands, only a
        // failed send is reported.
        if (!WristbandManager.getInstance(MyApplication.getContext()).setTimeSync()){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the watch's user profile from the stored token_* preferences, with defaults used only
     * when a key is absent.
     */
    public void syncUserInfo() {
        boolean man;
        // Only a stored value exactly equal to "女" gives false; any other value, including the
        // default "男" for a missing key, counts as male.
        if (TextUtils.equals(MyApplication.sp.getString("token_gender", "男"), "女")){
            man = false;
        }else {
            man = true;
        }
        // parseInt needs each stored string to be a plain integer; a non-numeric value throws
        // NumberFormatException here before any packet is built. The defaults 27, 175 and 65 apply
        // only when the key is missing.
        int age = Integer.parseInt(MyApplication.sp.getString("token_age", "27"));
        int tall = Integer.parseInt(MyApplication.sp.getString("token_tall", "175"));
        int weight = Integer.parseInt(MyApplication.sp.getString("token_weight", "65"));
        // The constructor takes gender, age, height and weight in that order.
        ApplicationLayerUserPacket packet = new ApplicationLayerUserPacket(man, age, tall, weight);
        if (!WristbandManager.getInstance(MyApplication.getContext()).setUserProfile(packet)){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    public void syncData() {
        Log.e("veb","syncDatasyncDatasyncDatasyncData");
        // A successful send starts the sync cycle: the device then calls onSyncDataBegin, the list
        // callbacks such as onTemperatureList, and finally onSyncDataEnd.
        if (!WristbandManager.getInstance(MyApplication.getContext()).sendDataRequest()){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启/关闭连续心率检测
     *
     * @param open
     * @param interval
     */
    public void setHrDetect(boolean open, int interval) {
        // The interval is passed to the SDK unchanged; the busy flag moves only when the send
        // succeeds.
        if (!WristbandManager.getInstance(MyApplication.getContext()).setContinueHrp(open, interval)) {
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        } else {
            // Flag 4 becomes 6 and flag 5 becomes 7; any other value is left alone. The checks run
            // in sequence, but a flag changed from 4 to 6 fails the second test, so one call never
            // moves 4 on to 7.
            if (RcConstant.get_vxx_busy_flag()==4) {
                RcConstant.set_vxx_busy_flag(6);
                System.out.println("flair 從四來 set_vxx_busy_flag=6");
            }
            if (RcConstant.get_vxx_busy_flag()==5) {
                RcConstant.set_vxx_busy_flag(7);
                System.out.println("flair 從五來 set_vxx_busy_flag=7");

            }
        }
    }

    /**
     * 检测温度状态
     */
    public void checkTempStatus() {
        // The control packet asks for the temperature to be shown, the adjust option to be on and
        // Celsius units.
        ApplicationLayerTemperatureControlPacket packet = new ApplicationLayerTemperatureControlPacket();
        packet.setShow(true);
        packet.setAdjust(true);
        packet.setCelsiusUnit(true);
        if (!WristbandManager.getInstance(MyApplication.getContext()).setTemperatureControl(packet)){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始测量体温
     */
    public void startTempMeasure() {
        // true starts a temperature measurement; the matching stop sends false.
        if (!WristbandManager.getInstance(MyApplication.getContext()).setTemperatureStatus(true)){
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 停止测量体温
     */
    public void stopTempMeasure() {
        // Same call as startTempMeasure with false, so start and stop share one SDK method.
        if (!WristbandManager.getInstance(MyApplication.getContext()).setTemperatureStatus(false)) {
            Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
        }

    }

    //断开连接
    public void close() {
        // Closes the SDK connection without unbinding; removeBind sends the unbind command first.
        WristbandManager.getInstance(MyApplication.getContext()).close();

    }

    /**
     * 解绑
     */
    public void removeBind() {
        // The connection is closed only if the remove-bond command was sent. On false it stays
        // open and nothing is shown to the user.
        boolean b = WristbandManager.getInstance(MyApplication.getContext()).sendRemoveBondCommand();
        if (b) {
            WristbandManager.getInstance(MyApplication.getContext()).close();
        }

    }

    //开启/关闭心率读取
    public void getHeartRateData(boolean open) {
        // true starts reading heart-rate values and false stops; both directions show the same
        // failure toast.
        if (open) {
            if (!WristbandManager.getInstance(MyApplication.getContext()).readHrpValue()){
                Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!WristbandManager.getInstance(MyApplication.getContext()).stopReadHrpValue()){
                Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Gathers on-the-hour temperature rows across every onTemperatureList call of one sync and is
     * cleared in onSyncDataBegin. Each call re-inserts the whole list with insertOrReplaceInTx, so
     * rows from an earlier call are rewritten by id, not duplicated.
     */
    List<V15TemperatureEntity> list = new ArrayList<>();
    /**
     * lastTime, lastValue, lastHrTime and lastHrValue describe the latest on-the-hour item of the
     * current sync. lastTime stays 0 when none arrived, and onSyncDataEnd then skips saving the
     * "last" preferences.
     */
    long lastTime = 0;//体温时间记录
    int lastValue = 0;//体温记录
    long lastHrTime = 0;//心率时间记录
    int lastHrValue = 0;//心率记录

    /**
     * 设置数据接收监听
     */
    private void setOnDeviceDataReceiveListener() {
        // One anonymous callback is registered for the life of the singleton, and every device
        // event below runs through it.
        WristbandManager.getInstance(MyApplication.getContext()).registerCallback(new WristbandManagerCallback() {

            @Override
            public void onLoginStateChange(int state) {
                super.onLoginStateChange(state);
                // Only state 3 continues the login chain by asking for the function list; no other
                // state reaches LoginSuccess or LoginFail.
                if (state == 3) {
                    readFunction();
                }
            }

            @Override
            public void onDeviceFunction(ApplicationLayerFunctionPacket packet) {
                super.onDeviceFunction(packet);
                Log.e("veb","v15c可以正常使用");
                // Fires on every function reply, including replies to readFunction calls made
                // outside login.
                deviceListener.LoginSuccess();

            }

            //进入心率检测模式的正常回复
            @Override
            public void onHeartRateValue(int hr) {
                // Only the base implementation runs, so live heart-rate values are not stored or
                // forwarded here.
                super.onHeartRateValue(hr);
            }

            @Override
            public void onTemperatureMeasureStatus(int status) {
                // The status is only logged; nothing else depends on it in this class.
                super.onTemperatureMeasureStatus(status);
                Log.e("veb", "temp status :" + status);
            }

            @Override
            public void onTemperatureData(ApplicationLayerHrpPacket packet) {
                // Live temperature packets get no handling beyond the base call; stored
                // temperatures come through onTemperatureList.
                super.onTemperatureData(packet);
            }

            @Override
            public void onSyncDataBegin(ApplicationLayerBeginPacket packet) {
                super.onSyncDataBegin(packet);
                //改变sync 状态
                MessageEvent event = new MessageEvent();
                event.setData(new CommonDataEntity());
                event.setType("loadDeviceData");
                // The "loadDeviceData" event is posted before the reset below. The reset follows
                // at once, so a sync that sends no hourly temperature leaves lastTime at 0.
                EventBus.getDefault().post(event);
                lastTime = 0;
                lastValue = 0;
                lastHrTime = 0;
                lastHrValue = 0;
                // Clearing here keeps one sync's rows from being re-inserted during the next sync.
                list.clear();
            }

            @Override
            public void onStepDataReceiveIndication(ApplicationLayerStepPacket packet) {
                // Step, sleep, heart-rate and rate-list packets get only the base call here. The
                // sport, sleep and heart-rate queries below read from the SDK's GlobalGreenDAO
                // tables.
                super.onStepDataReceiveIndication(packet);
            }

            @Override
            public void onSleepDataReceiveIndication(ApplicationLayerSleepPacket packet) {
                super.onSleepDataReceiveIndication(packet);
            }

            @Override
            public void onHrpDataReceiveIndication(ApplicationLayerHrpPacket packet) {
                super.onHrpDataReceiveIndication(packet);
            }

            @Override
            public void onRateList(ApplicationLayerRateListPacket packet) {
                super.onRateList(packet);
            }

            @Override
            public void onSportDataReceiveIndication(ApplicationLayerSportPacket packet) {
                super.onSportDataReceiveIndication(packet);
                //运动数据
                for (ApplicationLayerSportItemPacket entity : packet.getSportItems()) {
                    // Sport items are only printed; onSyncDataEnd later reads today's totals from
                    // the database instead.
                    System.out.println("flair 運動getSportItems= " + entity.toString());

                }
                System.out.println("flair 運動getSportItems size= " + packet.getSportItems().size());
            }

            @Override
            public void onTemperatureList(ApplicationLayerRateListPacket packet) {
                super.onTemperatureList(packet);
                // A null packet, a null list or an empty list skips both the loop and the database
                // write.
                if (packet != null && packet.getRateList() != null) {
                    if (packet.getRateList().size() > 0) {
                        for (ApplicationLayerRateItemPacket entity : packet.getRateList()) {
                            // getMinutes counts minutes from midnight; for example 605 gives hour
                            // 10 and minute 5.
                            int hour = entity.getMinutes() / 60;
                            int min = entity.getMinutes() % 60;

                            // The year field gets a "20" prefix, and no field is zero-padded. Year
                            // 24, month 3, day 7 and 605 minutes give "2024-3-7 10:5:00".
                            String time = "20" + entity.getYear() + "-" + entity.getMonth() + "-" + entity.getDay() + " " + hour + ":" + min + ":" + "00";//时间日期

                            // Every item, on the hour or not, is also passed with its timestamp
                            // and tenths value to FUDeviceManager.get_temp_ampm_max in the block
                            // after the hourly check; only the list is limited to on-the-hour
                            // items.
                            V15TemperatureEntity temperatureEntity = new V15TemperatureEntity();
                            // The id is the sample's epoch milliseconds, so the same minute
                            // received in a later sync replaces its row instead of adding one.
                            temperatureEntity.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", time));
                            temperatureEntity.setDateTime(time);
                            temperatureEntity.setIndex(TimeUtil.getTimeIndex(time));
                            temperatureEntity.setType(1);
                            // The temperature is kept in tenths as an int, truncated by the cast;
                            // 36.5 becomes 365.
                            temperatureEntity.setValue((int) (entity.getTemperature() * 10));
                            // The same time parsed to an int is kept alongside the millisecond id.
                            temperatureEntity.setTime(TimeUtil.transferStringDateToInt("yyyy-MM-dd HH:mm", time));

                            //只保存整点数据
                            if (temperatureEntity.getId() % (60 * 60 * 1000) == 0) {
                                // Only ids that are an exact multiple of 3,600,000 ms pass: 10:00
                                // passes, while 10:05 is 300,000 ms past the hour and does not.
                                // The boundary is on the epoch hour, which lines up with the local
                                // hour only where the zone offset is a whole number of hours.
                                list.add(temperatureEntity);
                                // Each passing item overwrites these fields, so after the loop
                                // they hold the last hourly item in arrival order, not the largest
                                // timestamp.
                                lastValue = (int) (entity.getTemperature() * 10);
                                lastTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", time);
                                // The heart-rate figure saved later is this rate item's getValue,
                                // taken at the same moment as the temperature, so lastHrTime
                                // always equals lastTime.
                                lastHrValue = entity.getValue();
                                lastHrTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", time);
                            }
                            {
                                //AMPM hour
                                FUDeviceManager.get_temp_ampm_max((TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", time)), (int) (entity.getTemperature() * 10));
                            }
                        }
                        //插入所有数据
                        v15TemperatureEntityDao.insertOrReplaceInTx(list);
                    }
                }


            }

            @Override
            public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket packet) {
                // Runs once per sync, after all list packets; the order of the steps below decides
                // what listeners and the upload see.
                super.onSyncDataEnd(packet);

                //运动数据教正
                Map<String, Integer> timeMap4CurrentDay = getSportDayByDayFromDB(TimeUtil.getNowYMD());
                // getSportDayByDayFromDB also writes the today and yesterday step preferences and
                // runs FUDeviceManager.checkStep before this event is built.
                MessageEvent event = new MessageEvent();
                event.setData(new CommonDataEntity());
                event.setType("sport");
                //步数 距离 卡路里
                event.setList(Arrays.asList(timeMap4CurrentDay.get("step"), timeMap4CurrentDay.get("distance"), timeMap4CurrentDay.get("calorie") / 1000));
                // The list holds step, distance and calorie in that order; calorie is divided by
                // 1000 in integer math, so 45,678 becomes 45. The map always has all three keys,
                // so the unboxing cannot meet null.
                EventBus.getDefault().post(event);

                // Each value is saved with its own edit and apply; distance is saved as stored,
                // while calorie is again divided by 1000.
                MyApplication.uploadData30minSP.edit().putInt("lastStep", timeMap4CurrentDay.get("step")).apply();
                MyApplication.uploadData30minSP.edit().putInt("lastDistance", timeMap4CurrentDay.get("distance")).apply();
                MyApplication.uploadData30minSP.edit().putInt("lastCalorie", timeMap4CurrentDay.get("calorie") / 1000).apply();
                Log.e("veb", "onSyncDataEnd" + lastTime);

                //上次测量体温时间
                if (lastTime>0) {
                    // The heart-rate time and the sleep time below reuse lastTime, because
                    // lastHrTime is always set to the same value.
                    MyApplication.uploadData30minSP.edit().putString("lastTemperatureTime", TimeUtil.getMDHM(new Date(lastTime))).apply();
                    MyApplication.uploadData30minSP.edit().putInt("lastTemperature", lastValue).apply();
                    MyApplication.uploadData30minSP.edit().putString("lastHeartRateTime", TimeUtil.getMDHM(new Date(lastTime))).apply();
                    MyApplication.uploadData30minSP.edit().putInt("lastHeartRate", lastHrValue).apply();
                    System.out.println("FlairCheck lastTemperatureTime= " + lastTime);
                    System.out.println("FlairCheck lastTemperature= " + lastValue);
                    System.out.println("FlairCheck lastHeartRateTime= " + lastTime);
                    System.out.println("FlairCheck lastHeartRate= " + lastHrValue);

                    MyApplication.uploadData30minSP.edit().putString("lastSleepTime", TimeUtil.getMDHM(new Date(lastTime))).apply();

                }

                //AMPM 最高体温标记
                RcConstant.set_temp_ampm_max_flag(1);
                // The AM/PM maximum flag is set to 1 after every sync end, whether or not
                // temperatures arrived.
                System.out.println("Flair V15DeviceManager temp_ampm_max_flag= 1");

                //通知回來
                MessageEvent event1 = new MessageEvent();
                event1.setData(new CommonDataEntity());
                event1.setType("all");
                // handlerUploadData only queues its queries on mHandler and returns before any
                // upload starts, so the busy flag is set to 7 right after, not when uploads
                // finish.
                EventBus.getDefault().post(event1);
                handlerUploadData();

                //同步結束
                RcConstant.set_vxx_busy_flag(7);
                // Setting 7 here also covers syncs started without setHrDetect changing the flag.
                System.out.println("flair onSyncDataEnd set_vxx_busy_flag=7");
            }

            /**
             * 历史血压
             *
             * @param packet
             */
            @Override
            public void onBpList(ApplicationLayerBpListPacket packet) {
                // Blood-pressure history gets only the base implementation.
                super.onBpList(packet);
            }
        });
    }

    /**
     * Chains two asynchronous queries: today's temperature buckets, then today's heart-rate
     * buckets. It then posts one record per hourly temperature bucket whose value is positive and
     * whose id is at or after the last successful upload. Nothing is sent when the temperature
     * query finds no rows, because that query then never calls back.
     */
    public void handlerUploadData() {
        // With no stored time, 0 lets every bucket of today through. After a success at 10:17, a
        // later run sends the 11:00 bucket but not the 10:00 one, because only ids at or after
        // 10:17 pass.
        long lastUploadTime = MyApplication.uploadData30minSP.getLong("uploadTime", 0);
        //得到当年,当月,当天
        Calendar calendar = Calendar.getInstance();
        // Today's date goes through a string round trip so the Calendar holds local midnight, from
        // which year, month and day are read for the sport lookup.
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getNowYMD())));
        int yearAll = calendar.get(Calendar.YEAR);
        int monthAll = calendar.get(Calendar.MONTH) + 1;//转为自然数
        int dayMonthAll = calendar.get(Calendar.DAY_OF_MONTH);
        getTemperatureDataByDayFromDB(TimeUtil.getNowYMD(), new V15DeviceGetDataCallback() {
            @Override
            public void onData(Object tempData) {
                // The map has one entry per hour key plus the "data" summary entry built by
                // getTemperatureDataByDayFromDB.
                Map<String, TemperatureEntity> map = (Map<String, TemperatureEntity>) tempData;
                //获取其他数据
                if (map != null && map.size() > 0) {
                    //更新心率
                    getHeartRateDataByDayFromDB(TimeUtil.getNowYMD(), new V15DeviceGetDataCallback() {

                        @Override
                        public void onData(Object hrData) {
                            long date_time;
                            String dateFWM;
                            // The heart-rate map uses the same getNowYMDHTime hour keys, so a
                            // temperature entry's key finds the heart rate of the same hour.
                            Map<String, HeartRateEntity> map_HeartRate = (Map<String, HeartRateEntity>) hrData;
                            //更新上传体温数据
                            for (Map.Entry<String, TemperatureEntity> entry : map.entrySet()) {
                                // The summary entry under "data" has no value or id set by this
                                // code, so it is the hourly entries this test is meant for.
                                if (entry.getValue().getValue() > 0 && entry.getValue().getId() >= lastUploadTime) {
                                    Map<String, String> params = new HashMap<>();
                                    // The bucket id is the millisecond timestamp of its first
                                    // temperature row.
                                    date_time = entry.getValue().getId();//非同步数据的时间
                                    dateFWM = FUDeviceManager.getDateToString(date_time, "yyyy-MM-dd HH:mm");
                                    // The dashes become spaces because "-" separates the record's
                                    // fields; "2024-03-07 10:00" becomes "2024 03 07 10:00".
                                    dateFWM = dateFWM.replace("-", " ");
                                    String foxId = MyApplication.sp.getString("login_FoxId", "0");
                                    String h2uId = MyApplication.sp.getString("login_H2uId", "0");
                                    // The average is the bucket sum divided by its
                                    // positive-reading count in integer math; a sum of 730 over 2
                                    // readings gives "365". A count of 0 gives "0" instead of
                                    // dividing.
                                    String temperature = (entry.getValue().getValue() > 0 && entry.getValue().getCount() > 0 ? entry.getValue().getValue() / entry.getValue().getCount() : 0) + "";
                                    String heartRate="0";
                                    // A missing hour, a zero sum or a zero count leaves the heart
                                    // rate at "0"; otherwise it is sum over count, so 150 over 2
                                    // gives "75".
                                    if(map_HeartRate.get(entry.getKey())!=null&&map_HeartRate.get(entry.getKey()).getValue() > 0&&map_HeartRate.get(entry.getKey()).getCount() > 0){
                                         heartRate =  map_HeartRate.get(entry.getKey()).getValue() / map_HeartRate.get(entry.getKey()).getCount() + "";
                                    }
                                    String batteryLevel = "0";
                                    // The position string is read from RcConstant as it stands and
                                    // placed in the record unchanged.
                                    String position = RcConstant.getLocationxy();
                                    //找对应的今日step
                                    int stepCount = 0;
                                    // Today's step total is recomputed for every bucket but is the
                                    // same each time, so all records of one run carry the same
                                    // step count.
                                    List<SportData> sportDataList = GlobalGreenDAO.getInstance().loadSportDataByDate(yearAll, monthAll, dayMonthAll);
                                    if (sportDataList != null && sportDataList.size() > 0) {
                                        for (int i = 0; i < sportDataList.size(); i++) {
                                            stepCount = stepCount + sportDataList.get(i).getStepCount();
                                        }
                                    }
                                    //找对应的睡眠 以mode1.2.3
                                    int sleepTime = 0;//分钟单位
                                    // Sleep is the deep total plus the light total, plus the sober
                                    // total only when it is under 600. Deep 120, light 200 and
                                    // sober 45 give 365, while sober 650 gives 320.
                                    Map<String, SleepEntity> sleepMap = getSleepDataByDayFromDB(TimeUtil.getNowYMD());
                                    if (sleepMap != null) {
                                        SleepEntity sleepEntity = sleepMap.get(TimeUtil.getNowYMD());
                                        if (sleepEntity != null) {
                                            sleepTime = sleepEntity.getDeepTotal() + sleepEntity.getLightTotal() + (sleepEntity.getSoberTotal() >= 600 ? 0 : sleepEntity.getSoberTotal());
                                        }
                                    }
                                    // The fields are date, the two login ids, temperature, heart
                                    // rate, battery, sleep minutes and steps, joined by "-". They
                                    // are followed by the fixed "888", the position, "v15" and a
                                    // trailing ".--", all sent as they stand.
                                    String data = dateFWM + "-" + foxId + "-" + h2uId + "-" + temperature + "-" + heartRate + "-" + batteryLevel + "-" + String.valueOf(sleepTime) + "-" + String.valueOf(stepCount) + "-888-" + position + "-v15-" + ".--";
                                    byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                                    // NO_WRAP yields a single Base64 line with no line breaks,
                                    // sent as the form field t9.
                                    String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
                                    params.put("t9", encoded);
                                    // Each bucket is a separate request, so several requests may
                                    // be in flight at once, each setting uploadTime when it
                                    // succeeds.
                                    upload30MinData(params);

                                }
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * Posts one form-encoded record. Only success moves uploadTime forward; an error is ignored,
     * so the same buckets pass the filter again on the next run.
     */
    public void upload30MinData(Map<String, String> params) {
        Log.e("veb", "upload30MinData");
        FUOkHttpClient.getInstance().post("http://203.0.113.10:888/t9db30min.php/", params, new FUOkHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(Request request, String data) {

                // The stored time is the phone's clock at the moment of success, not the bucket's
                // time, which bounds which buckets handlerUploadData sends next.
                MyApplication.uploadData30minSP.edit().putLong("uploadTime", System.currentTimeMillis()).apply();


            }

            @Override
            public void onError(Request request, IOException e) {

            }
        });
    }

    /**
     * 蓝牙是否是连接状态
     *
     * @return
     */
    public boolean isConnected() {
        // Reports the SDK's own connection state.
        return WristbandManager.getInstance(MyApplication.getContext()).isConnect();
    }

    /**
     * 按时间戳查询心率数据
     *
     * @param lastTime
     * @return
     */
    public List<HrpData> getHeartRateDataByLong(long lastTime) {
        // Matches one exact DateStampByRealSample value. The other queries treat that column as
        // epoch seconds, multiplying it by 1000 for a Date, so the argument must be in seconds to
        // match.
        Log.e("veb", "lastTime:" + lastTime);
        List<HrpData> heartRateDataList = GlobalGreenDAO.getDaoSession(MyApplication.getContext()).getHrpDataDao().queryBuilder()
                .where(HrpDataDao.Properties.DateStampByRealSample.eq(lastTime)).list();

        // The result is also logged as JSON; an empty match gives an empty list.
        Log.e("veb", "---" + JSON.toJSONString(heartRateDataList));
        return heartRateDataList;
    }


    /**
     * 最后一条心率数据
     *
     * @return
     */
    public List<HrpData> getHeartRateLastData() {
        // Only positive values qualify; the newest by timestamp comes first and limit(1) leaves a
        // list of zero or one element.
        List<HrpData> heartRateDataList = GlobalGreenDAO.getDaoSession(MyApplication.getContext()).getHrpDataDao().queryBuilder()
                .where(HrpDataDao.Properties.Value.gt(0))
                .orderDesc(HrpDataDao.Properties.DateStampByRealSample)
                .limit(1)
                .list();
        return heartRateDataList;
    }

    /***
     * 根据时间获取心率list
     *
     * @param date yyyy-MM-dd
     */
    public void getHeartRateDataByDayFromDB(String date, V15DeviceGetDataCallback deviceGetDataCallback) {
        //得到当年,当月,当天
        Calendar calendar = Calendar.getInstance();
        // The date string is turned into local year, month (1-based) and day for the SDK's by-date
        // loader.
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", date)));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//转为自然数
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The query and the callback run later on mHandler's thread, so this method returns before
        // any data exists.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<HrpData> heartRateDataList = GlobalGreenDAO.getInstance().loadHrpDataByDate(year,month,day);

                // A null list means the callback is never called. An empty list still calls it,
                // with only the "data" entry whose max and min are both 0.
                if (heartRateDataList != null) {
                    Map<String, HeartRateEntity> timeMap = new LinkedHashMap<>();
                    int max = 0;
                    int min = 0;
                    int count1 = 0;
                    int count2 = 0;
                    for (HrpData heartRateEntity : heartRateDataList) {
                        // Only samples whose second timestamp is a whole multiple of 3600 count;
                        // 7200 passes and 7260 is skipped.
                        if (heartRateEntity.getDateStampByRealSample() % (60 * 60) == 0) {
                            // The first on-the-hour sample seeds max and min even when it is 0,
                            // and positive values then move them. Values 0, 72, 65 end with max 72
                            // and min 65, because a min of 0 is replaced by the first positive
                            // value.
                            if (count1 == 0) {
                                max = heartRateEntity.getValue();
                                min = heartRateEntity.getValue();
                            }
                            if (heartRateEntity.getValue() > 0) {
                                if (max < heartRateEntity.getValue()) {
                                    max = heartRateEntity.getValue();
                                }
                                if (min <= 0) {
                                    min = heartRateEntity.getValue();
                                }
                                if (min > heartRateEntity.getValue()) {
                                    min = heartRateEntity.getValue();
                                }
                            }
                            // Buckets are keyed by the hour string of the sample time; since only
                            // on-the-hour samples reach here, a bucket normally gets one sample,
                            // and any repeats are summed.
                            HeartRateEntity hourEntity = timeMap.get(TimeUtil.getNowYMDHTime(new Date(heartRateEntity.getDateStampByRealSample() * 1000)));
                            if (hourEntity != null) {
                                if (heartRateEntity.getValue() > 0) {
                                    // count2 is one running counter shared across buckets: it
                                    // restarts when a new bucket opens and grows within a bucket,
                                    // so counts are right only when a bucket's samples are
                                    // consecutive. Values 70, 0, 80 in one bucket give count 2 and
                                    // sum 150, an average of 75.
                                    count2 = count2 + 1;
                                }
                                //存在累加value
                                hourEntity.setCount(count2);
                                hourEntity.setValue(heartRateEntity.getValue() + hourEntity.getValue());
                            } else {
                                if (heartRateEntity.getValue() > 0) {
                                    count2 = 1;
                                } else {
                                    count2 = 0;
                                }
                                // Minutes from midnight are split for the display time; 605 gives
                                // 10:5.
                                int hour = heartRateEntity.getMinutes() / 60;
                                int min_M = heartRateEntity.getMinutes() % 60;

                                String time = heartRateEntity.getYear() + "-" + heartRateEntity.getMonth() + "-" + heartRateEntity.getDay() + " " + hour + ":" + min_M + ":" + "00";//时间日期


                                HeartRateEntity heartRateEntity1 = new HeartRateEntity();
                                // Seconds are scaled to milliseconds so the id matches the
                                // millisecond ids used by the temperature entities.
                                heartRateEntity1.setId(heartRateEntity.getDateStampByRealSample() * 1000);
                                heartRateEntity1.setDateTime(time);
                                heartRateEntity1.setType(1);
                                heartRateEntity1.setIndex(TimeUtil.getTimeIndex(time));
                                heartRateEntity1.setCount(count2);
                                heartRateEntity1.setValue(heartRateEntity.getValue());
                                // time keeps the raw second timestamp cast to int.
                                heartRateEntity1.setTime((int) heartRateEntity.getDateStampByRealSample());
                                timeMap.put(TimeUtil.getNowYMDHTime(new Date(heartRateEntity.getDateStampByRealSample() * 1000)), heartRateEntity1);
                            }
                            count1++;
                        }
                    }
                    // The summary entry under "data" carries the day's max and min; index -1 sets
                    // it apart from the hourly entries.
                    HeartRateEntity start = new HeartRateEntity();
                    start.setMax(max);
                    start.setMin(min);
                    start.setIndex(-1);
                    timeMap.put("data", start);
                    deviceGetDataCallback.onData(timeMap);
                }

            }
        });
    }

    /***
     * @param date yyyy-MM-dd
     */
    public void getHeartRateDataByWeekFromDB(String date, V15DeviceGetDataCallback deviceGetDataCallback) {
        // Clearing the app session's cache makes later reads through it load fresh entities; the
        // heart-rate query below uses the SDK's session instead.
        MyApplication.getDaoSession().clear();
        // A null week map skips everything, and no callback is made.
        Map<String, String> dataMap = TimeUtil.getWeekDateByMillis(date);
        if (dataMap != null) {
            String oneDate = dataMap.get("mondayDate");
            String sevenDate = dataMap.get("sundayDate");
            // With no SDK database instance the method returns without calling back.
            if (GlobalGreenDAO.getInstance() == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The range runs from the start of mondayDate up to, but not including, the
                    // start of sundayDate, both converted from milliseconds to the column's
                    // seconds. Readings on the sundayDate day itself fall outside it.
                    List<HrpData> heartRateDataList = GlobalGreenDAO.getDaoSession(MyApplication.getContext()).getHrpDataDao().queryBuilder()
                            .where(HrpDataDao.Properties.DateStampByRealSample.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", oneDate) / 1000))
                            .where(HrpDataDao.Properties.DateStampByRealSample.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sevenDate) / 1000))
                            .list();
                    // Unlike the day query, an empty result makes no callback.
                    if (heartRateDataList != null && heartRateDataList.size() > 0) {
                        Map<Object, HeartRateEntity> timeMap = new LinkedHashMap<>();
                        int max = 0;
                        int min = 0;
                        int count1 = 0;
                        int count2 = 0;

                        for (HrpData heartRateEntity : heartRateDataList) {
                            if (heartRateEntity.getDateStampByRealSample() % (60 * 60) == 0) {
                                if (count1 == 0) {
                                    max = heartRateEntity.getValue();
                                    min = heartRateEntity.getValue();
                                }
                                if (heartRateEntity.getValue() > 0) {
                                    if (max < heartRateEntity.getValue()) {
                                        max = heartRateEntity.getValue();
                                    }
                                    if (min <= 0) {
                                        min = heartRateEntity.getValue();
                                    }
                                    if (min > heartRateEntity.getValue()) {
                                        min = heartRateEntity.getValue();
                                    }
                                }
                                // Each day's on-the-hour samples fold into one weekday bucket, so
                                // the average is value over count. Three readings 70, 80 and 0
                                // give sum 150 and count 2.
                                HeartRateEntity heartRateEntity1 = timeMap.get(TimeUtil.getWeekPosition(new Date(heartRateEntity.getDateStampByRealSample() * 1000)));
                                if (heartRateEntity1 != null) {
                                    if (heartRateEntity.getValue() > 0) {
                                        count2 = count2 + 1;
                                    }
                                    //存在累加value
                                    heartRateEntity1.setCount(count2);
                                    heartRateEntity1.setValue(heartRateEntity.getValue() + heartRateEntity1.getValue());
                                } else {
                                    if (heartRateEntity.getValue() > 0) {
                                        count2 = 1;
                                    } else {
                                        count2 = 0;
                                    }

                                    HeartRateEntity heartRateEntity2 = new HeartRateEntity();
                                    int hour = heartRateEntity.getMinutes() / 60;
                                    int min_M = heartRateEntity.getMinutes() % 60;

                                    String time = heartRateEntity.getYear() + "-" + heartRateEntity.getMonth() + "-" + heartRateEntity.getDay() + " " + hour + ":" + min_M + ":" + "00";//时间日期

                                    heartRateEntity2.setId(heartRateEntity.getDateStampByRealSample() * 1000);
                                    heartRateEntity2.setDateTime(time);
                                    heartRateEntity2.setType(1);
                                    heartRateEntity2.setIndex(TimeUtil.getTimeIndex(time));
                                    heartRateEntity2.setCount(count2);
                                    heartRateEntity2.setValue(heartRateEntity.getValue());
                                    heartRateEntity2.setTime((int) heartRateEntity.getDateStampByRealSample());
                                    // The weekday position is stored on the entity as well as used
                                    // as its key.
                                    heartRateEntity2.setPostion(TimeUtil.getWeekPosition(new Date(heartRateEntity.getDateStampByRealSample() * 1000)));
                                    timeMap.put(TimeUtil.getWeekPosition(new Date(heartRateEntity.getDateStampByRealSample() * 1000)), heartRateEntity2);
                                }
                                count1++;
                            }
                        }
                        HeartRateEntity start = new HeartRateEntity();
                        start.setMax(max);
                        start.setMin(min);
                        start.setIndex(-1);
                        // The summary entry uses key -1 here, where the day query uses "data".
                        timeMap.put(-1, start);
                        deviceGetDataCallback.onData(timeMap);
                    }
                }
            });
        }
    }

    /***
     * 月 根据时间获取心率list
     *
     * @param date yyyy-MM-dd
     */
    public void getHeartRateDataByMonthFromDB(String date, V15DeviceGetDataCallback deviceGetDataCallback) {
        // A null date makes no query and no callback.
        MyApplication.getDaoSession().clear();
        if (date != null) {
            // The upper bound is the start of the month's last day and is exclusive, so that day's
            // readings are not included.
            String oneDate = TimeUtil.getMonthFirstDayByMillis(date);
            String sevenDate = TimeUtil.getMonthLastDayByMillis(date);
            // No SDK database instance means an early return with no callback.
            if (GlobalGreenDAO.getInstance() == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<HrpData> heartRateDataList = GlobalGreenDAO.getDaoSession(MyApplication.getContext()).getHrpDataDao().queryBuilder()
                            .where(HrpDataDao.Properties.DateStampByRealSample.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", oneDate) / 1000))
                            .where(HrpDataDao.Properties.DateStampByRealSample.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sevenDate) / 1000))
                            .list();
                    // An empty month makes no callback.
                    if (heartRateDataList != null && heartRateDataList.size() > 0) {
                        Map<Integer, HeartRateEntity> timeMap = new LinkedHashMap<>();
                        int max = 0;
                        int min = 0;
                        int count1 = 0;
                        int count2 = 0;

                        for (HrpData heartRateEntity : heartRateDataList) {
                            if (heartRateEntity.getDateStampByRealSample() % (60 * 60) == 0) {

                                if (count1 == 0) {
                                    max = heartRateEntity.getValue();
                                    min = heartRateEntity.getValue();
                                }
                                if (heartRateEntity.getValue() > 0) {
                                    if (max < heartRateEntity.getValue()) {
                                        max = heartRateEntity.getValue();
                                    }
                                    if (min <= 0) {
                                        min = heartRateEntity.getValue();
                                    }
                                    if (min > heartRateEntity.getValue()) {
                                        min = heartRateEntity.getValue();
                                    }
                                }

                                // Readings are grouped under TimeUtil.getD of the sample date,
                                // with the same sum and count rules as the day and week queries.
                                HeartRateEntity heartRateEntity1 = timeMap.get(TimeUtil.getD(new Date(heartRateEntity.getDateStampByRealSample() * 1000)));
                                if (heartRateEntity1 != null) {
                                    if (heartRateEntity.getValue() > 0) {
                                        count2 = count2 + 1;
                                    }
                                    //存在累加value
                                    heartRateEntity1.setCount(count2);
                                    heartRateEntity1.setValue(heartRateEntity.getValue() + heartRateEntity1.getValue());
                                } else {
                                    if (heartRateEntity.getValue() > 0) {
                                        count2 = 1;
                                    } else {
                                        count2 = 0;
                                    }

                                    HeartRateEntity heartRateEntity2 = new HeartRateEntity();
                                    int hour = heartRateEntity.getMinutes() / 60;
                                    int min_M = heartRateEntity.getMinutes() % 60;

                                    String time = heartRateEntity.getYear() + "-" + heartRateEntity.getMonth() + "-" + heartRateEntity.getDay() + " " + hour + ":" + min_M + ":" + "00";//时间日期

                                    heartRateEntity2.setId(heartRateEntity.getDateStampByRealSample() * 1000);
                                    heartRateEntity2.setDateTime(time);
                                    heartRateEntity2.setType(1);
                                    heartRateEntity2.setIndex(TimeUtil.getTimeIndex(time));
                                    heartRateEntity2.setCount(count2);
                                    heartRateEntity2.setValue(heartRateEntity.getValue());
                                    heartRateEntity2.setTime((int) heartRateEntity.getDateStampByRealSample());
                                    timeMap.put(TimeUtil.getD(new Date(heartRateEntity.getDateStampByRealSample() * 1000)), heartRateEntity2);
                                }

                                count1++;
                            }
                        }

                        HeartRateEntity start = new HeartRateEntity();
                        start.setMax(max);
                        start.setMin(min);
                        start.setIndex(-1);
                        // Key -1 carries the month's max and min for the same on-the-hour samples.
                        timeMap.put(-1, start);
                        deviceGetDataCallback.onData(timeMap);
                    }
                }
            });
        }

    }


    /**
     * 根据时间获取体温list
     *
     * @param date yyyy-MM-dd
     */
    public void getTemperatureDataByDayFromDB(String date, V15DeviceGetDataCallback deviceGetDataCallback) {
        // The range is [midnight, midnight + 86,400,000 ms) on the millisecond ids that
        // onTemperatureList stores.
        MyApplication.getDaoSession().clear();
        long currentDate = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);
        long nowDate = currentDate + 86400000;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<V15TemperatureEntity> temperatureEntityList2 = v15TemperatureEntityDao.queryBuilder()
                        .where(V15TemperatureEntityDao.Properties.Id.ge(currentDate), V15TemperatureEntityDao.Properties.Id.lt(nowDate))
                        .list();

                // No rows means no callback, which is what stops handlerUploadData from uploading
                // anything.
                if (temperatureEntityList2 != null && temperatureEntityList2.size() > 0) {
                    Map<String, TemperatureEntity> timeMap = new LinkedHashMap<>();
                    int max = 0;
                    int min = 0;
                    int count1 = 0;
                    int count2 = 0;
                    for (V15TemperatureEntity temperatureEntity : temperatureEntityList2) {
                        //列表为0时数据
                        if (count1 == 0) {
                            // The first row seeds max and min even if its value is 0; a min of 0
                            // is replaced by the first positive value. Tenths 0, 365 and 372 end
                            // with max 372 and min 365.
                            max = temperatureEntity.getValue();
                            min = temperatureEntity.getValue();
                        }

                        if (temperatureEntity.getValue() > 0) {
                            if (max < temperatureEntity.getValue()) {
                                max = temperatureEntity.getValue();
                            }
                            if (min <= 0) {
                                min = temperatureEntity.getValue();
                            }
                            if (min > temperatureEntity.getValue()) {
                                min = temperatureEntity.getValue();
                            }
                        }

                        // Rows are grouped by the hour string of their millisecond id; the table
                        // keeps only on-the-hour rows, so each hour normally holds one.
                        TemperatureEntity temperatureEntity1 = timeMap.get(TimeUtil.getNowYMDHTime(new Date(temperatureEntity.getId())));
                        if (temperatureEntity1 != null) {
                            if (temperatureEntity.getValue() > 0) {
                                count2 = count2 + 1;
                            }
                            //存在累加value
                            temperatureEntity1.setCount(count2);//实际数据与count保持一致
                            // value holds the running sum in tenths and count the number of
                            // positive rows; handlerUploadData divides one by the other for the
                            // average.
                            temperatureEntity1.setValue(temperatureEntity.getValue() + temperatureEntity1.getValue());
                        } else {
                            if (temperatureEntity.getValue() > 0) {
                                count2 = 1;
                            } else {
                                count2 = 0;
                            }

                            // A fresh TemperatureEntity is built so the summing below never
                            // changes the V15 row objects.
                            TemperatureEntity temperatureEntity2 = new TemperatureEntity();
                            temperatureEntity2.setId(temperatureEntity.getId());
                            temperatureEntity2.setType(temperatureEntity.getType());
                            temperatureEntity2.setTime(temperatureEntity.getTime());
                            temperatureEntity2.setDateTime(temperatureEntity.getDateTime());
                            temperatureEntity2.setIndex(temperatureEntity.getIndex());
                            temperatureEntity2.setCount(count2);//实际数据与count保持一致
                            temperatureEntity2.setValue(temperatureEntity.getValue());
                            timeMap.put(TimeUtil.getNowYMDHTime(new Date(temperatureEntity.getId())), temperatureEntity2);
                        }

                        count1++;
                    }
                    // The "data" entry holds the day's max and min; index -1 marks it as not an
                    // hour.
                    TemperatureEntity start = new TemperatureEntity();
                    start.setMax(max);
                    start.setMin(min);
                    start.setIndex(-1);
                    timeMap.put("data", start);
                    deviceGetDataCallback.onData(timeMap);
                }

            }
        });
    }

    /***
     * 周 根据时间获取体温list
     *
     * @param date yyyy-MM-dd
     */
    public void getTemperatureDataByWeekFromDB(String date, V15DeviceGetDataCallback deviceGetDataCallback) {
        MyApplication.getDaoSession().clear();
        // A null week map makes no query and no callback.
        Map<String, String> dataMap = TimeUtil.getWeekDateByMillis(date);
        if (dataMap != null) {
            String oneDate = dataMap.get("mondayDate");
            String sevenDate = dataMap.get("sundayDate");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Monday's start is inclusive and sundayDate's start exclusive, on millisecond
                    // ids, so readings dated sundayDate are left out.
                    List<V15TemperatureEntity> temperatureEntityList2 = v15TemperatureEntityDao.queryBuilder()
                            .where(V15TemperatureEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", oneDate)), V15TemperatureEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sevenDate)))
                            .list();

                    // An empty week makes no callback.
                    if (temperatureEntityList2 != null && temperatureEntityList2.size() > 0) {
                        Map<Object, TemperatureEntity> timeMap = new LinkedHashMap<>();
                        int max = 0;
                        int min = 0;
                        int count1 = 0;
                        int count2 = 0;


                        for (V15TemperatureEntity temperatureEntity : temperatureEntityList2) {

                            //列表为0时数据
                            if (count1 == 0) {
                                max = temperatureEntity.getValue();
                                min = temperatureEntity.getValue();
                            }
                            if (temperatureEntity.getValue() > 0) {
                                if (max < temperatureEntity.getValue()) {
                                    max = temperatureEntity.getValue();
                                }
                                if (min <= 0) {
                                    min = temperatureEntity.getValue();
                                }
                                if (min > temperatureEntity.getValue()) {
                                    min = temperatureEntity.getValue();
                                }
                            }

                            // All rows of one weekday share a bucket; for 365 and 372 on the same
                            // day the sum is 737 and the count 2.
                            TemperatureEntity temperatureEntity1 = timeMap.get(TimeUtil.getWeekPosition(new Date(temperatureEntity.getId())));
                            if (temperatureEntity1 != null) {

                                if (temperatureEntity.getValue() > 0) {
                                    count2 = count2 + 1;
                                }
                                //存在累加value
                                temperatureEntity1.setCount(count2);
                                temperatureEntity1.setValue(temperatureEntity.getValue() + temperatureEntity1.getValue());
                            } else {
                                if (temperatureEntity.getValue() > 0) {
                                    count2 = 1;
                                } else {
                                    count2 = 0;
                                }
                                TemperatureEntity temperatureEntity2 = new TemperatureEntity();
                                temperatureEntity2.setId(temperatureEntity.getId());
                                temperatureEntity2.setType(temperatureEntity.getType());
                                temperatureEntity2.setTime(temperatureEntity.getTime());
                                temperatureEntity2.setDateTime(temperatureEntity.getDateTime());
                                temperatureEntity2.setIndex(temperatureEntity.getIndex());
                                temperatureEntity2.setCount(count2);
                                temperatureEntity2.setValue(temperatureEntity.getValue());
                                // This local Date shadows the method's String date parameter
                                // inside the anonymous Runnable.
                                Date date = new Date(temperatureEntity.getId());
                                temperatureEntity2.setPostion(TimeUtil.getWeekPosition(date));
                                timeMap.put(TimeUtil.getWeekPosition(date), temperatureEntity2);
                            }
                            count1++;
                        }
                        TemperatureEntity start = new TemperatureEntity();
                        start.setMax(max);
                        start.setMin(min);
                        start.setIndex(-1);
                        // Key -1 holds the week's max and min.
                        timeMap.put(-1, start);
                        deviceGetDataCallback.onData(timeMap);
                    }
                }
            });
        }
    }

    /***
     *  根据时间获取体温list
     *
     * @param date yyyy-MM-dd
     */
    public void getTemperatureDataByMonthFromDB(String date, V15DeviceGetDataCallback deviceGetDataCallback) {
        MyApplication.getDaoSession().clear();
        if (date != null) {
            // Bounds come from the first and last day of the month; the last day's start is
            // exclusive, so its readings are left out.
            String oneDate = TimeUtil.getMonthFirstDayByMillis(date);
            String sevenDate = TimeUtil.getMonthLastDayByMillis(date);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<V15TemperatureEntity> temperatureEntityList2 = v15TemperatureEntityDao.queryBuilder()
                            .where(V15TemperatureEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", oneDate)), V15TemperatureEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sevenDate)))
                            .list();

                    // An empty month makes no callback.
                    if (temperatureEntityList2 != null && temperatureEntityList2.size() > 0) {
                        Map<Integer, TemperatureEntity> timeMap = new LinkedHashMap<>();
                        int max = 0;
                        int min = 0;
                        int count1 = 0;
                        int count2 = 0;
                        for (V15TemperatureEntity temperatureEntity : temperatureEntityList2) {
                            //列表为0时数据
                            if (count1 == 0) {
                                max = temperatureEntity.getValue();
                                min = temperatureEntity.getValue();
                            }

                            if (temperatureEntity.getValue() > 0) {
                                if (max < temperatureEntity.getValue()) {
                                    max = temperatureEntity.getValue();
                                }
                                if (min <= 0) {
                                    min = temperatureEntity.getValue();
                                }
                                if (min > temperatureEntity.getValue()) {
                                    min = temperatureEntity.getValue();
                                }
                            }

                            // Rows are grouped under TimeUtil.getD of their millisecond id, with
                            // value summed and count taken from the shared count2.
                            TemperatureEntity temperatureEntity1 = timeMap.get(TimeUtil.getD(new Date(temperatureEntity.getId())));
                            if (temperatureEntity1 != null) {

                                if (temperatureEntity.getValue() > 0) {
                                    count2 = count2 + 1;
                                }
                                //存在累加value
                                temperatureEntity1.setCount(count2);
                                temperatureEntity1.setValue(temperatureEntity.getValue() + temperatureEntity1.getValue());
                            } else {

                                if (temperatureEntity.getValue() > 0) {
                                    count2 = 1;
                                } else {
                                    count2 = 0;
                                }
                                TemperatureEntity temperatureEntity2 = new TemperatureEntity();
                                temperatureEntity2.setId(temperatureEntity.getId());
                                temperatureEntity2.setType(temperatureEntity.getType());
                                temperatureEntity2.setTime(temperatureEntity.getTime());
                                temperatureEntity2.setDateTime(temperatureEntity.getDateTime());
                                temperatureEntity2.setIndex(temperatureEntity.getIndex());
                                temperatureEntity2.setCount(count2);
                                temperatureEntity2.setValue(temperatureEntity.getValue());
                                timeMap.put(TimeUtil.getD(new Date(temperatureEntity.getId())), temperatureEntity2);
                            }
                            count1++;
                        }
                        TemperatureEntity start = new TemperatureEntity();
                        start.setMax(max);
                        start.setMin(min);
                        start.setIndex(-1);
                        // Key -1 holds the month's max and min.
                        timeMap.put(-1, start);
                        deviceGetDataCallback.onData(timeMap);
                    }
                }
            });
        }
    }


    /***
     * 根据时间获取睡眠list
     * 具體哪個時間下標有數據
     */
    public Map<String, SleepEntity> getSleepDataByDayFromDB(String date) {
        //得到当年,当月,当天
        Calendar calendar = Calendar.getInstance();
        // Runs synchronously on the caller's thread, unlike the heart-rate and temperature
        // queries.
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", date)));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//转为自然数
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        List<SleepData> sleepList = GlobalGreenDAO.getInstance().loadSleepDataByDate(year, month, day);
        Log.e("veb", "sleep list:" + JSON.toJSONString(sleepList));
        List<SleepDetailEntity.SleepDataBean> list = new ArrayList<>();
        int soberTotal = 0;
        int lightTotal = 0;
        int deepTotal = 0;
        // Each record carries a minute mark, and the span since the previous record is credited to
        // the previous record's mode. Records (mode 1, 60), (mode 2, 120), (mode 3, 180) give
        // light 60 + 60 = 120, deep 60 and sober 0; the last record's own mode gets nothing after
        // it.
        for (int i = 0; i < sleepList.size(); i++) {
            SleepDetailEntity.SleepDataBean sleepDataBean = new SleepDetailEntity.SleepDataBean();
            if (i == 0) {

                // Mode 1 maps to status 3, mode 2 to status 1 and any other mode to status 2, in
                // both branches.
                if (sleepList.get(i).getMode() == 1) {
                    lightTotal += sleepList.get(i).getMinutes();
                    sleepDataBean.setStatus(3);
                } else if (sleepList.get(i).getMode() == 2) {
                    deepTotal += sleepList.get(i).getMinutes();
                    sleepDataBean.setStatus(1);
                } else {
                    soberTotal += sleepList.get(i).getMinutes();
                    sleepDataBean.setStatus(2);
                }
                sleepDataBean.setMinutes(sleepList.get(i).getMinutes());
                list.add(sleepDataBean);
            } else {
                if (sleepList.get(i - 1).getMode() == 1) {
                    lightTotal += sleepList.get(i).getMinutes() - sleepList.get(i - 1).getMinutes();
                    sleepDataBean.setMinutes(sleepList.get(i).getMinutes() - sleepList.get(i - 1).getMinutes());
                    sleepDataBean.setStatus(3);
                } else if (sleepList.get(i - 1).getMode() == 2) {
                    deepTotal += sleepList.get(i).getMinutes() - sleepList.get(i - 1).getMinutes();
                    sleepDataBean.setMinutes(sleepList.get(i).getMinutes() - sleepList.get(i - 1).getMinutes());
                    sleepDataBean.setStatus(1);
                } else {
                    soberTotal += sleepList.get(i).getMinutes() - sleepList.get(i - 1).getMinutes();
                    sleepDataBean.setMinutes(sleepList.get(i).getMinutes() - sleepList.get(i - 1).getMinutes());
                    sleepDataBean.setStatus(2);
                }
                list.add(sleepDataBean);
            }
        }

        Log.e("veb", "soberTotal:" + soberTotal + ",lightTotal:" + lightTotal + ",deepTotal:" + deepTotal);
        // The map stays null when no records came back; handlerUploadData checks for that.
        Map<String, SleepEntity> sleepMap = null;
        if (sleepList != null && sleepList.size() > 0) {
            sleepMap = new LinkedHashMap<>();
            // The key below is built from this midnight string. handlerUploadData looks it up with
            // TimeUtil.getNowYMD(), so both must come out in the same format.
            String time = year + "-" + month + "-" + day + " 00:00:00";
            SleepEntity sleepEntity = new SleepEntity();
            sleepEntity.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", time));
            sleepEntity.setDate(time);
            sleepEntity.setDeepTotal(deepTotal);
            sleepEntity.setLightTotal(lightTotal);
            sleepEntity.setSoberTotal(soberTotal);
            List<SleepDetailEntity> sleepDetailsBeans = new ArrayList<>();
            SleepDetailEntity sleepDetailEntity = new SleepDetailEntity();
            sleepDetailEntity.setDeep(deepTotal);
            sleepDetailEntity.setLight(lightTotal);
            sleepDetailEntity.setSober(soberTotal);
            sleepDetailEntity.setSleepData(list);
            sleepDetailsBeans.add(sleepDetailEntity);
            // The details are stored as a JSON string of a one-element list holding the totals and
            // the per-interval beans.
            sleepEntity.setSleepDetailsBeans(JSON.toJSONString(sleepDetailsBeans));
            sleepMap.put(TimeUtil.getYMD(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", time))), sleepEntity);
        }
        return sleepMap;
    }

    /**
     * 睡眠 根据时间获取睡眠list
     *
     * @param date yyyy-MM-dd
     */
    public Map<Integer, SleepEntity> getSleepDataByWeekFromDB(String date) {
        // A null week map returns null; otherwise the result has keys 1 to 7 for Monday onward,
        // and days without records get no entry.
        Map<String, String> dataMap = TimeUtil.getWeekDateByMillis(date);
        if (dataMap != null) {
            Map<Integer, SleepEntity> timeMap = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) {
                // Day i starts 86,400,000 × i ms after Monday's start; i = 2 is Wednesday.
                long currentDate = TimeUtil.transferStringDateToLong("yyyy-MM-dd", dataMap.get("mondayDate")) + 86400000L * i;
                //得到当年,当月,当天
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(currentDate));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;//转为自然数
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                List<SleepData> sleepList = GlobalGreenDAO.getInstance().loadSleepDataByDate(year, month, day);
                Log.e("veb", "sleep week:" + JSON.toJSONString(sleepList));
                if (sleepList != null) {
                    if (sleepList.size() > 0) {
                        int soberTotal = 0;
                        int lightTotal = 0;
                        int deepTotal = 0;
                        // Uses the same rule as the day query, so the first record credits its own
                        // minute mark and each later one credits the span to the previous mode.
                        for (int j = 0; j < sleepList.size(); j++) {

                            if (j == 0) {
                                if (sleepList.get(j).getMode() == 1) {
                                    lightTotal += sleepList.get(j).getMinutes();
                                } else if (sleepList.get(j).getMode() == 2) {
                                    deepTotal += sleepList.get(j).getMinutes();
                                } else {
                                    soberTotal += sleepList.get(j).getMinutes();
                                }
                            } else {
                                if (sleepList.get(j - 1).getMode() == 1) {
                                    lightTotal += sleepList.get(j).getMinutes() - sleepList.get(j - 1).getMinutes();
                                } else if (sleepList.get(j - 1).getMode() == 2) {
                                    deepTotal += sleepList.get(j).getMinutes() - sleepList.get(j - 1).getMinutes();
                                } else {
                                    soberTotal += sleepList.get(j).getMinutes() - sleepList.get(j - 1).getMinutes();
                                }
                            }
                        }
                        SleepEntity sleepEntity = new SleepEntity();
                        sleepEntity.setId(currentDate);
                        sleepEntity.setDeepTotal(deepTotal);
                        sleepEntity.setLightTotal(lightTotal);
                        sleepEntity.setSoberTotal(soberTotal);
                        // No summary entry is added, so the map holds only day entries.
                        timeMap.put(i + 1, sleepEntity);

                    }
                }

            }

            return timeMap;
        }
        return null;
    }

    /***
     * 睡眠 根据时间获取睡眠list
     *
     * @param date yyyy-MM-dd
     */
    public Map<Integer, SleepEntity> getSleepDataByMonthFromDB(String date) {
        // Loads the whole month in one list and groups it by day; a null date or an empty month
        // returns null.
        if (date != null) {
            //得到当年,当月
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", date)));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;//转为自然数
            List<SleepData> sleepDataList = GlobalGreenDAO.getInstance().loadSleepDataByDate(year, month);
            if (sleepDataList != null && sleepDataList.size() > 0) {
                Map<Integer, SleepEntity> sleepEntityMap = new LinkedHashMap<>();
                for (int j = 0; j < sleepDataList.size(); j++) {
                    SleepData sleepData = sleepDataList.get(j);
                    // A hit means an earlier record already opened this day, so j - 1 is at least
                    // 0. The lookup uses getDay() while entries are stored under TimeUtil.getD, so
                    // both must produce equal keys for spans to add up.
                    SleepEntity sleepEntity = sleepEntityMap.get(sleepData.getDay());
                    if (sleepEntity != null) {
                        // As in the day and week views, the interval belongs to the previous record's mode.
                        if (sleepDataList.get(j - 1).getMode() == 1) {
                            // A day with (mode 1, 60) then (mode 2, 120) ends with light 60 from
                            // the first record plus 60 for the span, 120 in all.
                            sleepEntity.setLightTotal(sleepEntity.getLightTotal() + (sleepData.getMinutes() - sleepDataList.get(j - 1).getMinutes()));
                        } else if (sleepDataList.get(j - 1).getMode() == 2) {
                            sleepEntity.setDeepTotal(sleepEntity.getDeepTotal() + (sleepData.getMinutes() - sleepDataList.get(j - 1).getMinutes()));
                        } else {
                            sleepEntity.setSoberTotal(sleepEntity.getSoberTotal() + (sleepData.getMinutes() - sleepDataList.get(j - 1).getMinutes()));
                        }
                    } else {
                        // The first record of a day opens its entry and credits its own minute
                        // mark to its own mode.
                        String time = sleepData.getYear() + "-" + sleepData.getMonth() + "-" + sleepData.getDay() + " 00:00:00";
                        SleepEntity sleepEntity1 = new SleepEntity();
                        sleepEntity1.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", time));
                        sleepEntity1.setDate(time);
                        if (sleepData.getMode() == 1) {
                            sleepEntity1.setLightTotal(sleepData.getMinutes());
                        } else if (sleepData.getMode() == 2) {
                            sleepEntity1.setDeepTotal(sleepData.getMinutes());
                        } else {
                            sleepEntity1.setSoberTotal(sleepData.getMinutes());
                        }

                        // Entries are keyed by TimeUtil.getD of that day's midnight.
                        sleepEntityMap.put(TimeUtil.getD(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", time))), sleepEntity1);
                    }
                }
                return sleepEntityMap;
            }
        }
        return null;
    }

    /***
     * 运动 根据时间获取当天运动数据
     *
     * @param date yyyy-MM-dd
     */
    public Map<String, Integer> getSportDayByDayFromDB(String date) {
        // Returns today's step, calorie and distance totals. It also stores today's and
        // yesterday's steps, and their sum, in preferences and passes them to
        // FUDeviceManager.checkStep.
        Map<String, Integer> timeMap = new HashMap<>();
        //得到当年,当月,当天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", date)));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//转为自然数
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        System.out.println("Flair getSportDayByDayFromDB yearmonthday= " + year + "~" + month + "~" + day);
        // A null or empty list leaves all totals at 0, and the map is still filled with all three
        // keys.
        List<SportData> sportDataList = GlobalGreenDAO.getInstance().loadSportDataByDate(year, month, day);
        int count = 0;
        int step = 0;
        int calory = 0;
        int distance = 0;
        //汇总数据
        if (sportDataList != null && sportDataList.size() > 0) {
            for (int i = 0; i < sportDataList.size(); i++) {
                count += sportDataList.get(i).getStepCount();
                calory += sportDataList.get(i).getCalory();
                distance += sportDataList.get(i).getDistance();
            }
            // step takes the summed count only when records exist; otherwise it stays 0.
            step = count;
        }
        timeMap.put("step", step);
        timeMap.put("calorie", calory);
        timeMap.put("distance", distance);
        System.out.println("Flair getSportDayByDayFromDB step= " + step);
        System.out.println("Flair getSportDayByDayFromDB calory= " + calory);
        System.out.println("Flair getSportDayByDayFromDB distance= " + distance);

        //得到昨天的年,月,日
        long yesterday = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date)-86400000;
        // Yesterday is taken as midnight minus 86,400,000 ms and read back through the same
        // Calendar.
        calendar.setTime(new Date(yesterday));
        int year_yesterday = calendar.get(Calendar.YEAR);
        int month_yesterday = calendar.get(Calendar.MONTH) + 1;//转为自然数
        int day_yesterday = calendar.get(Calendar.DAY_OF_MONTH);

        System.out.println("Flair getSportDayByDayFromDB yearmonthday= " + year_yesterday + "~" + month_yesterday + "~" + day_yesterday);
        List<SportData> sportDataList_yesterday = GlobalGreenDAO.getInstance().loadSportDataByDate(year_yesterday, month_yesterday, day_yesterday);

        int cnt_yesterday = 0;//當天累加記憶體
        int calory_yesterday = 0;
        int step_yesterday = 0;
        int distance_yesterday = 0;
        //汇总数据
        if (sportDataList_yesterday != null && sportDataList_yesterday.size() > 0) {
            for (int i = 0; i < sportDataList_yesterday.size(); i++) {
                cnt_yesterday += sportDataList_yesterday.get(i).getStepCount();
                calory_yesterday += sportDataList_yesterday.get(i).getCalory();
                distance_yesterday += sportDataList_yesterday.get(i).getDistance();
            }
            step_yesterday = cnt_yesterday;
        }
        System.out.println("Flair getSportDayByDayFromDB step_yesterday= " + step_yesterday);
        System.out.println("Flair getSportDayByDayFromDB calory_yesterday= " + calory_yesterday);
        System.out.println("Flair getSportDayByDayFromDB distance_yesterday= " + distance_yesterday);

        // Today 3,000 and yesterday 8,500 give 11,500. That sum and yesterday's count are what
        // FUDeviceManager.checkStep receives after the preferences are written.
        int step3=step+step_yesterday;
        MyApplication.sp.edit().putInt("stepYesterday", step_yesterday).apply();//給桌面讀
        MyApplication.sp.edit().putInt("stepToday", step).apply();//給桌面讀
        MyApplication.sp.edit().putInt("step2days", step3).apply();//給桌面讀
        System.out.println("flair step = " + step);
        System.out.println("flair stepYesterday = " + step_yesterday);
        System.out.println("flair step2days = " + step3);

        //檢查step覆寫
        FUDeviceManager.checkStep(step_yesterday,step3);

        // Only today's totals are returned; yesterday's figures go to preferences and checkStep
        // only.
        return timeMap;
    }


    public V15DeviceListener getDeviceListener() {
        return deviceListener;
    }

    /**
     * Same field that login sets when given a non-null listener; a null here makes
     * onDeviceFunction fail when it calls the listener.
     */
    public void setDeviceListener(V15DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    /**
     * Sets the shared field only; the query methods use the callback passed to them instead.
     */
    public void setDeviceGetDataCallback(V15DeviceGetDataCallback deviceGetDataCallback) {
        this.deviceGetDataCallback = deviceGetDataCallback;
    }
}
