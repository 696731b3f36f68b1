/*
 * Connects a BLE wearable to the app. Outgoing requests go through SNBLEManager and SNCMD. One
 * receive listener, registered in the constructor, decodes what the device pushes, writes
 * heart-rate, temperature, blood-oxygen, sleep, sport and sport-mode rows into greenDAO tables
 * whose ids are epoch-millisecond timestamps, and posts MessageEvents on EventBus. A family of
 * query methods reads those tables back for a day, week or month and folds the rows into
 * insertion-ordered maps of per-bucket sums with a positive-sample count, usually followed by one
 * summary entry carrying min and max. After temperature history arrives, handleUploadData builds
 * one Base64 text record per stored temperature and posts it over HTTP, saving the success time so
 * the next run starts from there. Step history feeds checkStep, which keeps day, week and month
 * step records in SharedPreferences and posts a Base64 step record whose success marks the day
 * done.
 */
package etvg.rc.watch2.utils;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belratro.blesdk.decode.entity.device.DeviceInfoBean;
import com.belratro.blesdk.decode.entity.health.BloodOxygenValue;
import com.belratro.blesdk.decode.entity.health.HeartRateBean;
import com.belratro.blesdk.decode.entity.health.HeartRateValue;
import com.belratro.blesdk.decode.entity.health.TemperatureBean;
import com.belratro.blesdk.decode.entity.sleep.SleepBean;
import com.belratro.blesdk.decode.entity.sport.SportBean;
import com.belratro.blesdk.decode.entity.sport.SportModeBean;
import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.encapsulation.cmd.SNCMD;
import com.belratro.blesdk.interfaces.OnDeviceCommStatusListener;
import com.belratro.blesdk.interfaces.OnDeviceDataReceiveListener;
import com.belratro.blesdk.util.DateUtil;
import com.belratro.blesdk.util.SNDeviceData;
import com.google.gson.GsonBuilder;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.BloodOxyEntity;
import etvg.rc.watch2.db.BloodOxyEntityDao;
import etvg.rc.watch2.db.BpmEntity;
import etvg.rc.watch2.db.BpmEntityDao;
import etvg.rc.watch2.db.DaoSession;
import etvg.rc.watch2.db.HeartRateEntity;
import etvg.rc.watch2.db.HeartRateEntityDao;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.db.SleepEntityDao;
import etvg.rc.watch2.db.SportModeEntity;
import etvg.rc.watch2.db.SportModeEntityDao;
import etvg.rc.watch2.db.SportNewEntity;
import etvg.rc.watch2.db.SportNewEntityDao;
import etvg.rc.watch2.db.TemperatureEntity;
import etvg.rc.watch2.db.TemperatureEntityDao;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.db.WeightEntityDao;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.utils.okhttp.FUOkHttpClient;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Every caller shares one instance through getInstance, so the listener fields, the Handler and
 * the reusable entity fields are shared by all screens that use it.
 */
public class FUDeviceManager {

    /**
     * String tags for the two watch models; the shown code only stores a value in deviceType
     * through setDeviceType and never compares against these.
     */
    public static final String DEVICE_T9 = "device_t9";
    public static final String DEVICE_V15C = "device_v15c";

    public String deviceType;
    /**
     * getAllHistoryData raises this flag before sending its requests, and only setGetAllHistory
     * lowers it again; nothing in this class reads it except the getter.
     */
    boolean isGetAllHistory = false;
    /**
     * Created when the singleton is built, so it binds to the Looper of the thread that first
     * calls getInstance, and that thread needs a Looper. The delayed upload that follows
     * temperature history runs on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Receives each live heart-rate reading after it has been stored. Both getHeartRateData and
     * setHeartRateListener replace it. When it is null, readings are still saved to the database.
     */
    public HeartRateListener heartListener;
    public BloodOxyListener bloodOxyListener;

    /**
     * Created lazily by getHeartRateData; the live heart-rate case builds a fresh entity per
     * reading and does not use this field.
     */
    private HeartRateEntity heartRateEntity;
    private HeartRateEntityDao heartRateEntityDao;
    private TemperatureEntityDao temperatureEntityDao;
    private SleepEntityDao sleepEntityDao;
    private SportNewEntityDao sportNewEntityDao;
    private SportModeEntityDao sportModeEntityDao;
    private BloodOxyEntityDao bloodOxyEntityDao;
    private WeightEntityDao weightEntityDao;
    private BpmEntityDao bpmEntityDao;
    /**
     * The single reusable row for live blood-oxygen readings. Only getBloodOxygenData creates it,
     * and every live reading mutates and re-saves this same object. getBloodOxygenData must
     * therefore run before the first reading arrives, and the listener receives the same instance
     * each time.
     */
    private BloodOxyEntity bloodOxyEntity;
    /**
     * Highest positive temperature that get_temp_ampm_max has accepted in this process. It is
     * shared by the morning and afternoon checks and starts at 0, so the first positive sample in
     * a window always beats it.
     */
    public static int tempdata_max =0;

    /**
     * Pulls every DAO from the application's DaoSession, so MyApplication must have built that
     * session before the first getInstance call. Registering the receive listener here means
     * decoding starts as soon as the singleton exists.
     */
    public FUDeviceManager() {
        DaoSession daoSession = MyApplication.getDaoSession();
        heartRateEntityDao = daoSession.getHeartRateEntityDao();
        temperatureEntityDao = daoSession.getTemperatureEntityDao();
        sleepEntityDao = daoSession.getSleepEntityDao();
        sportNewEntityDao = daoSession.getSportNewEntityDao();
        sportModeEntityDao = daoSession.getSportModeEntityDao();
        bloodOxyEntityDao = daoSession.getBloodOxyEntityDao();
        weightEntityDao = daoSession.getWeightEntityDao();
        bpmEntityDao = daoSession.getBpmEntityDao();

        setOnDeviceDataReceiveListener();
    }

    /**
     * Holder class: the instance is built during this class's initialisation, which runs once, on
     * the first getInstance call, even when several threads call it together.
     */
    private static class FUDeviceManagerInstance{
        private final static FUDeviceManager instance = new FUDeviceManager();
    }

    public static FUDeviceManager getInstance(){
        return FUDeviceManagerInstance.instance;
    }

    String Fox_lastTemperature = "";

    /**
     * Stores the listener before sending the command. The SDK reply only drives a failure toast;
     * the actual readings arrive later through the live heart-rate case of the receive listener.
     */
    public void getHeartRateData(boolean isOpen,HeartRateListener heartListener) {
        if (heartRateEntity == null){
            heartRateEntity = new HeartRateEntity();
        }
        this.heartListener = heartListener;

        //开启或禁用实时心率值测量
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setHeartRateStatus(isOpen), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This method is the only place that creates bloodOxyEntity, and the live blood-oxygen case
     * writes into that field, so it has to run before readings start.
     */
    public void getBloodOxygenData(boolean isOpen,BloodOxyListener bloodOxyListener) {
        if (bloodOxyEntity == null){
            bloodOxyEntity = new BloodOxyEntity();
        }
        this.bloodOxyListener = bloodOxyListener;

        //开启或禁用实时血氧值测量
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setBloodOxygenStatus(isOpen), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 获取设备信息
     */
    public void getDeviceInfo() {
        //获取设备硬件信息
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().getDeviceInfo(), new OnDeviceCommStatusListener() {
            // Only a failure is reported here. The device name, MAC address and battery level
            // arrive later through the device-info case of the receive listener, which posts them
            // as a "device" event.
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 给设备同步时间
     */
    public void syncTime() {
        //给设备同步时间
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setDeviceTime(System.currentTimeMillis()), new OnDeviceCommStatusListener() {
            // The command carries the phone's current wall-clock milliseconds. A failure only
            // shows a toast, and nothing retries it.
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "同步失败(failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置设备配置信息
     */
    public void setDeviceConfigInfo() {
        // Passed as the last argument of setDeviceConfigInfo together with six fixed flags, so
        // every call sends the same configuration.
        byte hand = 3;
        //设置设备配置信息
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setDeviceConfigInfo(true, true, false, true, true,
                true, hand), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "同步失败(failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置设备用户信息
     */
    public void setDeviceUserInfo() {
        //设置设备用户信息
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setDeviceUserInfo(1, 25, 165, 50,
                1, 0, 0, 0,0,10000), new OnDeviceCommStatusListener() {
            // All profile arguments are fixed literals, so every call sends the same user profile;
            // the callback only reports failure.
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "同步失败(failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 恢复出厂设置
     */
    public void resetT9() {
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setDeviceRestart(), new OnDeviceCommStatusListener() {
            // Sends the SDK restart command. Unlike the other senders in this class, it toasts
            // only on success and stays silent on failure.
            @Override
            public void onResponse(boolean isSuccess) {
                if (isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "恢复出厂设置OK", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取设备历史数据
     */
    public void getAllHistoryData() {
        // Raised before any request goes out and not cleared anywhere in this method.
        isGetAllHistory = true;
        //获取历史运动数据
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().getHistorySportModelData(), new OnDeviceCommStatusListener() {
            // The four requests are sent back to back without waiting for each other. Each reply
            // is decoded by the receive listener's matching history case (sport mode, sleep, heart
            // rate, temperature), and a failure of one does not stop the rest.
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //获取历史睡眠数据
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().getHistorySleepData(), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //获取历史心率数据
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().getHistoryHeartRateData(), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //获取历史体温数据
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().getHistoryTemperatureData(), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Posted right after the requests are queued, before any history data has been decoded or
        // stored. Subscribers cannot rely on it meaning the tables are already updated.
        MessageEvent event = new MessageEvent();
        event.setData(new CommonDataEntity());
        event.setType("loadDeviceData");
        EventBus.getDefault().post(event);
    }

    /*以下为获取数据库数据*/
    /**
     * 根据Day获取心率本地数据
     */
    public Map<String, HeartRateEntity> getHeartRateDataByDayFromDB(String date) {
        // Clearing the session's identity scope makes the query below return fresh entity objects.
        // The loop overwrites count and adds into value on those objects, so reusing cached
        // instances from an earlier call would add the same readings again.
        MyApplication.getDaoSession().clear();
        Map<String, HeartRateEntity> heMap = null;

        // Midnight of the given yyyy-MM-dd day in epoch ms. Because row ids are millisecond
        // timestamps, the query selects the half-open range from dayTime up to dayTime +
        // 86,400,000.
        long dayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);

        // index only distinguishes the first row, which seeds max and min. count is one running
        // tally shared across buckets, as described in the loop.
        int index = 0;
        int max = 0;
        int min = 0;
        int count = 0;

        List<HeartRateEntity> heartRateEntitys = heartRateEntityDao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(dayTime), HeartRateEntityDao.Properties.Id.lt(dayTime + 24 * 60 * 60 * 1000)).list();
        if (heartRateEntitys != null && heartRateEntitys.size() > 0) {

            heMap = new LinkedHashMap<>();

            for (HeartRateEntity h : heartRateEntitys) {
                // The first row seeds both extremes even when its value is 0; the min <= 0 test
                // below then swaps a zero seed for the first positive value. Trace: values 0, 72,
                // 65, 80 give max 0 and min 0, then 72 and 72, then min 65, then max 80, ending at
                // max 80 and min 65.
                if (index == 0) {
                    max = h.getValue();
                    min = h.getValue();
                }
                // After the seed, non-positive values never move max or min, so zero readings do
                // not pull the minimum down.
                if (h.getValue() > 0) {
                    if (max < h.getValue()) {
                        max = h.getValue();
                    }
                    if (min <= 0) {
                        min = h.getValue();
                    }
                    if (min > h.getValue()) {
                        min = h.getValue();
                    }
                }
                // Rows are bucketed by the string TimeUtil.getNowYMDHTime returns for their
                // timestamp. The first row of a bucket becomes the stored bucket object itself,
                // and later rows add their value into it, so value ends as a sum.
                HeartRateEntity he = heMap.get(TimeUtil.getNowYMDHTime(new Date(h.getId())));
                // count restarts at 1 or 0 whenever a row opens a new bucket, and grows for each
                // later positive row that lands in an existing bucket. The current tally is
                // written onto the bucket just hit. Trace: rows 70, 0, 80 in one hour give value
                // 150 and count 2, since the zero row leaves count at 1.
                if (he != null) {
                    if (h.getValue() > 0) {
                        count++;
                    }
                    he.setCount(count);
                    he.setValue(h.getValue() + he.getValue());
                } else {
                    if (h.getValue() > 0) {
                        count = 1;
                    } else {
                        count = 0;
                    }
                    h.setCount(count);
                    heMap.put(TimeUtil.getNowYMDHTime(new Date(h.getId())), h);
                }
                index++;
            }

            // A synthetic entity holding only max, min and index -1 goes under the reserved key
            // "data". Since the map keeps insertion order, it comes after all hour buckets, and
            // callers iterating the map have to skip it.
            HeartRateEntity hs = new HeartRateEntity();
            hs.setMax(max);
            hs.setMin(min);
            hs.setIndex(-1);
            heMap.put("data", hs);

            Log.e("veb", min + "," + max + "**********:" + JSON.toJSONString(heMap));
        }
        // Returns null rather than an empty map when no rows fall inside the day.
        return heMap;
    }

    /**
     * 根据week获取心率本地数据
     */
    public Map<Integer, HeartRateEntity> getHeartRateDataByWeekFromDB(String date) {
        // Cleared for the same reason as in the day query: the fold below mutates the returned
        // entities.
        MyApplication.getDaoSession().clear();

        Map<Integer, HeartRateEntity> heMap = null;

        // The mondayDate and sundayDate strings from TimeUtil bound the query. A null map from
        // TimeUtil skips the query and returns null.
        Map<String, String> map = TimeUtil.getWeekDateByMillis(date);
        if (map != null) {
            String mondayDate = map.get("mondayDate");
            String sundayDate = map.get("sundayDate");

            // The bounds are the yyyy-MM-dd midnights of mondayDate (inclusive) and sundayDate
            // (exclusive), compared against the millisecond ids.
            List<HeartRateEntity> heartRateEntitys = heartRateEntityDao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", mondayDate))).where(HeartRateEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sundayDate))).list();

            if (heartRateEntitys != null && heartRateEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();

                int index = 0;
                int max = 0;
                int min = 0;
                int count = 0;

                for (HeartRateEntity h : heartRateEntitys) {
                    // Min and max follow the same seeding rules as the day query: the first row
                    // seeds both, and only positive values move them afterwards.
                    if (index == 0) {
                        max = h.getValue();
                        min = h.getValue();
                    }
                    if (h.getValue() > 0) {
                        if (max < h.getValue()) {
                            max = h.getValue();
                        }
                        if (min <= 0) {
                            min = h.getValue();
                        }
                        if (min > h.getValue()) {
                            min = h.getValue();
                        }
                    }
                    // Same sum-and-count folding as the day query, but the key is the int
                    // TimeUtil.getWeekPosition returns. That position is also written onto the
                    // bucket's first row through setPostion.
                    HeartRateEntity he = heMap.get(TimeUtil.getWeekPosition(new Date(h.getId())));
                    if (he != null) {
                        if (h.getValue() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setValue(h.getValue() + he.getValue());
                    } else {
                        if (h.getValue() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        Date add = new Date(h.getId());
                        h.setPostion(TimeUtil.getWeekPosition(add));
                        heMap.put(TimeUtil.getWeekPosition(add), h);
                    }
                    index++;
                }

                HeartRateEntity hs = new HeartRateEntity();
                hs.setMax(max);
                hs.setMin(min);
                hs.setIndex(-1);
                // The summary entity sits under key -1, so a real bucket whose position came out
                // as -1 would be overwritten by it.
                heMap.put(-1, hs);

                Log.e("veb", "**********:" + JSON.toJSONString(heMap));
            }
        }
        return heMap;
    }

    /**
     * 根据Month获取心率本地数据
     */
    public Map<Integer, HeartRateEntity> getHeartRateDataByMonthFromDB(String date) {
        // Clears cached entities because the monthly fold mutates count and value on the rows it
        // returns.
        MyApplication.getDaoSession().clear();

        Map<Integer, HeartRateEntity> heMap = null;
        // A null date skips the query entirely and returns null.
        if (date != null) {
            // The month's first-day and last-day strings from TimeUtil bound the query. Rows are
            // then bucketed by the int TimeUtil.getD returns for their timestamp.
            String monthStart = TimeUtil.getMonthFirstDayByMillis(date);
            String monthEnd = TimeUtil.getMonthLastDayByMillis(date);

            // Lower bound is inclusive at midnight of monthStart; upper bound is exclusive at
            // midnight of monthEnd.
            List<HeartRateEntity> heartRateEntitys = heartRateEntityDao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthStart))).where(HeartRateEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthEnd))).list();
            if (heartRateEntitys != null && heartRateEntitys.size() > 0) {

                heMap = new LinkedHashMap<Integer, HeartRateEntity>();

                int index = 0;
                int max = 0;
                int min = 0;
                int count = 0;

                for (HeartRateEntity h : heartRateEntitys) {
                    if (index == 0) {
                        max = h.getValue();
                        min = h.getValue();
                    }
                    if (h.getValue() > 0) {
                        if (max < h.getValue()) {
                            max = h.getValue();
                        }
                        if (min <= 0) {
                            min = h.getValue();
                        }
                        if (min > h.getValue()) {
                            min = h.getValue();
                        }
                    }
                    // Each bucket accumulates the summed value of its rows and the shared running
                    // count, exactly as in the day and week heart-rate queries.
                    HeartRateEntity he = heMap.get(TimeUtil.getD(new Date(h.getId())));
                    if (he != null) {
                        if (h.getValue() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setValue(h.getValue() + he.getValue());
                    } else {
                        if (h.getValue() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        heMap.put(TimeUtil.getD(new Date(h.getId())), h);
                    }
                    index++;
                }

                HeartRateEntity hs = new HeartRateEntity();
                hs.setMax(max);
                hs.setMin(min);
                hs.setIndex(-1);
                // Summary with max and min under key -1, added after all day buckets.
                heMap.put(-1, hs);

                Log.e("veb", "**********:" + JSON.toJSONString(heMap));
            }
        }
        return heMap;
    }

    /**
     * 根据Day获取体温本地数据
     */
    public Map<String, TemperatureEntity> getTemperatureDataByDayFromDB(String date) {
        // Temperature rows are folded into buckets the same way as heart rate, so the cache is
        // cleared for the same reason.
        MyApplication.getDaoSession().clear();
        Map<String, TemperatureEntity> heMap = null;

        // Same half-open one-day window of 86,400,000 ms starting at the parsed midnight.
        long dayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);

        int index = 0;
        int max = 0;
        int min = 0;
        int count = 0;

        List<TemperatureEntity> temperatureEntitys = temperatureEntityDao.queryBuilder().where(TemperatureEntityDao.Properties.Id.ge(dayTime),
                TemperatureEntityDao.Properties.Id.lt(dayTime + 24 * 60 * 60 * 1000)).list();
        if (temperatureEntitys != null && temperatureEntitys.size() > 0) {

            heMap = new LinkedHashMap<>();

            for (TemperatureEntity h : temperatureEntitys) {
                // Seeding and update rules for max and min match the heart-rate day query: a zero
                // first value is replaced by the first positive one.
                if (index == 0) {
                    max = h.getValue();
                    min = h.getValue();
                }
                if (h.getValue() > 0) {
                    if (max < h.getValue()) {
                        max = h.getValue();
                    }
                    if (min <= 0) {
                        min = h.getValue();
                    }
                    if (min > h.getValue()) {
                        min = h.getValue();
                    }
                }
                // Buckets are keyed by the TimeUtil.getNowYMDHTime string. The first row of a
                // bucket is reused as the bucket, and later rows add into its value and overwrite
                // its count.
                TemperatureEntity he = heMap.get(TimeUtil.getNowYMDHTime(new Date(h.getId())));
                if (he != null) {
                    if (h.getValue() > 0) {
                        count++;
                    }
                    he.setCount(count);
                    he.setValue(h.getValue() + he.getValue());
                } else {
                    if (h.getValue() > 0) {
                        count = 1;
                    } else {
                        count = 0;
                    }
                    h.setCount(count);
                    heMap.put(TimeUtil.getNowYMDHTime(new Date(h.getId())), h);

                }
                index++;
            }

            TemperatureEntity hs = new TemperatureEntity();
            hs.setMax(max);
            hs.setMin(min);
            hs.setIndex(-1);
            // The string key "data" holds the summary, so this map, like the heart-rate day map,
            // mixes hour keys and one reserved key.
            heMap.put("data", hs);

            Log.e("veb", min + "," + max + "**********:" + JSON.toJSONString(heMap));
        }
        return heMap;
    }

    /**
     * 根据week获取体温本地数据
     */
    public Map<Integer, TemperatureEntity> getTemperatureDataByWeekFromDB(String date) {
        // Cleared so the weekly fold starts from freshly loaded temperature entities.
        MyApplication.getDaoSession().clear();

        Map<Integer, TemperatureEntity> heMap = null;

        Map<String, String> map = TimeUtil.getWeekDateByMillis(date);
        if (map != null) {
            String mondayDate = map.get("mondayDate");
            String sundayDate = map.get("sundayDate");

            // Inclusive mondayDate midnight to exclusive sundayDate midnight, both parsed as
            // yyyy-MM-dd.
            List<TemperatureEntity> temperatureEntitys = temperatureEntityDao.queryBuilder().where(TemperatureEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", mondayDate)))
                    .where(TemperatureEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sundayDate))).list();

            if (temperatureEntitys != null && temperatureEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();

                int index = 0;
                int max = 0;
                int min = 0;
                int count = 0;

                for (TemperatureEntity h : temperatureEntitys) {
                    if (index == 0) {
                        max = h.getValue();
                        min = h.getValue();
                    }
                    if (h.getValue() > 0) {
                        if (max < h.getValue()) {
                            max = h.getValue();
                        }
                        if (min <= 0) {
                            min = h.getValue();
                        }
                        if (min > h.getValue()) {
                            min = h.getValue();
                        }
                    }
                    // Keyed by TimeUtil.getWeekPosition. The position is stamped onto the bucket
                    // row with setPostion when the bucket is first created.
                    TemperatureEntity he = heMap.get(TimeUtil.getWeekPosition(new Date(h.getId())));
                    if (he != null) {
                        if (h.getValue() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setValue(h.getValue() + he.getValue());
                    } else {
                        if (h.getValue() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        Date add = new Date(h.getId());
                        h.setPostion(TimeUtil.getWeekPosition(add));
                        heMap.put(TimeUtil.getWeekPosition(add), h);
                    }
                    index++;
                }

                TemperatureEntity hs = new TemperatureEntity();
                hs.setMax(max);
                hs.setMin(min);
                hs.setIndex(-1);
                // Summary with max and min under key -1, added after the weekly buckets.
                heMap.put(-1, hs);

                Log.e("veb", "**********:" + JSON.toJSONString(heMap));
            }
        }
        return heMap;
    }

    /**
     * 根据Month获取体温本地数据
     */
    public Map<Integer, TemperatureEntity> getTemperatureDataByMonthFromDB(String date) {
        // Cleared because the monthly fold writes count and summed value into the entities it
        // reads.
        MyApplication.getDaoSession().clear();

        Map<Integer, TemperatureEntity> heMap = null;
        if (date != null) {
            String monthStart = TimeUtil.getMonthFirstDayByMillis(date);
            String monthEnd = TimeUtil.getMonthLastDayByMillis(date);

            // Range runs from midnight of monthStart (inclusive) to midnight of monthEnd
            // (exclusive).
            List<TemperatureEntity> temperatureEntitys = temperatureEntityDao.queryBuilder().where(TemperatureEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthStart))).where(TemperatureEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthEnd))).list();
            if (temperatureEntitys != null && temperatureEntitys.size() > 0) {

                heMap = new LinkedHashMap<Integer, TemperatureEntity>();

                int index = 0;
                int max = 0;
                int min = 0;
                int count = 0;

                for (TemperatureEntity h : temperatureEntitys) {
                    if (index == 0) {
                        max = h.getValue();
                        min = h.getValue();
                    }
                    if (h.getValue() > 0) {
                        if (max < h.getValue()) {
                            max = h.getValue();
                        }
                        if (min <= 0) {
                            min = h.getValue();
                        }
                        if (min > h.getValue()) {
                            min = h.getValue();
                        }
                    }
                    // Day-of-month buckets from TimeUtil.getD; value is the sum of the bucket's
                    // rows, and count is the shared running tally at the time of the last hit.
                    TemperatureEntity he = heMap.get(TimeUtil.getD(new Date(h.getId())));
                    if (he != null) {
                        if (h.getValue() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setValue(h.getValue() + he.getValue());
                    } else {
                        if (h.getValue() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        heMap.put(TimeUtil.getD(new Date(h.getId())), h);
                    }
                    index++;
                }

                TemperatureEntity hs = new TemperatureEntity();
                hs.setMax(max);
                hs.setMin(min);
                hs.setIndex(-1);
                heMap.put(-1, hs);

                Log.e("veb", "**********:" + JSON.toJSONString(heMap));
            }
        }
        return heMap;
    }

    /**
     * 根据Day获取血氧本地数据
     */
    public Map<Integer, BloodOxyEntity> getBloodOxyDataByDayFromDB(String date) {
        // Cleared so that summing into the blood-oxygen entities does not build on objects
        // returned by an earlier query.
        MyApplication.getDaoSession().clear();

        Map<Integer, BloodOxyEntity> heMap = null;

        // One-day half-open window starting at the parsed midnight, like the other day queries.
        long dayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);

        int index = 0;
        int max = 0;
        int min = 0;
        int count = 0;

        List<BloodOxyEntity> bloodOxyEntitys = bloodOxyEntityDao.queryBuilder().where(BloodOxyEntityDao.Properties.Id.ge(dayTime), BloodOxyEntityDao.Properties.Id.lt(dayTime + 24 * 60 * 60 * 1000)).list();
        if (bloodOxyEntitys != null && bloodOxyEntitys.size() > 0) {

            heMap = new LinkedHashMap<>();

            for (BloodOxyEntity h : bloodOxyEntitys) {
                if (index == 0) {
                    max = h.getValue();
                    min = h.getValue();
                }
                if (h.getValue() > 0) {
                    if (max < h.getValue()) {
                        max = h.getValue();
                    }
                    if (min <= 0) {
                        min = h.getValue();
                    }
                    if (min > h.getValue()) {
                        min = h.getValue();
                    }
                }
                // Unlike the heart-rate and temperature day queries, buckets use the int from
                // TimeUtil.getHour and the summary goes under key -1 instead of "data". The result
                // map is therefore Integer-keyed throughout.
                BloodOxyEntity he = heMap.get(TimeUtil.getHour(new Date(h.getId())));
                if (he != null) {
                    if (h.getValue() > 0) {
                        count++;
                    }
                    he.setCount(count);
                    he.setValue(h.getValue() + he.getValue());
                } else {
                    if (h.getValue() > 0) {
                        count = 1;
                    } else {
                        count = 0;
                    }
                    h.setCount(count);
                    heMap.put(TimeUtil.getHour(new Date(h.getId())), h);
                }
                index++;
            }

            BloodOxyEntity hs = new BloodOxyEntity();
            hs.setMax(max);
            hs.setMin(min);
            hs.setIndex(-1);
            // Summary entry with max and min, added after the hourly buckets.
            heMap.put(-1, hs);

            Log.e("veb", min + "," + max + "**********:" + JSON.toJSONString(heMap));
        }
        return heMap;
    }


    /**
     * 根据week获取血氧本地数据
     */
    public Map<Integer, BloodOxyEntity> getBloodOxyDataByWeekFromDB(String date) {
        // Cleared for the same reason as the other folding queries.
        MyApplication.getDaoSession().clear();

        Map<Integer, BloodOxyEntity> heMap = null;

        Map<String, String> map = TimeUtil.getWeekDateByMillis(date);
        if (map != null) {
            String mondayDate = map.get("mondayDate");
            String sundayDate = map.get("sundayDate");

            // Both range conditions are passed to a single where call: inclusive mondayDate
            // midnight and exclusive sundayDate midnight.
            List<BloodOxyEntity> bloodOxyEntitys = bloodOxyEntityDao.queryBuilder().where(BloodOxyEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", mondayDate)), BloodOxyEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sundayDate))).list();

            if (bloodOxyEntitys != null && bloodOxyEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();

                int index = 0;
                int max = 0;
                int min = 0;
                int count = 0;

                for (BloodOxyEntity h : bloodOxyEntitys) {
                    if (index == 0) {
                        max = h.getValue();
                        min = h.getValue();
                    }
                    if (h.getValue() > 0) {
                        if (max < h.getValue()) {
                            max = h.getValue();
                        }
                        if (min <= 0) {
                            min = h.getValue();
                        }
                        if (min > h.getValue()) {
                            min = h.getValue();
                        }
                    }
                    // Week-position buckets with summed values; the position is also stored on the
                    // bucket row through setPostion.
                    BloodOxyEntity he = heMap.get(TimeUtil.getWeekPosition(new Date(h.getId())));
                    if (he != null) {
                        if (h.getValue() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setValue(h.getValue() + he.getValue());
                    } else {
                        if (h.getValue() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        Date add = new Date(h.getId());
                        h.setPostion(TimeUtil.getWeekPosition(add));
                        heMap.put(TimeUtil.getWeekPosition(add), h);
                    }
                    index++;
                }

                BloodOxyEntity hs = new BloodOxyEntity();
                hs.setMax(max);
                hs.setMin(min);
                hs.setIndex(-1);
                heMap.put(-1, hs);

                Log.e("veb", "**********:" + JSON.toJSONString(heMap));
            }
        }
        return heMap;
    }

    /**
     * 根据Month获取血氧本地数据
     */
    public Map<Integer, BloodOxyEntity> getBloodOxyDataByMonthFromDB(String date) {
        // Cleared so monthly sums start from freshly loaded rows.
        MyApplication.getDaoSession().clear();

        Map<Integer, BloodOxyEntity> heMap = null;
        if (date != null) {
            String monthStart = TimeUtil.getMonthFirstDayByMillis(date);
            String monthEnd = TimeUtil.getMonthLastDayByMillis(date);

            List<BloodOxyEntity> bloodOxyEntitys = bloodOxyEntityDao.queryBuilder().where(BloodOxyEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthStart))).where(BloodOxyEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthEnd))).list();
            if (bloodOxyEntitys != null && bloodOxyEntitys.size() > 0) {

                heMap = new LinkedHashMap<Integer, BloodOxyEntity>();

                int index = 0;
                int max = 0;
                int min = 0;
                int count = 0;

                for (BloodOxyEntity h : bloodOxyEntitys) {
                    if (index == 0) {
                        max = h.getValue();
                        min = h.getValue();
                    }
                    if (h.getValue() > 0) {
                        if (max < h.getValue()) {
                            max = h.getValue();
                        }
                        if (min <= 0) {
                            min = h.getValue();
                        }
                        if (min > h.getValue()) {
                            min = h.getValue();
                        }
                    }
                    // Day-of-month buckets from TimeUtil.getD; later rows in a bucket add their
                    // value into the first row's entity.
                    BloodOxyEntity he = heMap.get(TimeUtil.getD(new Date(h.getId())));
                    if (he != null) {
                        if (h.getValue() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setValue(h.getValue() + he.getValue());
                    } else {
                        if (h.getValue() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        heMap.put(TimeUtil.getD(new Date(h.getId())), h);
                    }
                    index++;
                }

                BloodOxyEntity hs = new BloodOxyEntity();
                hs.setMax(max);
                hs.setMin(min);
                hs.setIndex(-1);
                heMap.put(-1, hs);

                Log.e("veb", "**********:" + JSON.toJSONString(heMap));
            }
        }
        return heMap;
    }


    /**
     * 根据Day获取睡眠本地数据
     */
    public Map<String, SleepEntity> getSleepDataByDayFromDB(String date) {
        // Cleared before reading so the returned sleep entities reflect the table rather than
        // cached objects.
        MyApplication.getDaoSession().clear();

        Map<String, SleepEntity> heMap = null;
        long dayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);
        List<SleepEntity> sleepEntitys = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Id.ge(dayTime), SleepEntityDao.Properties.Id.lt(dayTime + 24 * 60 * 60 * 1000)).list();

        if (sleepEntitys != null && sleepEntitys.size() > 0) {
            heMap = new LinkedHashMap<>();
            for (SleepEntity h : sleepEntitys) {
                // Keeps only the first row met for each TimeUtil.getYMD key and skips the rest, so
                // nothing is summed. Rows written by the sleep history case carry their day's
                // midnight as id, so a one-day window holds at most one of them.
                SleepEntity he = heMap.get(TimeUtil.getYMD(new Date(h.getId())));
                if (he != null) {
                    continue;
                }
                heMap.put(TimeUtil.getYMD(new Date(h.getId())), h);
            }
        }
        // Null when no sleep row falls inside the day; handleUploadData relies on this to leave
        // the sleep time at 0.
        return heMap;
    }

    /**
     * 根据week获取睡眠本地数据
     */
    public Map<Integer, SleepEntity> getSleepDataByWeekFromDB(String date) {
        MyApplication.getDaoSession().clear();

        Map<Integer, SleepEntity> heMap = null;

        Map<String, String> map = TimeUtil.getWeekDateByMillis(date);
        if (map != null) {
            String mondayDate = map.get("mondayDate");
            String sundayDate = map.get("sundayDate");

            List<SleepEntity> sleepEntitys = sleepEntityDao.queryBuilder().
                    where(SleepEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", mondayDate)))
                    .where(SleepEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sundayDate))).list();

            if (sleepEntitys != null && sleepEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();
                for (SleepEntity h : sleepEntitys) {
                    // One sleep row per week position: the first row encountered wins and later
                    // rows for the same position are ignored.
                    SleepEntity he = heMap.get(TimeUtil.getWeekPosition(new Date(h.getId())));
                    if (he != null) {
                        continue;
                    }
                    heMap.put(TimeUtil.getWeekPosition(new Date(h.getId())), h);
                }
            }
        }
        return heMap;
    }

    /**
     * 根据Month获取睡眠本地数据
     */
    public Map<Integer, SleepEntity> getSleepDataByMonthFromDB(String date) {
        MyApplication.getDaoSession().clear();

        Map<Integer, SleepEntity> heMap = null;

        if (date != null) {
            String monthStart = TimeUtil.getMonthFirstDayByMillis(date);
            String monthEnd = TimeUtil.getMonthLastDayByMillis(date);
            List<SleepEntity> sleepEntitys = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthStart))).
                    where(SleepEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthEnd))).list();

            if (sleepEntitys != null && sleepEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();
                for (SleepEntity h : sleepEntitys) {
                    // One sleep row per TimeUtil.getD value, first row wins; there is no summary
                    // entry in sleep maps.
                    SleepEntity he = heMap.get(TimeUtil.getD(new Date(h.getId())));
                    if (he != null) {
                        continue;
                    }
                    heMap.put(TimeUtil.getD(new Date(h.getId())), h);
                }
            }
        }
        return heMap;
    }


    /**
     * 根据Day获取体重本地数据
     */
    public List<WeightEntity> getWeightDataByDayFromDB(String date, int type) {
        // Clears cached entities before returning raw rows.
        MyApplication.getDaoSession().clear();
        long dayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);
        // Returns the rows for the given type and day without folding. The DAO list call gives an
        // empty list rather than null when nothing matches.
        return weightEntityDao.queryBuilder().where(WeightEntityDao.Properties.Type.eq(type),
                WeightEntityDao.Properties.Id.ge(dayTime), WeightEntityDao.Properties.Id.lt(dayTime + 24 * 60 * 60 * 1000)).list();
    }

    /**
     * 根据week获取体重本地数据
     */
    public Map<Integer, WeightEntity> getWeightDataByWeekFromDB(String date, int type) {
        MyApplication.getDaoSession().clear();

        Map<Integer, WeightEntity> heMap = null;

        Map<String, String> map = TimeUtil.getWeekDateByMillis(date);
        if (map != null) {
            String mondayDate = map.get("mondayDate");
            String sundayDate = map.get("sundayDate");

            List<WeightEntity> weightEntitys = weightEntityDao.queryBuilder()
                    .where(WeightEntityDao.Properties.Type.eq(type), WeightEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", mondayDate))).
                            where(WeightEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sundayDate))).list();

            if (weightEntitys != null && weightEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();
                // Folds like the heart-rate queries but without min, max or a summary entry.
                // Weights are summed per week position, and count tallies positive weights with
                // the same shared running counter.
                int count = 0;
                for (WeightEntity h : weightEntitys) {
                    WeightEntity he = heMap.get(TimeUtil.getWeekPosition(new Date(h.getId())));
                    if (he != null) {
                        // A zero weight still opens or joins a bucket but does not raise count, so
                        // a caller dividing the sum by count ignores it.
                        if (h.getWeight() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setWeight(h.getWeight() + he.getWeight());
                    } else {
                        if (h.getWeight() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        Date add = new Date(h.getId());
                        h.setPostion(TimeUtil.getWeekPosition(add));
                        heMap.put(TimeUtil.getWeekPosition(add), h);
                    }
                }
            }
        }
        return heMap;
    }

    /**
     * 根据Month获取体重本地数据
     */
    public Map<Integer, WeightEntity> getWeightByMonthFromDB(String date, int type) {
        MyApplication.getDaoSession().clear();

        Map<Integer, WeightEntity> heMap = null;

        if (date != null) {
            String monthStart = TimeUtil.getMonthFirstDayByMillis(date);
            String monthEnd = TimeUtil.getMonthLastDayByMillis(date);
            List<WeightEntity> weightEntitys = weightEntityDao.queryBuilder()
                    .where(WeightEntityDao.Properties.Type.eq(type), WeightEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthStart))).
                            where(WeightEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthEnd))).list();

            if (weightEntitys != null && weightEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();
                int count = 0;
                for (WeightEntity h : weightEntitys) {
                    // Buckets are keyed by day of month from TimeUtil.getD, and later rows add
                    // their weight into the first row of the bucket.
                    WeightEntity he = heMap.get(TimeUtil.getD(new Date(h.getId())));
                    if (he != null) {
                        if (h.getWeight() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setWeight(h.getWeight() + he.getWeight());
                    } else {
                        if (h.getWeight() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        // The map key comes from TimeUtil.getD, but the position written onto the
                        // row comes from TimeUtil.getWeekPosition.
                        h.setPostion(TimeUtil.getWeekPosition(new Date(h.getId())));
                        heMap.put(TimeUtil.getD(new Date(h.getId())), h);
                    }
                }
            }
        }
        return heMap;
    }


    /**
     * 根据Day获取血压本地数据
     */
    public List<BpmEntity> getBpmDataByDayFromDB(String date, int type) {
        // Cleared before reading, as in the weight day query.
        MyApplication.getDaoSession().clear();
        long dayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", date);
        // Raw blood-pressure rows of the given type for one day, not folded; an empty list when
        // none match.
        return bpmEntityDao.queryBuilder().where(BpmEntityDao.Properties.Type.eq(type),
                BpmEntityDao.Properties.Id.ge(dayTime), BpmEntityDao.Properties.Id.lt(dayTime + 24 * 60 * 60 * 1000)).list();
    }

    /**
     * 根据week获取血压本地数据
     */
    public Map<Integer, BpmEntity> getBpmDataByWeekFromDB(String date, int type) {
        MyApplication.getDaoSession().clear();

        Map<Integer, BpmEntity> heMap = null;

        Map<String, String> map = TimeUtil.getWeekDateByMillis(date);
        if (map != null) {
            String mondayDate = map.get("mondayDate");
            String sundayDate = map.get("sundayDate");

            List<BpmEntity> bpmEntitys = bpmEntityDao.queryBuilder()
                    .where(BpmEntityDao.Properties.Type.eq(type), BpmEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", mondayDate))).
                            where(BpmEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sundayDate))).list();

            if (bpmEntitys != null && bpmEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();
                int count = 0;
                for (BpmEntity h : bpmEntitys) {
                    BpmEntity he = heMap.get(TimeUtil.getWeekPosition(new Date(h.getId())));
                    if (he != null) {
                        // Only systolic pressure decides whether a row is counted, while systolic,
                        // diastolic and pulse are all summed. A row with systolic 0 still adds its
                        // diastolic and pulse without raising count.
                        if (h.getSystolicPressure() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setSystolicPressure(h.getSystolicPressure() + he.getSystolicPressure());
                        he.setDiastolicPressure(h.getDiastolicPressure() + he.getDiastolicPressure());
                        he.setPulse(h.getPulse() + he.getPulse());
                    } else {
                        if (h.getSystolicPressure() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        Date add = new Date(h.getId());
                        // The week position is stored on the bucket row when it is created,
                        // matching the key used in the map.
                        h.setPostion(TimeUtil.getWeekPosition(add));
                        heMap.put(TimeUtil.getWeekPosition(add), h);
                    }
                }
            }
        }
        return heMap;
    }

    /**
     * 根据Month获取血压本地数据
     */
    public Map<Integer, BpmEntity> getBpmByMonthFromDB(String date, int type) {
        MyApplication.getDaoSession().clear();

        Map<Integer, BpmEntity> heMap = null;

        if (date != null) {
            String monthStart = TimeUtil.getMonthFirstDayByMillis(date);
            String monthEnd = TimeUtil.getMonthLastDayByMillis(date);
            List<BpmEntity> bpmEntitys = bpmEntityDao.queryBuilder()
                    .where(BpmEntityDao.Properties.Type.eq(type), BpmEntityDao.Properties.Id.ge(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthStart))).
                            where(BpmEntityDao.Properties.Id.lt(TimeUtil.transferStringDateToLong("yyyy-MM-dd", monthEnd))).list();

            if (bpmEntitys != null && bpmEntitys.size() > 0) {
                heMap = new LinkedHashMap<>();
                int count = 0;
                for (BpmEntity h : bpmEntitys) {
                    BpmEntity he = heMap.get(TimeUtil.getD(new Date(h.getId())));
                    if (he != null) {
                        // Same counting rule as the weekly blood-pressure query: systolic alone
                        // drives count, and all three measures are summed per day-of-month bucket.
                        if (h.getSystolicPressure() > 0) {
                            count++;
                        }
                        he.setCount(count);
                        he.setSystolicPressure(h.getSystolicPressure() + he.getSystolicPressure());
                        he.setDiastolicPressure(h.getDiastolicPressure() + he.getDiastolicPressure());
                        he.setPulse(h.getPulse() + he.getPulse());
                    } else {
                        if (h.getSystolicPressure() > 0) {
                            count = 1;
                        } else {
                            count = 0;
                        }
                        h.setCount(count);
                        // Keyed by TimeUtil.getD while the stored position comes from
                        // TimeUtil.getWeekPosition, as in the monthly weight query.
                        h.setPostion(TimeUtil.getWeekPosition(new Date(h.getId())));
                        heMap.put(TimeUtil.getD(new Date(h.getId())), h);
                    }
                }
            }
        }
        return heMap;
    }


    /**
     * 设备接收到的数据
     */
    public void setOnDeviceDataReceiveListener() {
        // Called once from the constructor, so each decoded push from the device goes through this
        // switch. eventAction selects the case, and SNDeviceData decodes the object payload for
        // it.
        SNBLEManager.getInstance().setOnDeviceDataReceiveListener(new OnDeviceDataReceiveListener() {
            @Override
            public void onDeviceDataChanged(int eventAction, Object... object) {
                switch (eventAction) {
                    case 2097160: // device info
                        // The event list is ordered as device name, MAC address and battery level;
                        // the first two are read from the SDK manager at the moment of the push.
                        DeviceInfoBean deviceInfoBean = SNDeviceData.getDeviceInfoBean(object);
                        MessageEvent deviceEvent = new MessageEvent();
                        deviceEvent.setData(new CommonDataEntity());
                        deviceEvent.setType("device");
                        deviceEvent.setList(Arrays.asList(new Serializable[]{SNBLEManager.getInstance().getDeviceName(),
                                SNBLEManager.getInstance().getDeviceMacAddress(),
                                deviceInfoBean.getDeviceBatteryLevel()}));
                        EventBus.getDefault().post(deviceEvent);
                        break;
                    case 2097154: // realtime heart rate
                        HeartRateValue heartRateValue = SNDeviceData.getHeartRateValue(object);
                        // A new entity per reading. The id is now truncated to the minute by
                        // formatting as yyyy-MM-dd HH:mm and parsing it back, so several readings
                        // within one minute replace each other through insertOrReplace and the
                        // last one stays.
                        HeartRateEntity liveHeartRate = new HeartRateEntity();
                        String now = TimeUtil.getNowYMDHMTime(new Date());
                        liveHeartRate.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", now));
                        liveHeartRate.setDateTime(TimeUtil.getNowYMDHMSTime());
                        liveHeartRate.setIndex(TimeUtil.getTimeIndex(now));
                        // Type 999 marks live readings. handleUploadData selects only type 1
                        // heart-rate rows, so these do not reach the upload.
                        liveHeartRate.setType(999);
                        liveHeartRate.setValue(heartRateValue.getHeartRate());
                        liveHeartRate.setTime(TimeUtil.transferStringDateToInt("yyyy-MM-dd HH:mm", now));

                        // Stored before the listener runs, so a listener that queries the table
                        // already finds this reading.
                        heartRateEntityDao.insertOrReplace(liveHeartRate);

                        if (heartListener != null) {
                            heartListener.onData(heartRateValue.getHeartRate(), liveHeartRate);
                        }

                        // Zero readings are stored and passed to the listener, but they do not
                        // overwrite the last-known heart rate kept for the upload preferences.
                        if (heartRateValue.getHeartRate() > 0) {
                            MyApplication.uploadData30minSP.edit().putString("lastHeartRateTime", TimeUtil.getMDHM(new Date(liveHeartRate.getId()))).apply();
                            MyApplication.uploadData30minSP.edit().putInt("lastHeartRate", heartRateValue.getHeartRate()).apply();
                        }

                        Log.e("veb", "EVENT_DATA_HEALTH_HEART_RATE:" + heartRateValue.getHeartRate());
                        break;

                    case 2097156: // realtime blood pressure
                        SNDeviceData.getBloodPressureValue(object);
                        break;
                    case 2097155: // realtime blood oxygen
                        String bloodNow = TimeUtil.getNowYMDHMTime(new Date());

                        BloodOxygenValue bloodOxygenValue = SNDeviceData.getBloodOxygenValue(object);

                        // Writes into the shared bloodOxyEntity field. With the minute-truncated
                        // id, a new minute inserts a new row while readings in the same minute
                        // replace each other, and the listener receives this same mutable object
                        // each time.
                        bloodOxyEntity.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", bloodNow));
                        bloodOxyEntity.setDateTime(TimeUtil.getNowYMDHMSTime());
                        bloodOxyEntity.setTime(TimeUtil.transferStringDateToInt("yyyy-MM-dd HH:mm", bloodNow));
                        bloodOxyEntity.setValue(bloodOxygenValue.getBloodOxygen());
                        bloodOxyEntity.setIndex(TimeUtil.getTimeIndex(bloodNow));
                        bloodOxyEntity.setType(999);

                        bloodOxyEntityDao.insertOrReplace(bloodOxyEntity);

                        if (bloodOxyListener != null) {
                            bloodOxyListener.onData(bloodOxygenValue.getBloodOxygen(), bloodOxyEntity);
                        }

                        // Only positive oxygen values update the last-known value and time in the
                        // upload preferences.
                        if (bloodOxygenValue.getBloodOxygen()>0){
                            MyApplication.uploadData30minSP.edit().putString("lastBloodOxyTime", TimeUtil.getMDHM(new Date(bloodOxyEntity.getId()))).apply();
                            MyApplication.uploadData30minSP.edit().putInt("lastBloodOxy", bloodOxygenValue.getBloodOxygen()).apply();
                        }
                        break;
                    case 1048577: // history sport
                        List<SportBean> sportBeans = SNDeviceData.getSportBean(object);
                        if (sportBeans != null && sportBeans.size() > 0) {
                            // step sums only today's beans, stepYesterday sums every bean whose
                            // date is not today, and step2days sums all beans. Trace: beans of
                            // 5,000 today and 7,000 yesterday give stepYesterday 7,000, step2days
                            // 12,000 and stepToday 12,000 - 7,000 = 5,000.
                            int step2days = 0;
                            int stepYesterday = 0;
                            int step = 0;
                            for (int i = 0; i < sportBeans.size(); i++) {
                                SportBean sportBean = sportBeans.get(i);
                                if (DateUtil.equalsToday(sportBean.getDate())) {
                                    step += sportBean.getStepTotal();

                                    String nowDay = sportBean.getDate();
                                    SportNewEntity se = new SportNewEntity();
                                    // The row id is today's midnight, so each sync replaces the
                                    // previous row for today. The per-slot step, distance and
                                    // calorie arrays are kept as JSON text.
                                    se.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd", nowDay));
                                    se.setCalorieTotal(sportBean.getCalorieTotal());
                                    se.setCalories(JSON.toJSONString(sportBean.getCalories()));
                                    se.setDate(nowDay);
                                    se.setDistanceTotal(sportBean.getDistanceTotal());
                                    se.setDistances(JSON.toJSONString(sportBean.getDistances()));
                                    se.setStepTotal(sportBean.getStepTotal());
                                    se.setSteps(JSON.toJSONString(sportBean.getSteps()));

                                    sportNewEntityDao.insertOrReplace(se);

                                    MessageEvent sportEvent = new MessageEvent();
                                    sportEvent.setData(new CommonDataEntity());
                                    sportEvent.setType("sport");
                                    // The list order is steps, distance, calories, and subscribers
                                    // read it by position.
                                    sportEvent.setList(Arrays.asList(new Integer[]{se.getStepTotal(), se.getDistanceTotal(), se.getCalorieTotal()}));
                                    EventBus.getDefault().post(sportEvent);

                                    // A zero total leaves the previously stored last-known value
                                    // in place, so only positive totals move what the upload
                                    // preferences report.
                                    if (se.getStepTotal() > 0) {
                                        MyApplication.uploadData30minSP.edit().putInt("lastStep", se.getStepTotal()).apply();
                                    }
                                    if (se.getDistanceTotal() > 0) {
                                        MyApplication.uploadData30minSP.edit().putInt("lastDistance", se.getDistanceTotal()).apply();
                                    }
                                    if (se.getCalorieTotal() > 0) {
                                        MyApplication.uploadData30minSP.edit().putInt("lastCalorie", se.getCalorieTotal()).apply();
                                    }
                                } else {
                                    stepYesterday += sportBean.getStepTotal();
                                }
                                step2days += sportBean.getStepTotal();
                            }

                            // stepToday is the two-day total minus the non-today total, which
                            // equals the sum of today's beans.
                            MyApplication.sp.edit().putInt("stepYesterday", stepYesterday).apply();
                            MyApplication.sp.edit().putInt("stepToday", step2days - stepYesterday).apply();
                            MyApplication.sp.edit().putInt("step2days", step2days).apply();
                            System.out.println("flair step = " + step);
                            System.out.println("flair stepYesterday = " + stepYesterday);
                            System.out.println("flair step2days = " + step2days);

                            // Runs on every sport-history push with a non-empty list, so checkStep
                            // always sees the yesterday total computed from the latest sync.
                            checkStep(stepYesterday,step2days);
                        }
                        break;
                    case 1048578: // history sleep
                        List<SleepBean> sleepBeans = SNDeviceData.getSleepBean(object);
                        // These track the sleep row with the greatest day id, so the last-known
                        // sleep values come from the most recent night in the batch.
                        long sleepLastTime = 0;
                        int sleepLastTotal = 0;
                        String sleepLastEnd = "";
                        if (sleepBeans != null && sleepBeans.size() > 0) {
                            List<SleepEntity> sleepEntities = new ArrayList<>();
                            for (int i = 0; i < sleepBeans.size(); i++) {
                                SleepEntity se = new SleepEntity();
                                se.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd", sleepBeans.get(i).getDate()));
                                se.setDate(sleepBeans.get(i).getDate());
                                // Begin and end times come from the first detail segment only, so
                                // each bean must carry at least one detail. The full detail list
                                // is stored as JSON.
                                se.setBeginDateTime(sleepBeans.get(i).getSleepDetailsBeans().get(0).getBeginDateTime());
                                se.setEndDateTime(sleepBeans.get(i).getSleepDetailsBeans().get(0).getEndDateTime());
                                se.setDeepTotal(sleepBeans.get(i).getDeepTotal());
                                se.setLightTotal(sleepBeans.get(i).getLightTotal());
                                se.setSoberTotal(sleepBeans.get(i).getSoberTotal());
                                se.setSleepDetailsBeans(JSON.toJSONString(sleepBeans.get(i).getSleepDetailsBeans()));
                                sleepEntities.add(se);
                                // Strictly greater, so on equal ids the earlier bean wins. The
                                // total counts deep plus light sleep and leaves out sober time.
                                if (se.getId() > sleepLastTime) {
                                    sleepLastTime = se.getId();
                                    sleepLastTotal = se.getDeepTotal() + se.getLightTotal();
                                    sleepLastEnd = se.getEndDateTime();
                                }
                            }

                            if (sleepBeans.size() > 0) {
                                // Written in one transaction. Ids are day midnights, so re-syncing
                                // a day replaces its stored row.
                                sleepEntityDao.insertOrReplaceInTx(sleepEntities);
                                MyApplication.uploadData30minSP.edit().putString("lastSleepTime", TimeUtil.getMDHM(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", sleepLastEnd)))).apply();
                                // Minutes are split into hours and remainder. Trace: 450 gives 450
                                // / 60 = 7 and 450 % 60 = 30, stored as "7h30min".
                                MyApplication.uploadData30minSP.edit().putString("lastSleep", sleepLastTotal / 60 + "h" + sleepLastTotal % 60 + "min").apply();
                            }
                        }
                        break;
                    case 1048579: // history heart rate
                        List<HeartRateBean> heartRateBeans = SNDeviceData.getHeartRateBean(object);
                        long lastTime = 0;
                        int lastValue = 0;
                        // Each bean's details become entities whose id is the detail's timestamp
                        // parsed as yyyy-MM-dd HH:mm:ss; a new list is started for every bean.
                        for (int i = 0; i < heartRateBeans.size(); i++) {
                            List<HeartRateEntity> heartRateEntities = new ArrayList<>();
                            for (int j = 0; j < heartRateBeans.get(i).getHeartRateDetails().size(); j++) {
                                HeartRateBean.HeartRateDetailsBean hb = heartRateBeans.get(i).getHeartRateDetails().get(j);
                                HeartRateEntity he = new HeartRateEntity();
                                he.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", hb.getDateTime()));
                                he.setDateTime(hb.getDateTime());
                                he.setIndex(hb.getIndex());
                                he.setType(hb.getType());
                                he.setValue(hb.getValue());
                                he.setTime(TimeUtil.transferStringDateToInt("yyyy-MM-dd HH:mm:ss", hb.getDateTime()));

                                // only whole-hour samples are stored
                                if (he.getId() % (1000 * 60 * 60) == 0) {
                                    // Only samples whose millisecond id divides evenly by
                                    // 3,600,000 are kept. Among kept positive samples, the one
                                    // with the largest id becomes the last-known heart rate.
                                    heartRateEntities.add(he);
                                    if (he.getValue() > 0) {
                                        if (he.getId() > lastTime) {
                                            lastTime = he.getId();
                                            lastValue = he.getValue();
                                        }
                                    }
                                }

                                // The list built so far is written after every detail. Because
                                // insertOrReplace keys on the id, rewriting the same rows
                                // overwrites them with identical data.
                                heartRateEntityDao.insertOrReplaceInTx(heartRateEntities);
                            }
                        }

                        // lastTime stays 0 when no kept sample was positive, so an empty or
                        // all-zero batch leaves the previous last-known heart rate untouched.
                        if (lastTime > 0) {
                            MyApplication.uploadData30minSP.edit().putString("lastHeartRateTime", TimeUtil.getMDHM(new Date(lastTime))).apply();
                            MyApplication.uploadData30minSP.edit().putInt("lastHeartRate", lastValue).apply();
                        }

                        break;

                    case 1048580: // history temperature
                        List<TemperatureBean> temperatureBeans = SNDeviceData.getTemperatureBean(object);
                        long lastTemperatureTime = 0;
                        int lastTemperatureValue = 0;

                        // Temperature history is processed per bean and per detail, exactly like
                        // heart-rate history, with a fresh list for each bean.
                        for (int i = 0; i < temperatureBeans.size(); i++) {
                            List<TemperatureEntity> temperatureEntities = new ArrayList<>();
                            for (int j = 0; j < temperatureBeans.get(i).getTemperatureDetailsBeans().size(); j++) {
                                TemperatureBean.TemperatureDetailsBean hb = temperatureBeans.get(i).getTemperatureDetailsBeans().get(j);
                                TemperatureEntity he = new TemperatureEntity();
                                he.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", hb.getDateTime()));
                                he.setDateTime(hb.getDateTime());
                                he.setIndex(hb.getIndex());
                                he.setType(hb.getType());
                                he.setValue(hb.getValue());
                                he.setTime(TimeUtil.transferStringDateToInt("yyyy-MM-dd HH:mm:ss", hb.getDateTime()));

                                // Same whole-hour filter as heart rate: only those samples are
                                // stored and considered for the last-known temperature.
                                if (he.getId() % (1000 * 60 * 60) == 0) {
                                    temperatureEntities.add(he);
                                    if (he.getValue() > 0) {
                                        if (he.getId() > lastTemperatureTime) {
                                            lastTemperatureTime = he.getId();
                                            lastTemperatureValue = he.getValue();
                                        }
                                    }
                                }

                                // Every detail, stored or not, is offered to the half-day maximum
                                // tracker with its parsed timestamp and raw value.
                                get_temp_ampm_max(
                                        TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm:ss", hb.getDateTime()),
                                        hb.getValue());

                                // The growing list is rewritten after each detail. Replacing by id
                                // makes repeated writes of the same rows overwrite them with the
                                // same values.
                                temperatureEntityDao.insertOrReplaceInTx(temperatureEntities);

                                // out-of-range temperature shows a warning dialog
                                if (hb.getValue() > 0) {
                                    // The check runs for each detail, so several out-of-range
                                    // samples in one push can raise the dialog several times. The
                                    // cast requires the current activity to extend BaseActivity.
                                    if ((hb.getValue() > 370)||(hb.getValue()<=348)){
                                        if (MyApplication.getCurrentActivity()!=null) {
                                            ((BaseActivity) MyApplication.getCurrentActivity()).showCustomDialog();
                                        }
                                    }
                                }

                            }
                        }

                        // Only when at least one positive whole-hour temperature was kept: the
                        // RcConstant flag is raised and the upload is scheduled 2,500 ms later on
                        // mHandler's thread.
                        if (lastTemperatureTime > 0) {
                            MyApplication.uploadData30minSP.edit().putString("lastTemperatureTime", TimeUtil.getMDHM(new Date(lastTemperatureTime))).apply();
                            MyApplication.uploadData30minSP.edit().putInt("lastTemperature", lastTemperatureValue).apply();

                            RcConstant.set_temp_ampm_max_flag(1);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleUploadData();
                                }
                            }, 2500);

                        }
                        // The "all" event is posted after every temperature history push, whether
                        // or not any sample was kept.
                        MessageEvent allEvent = new MessageEvent();
                        allEvent.setData(new CommonDataEntity());
                        allEvent.setType("all");
                        EventBus.getDefault().post(allEvent);
                        break;

                    case 1048584: // history sport mode
                        List<SportModeBean> sportModeBeans = SNDeviceData.getSportModeBean(object);
                        // Each sport-mode bean is copied field by field into its own entity and
                        // saved immediately.
                        for (int i = 0; i < sportModeBeans.size(); i++) {
                            SportModeBean smb = sportModeBeans.get(i);
                            SportModeEntity sme = new SportModeEntity();
                            // Rows are keyed by the session's date at midnight, so a later session
                            // with the same date replaces an earlier one in the table.
                            sme.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd", smb.getDate()));
                            sme.setBeginDateTime(smb.getBeginDateTime());
                            sme.setCalorie(smb.getCalorie());
                            sme.setDate(smb.getDate());
                            sme.setDistance(smb.getDistance());
                            sme.setEndDateTime(smb.getEndDateTime());
                            sme.setHeartRateAvg(smb.getHeartRateAvg());
                            sme.setHeartRateMax(smb.getHeartRateMax());
                            sme.setHeartRateMin(smb.getHeartRateMin());
                            sme.setModeType(smb.getModeType());
                            sme.setStep(smb.getStep());
                            sme.setTakeMinutes(smb.getTakeMinutes());

                            sportModeEntityDao.insertOrReplace(sme);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setFUDataListener(FUDataListener mFUDataListener) {
        this.mFUDataListener = mFUDataListener;
    }

    public FUDataListener mFUDataListener;

    public interface FUDataListener {
        void onData(int eventAction, Object... object);
    }

    /**
     * Sets the same field that getHeartRateData sets, without sending a command. Passing null
     * stops delivery while readings keep being stored.
     */
    public void setHeartRateListener(HeartRateListener heartListener) {
        this.heartListener = heartListener;
    }

    public interface HeartRateListener {
        void onData(int heartRate, HeartRateEntity hre);
    }

    /**
     * Only swaps the listener; it does not create bloodOxyEntity, so live readings still need
     * getBloodOxygenData to have run first.
     */
    public void setBloodOxyListener(BloodOxyListener bloodOxyListener) {
        this.bloodOxyListener = bloodOxyListener;
    }

    public interface BloodOxyListener {
        void onData(int bloodOxygen, BloodOxyEntity boe);
    }

    /**
     * Reports the SDK manager's current connection state without caching it.
     */
    public boolean isConnected() {
        return SNBLEManager.getInstance().isConnected();
    }

    public boolean isGetAllHistory() {
        return isGetAllHistory;
    }

    /**
     * Lowers or raises the flag that getAllHistoryData raises; this is the only way to clear it.
     */
    public void setGetAllHistory(boolean getAllHistory) {
        isGetAllHistory = getAllHistory;
    }

    public void handleUploadData() {
        // uploadTime holds the wall-clock ms of the last successful 30-minute upload, or 0 if
        // there has never been one.
        long uploadTemperatureTime = MyApplication.uploadData30minSP.getLong("uploadTime", 0);

        // The window starts at the later of today's midnight and the last upload time. The first
        // run of a day therefore covers the whole day, and later runs start at the last success.
        // The window ends just before now.
        long todayTime = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getNowYMD());
        long nowTime = System.currentTimeMillis();
        Log.e("veb", nowTime + "：handleUploadData：" + Math.max(uploadTemperatureTime, todayTime));

        // Heart-rate and blood-oxygen rows are limited to type 1, which leaves out the type 999
        // live readings stored by the receive listener. Temperature rows are taken regardless of
        // type.
        List<HeartRateEntity> heartRateEntities = heartRateEntityDao.queryBuilder().where(HeartRateEntityDao.Properties.Id.ge(Math.max(uploadTemperatureTime, todayTime)),
                HeartRateEntityDao.Properties.Id.lt(nowTime),
                HeartRateEntityDao.Properties.Type.eq(1)).list();
        List<TemperatureEntity> temperatureEntities = temperatureEntityDao.queryBuilder().where(TemperatureEntityDao.Properties.Id.ge(Math.max(uploadTemperatureTime, todayTime)),
                TemperatureEntityDao.Properties.Id.lt(nowTime)).list();
        List<BloodOxyEntity> bloodOxyEntities = bloodOxyEntityDao.queryBuilder().
                where(BloodOxyEntityDao.Properties.Id.ge(Math.max(uploadTemperatureTime, todayTime)),
                BloodOxyEntityDao.Properties.Id.lt(nowTime),
                BloodOxyEntityDao.Properties.Type.eq(1)).list();

        // Stays 0 when today has no sleep row, since the sleep day query then returns null.
        int sleepTime = 0;
        // Today's sleep minutes are deep plus light from the row found under today's
        // TimeUtil.getNowYMD key.
        Map<String, SleepEntity> maps = FUDeviceManager.getInstance().getSleepDataByDayFromDB(TimeUtil.getNowYMD());
        if (maps != null) {
            SleepEntity se = maps.get(TimeUtil.getNowYMD());
            sleepTime = se.getDeepTotal() + se.getLightTotal();
        }

        // Produces one record and one POST per positive temperature row; zero-valued rows are
        // skipped.
        for (int i = 0; i < temperatureEntities.size(); i++) {
            if (temperatureEntities.get(i).getValue() > 0) {
                Map<String, String> map = new HashMap<>();
                // Time is formatted as yyyy-MM-dd HH:mm and then every '-' becomes a space, so the
                // date no longer contains the '-' character that separates the record's fields.
                String time = getDateToString(temperatureEntities.get(i).getId(), "yyyy-MM-dd HH:mm").replace("-", " ");
                String FoxId = MyApplication.sp.getString("login_FoxId", "Test008");
                String H2uId = MyApplication.sp.getString("login_H2uId", "0");
                String Temperature = "" + temperatureEntities.get(i).getValue();
                String HeartRate = "0";
                // Heart rate is matched by identical id, so it is filled only when a type 1
                // heart-rate row has exactly the temperature row's timestamp; otherwise "0" is
                // sent.
                for (HeartRateEntity h : heartRateEntities) {
                    if (h.getId().equals(temperatureEntities.get(i).getId())) HeartRate = "" + h.getValue();
                }
                String bloodOxy = "0";
                // Blood oxygen is paired by list position i rather than by time. When there are
                // fewer oxygen rows than temperatures, the remaining records get "0".
                if (i < bloodOxyEntities.size()) {
                    bloodOxy = String.valueOf(bloodOxyEntities.get(i).getValue());
                }
                String locationxy = RcConstant.getLocationxy();

                // The step total comes from the first sport row in today's range, which the sport
                // history case stores with today's midnight as id. The query runs again for every
                // temperature record.
                long sportTotal = TimeUtil.transferStringDateToLong("yyyy-MM-dd", TimeUtil.getNowYMD());
                List<SportNewEntity> sportNewEntities = sportNewEntityDao.queryBuilder().
                        where(SportNewEntityDao.Properties.Id.ge(sportTotal),
                                SportNewEntityDao.Properties.Id.lt(sportTotal + 24 * 60 * 60 * 1000)).list();
                String Step = "0";
                if (sportNewEntities != null && sportNewEntities.size() > 0) {
                    Step = String.valueOf(sportNewEntities.get(0).getStepTotal());
                }
                String SleepTime = "0";
                // A zero sleep total is sent as "0", the same as having no row at all.
                if (sleepTime != 0) {
                    SleepTime = String.valueOf(sleepTime);
                }

                // time-FoxId-H2uId-temperature-heartRate-bloodOxygen-sleepMinutes-steps-888-location--.--
                String original = time + "-" + FoxId + "-" + H2uId + "-" + Temperature + "-" + HeartRate + "-" + bloodOxy + "-" + SleepTime + "-" + Step + "-888-" + locationxy + "--.--";
                // The record is UTF-8 encoded and Base64-encoded without line breaks, then sent
                // under the form key "t9".
                map.put("t9", Base64.encodeToString(original.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                Log.e("veb", "handleUploadData::" + original);
                // Each call posts on its own, and the success callback of each request moves
                // uploadTime forward independently.
                upload30MinData(map);
            }
        }
    }

    public void upload30MinData(Map<String, String> parameter) {
        Log.e("veb", "upload30MinData");
        // uploadTime is recorded only on success, at the moment the response arrives. An error
        // leaves it unchanged, so the next handleUploadData run starts its window at the older
        // time and includes these rows again.
        FUOkHttpClient.getInstance().post("http://203.0.113.1:888/t9db30min.php/", parameter, new FUOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String result) {
                MyApplication.uploadData30minSP.edit().putLong("uploadTime", System.currentTimeMillis()).apply();
            }
        });

    }


    /*以下为所有方法的工具类*/
    public String toJsonFormat(Object obj) {
        // Builds a new pretty-printing Gson on every call and returns the indented JSON text of
        // the object.
        return new GsonBuilder().setPrettyPrinting().create().toJson(obj);
    }

    /**
     * Start of the first day of the current month in the default time zone, as epoch seconds. The
     * six-field set clears hour, minute and second but leaves milliseconds untouched, and the
     * division by 1000 then drops them.
     */
    public static int getTimesMonthmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * Moves to the month's last day and sets HOUR_OF_DAY to 24, which the lenient calendar rolls
     * to 00:00 of the next day. The result is the first second of next month in epoch seconds.
     * Trace: in a 30-day month, the day becomes 30 and hour 24 carries into day 1 of the following
     * month.
     */
    public static int getTimesMonthnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 24);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * Sets all time fields so the calendar points at today's 00:00:00.000 in the default time zone
     * before converting.
     */
    public static int getTimesmorning() {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int times = (int) (cal.getTimeInMillis() / 1000 * 1000);
        return times;
    }

    /**
     * Hour 24 rolls the calendar to 00:00 of tomorrow, and the result is that instant in epoch
     * seconds.
     */
    public static int getTimesnight() {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int times = (int) (cal.getTimeInMillis() / 1000);

        return times;
    }

    /**
     * Formats the millisecond time with a new ICU formatter on each call, in the default locale
     * and time zone, so no formatter state is shared between callers.
     */
    public static String getDateToString(long time, String mString) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(mString);
        return sf.format(d);
    }

    /**
     * On a parse failure the stack trace is printed and the current time is returned, because date
     * starts as new Date(). Callers cannot tell a bad string apart from now.
     */
    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();

    }

    /**
     * Static and shared with the upload success callback, which reads it when the response
     * arrives. It therefore holds the day string of the most recent checkStep call at that moment.
     */
    static String StepTodayIndex_str = "0";//計算現在是時間是哪一天

    /**
     * Runs after each sport-history sync. It first fills the step-game slot for today once per
     * day. It then either uploads straight away, when the day is already marked done, or updates
     * the best day, week and month records and uploads. Only the upload's success callback writes
     * the done marker.
     */
    public static void checkStep(int stepYesterday, int step2days) {
        Calendar calendar = Calendar.getInstance();
        int userDay = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK uses Calendar numbering, where 2 is Monday; the weekly branch below tests
        // for that value.
        int userWeek = calendar.get(Calendar.DAY_OF_WEEK);

        long StepgameTime = System.currentTimeMillis();
        StepTodayIndex_str = getDateToString(StepgameTime, "yyyy-MM-dd");//現在

        //人生的每一天都只會確認一次
        String StepDayDoneIndex_str = MyApplication.sp.getString("StepDayDoneIndex_str", "0");

        //初次計遊戲用的 步數
        String StepGameDayIndex_str = MyApplication.sp.getString("StepGameDayIndex_str", "123");
        // StepGameDayIndex_str holds the last day a game slot was written. When it equals today
        // nothing is written, so each day's slot is filled once, on the first sync of that day,
        // with the stepYesterday known then.
        if (StepGameDayIndex_str.equals(StepTodayIndex_str)) {
            System.out.println("flair StepGameDayIndex_str = " + StepGameDayIndex_str);
        } else {
            //初次計遊戲用的 步數
            String StepGameStartDay_str = MyApplication.sp.getString("StepGameStartDay_str", "0");
            System.out.println("flair !!內測日期 = " + StepGameStartDay_str);
            // With no start day stored yet, today becomes the game start and slot 0 receives
            // yesterday's steps.
            if (StepGameStartDay_str.equals("0")) {
                MyApplication.sp.edit().putString("StepGameStartDay_str", StepTodayIndex_str).apply();//值只記扎遊戲開始
                String StepGameData_int_name = "StepGameData_int_" + 0;//0表示內測第1天   1表示內測第2天
                MyApplication.sp.edit().putInt(StepGameData_int_name, stepYesterday).apply();
                MyApplication.sp.edit().putString("StepGameDayIndex_str", StepTodayIndex_str).apply();//值只記扎每天的
                System.out.println("flair StepGameData_int(格子名)(今天開始)=" + StepGameData_int_name + " StepGameDayIndex_str=" + StepGameDayIndex_str + " stepYesterday=" + stepYesterday + " StepGameStartDay_str=" + StepGameStartDay_str);
            } else {
                long gameStart = getStringToDate(StepGameStartDay_str, "yyyy-MM-dd");//遊戲從哪一天開始
                long today = getStringToDate(StepTodayIndex_str, "yyyy-MM-dd");//現在是哪一天
                // The slot number is whole days since the start day. Trace: a start day three days
                // before today gives (today - start) / 86,400,000 = 3, so the key is
                // StepGameData_int_3.
                long gameDay = (today - gameStart) / (24 * 60 * 60 * 1000);//天數
                String StepGameData_int_name = "StepGameData_int_" + gameDay;//0表示內測第1天   1表示內測第2天
                MyApplication.sp.edit().putInt(StepGameData_int_name, stepYesterday).apply();
                MyApplication.sp.edit().putString("StepGameDayIndex_str", StepTodayIndex_str).apply();//值只記扎每天的
                System.out.println("flair StepGameData_int(有更新，格子名)=" + StepGameData_int_name + " StepGameDayIndex_str=" + StepGameDayIndex_str + " stepYesterday=" + stepYesterday + " StepGameStartDay_str=" + StepGameStartDay_str);
            }
        }
        // Raised on every call, whether or not a game slot was written.
        RcConstant.set_step_game_flag(1);

        // StepDayDoneIndex_str equals today only after an upload has succeeded today. Until then
        // every call takes the else branch and runs the record updates again.
        if (StepDayDoneIndex_str.equals(StepTodayIndex_str)) {
            System.out.println("flair StepDayDoneIndex_str 今天已經更新過一次");
            int monthAddSteps = MyApplication.sp.getInt("StepMaxMonthAdd_int", 0);//比賽一開始肯定是0
            System.out.println("flair string StepMaxMonthAdd_int = " + monthAddSteps);

            Map<String, String> map = new HashMap<>();
            // v2b-FoxId-H2uId-stepYesterday-stepToday-nickname-date-
            String str_day = "v2b-" + MyApplication.sp.getString("login_FoxId", "debug008") + "-" + MyApplication.sp.getString("login_H2uId", "0") + "-" + String.valueOf(stepYesterday) + "-" + String.valueOf(MyApplication.sp.getInt("stepToday", 0)) + "-" + MyApplication.sp.getString("token_NickName2", "no") + "-" + StepTodayIndex_str + "-";
            map.put("t9", Base64.encodeToString(str_day.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            upload_t9db2step2rank(map);

        } else {
            //昨天走幾步 = 取出系統昨天走幾歩 stepYesterday
            int maxDaySteps = MyApplication.sp.getInt("StepMaxDay_int", 0);
            // Greater-or-equal, so a tie also moves the best day's date. The stored date is now
            // minus 86,400,000 ms formatted as a day.
            if (stepYesterday >= maxDaySteps) {
                MyApplication.sp.edit().putInt("StepMaxDay_int", stepYesterday).apply();//值只記長步數

                long StepgameTime2 = StepgameTime - (24 * 60 * 60 * 1000);//24小時
                String dateText = getDateToString(StepgameTime2, "yyyy-MM-dd");//昨天
                MyApplication.sp.edit().putString("StepMaxDay_day", dateText).apply();
                System.out.println("flair string dateText = " + dateText);
            }

            //得到本周最高步數紀錄
            //每星期一都去更新系統累加過的值
            int maxWeekSteps = MyApplication.sp.getInt("StepMaxWeek_int", 0);//比賽一開始肯定是0
            int weekAddSteps = MyApplication.sp.getInt("StepMaxWeekAdd_int", 0);

            // On Monday, the accumulated week plus yesterday's (Sunday's) steps is compared with
            // the best week, and the accumulator restarts at 0 either way. Trace: an accumulator
            // of 40,000 plus 8,000 yesterday makes 48,000, which beats a best of 45,000, so the
            // best becomes 48,000 with yesterday as end date and seven days back as start date.
            if (userWeek == 2) {
                //以週一為準
                MyApplication.sp.edit().putString("StepWeekDoneIndex_str", StepTodayIndex_str).apply();
                weekAddSteps = weekAddSteps + stepYesterday;
                if (weekAddSteps >= maxWeekSteps) {
                    MyApplication.sp.edit().putInt("StepMaxWeek_int", weekAddSteps).apply();
                    MyApplication.sp.edit().putInt("StepMaxWeekAdd_int", 0).apply();

                    long dateMillis = StepgameTime - (24 * 60 * 60 * 1000);
                    String dateText = getDateToString(dateMillis, "yyyy-MM-dd");
                    MyApplication.sp.edit().putString("StepMaxWeek_day_end", dateText).apply();
                    System.out.println("flair string StepMaxWeek_day_end = " + dateText);

                    // 7 * 24 * 60 * 60 * 1000 is 604,800,000, which still fits in an int, so the
                    // start date lands exactly seven days before now.
                    dateMillis = StepgameTime - (7 * 24 * 60 * 60 * 1000);
                    dateText = getDateToString(dateMillis, "yyyy-MM-dd");
                    MyApplication.sp.edit().putString("StepMaxWeek_day_start", dateText).apply();
                    System.out.println("flair string StepMaxWeek_day_start = " + dateText);

                } else {
                    MyApplication.sp.edit().putInt("StepMaxWeekAdd_int", 0).apply();
                }
            } else {
                //累加用
                weekAddSteps = weekAddSteps + stepYesterday;
                MyApplication.sp.edit().putInt("StepMaxWeekAdd_int", weekAddSteps).apply();
                System.out.println("flair string StepMaxWeekAdd_int = " + weekAddSteps);
            }

            //月分的
            int maxMonthSteps = MyApplication.sp.getInt("StepMaxMonth_int", 0);//比賽一開始肯定是0
            int monthAddSteps = MyApplication.sp.getInt("StepMaxMonthAdd_int", 0);

            // The first of the month closes the previous month the same way: the accumulated total
            // plus yesterday is compared with the best month, and the accumulator is then reset.
            if (userDay == 1) {
                MyApplication.sp.edit().putString("StepMonthDoneIndex_str", StepTodayIndex_str).apply();
                monthAddSteps = monthAddSteps + stepYesterday;
                if (monthAddSteps >= maxMonthSteps) {
                    MyApplication.sp.edit().putInt("StepMaxMonth_int", monthAddSteps).apply();
                    MyApplication.sp.edit().putInt("StepMaxMonthAdd_int", 0).apply();

                    // Subtracting one day and one further millisecond from now lands in the
                    // previous month when run on the first, so the yyyy-MM text names the month
                    // just closed.
                    long dateMillis = StepgameTime - (24 * 60 * 60 * 1000) - 1;
                    String dateText = getDateToString(dateMillis, "yyyy-MM");
                    MyApplication.sp.edit().putString("StepMaxMonth_mm", dateText).apply();
                    System.out.println("flair string StepMaxMonth_mm = " + dateText);
                } else {
                    MyApplication.sp.edit().putInt("StepMaxMonthAdd_int", 0).apply();
                }
            } else {
                // On any other day of the month, yesterday's steps are added to the running month
                // total.
                monthAddSteps = monthAddSteps + stepYesterday;
                MyApplication.sp.edit().putInt("StepMaxMonthAdd_int", monthAddSteps).apply();
                System.out.println("flair string StepMaxMonthAdd_int = " + monthAddSteps);
            }

            // Built the same way as the upload in the done branch, so the server gets one record
            // per call whichever branch ran.
            Map<String, String> map = new HashMap<>();
            // v2b-FoxId-H2uId-stepYesterday-stepToday-nickname-date-
            String str_day = "v2b-" + MyApplication.sp.getString("login_FoxId", "debug008") + "-" + MyApplication.sp.getString("login_H2uId", "0") + "-" + String.valueOf(stepYesterday) + "-" + String.valueOf(MyApplication.sp.getInt("stepToday", 0)) + "-" + MyApplication.sp.getString("token_NickName2", "no") + "-" + StepTodayIndex_str + "-";
            map.put("t9", Base64.encodeToString(str_day.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            upload_t9db2step2rank(map);
        }

    }

    /**
     * On success, today is marked done, which switches later checkStep calls on the same day to
     * the upload-only branch. An error only shows a toast and leaves the marker unchanged.
     */
    public static void upload_t9db2step2rank(Map<String, String> parameter) {
        FUOkHttpClient.getInstance().post("http://203.0.113.1:888/t9db2step2rank_v2b.php", parameter, new FUOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                System.out.println("flair upload_t9db2step2rank = onError");
                Toast.makeText(MyApplication.getContext(), "! 網路異常 !", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) {
                MyApplication.sp.edit().putString("StepDayDoneIndex_str", StepTodayIndex_str).apply();
                System.out.println("flair upload_t9db2step2rank = okhttp onSuccess StepTodayIndex_str=" + StepTodayIndex_str);
                System.out.println("flair upload_t9db2step2rank = okhttp onSuccess result=" + result);
            }
        });
    }

    /**
     * Nothing in this class writes weight or blood-pressure rows; its own query methods only read
     * them.
     */
    public WeightEntityDao getWeightEntityDao() {
        return weightEntityDao;
    }

    public BpmEntityDao getBpmEntityDao() {
        return bpmEntityDao;
    }


    /**
     * Tracks the highest positive temperature of the current half day in RcConstant, together with
     * its formatted time. It is called for each temperature history detail.
     */
    public static void get_temp_ampm_max(long dttm, int value) {
        long now = System.currentTimeMillis();
        String today_str = getDateToString(now, "yyyy-MM-dd");//今天
        // today_str equals in12Hours_str only while now is before noon. Trace: at 09:00, +12 h is
        // 21:00 the same day, so the morning branch runs; at 14:00, +12 h is 02:00 tomorrow, so
        // the afternoon branch runs.
        String in12Hours_str = getDateToString(now + (12 * 60 * 60 * 1000), "yyyy-MM-dd");//12小時後是哪一天
        Calendar calendar = Calendar.getInstance();
        int userYear = calendar.get(Calendar.YEAR);
        int userMonth = calendar.get(Calendar.MONTH) + 1;
        int userDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Built from the calendar's year, month and day minus one. If the text does not parse,
        // getStringToDate returns the current time instead.
        long yesterdayEvening = getStringToDate(userYear + "-" + userMonth + "-" + (userDay - 1) + " 18:00:00", "yyyy-MM-dd HH:mm:ss");//昨天18:00
        long todayNoon = getStringToDate(today_str + " 12:00:00", "yyyy-MM-dd HH:mm:ss");//今天12:00

        if (today_str.equals(in12Hours_str)) {
            // before noon: samples since yesterday 18:00 count for the morning maximum
            if (yesterdayEvening < dttm && dttm < now && value > 0 && value > tempdata_max) {
                // A sample qualifies when its time lies strictly between yesterday 18:00 and now
                // and it beats tempdata_max. It then updates both the morning and the combined
                // maximum and their times.
                tempdata_max = value;
                RcConstant.set_tempdata_am_max(value);
                RcConstant.set_tempdata_ampm_max(tempdata_max);
                String dateText = getDateToString(dttm, "yyyy-MM-dd HH:mm");
                RcConstant.set_temptime_am_max(dateText);
                RcConstant.set_temptime_ampm_max(dateText);
                System.out.println("flair set_tempdata_am_max = " + tempdata_max);
                System.out.println("flair set_temptime_am_max = " + dateText);
            }
        } else if (todayNoon < dttm && dttm < now && value > 0 && value > tempdata_max) {
            // after noon: samples since today 12:00 count for the afternoon maximum
            tempdata_max = value;
            // In the afternoon the window is today 12:00 to now, and the value must beat
            // tempdata_max, which still holds the morning maximum. The afternoon record therefore
            // changes only when a sample exceeds the highest value seen so far in this process.
            RcConstant.set_tempdata_pm_max(value);
            RcConstant.set_tempdata_ampm_max(tempdata_max);
            String dateText = getDateToString(dttm, "yyyy-MM-dd HH:mm");
            RcConstant.set_temptime_pm_max(dateText);
            RcConstant.set_temptime_ampm_max(dateText);
            System.out.println("flair set_tempdata_pm_max = " + tempdata_max);
            System.out.println("flair set_temptime_pm_max = " + dateText);
        }
    }


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Requests step history. Any data it returns reaches the receive listener, and this callback
     * only toasts the command result, success included.
     */
    public void getStepHistoryData() {
        //获取历史运动数据
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().getHistorySportData(), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(MyApplication.getContext(), "获取失败(Acquisition failed)", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(MyApplication.getContext(), "步数刷新 OK", Toast.LENGTH_SHORT).show();
                    System.out.println("flair FUD 步数刷新 OK");
                }
            }
        });

    }

}
