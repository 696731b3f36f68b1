/*
 * Shows the home dashboard: the latest heart rate, temperature, blood oxygen, sleep, steps, weight
 * and blood pressure, plus a clickable banner, a step ranking, morning and afternoon temperature
 * report status, a daily check-in count and a multi-week step game. Values arrive by three routes.
 * fillData reads stored preferences and the local database when the view is built; onMessageEvent
 * receives EventBus messages on the main thread and rewrites single tiles; a one-second Timer task
 * polls RcConstant flags and applies each change on the UI thread. Network callbacks never touch
 * views: they set RcConstant flags that the timer picks up, so the step game runs as a chain of
 * flag values 1, 2, 3 and 4. EventBus registration begins in onCreate, and onDestroy both
 * unregisters and cancels the timer.
 */
package etvg.rc.watch2.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.BpmEntity;
import etvg.rc.watch2.db.BpmEntityDao;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.db.WeightEntityDao;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.home.BloodOxygenStatisticsActivity;
import etvg.rc.watch2.ui.home.BpmStatisticsActivity;
import etvg.rc.watch2.ui.home.HeartRateStatisticsActivity;
import etvg.rc.watch2.ui.home.PhysicalExActivity;
import etvg.rc.watch2.ui.home.ScanDeviceTestActivity;
import etvg.rc.watch2.ui.home.SleepStaticsActivity;
import etvg.rc.watch2.ui.home.TemperatureStatisticsActivity;
import etvg.rc.watch2.ui.home.WeightStaticsActivity;
import etvg.rc.watch2.ui.home.adapter.BannerAdapter;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.home.entity.DataBean;
import etvg.rc.watch2.ui.home.entity.WeightDetailEntity;
import etvg.rc.watch2.ui.rc.MyGameActivity;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.ui.rc.StepRankActivity;
import etvg.rc.watch2.ui.rc.WebViewE5;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.LoadingDialog;
import etvg.rc.watch2.utils.TimeUtil;
import etvg.rc.watch2.widget.CircularProgressView;
import etvg.rc.watch2.widget.spinannimation.Circle;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home dashboard fragment. Every view field below is filled by ButterKnife.bind in onCreateView,
 * so no method that writes to them may run before that call. Code running on background threads
 * reaches the views only through runOnUiThread or a main-looper Handler.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Ring that shows today's steps as a percent of the stored step target. Both code paths that
     * write it clamp the value at 100.
     */
    @BindView(R.id.cpv)
    CircularProgressView cpv;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * This label and home02 below show the check-in total. The timer task rewrites both whenever
     * the check-in flag in RcConstant reads 1.
     */
    @BindView(R.id.home03)
    TextView home03;
    @BindView(R.id.home02)
    TextView home02;
    /**
     * Stage label of the step game. Show_step84_all_net sets it from the number of days that have
     * passed since the game's start date.
     */
    @BindView(R.id.tv20)
    TextView tv20;
    /**
     * Latest heart rate. It is written from stored preferences by fillData and from "heart"
     * events, and it gets a spinner while a "loadDeviceData" load is pending.
     */
    @BindView(R.id.tv_heart_rate_value)
    TextView tv_heart_rate_value;
    /**
     * fillData shows the stored integer divided by ten, so 365 becomes 36.5. A "temperature" event
     * shows its data string unchanged.
     */
    @BindView(R.id.tv_temperature_value)
    TextView tv_temperature_value;
    @BindView(R.id.tv_spo_value)
    TextView tv_spo_value;
    /**
     * This tile and tv_sleep_value02 hold the hours and minutes halves of a sleep string such as
     * "7h25min". The string is split at "h", and "min" is stripped from the second half.
     */
    @BindView(R.id.tv_sleep_value)
    TextView tv_sleep_value;
    @BindView(R.id.tv_sleep_value02)
    TextView tv_sleep_value02;
    /**
     * Newest weight from the database. fillData writes the bare number, while a "weight" event
     * appends "kg".
     */
    @BindView(R.id.tv_weight_value)
    TextView tv_weight_value;
    /**
     * Status labels for the morning and afternoon temperature reports. The timer task writes
     * tv_AM_mark and tv_PM_mark, choosing red or black text.
     */
    @BindView(R.id.tv_PM_mark01)
    TextView tv_PM_mark01;
    @BindView(R.id.tv_PM_mark)
    TextView tv_PM_mark;
    @BindView(R.id.tv_AM_mark01)
    TextView tv_AM_mark01;
    @BindView(R.id.tv_AM_mark)
    TextView tv_AM_mark;
    /**
     * BMI, body fat and body age come from the JSON detail stored on the newest weight row.
     */
    @BindView(R.id.tv_bmi_value)
    TextView tv_bmi_value;
    /**
     * Diastolic and systolic values from the newest type-0 blood pressure row. fillData writes
     * bare numbers, while a "bpm" event adds the mmHg unit.
     */
    @BindView(R.id.tv_bpm_dia)
    TextView tv_bpm_dia;
    @BindView(R.id.tv_bpm_sys)
    TextView tv_bpm_sys;
    /**
     * 步数排行榜
     */
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;


    /**
     * The step, distance and calorie tiles are filled from stored values by fillData. A "sport"
     * event overwrites them with units attached.
     */
    @BindView(R.id.tv_step)
    TextView tv_step;//步数
    @BindView(R.id.tv_km)
    TextView tv_km;//公里
    @BindView(R.id.tv_kl)
    TextView tv_kl;//卡路里热量
    /**
     * Text naming the step target and how many steps remain, or a star-framed message once the
     * target is reached.
     */
    @BindView(R.id.tv_target_step)
    TextView tv_target_step;//当前目标步数
    @BindView(R.id.tixian00)
    ImageView tixian00;
    /**
     * The tv_noN_name and tv_noN_step pairs show the top three entries of the ranking string. The
     * fields ending in 1, and the fourth pair, are filled by the step game with week date ranges
     * and qualifying-day counts.
     */
    @BindView(R.id.tv_no1_name)
    TextView tv_no1_name;
    @BindView(R.id.tv_no1_name1)
    TextView tv_no1_name1;
    @BindView(R.id.tv_no2_name)
    TextView tv_no2_name;
    @BindView(R.id.tv_no2_name1)
    TextView tv_no2_name1;
    @BindView(R.id.tv_no3_name)
    TextView tv_no3_name;
    @BindView(R.id.tv_no3_name1)
    TextView tv_no3_name1;
    @BindView(R.id.tv_no4_name1)
    TextView tv_no4_name1;

    @BindView(R.id.tv_no1_step)
    TextView tv_no1_step;
    @BindView(R.id.tv_no1_step1)
    TextView tv_no1_step1;
    @BindView(R.id.tv_no2_step)
    TextView tv_no2_step;
    @BindView(R.id.tv_no2_step1)
    TextView tv_no2_step1;
    @BindView(R.id.tv_no3_step)
    TextView tv_no3_step;
    @BindView(R.id.tv_no3_step1)
    TextView tv_no3_step1;
    @BindView(R.id.tv_no4_step1)
    TextView tv_no4_step1;

    /**
     * Last-update labels for each tile. Each shows a stored or event time followed by the update
     * suffix, or a no-data text.
     */
    @BindView(R.id.tv_h_time)
    TextView tv_h_time;//心率更新
    @BindView(R.id.tv_tw_time)
    TextView tv_tw_time;
    @BindView(R.id.tv_spo_time)
    TextView tv_spo_time;
    @BindView(R.id.tv_sl_time)
    TextView tv_sl_time;
    @BindView(R.id.tv_weight_time)
    TextView tv_weight_time;
    @BindView(R.id.tv_bpm_time)
    TextView tv_bpm_time;
    /**
     * Pulse from the newest blood pressure row. The "bpm" event adds a beats-per-minute unit.
     */
    @BindView(R.id.tv_bpm_pau)
    TextView tv_bpm_pau;
    @BindView(R.id.tv_body_fat_value)
    TextView tv_body_fat_value;
    @BindView(R.id.tv_body_age_value)
    TextView tv_body_age_value;

    /**
     * Preferences file "login_info", assigned in initData. The timer task and the "all" event read
     * the step target from it, with a default of 10000.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    /**
     * The host activity, cast in onCreateView. The cast requires this fragment to live inside
     * MainActivity.
     */
    MainActivity mainActivity;

    /**
     * Registering here and unregistering in onDestroy ties the subscription to the fragment's
     * lifetime rather than to its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Binding must come before initData, because initData and fillData write straight into the
     * bound views. The check-in check runs last and may start a background request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) requireActivity();
        initData();
        pre_daka_check();
        return view;
    }

    /**
     * Builds the three-image banner, loads the login preferences, fills every tile from stored
     * data and starts the polling timer through fillData2. It then wires banner clicks. sp must be
     * set before fillData2, since the first timer run at 500 ms reads the step target from it.
     */
    public void initData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean("http://www.banner-assets.example/Banner/rc008.png", null, 1));
        list.add(new DataBean("http://www.banner-assets.example/Banner/rc006.png", null, 1));
        list.add(new DataBean("http://www.banner-assets.example/Banner/rc007.png", null, 1));
        banner.setAdapter(new BannerAdapter(list));

        sp = getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE);

        fillData();
        fillData2();

        // The position matches the order of the list given to the adapter. Each of the three cases
        // sets the same RcConstant flag to 1 and then opens a fixed product page through an
        // ACTION_VIEW intent. Any other position does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                switch (position) {
                    case 0:
                        RcConstant.set_onUnResume_flag(1);
                        // 指定网址
                        String url0 = "https://weidian.com/item.html?itemID=4304925361&wfr=wx&sfr=app&source=goods_home";
                        // 创建Uri
                        Uri uri0 = Uri.parse(url0);
                        // 创建Intent
                        Intent intent0 = new Intent(Intent.ACTION_VIEW, uri0);
                        // 启动Activity
                        startActivity(intent0);
                        break;
                    case 1:
                        RcConstant.set_onUnResume_flag(1);
                        // 指定网址
                        String url = "https://weidian.com/item.html?itemID=4305464016&wfr=wx&sfr=app&source=goods_home";
                        // 创建Uri
                        Uri uri = Uri.parse(url);
                        // 创建Intent
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // 启动Activity
                        startActivity(intent);
                        break;
                    case 2:
                        RcConstant.set_onUnResume_flag(1);
                        // 指定网址
                        String url2 = "https://weidian.com/item.html?itemID=4305644422&wfr=wx&sfr=app&source=goods_home";
                        // 创建Uri
                        Uri uri2 = Uri.parse(url2);
                        // 创建Intent
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                        // 启动Activity
                        startActivity(intent2);
                        break;
                }
            }
        });


    }

    /**
     * Maps each bound tile to its statistics or activity screen. Ids not listed in the annotation
     * never reach this method.
     */
    @OnClick({R.id.rl_sleep, R.id.rl_temperature, R.id.rl_weight, R.id.tv_heart_rate, R.id.rl_bpm, R.id.rl_rankall, R.id.rl_rankal2, R.id.rl_physical, R.id.iv_cover, R.id.rl_spo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                // The target URL is nested inside a Bundle stored under the extra "bundle", with
                // the key "url". WebViewE5 has to read it in that two-level form.
                Intent intent = new Intent(getActivity(), WebViewE5.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://health-portal.example/healthview/Health/function/epidemicPreventionLoginApp.html");
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.rl_physical://身体概况
                startActivity(new Intent(getActivity(), PhysicalExActivity.class));
                break;
            case R.id.rl_rankall://排行榜
                startActivity(new Intent(getActivity(), StepRankActivity.class));
                break;
            case R.id.rl_rankal2:      //跳转活动页面
                startActivity(new Intent(getActivity(), MyGameActivity.class));
                break;
            case R.id.tv_heart_rate://心率
                // A T9 band is connected (or scanned for and connected) first; that screen goes on to the statistics.
                startActivity(TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("mDeviceType", ""), "device_t9")
                        ? ScanDeviceTestActivity.createIntent(getActivity()) : new Intent(getActivity(), HeartRateStatisticsActivity.class));
                break;
            case R.id.rl_bpm://血压
                startActivity(new Intent(getActivity(), BpmStatisticsActivity.class));
                break;
            case R.id.rl_temperature://体温
                startActivity(new Intent(getActivity(), TemperatureStatisticsActivity.class));
                break;
            case R.id.rl_spo://血氧
                startActivity(new Intent(getActivity(), BloodOxygenStatisticsActivity.class));
                break;
            case R.id.rl_sleep://睡眠
                startActivity(new Intent(getActivity(), SleepStaticsActivity.class));
                break;
            case R.id.rl_weight://体重
                startActivity(new Intent(getActivity(), WeightStaticsActivity.class));
                break;
        }
    }

    /**
     * Puts a 60-pixel animated Circle drawable at the right end of the view, with 18 pixels of
     * padding. It replaces the text with a loading message and starts the animation only after the
     * drawable is attached.
     */
    public void setTextViewLoading(TextView textView) {
        Circle mCircleDrawable = new Circle();
        int size = 60;
        // setCompoundDrawables uses the drawable's existing bounds. Without this call the spinner
        // would have zero size and not appear.
        mCircleDrawable.setBounds(0, 0, size, size);
        mCircleDrawable.setColor(Color.parseColor("#0D7EC1"));
        textView.setCompoundDrawables(null, null, mCircleDrawable, null);
        textView.setCompoundDrawablePadding(18);
        textView.setText("获取数据中");
        mCircleDrawable.start();
    }

    /**
     * Only the drawable is cleared. The loading text stays until someone writes a new value, which
     * is why the "all" case calls fillData before this.
     */
    public void removeTextViewLoading(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Clears the same five tiles that "loadDeviceData" marks with spinners. The weight and blood
     * pressure tiles never get one.
     */
    public void removeAllTextViewLoading() {
        removeTextViewLoading(tv_heart_rate_value);
        removeTextViewLoading(tv_temperature_value);
        removeTextViewLoading(tv_spo_value);
        removeTextViewLoading(tv_sleep_value);
        removeTextViewLoading(tv_sleep_value02);
    }

    /**
     * Reads each vital from MyApplication.uploadData30minSP, using a default when a key is
     * missing. It then reads the newest weight and blood pressure rows through the host activity's
     * device manager. The labels here carry no units, unlike the event handler's versions.
     */
    public void fillData() {
        //心率
        tv_h_time.setText(MyApplication.uploadData30minSP.getString("lastHeartRateTime", "暂无") + "更新");
        tv_heart_rate_value.setText(MyApplication.uploadData30minSP.getInt("lastHeartRate", 0) + "");

        //温度
        tv_tw_time.setText(MyApplication.uploadData30minSP.getString("lastTemperatureTime", "暂无") + "更新");
        tv_temperature_value.setText(MyApplication.uploadData30minSP.getInt("lastTemperature", 0) / 10.0 + "");
        //血氧
        tv_spo_time.setText(MyApplication.uploadData30minSP.getString("lastBloodOxyTime", "暂无") + "更新");
        // When the stored v_name is "vxx", the time label is replaced by a not-supported message.
        // The stored value below is still written.
        if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("v_name", "").equals("vxx")) {
            tv_spo_time.setText("不支持血氧功能");
        }
        tv_spo_value.setText(MyApplication.uploadData30minSP.getInt("lastBloodOxy", 0) + "");
        //睡眠
        tv_sl_time.setText(MyApplication.uploadData30minSP.getString("lastSleepTime", "暂无") + "更新");
        // The stored sleep value must contain "h" with text after it, because element 1 of the
        // split is read. For example, "7h25min" gives "7" and "25".
        String lastSleep = MyApplication.uploadData30minSP.getString("lastSleep", "0h0m");
        String[] sleepStr = lastSleep.split("h");
        tv_sleep_value.setText(sleepStr[0]);
        tv_sleep_value02.setText(sleepStr[1].replace("min", ""));
        //步数
        tv_step.setText(MyApplication.uploadData30minSP.getInt("lastStep", 0) + "");//步数
        // The stored distance is scaled by 0.001 and shown with one decimal, so 3456 becomes
        // "3.5".
        tv_km.setText(String.format("%.1f", (MyApplication.uploadData30minSP.getInt("lastDistance", 0) * 0.001)) + "");//距离
        tv_kl.setText(MyApplication.uploadData30minSP.getInt("lastCalorie", 0) + "");//热量
        //体重
        MainActivity main = (MainActivity) getActivity();
        List<WeightEntity> weightEntityDaoList = main.fuDeviceManager.getWeightEntityDao().queryBuilder()
                .where(WeightEntityDao.Properties.Type.eq(0)).orderDesc(WeightEntityDao.Properties.Id).limit(1).list();
        // With no weight row, the weight tiles keep whatever text they had. The blood pressure
        // block below falls back to dashes instead.
        if (weightEntityDaoList != null && weightEntityDaoList.size() > 0) {
            tv_weight_value.setText(weightEntityDaoList.get(0).getWeight() + "");
            tv_weight_time.setText(TimeUtil.getMDHM(new Date(weightEntityDaoList.get(0).getId())));
            if (!TextUtils.isEmpty(weightEntityDaoList.get(0).getWeightDetailBeans())) {
                // The detail JSON is mapped by fastjson onto WeightDetailEntity. Its bmi,
                // ratioOfFat and ageOfBody fields are shown raw.
                WeightDetailEntity weightDetailEntity = JSON.parseObject(weightEntityDaoList.get(0).getWeightDetailBeans(), WeightDetailEntity.class);
                tv_bmi_value.setText(weightDetailEntity.bmi + "");
                tv_body_fat_value.setText(weightDetailEntity.ratioOfFat + "");
                tv_body_age_value.setText(weightDetailEntity.ageOfBody + "");
            } else {
                tv_bmi_value.setText("BMI:-");
                tv_body_fat_value.setText("体脂率:-");
                tv_body_age_value.setText("身体年龄:-");
            }
        }
        //血压
        List<BpmEntity> bpmEntityDaoList = main.fuDeviceManager.getBpmEntityDao().queryBuilder()
                .where(BpmEntityDao.Properties.Type.eq(0)).orderDesc(BpmEntityDao.Properties.Id).limit(1).list();
        if (bpmEntityDaoList != null && bpmEntityDaoList.size() > 0) {
            tv_bpm_dia.setText(bpmEntityDaoList.get(0).getDiastolicPressure() + "");
            tv_bpm_sys.setText(bpmEntityDaoList.get(0).getSystolicPressure() + "");
            tv_bpm_time.setText(TimeUtil.getMDHM(new Date(bpmEntityDaoList.get(0).getId())));
            tv_bpm_pau.setText(bpmEntityDaoList.get(0).getPulse() + "");
        } else {
            tv_bpm_dia.setText("-");
            tv_bpm_sys.setText("-");
            tv_bpm_time.setText("暂无数据");
            tv_bpm_pau.setText("-");
        }
    }

    /**
     * Runs on the main thread for every posted MessageEvent. Any event with null data is dropped
     * before the switch, even for types such as "sport", "all" or "loadDeviceData" that never read
     * it. Senders must therefore attach some data object. Unknown types fall through and are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        CommonDataEntity commonDataEntity = (CommonDataEntity) event.getData();
        if (event.getData() == null) return;
        switch (event.getType()) {
            case "sport":
                // The event list must hold at least three items: steps at 0, kilometres at 1 and
                // kilocalories at 2.
                tv_step.setText(event.getList().get(0) + "");
                tv_km.setText(event.getList().get(1) + "公里");
                tv_kl.setText(event.getList().get(2) + "千卡");
                break;
            case "heart":
                tv_h_time.setText(commonDataEntity.getTime() + "更新");
                tv_heart_rate_value.setText(commonDataEntity.getData() + "");
                break;
            case "temperature":
                tv_tw_time.setText(commonDataEntity.getTime() + "更新");
                tv_temperature_value.setText(commonDataEntity.getData() + "");
                break;
            case "blood":
                tv_spo_time.setText(commonDataEntity.getTime() + "更新");
                if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("v_name", "").equals("vxx")) {
                    tv_spo_time.setText("不支持血氧功能");
                }
                tv_spo_value.setText(commonDataEntity.getData() + "");
                break;
            case "sleep":
                tv_sl_time.setText(commonDataEntity.getTime() + "更新");
                // The sleep data uses the same "XhYmin" format as the stored value, and it must
                // contain "h".
                String[] strings = commonDataEntity.getData().split("h");
                tv_sleep_value.setText(strings[0]);
                tv_sleep_value02.setText(strings[1].replace("min", ""));
                break;
            case "weight":
                // The event itself carries no weight values. The newest type-0 row is re-read from
                // the database and shown with units and labels.
                List<WeightEntity> weightEntityDaoList = ((MainActivity) getActivity()).fuDeviceManager.getWeightEntityDao().queryBuilder()
                        .where(WeightEntityDao.Properties.Type.eq(0)).orderDesc(WeightEntityDao.Properties.Id).limit(1).list();
                if (weightEntityDaoList != null && weightEntityDaoList.size() > 0) {
                    tv_weight_value.setText(weightEntityDaoList.get(0).getWeight() + "kg");
                    tv_weight_time.setText(TimeUtil.getMDHM(new Date(weightEntityDaoList.get(0).getId())));
                    if (!TextUtils.isEmpty(weightEntityDaoList.get(0).getWeightDetailBeans())) {
                        WeightDetailEntity weightDetailEntity = JSON.parseObject(weightEntityDaoList.get(0).getWeightDetailBeans(), WeightDetailEntity.class);
                        tv_bmi_value.setText("BMI:" + weightDetailEntity.bmi);
                        tv_body_fat_value.setText("体脂率:" + weightDetailEntity.ratioOfFat + "%");
                        tv_body_age_value.setText("身体年龄:" + weightDetailEntity.ageOfBody);
                    } else {
                        tv_bmi_value.setText("BMI:-");
                        tv_body_fat_value.setText("体脂率:-");
                        tv_body_age_value.setText("身体年龄:-");
                    }
                }
                break;
            case "bpm":
                List<BpmEntity> bpmEntityDaoList = ((MainActivity) getActivity()).fuDeviceManager.getBpmEntityDao().queryBuilder()
                        .where(BpmEntityDao.Properties.Type.eq(0)).orderDesc(BpmEntityDao.Properties.Id).limit(1).list();
                if (bpmEntityDaoList != null && bpmEntityDaoList.size() > 0) {
                    tv_bpm_dia.setText(bpmEntityDaoList.get(0).getDiastolicPressure() + "mmHg");
                    tv_bpm_sys.setText(bpmEntityDaoList.get(0).getSystolicPressure() + "mmHg");
                    tv_bpm_time.setText(TimeUtil.getMDHM(new Date(bpmEntityDaoList.get(0).getId())));
                    tv_bpm_pau.setText(bpmEntityDaoList.get(0).getPulse() + "次/分");
                } else {
                    // With no row, the blood pressure tiles are blanked, unlike the dashes
                    // fillData uses.
                    tv_bpm_dia.setText("");
                    tv_bpm_sys.setText("");
                    tv_bpm_time.setText("");
                    tv_bpm_pau.setText("");
                }
                break;
            case "all":
                // Restores every tile from storage first. The sleep override and the spinner
                // removal that follow depend on this having written fresh text.
                fillData();
                //今日目标
                t9_targetSteps_int = sp.getInt("t9_targetSteps_int", 10000);
                int anStepICON = MyApplication.uploadData30minSP.getInt("lastStep", 0);
                // With a target of 10000 and 7500 steps, the text reports 2500 steps to go. At
                // 12000 steps it switches to the target-reached message.
                String to10K = anStepICON >= t9_targetSteps_int ? "★达成目标" + t9_targetSteps_int + "步★" : "距离达成目标" + t9_targetSteps_int + "还差" + (t9_targetSteps_int - anStepICON) + "步";
                tv_target_step.setText(to10K);
                //目标进度
                int cpvInt = (int) ((anStepICON * 1.0) / (t9_targetSteps_int * 1.0) * 100.0);
                if (cpvInt >= 100) {
                    cpv.setProgress(100);
                } else {
                    cpv.setProgress(cpvInt);
                }

                // Only for the device_v15c device type, today's sleep is recomputed from that
                // device's database and saved back as "lastSleep", so later fillData calls show
                // the same figure.
                if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("mDeviceType", ""), "device_v15c")) {
                    Map<String, SleepEntity> sleepEntityMap = V15DeviceManager.getInstance().getSleepDataByDayFromDB(TimeUtil.getNowYMD());
                    if (sleepEntityMap != null) {
                        SleepEntity entity = sleepEntityMap.get(TimeUtil.getNowYMD());
                        if (entity != null) {
                            int deepTotal = entity.getDeepTotal();
                            int lightTotal = entity.getLightTotal();
                            int soberTotal = entity.getSoberTotal();
                            // With deep 200, light 150 and awake 100 minutes, awake time counts
                            // and 450 minutes gives "7h30min". With awake at 600 or more, only 350
                            // minutes count, giving "5h50min".
                            if (soberTotal >= 600) {
                                //清醒时长大于等于600时不计入睡眠时长，否则计入
                                int sleepMin = deepTotal + lightTotal;
                                String sleepHour = sleepMin / 60 + "h" + sleepMin % 60 + "min";
                                MyApplication.uploadData30minSP.edit().putString("lastSleep", sleepHour).apply();
                                String[] sleepStr = sleepHour.split("h");
                                tv_sleep_value.setText(sleepStr[0]);
                                tv_sleep_value02.setText(sleepStr[1].replace("min", ""));
                            } else {
                                int sleepMin = deepTotal + lightTotal + soberTotal;
                                String sleepHour = sleepMin / 60 + "h" + sleepMin % 60 + "min";
                                MyApplication.uploadData30minSP.edit().putString("lastSleep", sleepHour).apply();
                                String[] sleepStr = sleepHour.split("h");
                                tv_sleep_value.setText(sleepStr[0]);
                                tv_sleep_value02.setText(sleepStr[1].replace("min", ""));
                            }
                        }
                    } else {
                        // A null map zeroes both sleep halves. A map without today's entry leaves
                        // the values fillData just wrote.
                        tv_sleep_value.setText("0");
                        tv_sleep_value02.setText("0");
                    }
                }
                // Runs last, so spinners disappear only after every tile has its new text.
                removeAllTextViewLoading();
                break;
            case "loadDeviceData":
                // Marks the five device-fed tiles as loading. They stay that way until an "all"
                // event clears them.
                setTextViewLoading(tv_heart_rate_value);
                setTextViewLoading(tv_temperature_value);
                setTextViewLoading(tv_spo_value);
                setTextViewLoading(tv_sleep_value);
                setTextViewLoading(tv_sleep_value02);
                break;
        }
    }

    /**
     * Cancelling stops any further runs of the polling task. A cancelled Timer cannot accept new
     * tasks, and the timer lives as long as this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timerForUIcancel();  //停止刷新计时器
        System.out.println("trace T9 home fragment onDestroy()");
    }

    /**
     * Runs the flag-polling task created in fillData2, on its own thread.
     */
    Timer timerpp = new Timer();  //刷新计时器
    /**
     * Step target used for the progress ring. It keeps 10000 until a refresh reads the stored
     * value.
     */
    int t9_targetSteps_int = 10000;  //初始=10000
    String token_tar = "10000";

    public void timerForUIcancel() {
        timerpp.cancel();
    }

    /**
     * Starts a short-lived thread whose only job is to schedule the polling task: first run after
     * 500 ms, then every 1000 ms on the timer's thread. Each flag is read once per run and reset
     * to 0 before it is acted on, so every set value is handled once. A flag set during a run is
     * seen on the next one.
     */
    public void fillData2() {
        new Thread() {
            public void run() {
                super.run();
                // 每秒检查一次各标志位，按标志刷新界面或上传数据
                TimerTask task = new TimerTask() {
                    public void run() {
                        int bloodppFlag = RcConstant.getBloodppFlag();
                        int get_daka_flag = RcConstant.get_daka_flag();
                        int get_step_game_flag = RcConstant.get_step_game_flag();
                        // Flag 1 starts the step game upload. Its response sets flag 2, which is
                        // handled on a later run because get_step_game_flag was read at the top of
                        // this one.
                        if (get_step_game_flag == 1) {
                            RcConstant.set_step_game_flag(0);
                            StepGameUpload();
                        }
                        if (get_step_game_flag == 2) {
                            RcConstant.set_step_game_flag(0);
                            // Rendering touches views, so it is posted to the UI thread. The
                            // posted code reads step_game_bigstr, which the upload callback
                            // stored.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Show_step84_all_net(step_game_bigstr);   //上传完成后显示
                                }
                            });
                        }
                        if (get_step_game_flag == 3) {
                            RcConstant.set_step_game_flag(0);
                            // The amounts must be computed before the upload, because
                            // Game1MoneyUpload sends the step_money_ww fields that this call
                            // fills. Both run on the timer thread and read step_ww12, which
                            // rendering saved.
                            Game1MoneyWW12Check();   //先计算金额，再上传
                            Game1MoneyUpload();
                        }
                        //----------蓝牙更新-------------
                        if (bloodppFlag == 1) {
                            RcConstant.setBloodppFlag(0);
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    //----------今日目标-----------
                                    t9_targetSteps_int = sp.getInt("t9_targetSteps_int", 10000);
                                    token_tar = sp.getString("token_tar", "10000");
                                    int anStepICON2 = MyApplication.uploadData30minSP.getInt("lastStep", 0);
                                    String tostep = anStepICON2 >= t9_targetSteps_int ? "★达成目标" + t9_targetSteps_int + "步★" : "距离达成目标" + t9_targetSteps_int + "还差" + (t9_targetSteps_int - anStepICON2) + "步";
                                    tv_target_step.setText(tostep);
                                    int cpvInt2 = (int) ((anStepICON2 * 1.0) / (t9_targetSteps_int * 1.0) * 100.0);
                                    if (cpvInt2 >= 100) {
                                        cpv.setProgress(100);
                                    } else {
                                        cpv.setProgress(cpvInt2);
                                    }
                                    //----------步数排行-----------
                                    String t9db2step2rank3_str = MyApplication.sp.getString("t9db2step2rank3_str", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
                                    System.out.println("Trace t9db2step2rank3_str= " + t9db2step2rank3_str);
                                    String[] t9db2step2rank3_div = t9db2step2rank3_str.split(",");
                                    tv_ranking.setText(t9db2step2rank3_div[11].trim());//取得排名
                                    tv_no1_name.setText(t9db2step2rank3_div[0]);
                                    tv_no1_step.setText(t9db2step2rank3_div[1]);
                                    tv_no2_name.setText(t9db2step2rank3_div[3]);
                                    tv_no2_step.setText(t9db2step2rank3_div[4]);
                                    tv_no3_name.setText(t9db2step2rank3_div[6]);
                                    tv_no3_step.setText(t9db2step2rank3_div[7]);
                                    Toast.makeText(getActivity(), "\n★ 步数排行刷新成功 ★\n", Toast.LENGTH_SHORT).show();
                                    //----------上午/下午体温填报状态-------------
                                    long nowtime2 = System.currentTimeMillis();
                                    String TodayStr = FUDeviceManager.getDateToString(nowtime2, "yyyy-MM-dd");
                                    // 43200000 ms is 12 hours. The date is still today after
                                    // adding 12 hours only before noon, by the formatter's clock.
                                    // At 09:00 the morning branch runs; at 15:00 the date rolls
                                    // over and the afternoon branch runs.
                                    String TodayStr2 = FUDeviceManager.getDateToString(nowtime2 + 43200000L, "yyyy-MM-dd");
                                    // Both strings are "~"-separated. Today counts as reported
                                    // when the date appears anywhere in the string, and field 1 is
                                    // shown as the reported value.
                                    String am_big_str = MyApplication.sp.getString("HandTempAmIndex_str", "0~0~0~0~0~0~0~0~0~0~");
                                    String pm_big_str = MyApplication.sp.getString("HandTempPmIndex_str", "0~0~0~0~0~0~0~0~0~0~");
                                    // In each branch, the flag checks run after the date check and
                                    // overwrite it. Value 5 shows either the band's value or a
                                    // system-filled note, 6 forces the band text, 8 means a
                                    // network failure and 4 means no data.
                                    int temp_ampm_max_flag = RcConstant.get_temp_ampm_max_flag();
                                    String[] am_str = am_big_str.split("~");
                                    String[] pm_str = pm_big_str.split("~");
                                    System.out.println("Trace homefrag temp_ampm_max_flag= " + temp_ampm_max_flag);
                                    // 12小时后仍是同一天即为上午
                                    if (TodayStr.equals(TodayStr2)) {
                                        tv_AM_mark.setText("暂无数据判断");
                                        tv_AM_mark.setTextColor(Color.RED);
                                        if (am_big_str.contains(TodayStr)) {
                                            tv_AM_mark.setText("上午手环已填 " + am_str[1]);
                                            tv_AM_mark.setTextColor(Color.BLACK);
                                        }
                                        if (temp_ampm_max_flag == 5) {
                                            if (am_big_str.contains(TodayStr)) {
                                                tv_AM_mark.setText("上午手环已填 " + am_str[1]);
                                                tv_AM_mark.setTextColor(Color.BLACK);
                                            } else {
                                                tv_AM_mark.setText("上午系統已填");
                                                tv_AM_mark.setTextColor(Color.BLACK);
                                            }
                                        }
                                        if (temp_ampm_max_flag == 6) {
                                            tv_AM_mark.setText("上午手环已填 " + am_str[1]);
                                            tv_AM_mark.setTextColor(Color.BLACK);
                                        }
                                        if (temp_ampm_max_flag == 8) {  //网络异常
                                            tv_AM_mark.setText("上午网路异常");
                                            tv_AM_mark.setTextColor(Color.RED);
                                        }
                                        if (temp_ampm_max_flag == 4) {  //没有数据
                                            tv_AM_mark.setText("上午没有数据");
                                            tv_AM_mark.setTextColor(Color.RED);
                                        }
                                    } else {
                                        tv_PM_mark.setText("暂无数据判断");
                                        tv_PM_mark.setTextColor(Color.RED);
                                        if (pm_big_str.contains(TodayStr)) {
                                            tv_PM_mark.setText("下午手环已填 " + pm_str[1]);
                                            tv_PM_mark.setTextColor(Color.BLACK);
                                        }
                                        if (temp_ampm_max_flag == 5) {
                                            if (pm_big_str.contains(TodayStr)) {
                                                tv_PM_mark.setText("下午手环已填 " + pm_str[1]);
                                                tv_PM_mark.setTextColor(Color.BLACK);
                                            } else {
                                                tv_PM_mark.setText("下午系统已填");
                                                tv_PM_mark.setTextColor(Color.BLACK);
                                            }
                                        }
                                        if (temp_ampm_max_flag == 6) {
                                            tv_PM_mark.setText("下午手环已填 " + pm_str[1]);
                                            tv_PM_mark.setTextColor(Color.BLACK);
                                        }
                                        if (temp_ampm_max_flag == 8) {  //网络异常
                                            tv_PM_mark.setText("下午网路异常");
                                            tv_PM_mark.setTextColor(Color.RED);
                                        }
                                        if (temp_ampm_max_flag == 4) {  //没有数据
                                            tv_PM_mark.setText("下午没有数据");
                                            tv_PM_mark.setTextColor(Color.RED);
                                        }
                                    }
                                    // Runs after either branch. The morning label therefore shows
                                    // today's morning record in the afternoon too, and a morning
                                    // flag of 8 or 4 is overridden whenever today's date is
                                    // present.
                                    if (am_big_str.contains(TodayStr)) {
                                        tv_AM_mark.setText("上午手环已填 " + am_str[1]);
                                        tv_AM_mark.setTextColor(Color.BLACK);
                                    }
                                    // 13 matches none of the branches above. Until another value
                                    // is stored, later refreshes fall back to the date-based
                                    // texts.
                                    RcConstant.set_temp_ampm_max_flag(13);
                                }
                            });
                        }
                        // ----------签到次数刷新----------------
                        if (get_daka_flag == 1) {
                            // The flag is cleared inside the posted runnable rather than on the
                            // timer thread. If the UI thread has not run it before the next tick,
                            // the update is posted again.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    RcConstant.set_daka_flag(0);
                                    String now_daka_str = RcConstant.gett9db2DaKaCounter();
                                    home02.setText("签到累计: " + now_daka_str + "次");
                                    home03.setText("积分点结算: " + now_daka_str + "次");
                                }
                            });
                        }
                    }
                };
                timerpp.schedule(task, 500L, 1000L);
            }
        }.start();
    }

    /**
     * Sync loading dialog helpers. The dialog is shown with the application context, not the
     * activity.
     */
    private void showSettingProgressDialog() {
        LoadingDialog.show(getActivity().getApplicationContext(), "蓝芽数据同步中，请稍等");
    }

    private void hideSettingProgressDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * This method and ShowToast3 and ShowToast4 below each show a long toast whose whole view is
     * inflated from a different layout, with no parent.
     */
    public void ShowToast2() {
        // 1.获取自定义布局的视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_daka, null);
        // 2.生成Toast对象
        Toast toast = new Toast(getActivity().getApplicationContext());
        // 3.设置toast的视图
        toast.setView(view);
        // 4.设置显示时间并显示
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void ShowToast3() {
        // 1.获取自定义布局的视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_step, null);
        // 2.生成Toast对象
        Toast toast = new Toast(getActivity().getApplicationContext());
        // 3.设置toast的视图
        toast.setView(view);
        // 4.设置显示时间并显示
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void ShowToast4() {
        // 1.获取自定义布局的视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_tax, null);
        // 2.生成Toast对象
        Toast toast = new Toast(getActivity().getApplicationContext());
        // 3.设置toast的视图
        toast.setView(view);
        // 4.设置显示时间并显示
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Check-in state set by pre_daka_check. The network callback compares the server's echoed date
     * against DaKaTodayIndex_str.
     */
    long time = 0;
    String DaKaTodayIndex_str = "0";
    private String FoxId = "0";

    //每日打卡查验
    private void pre_daka_check() {
        // Compares the stored date of the last successful check-in with today. If they match, it
        // restores the stored count and sets the check-in flag so the timer shows it without any
        // request. Otherwise it asks the server, and today's date is stored only once the server
        // responds.
        FoxId = MyApplication.sp.getString("login_FoxId", "debug008");
        time = System.currentTimeMillis();    //系统当前的时间
        DaKaTodayIndex_str = FUDeviceManager.getDateToString(time, "yyyy-MM-dd");
        if (MyApplication.sp.getString("DaKaDayDoneIndex_str", "0").equals(DaKaTodayIndex_str)) {  //当天已经打卡过
            RcConstant.sett9db2DaKaCounter(MyApplication.sp.getString("t9db2DaKaCounter", "0"));
            System.out.println("trace DaKaTodayIndex_str 已經更新過，跳開" + DaKaTodayIndex_str);
            RcConstant.set_daka_flag(1);   //先刷新UI
            Toast.makeText(MyApplication.getContext(), "\n～今天已经打卡签到～\n", Toast.LENGTH_LONG).show();
        } else {
            FoxT9db_DaKaCheck(FoxId, DaKaTodayIndex_str);     //服务器回应后再记录日期
        }
    }

    /**
     * Message set inside the network callback and read by the runnable posted to the main thread.
     * It holds whatever the latest response wrote.
     */
    String Msg_str = "0";

    /**
     * Builds a form POST with the id, today's date and the stored display name. The call is
     * enqueued, so the thread only builds and queues it, and the response arrives on an OkHttp
     * thread.
     */
    private void FoxT9db_DaKaCheck(String FoxId, String today_index) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String FoxName = MyApplication.sp.getString("login_FoxName", "FoxName");
                OkHttpClient client = new OkHttpClient();
                String url = "http://203.0.113.10:888/t9db2DaKaCheck_B.php";
                RequestBody requestBody = new FormBody.Builder()
                        .add("FoxId", FoxId)
                        .add("today_index", today_index)
                        .add("Message", FoxName)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("trace home frag FoxT9db_DaKaCheck 请求URL失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Tests the string form of the Response, which includes its status code,
                        // for "200". Any other result only sets the server-error message.
                        if (response.toString().contains("200")) {
                            // Today is stored as done as soon as the status test passes, before
                            // the body is read. pre_daka_check then skips the server for the rest
                            // of the day, whatever the body holds.
                            MyApplication.sp.edit().putString("DaKaDayDoneIndex_str", today_index).apply();
                            final String responseBodyStr = response.body().string();
                            System.out.println("trace responseBodyStr t9db2DaKaEcho= " + responseBodyStr);
                            // 返回格式: 日期~签到次数
                            String[] t9db2DaKaEcho_divStr = responseBodyStr.split("~");
                            // An echoed date different from today means a new check-in was
                            // counted. A date equal to today means one was already made. Both
                            // branches store the returned count and set the check-in flag for the
                            // timer.
                            if (!(t9db2DaKaEcho_divStr[0].equals(DaKaTodayIndex_str))) {
                                System.out.println("trace (t9db2DaKaEcho_divStr[0] != DaKaTodayIndex_str)= " + t9db2DaKaEcho_divStr[0] + "??" + DaKaTodayIndex_str);
                                String t9db2DaKaEcho_DaKaCounter = t9db2DaKaEcho_divStr[1];
                                System.out.println("trace t9db2DaKaEcho_DaKaCounter)= " + t9db2DaKaEcho_DaKaCounter);
                                MyApplication.sp.edit().putString("t9db2DaKaCounter", t9db2DaKaEcho_DaKaCounter).apply();
                                RcConstant.sett9db2DaKaCounter(t9db2DaKaEcho_DaKaCounter);
                                RcConstant.set_daka_flag(1);
                                Msg_str = "\n～今天打卡签到 +1～\n";
                                System.out.println("trace 今天打卡签到 +1=" + t9db2DaKaEcho_DaKaCounter);
                            } else {
                                System.out.println("trace responseBodyStr NG 今天已经打卡签到" + t9db2DaKaEcho_divStr[1]);
                                MyApplication.sp.edit().putString("t9db2DaKaCounter", t9db2DaKaEcho_divStr[1]).apply();
                                RcConstant.sett9db2DaKaCounter(t9db2DaKaEcho_divStr[1]);
                                RcConstant.set_daka_flag(1);
                                Msg_str = "\n～今天已经打卡签到～\n";
                            }
                        } else {
                            System.out.println("服务器异常");
                            Msg_str = "服务器异常";
                        }
                        // The callback runs off the main thread, and a Toast has to be created on
                        // a thread with a Looper. The main looper provides one.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {    //Toast需在主线程显示
                            public void run() {
                                Toast.makeText(MyApplication.getContext(), Msg_str, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uploads only if the stored StepGameDayIndex_str equals today; otherwise it returns without a
     * request. The stored stepYesterday value is sent under the StepToday field. A 200 response
     * body is stored in step_game_bigstr, and flag 2 is set for rendering.
     */
    private void StepGameUpload() {
        String time_str = FUDeviceManager.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");  //取得现今日期
        if (!MyApplication.sp.getString("StepGameDayIndex_str", "no date").equals(time_str)) {
            System.out.println("Trace StepGameUpload 今天還沒有撈到數據，直接跳開");
            return;
        }
        // The preference reads happen on the calling thread, before the worker starts. The worker
        // only uses these captured copies.
        String FoxId = MyApplication.sp.getString("login_FoxId", "debug008");
        String RealName = MyApplication.sp.getString("login_FoxName", "0");
        int StepYesterday = MyApplication.sp.getInt("stepYesterday", 0);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                String url = "http://203.0.113.10:888/t9db_step_game_b2.php";
                RequestBody requestBody = new FormBody.Builder()
                        .add("FoxId", FoxId)
                        .add("RealName", RealName)
                        .add("StepToday", StepYesterday + "")
                        .add("Message", "210204")
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("Trace StepGameUpload onFailure 網路異常");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.toString().contains("200")) {
                            step_game_bigstr = response.body().string();
                            if (step_game_bigstr != null) {
                                System.out.println("trace StepGameUpload OK= " + step_game_bigstr);
                                RcConstant.set_step_game_flag(2);   //设定旗标并更新UI
                            } else {
                                System.out.println("trace StepGameUpload 回傳值異常= Null" + step_game_bigstr);
                            }
                        } else {
                            System.out.println("trace StepGameUpload 服务器异常");
                        }
                    }
                });
            }
        });
        thread.start();

    }

    String step_game_bigstr = "";

    /**
     * Expects "startDate:records", where the records are comma-separated "date~steps~..." entries.
     * It picks the stage from the whole days elapsed since startDate, shows four week ranges and
     * counts qualifying days per week. Finally it sets flag 3 so the timer computes and uploads
     * the amounts.
     */
    private void Show_step84_all_net(String t9_step_game_bigstr) {
        // 格式: 起始日期:每日记录(逗号分隔)
        String divdate_dis[] = t9_step_game_bigstr.split(":");
        long t9_guess_start_long = getStringToDate(divdate_dis[0], "yyyy-MM-dd");
        System.out.println("trace 遊戲啟動日期=" + divdate_dis[0]);
        String TodayTime02 = FUDeviceManager.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        long now_long = getStringToDate(TodayTime02, "yyyy-MM-dd");  //取得今天时间
        // 相差的毫秒数换算为天数
        long gamedays = (now_long - t9_guess_start_long) / (1000 * 60 * 60 * 24);
        long week1_aday = 0L, week2_aday = 0L, week3_aday = 0L, week4_aday = 0L;
        int day = 0;
        int day_index1 = 0, day_index2 = 0;
        // Days 0 to 28 select stage one: week offsets 1, 8, 15 and 22, a 5000-step threshold and
        // record indices 1 through 28. Stages two and three shift both by 28 and use 6000 and then
        // 7000 steps.
        if ((0 <= gamedays) && (gamedays <= 28)) {
            week1_aday = 1 * 86400000L;
            week2_aday = 8 * 86400000L;
            week3_aday = 15 * 86400000L;
            week4_aday = 22 * 86400000L;
            day = 5000;
            step_target_days = 5;
            step_target_money = 1;
            day_index1 = 1;
            day_index2 = 29;
            tv20.setText("第一阶段\n$1.5");
        }
        if ((29 <= gamedays) && (gamedays <= 56)) {
            week1_aday = 29 * 86400000L;
            week2_aday = 36 * 86400000L;
            week3_aday = 43 * 86400000L;
            week4_aday = 50 * 86400000L;
            day = 6000;
            step_target_days = 6;
            step_target_money = 2;
            day_index1 = 29;
            day_index2 = 57;
            tv20.setText("第二阶段\n$3.0");
        }
        if ((57 <= gamedays) && (gamedays <= 84)) {
            week1_aday = 57 * 86400000L;
            week2_aday = 64 * 86400000L;
            week3_aday = 71 * 86400000L;
            week4_aday = 78 * 86400000L;
            day = 7000;
            step_target_days = 7;
            step_target_money = 5;
            day_index1 = 57;
            day_index2 = 85;
            tv20.setText("第三阶段\n$4.5");
        }
        // From day 85 every week label shows the end message, and the method returns before saving
        // records or setting flag 3. A negative day count matches no stage, so the thresholds and
        // indices stay 0.
        if (85 <= gamedays) {
            tv20.setText("活动结束");
            tv_no1_name1.setText("活动结束");
            tv_no2_name1.setText("活动结束");
            tv_no3_name1.setText("活动结束");
            tv_no4_name1.setText("活动结束");
            return;
        }
        // Each week runs from start plus the offset to six days later. In stage one the first week
        // is day 1 to day 7 after the start date.
        long timeFormatTimeStamp_week1 = t9_guess_start_long + week1_aday;   //转换成时间戳
        String week1_time1 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week1, "yyyy-MM-dd");
        long timeFormatTimeStamp_week1_end = t9_guess_start_long + week1_aday + (1000 * 60 * 60 * 24 * 6);
        String week2_time1 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week1_end, "yyyy-MM-dd");
        String week1_alltime2 = week1_time1 + "~" + week2_time1;
        tv_no1_name1.setText(week1_alltime2);
        long timeFormatTimeStamp_week2 = t9_guess_start_long + week2_aday;   //转换成时间戳
        String week1_time2 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week2, "yyyy-MM-dd");
        long timeFormatTimeStamp_week2_end = t9_guess_start_long + week2_aday + (1000 * 60 * 60 * 24 * 6);
        String week2_time2 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week2_end, "yyyy-MM-dd");
        String week1_alltime3 = week1_time2 + "~" + week2_time2;
        tv_no2_name1.setText(week1_alltime3);
        long timeFormatTimeStamp_week3 = t9_guess_start_long + week3_aday;   //转换成时间戳
        String week1_time3 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week3, "yyyy-MM-dd");
        long timeFormatTimeStamp_week3_end = t9_guess_start_long + week3_aday + (1000 * 60 * 60 * 24 * 6);
        String week2_time3 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week3_end, "yyyy-MM-dd");
        String week1_alltime4 = week1_time3 + "~" + week2_time3;
        tv_no3_name1.setText(week1_alltime4);
        long timeFormatTimeStamp_week4 = t9_guess_start_long + week4_aday;   //转换成时间戳
        String week1_time4 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week4, "yyyy-MM-dd");
        long timeFormatTimeStamp_week4_end = t9_guess_start_long + week4_aday + (1000 * 60 * 60 * 24 * 6);
        String week2_time4 = FUDeviceManager.getDateToString(timeFormatTimeStamp_week4_end, "yyyy-MM-dd");
        String week1_alltime5 = week1_time4 + "~" + week2_time4;
        tv_no4_name1.setText(week1_alltime5);
        //保存给金额计算使用
        step_ww12 = divdate_dis[1];
        String[] guess_step_union_div = divdate_dis[1].split(",");
        step_target_w1_counter = 0;
        step_target_w2_counter = 0;
        step_target_w3_counter = 0;
        step_target_w4_counter = 0;
        int day_count = 1;
        // 只统计当前阶段的28天
        for (int counter = day_index1; counter < day_index2; counter++) {
            String df[] = guess_step_union_div[counter].split("~");  //记录格式: 日期~步数~...
            if ((day_count >= 1) && (day_count <= 7) && (Integer.parseInt(df[1]) >= day)) {
                step_target_w1_counter += 1;
            }
            if ((day_count >= 8) && (day_count <= 14) && (Integer.parseInt(df[1]) >= day)) {
                step_target_w2_counter += 1;
            }
            if ((day_count >= 15) && (day_count <= 21) && (Integer.parseInt(df[1]) >= day)) {
                step_target_w3_counter += 1;
            }
            if ((day_count >= 22) && (day_count <= 28) && (Integer.parseInt(df[1]) >= day)) {
                step_target_w4_counter += 1;
            }
            day_count += 1;
        }
        tv_no1_step1.setText(String.valueOf(step_target_w1_counter));
        tv_no2_step1.setText(String.valueOf(step_target_w2_counter));
        tv_no3_step1.setText(String.valueOf(step_target_w3_counter));
        tv_no4_step1.setText(String.valueOf(step_target_w4_counter));
        // Flag 3 hands the saved records to the timer, which computes the weekly amounts and
        // uploads them.
        RcConstant.set_step_game_flag(3);
    }

    /**
     * Parses with the pattern in the default time zone and returns epoch milliseconds. If parsing
     * fails, it prints the stack trace and returns the current time from the Date made before the
     * attempt.
     */
    public static long getStringToDate(String dateString, String pattern) {   //将日期转为时间戳
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    String game1_money_okng = "";

    /**
     * Posts all twelve weekly amount strings together with the id and name. A 200 response body is
     * stored in game1_money_okng, and the step game flag is set to 4.
     */
    private void Game1MoneyUpload() {
        String FoxId = MyApplication.sp.getString("login_FoxId", "debug008");
        String RealName = MyApplication.sp.getString("login_FoxName", "0");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                String url = "http://203.0.113.10:888/game1_money_wwup.php";
                RequestBody requestBody = new FormBody.Builder()
                        .add("FoxId", FoxId)
                        .add("RealName", RealName)
                        .add("step_money_ww1", step_money_ww1 + "")
                        .add("step_money_ww2", step_money_ww2 + "")
                        .add("step_money_ww3", step_money_ww3 + "")
                        .add("step_money_ww4", step_money_ww4 + "")
                        .add("step_money_ww5", step_money_ww5 + "")
                        .add("step_money_ww6", step_money_ww6 + "")
                        .add("step_money_ww7", step_money_ww7 + "")
                        .add("step_money_ww8", step_money_ww8 + "")
                        .add("step_money_ww9", step_money_ww9 + "")
                        .add("step_money_ww10", step_money_ww10 + "")
                        .add("step_money_ww11", step_money_ww11 + "")
                        .add("step_money_ww12", step_money_ww12 + "")
                        .add("Message", "201224")
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("Trace StepGameUpload onFailure 網路異常");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.toString().contains("200")) {
                            game1_money_okng = response.body().string();
                            if (game1_money_okng != null) {
                                System.out.println("trace StepGameUpload game1_money_okng= " + game1_money_okng);
                                RcConstant.set_step_game_flag(4);   //设定旗标
                            } else {
                                System.out.println("trace StepGameUpload 回傳值異常= Null" + game1_money_okng);
                            }
                        } else {
                            System.out.println("trace StepGameUpload 服务器异常");
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * step_ww12 holds the comma-separated day records saved by Show_step84_all_net. money_tar_flag
     * is only ever incremented, so it keeps growing across repeated computations.
     */
    String step_ww12 = "";
    int money_tar_flag = 0;
    int barcode_up_flag = 0;
    int step_money_w1 = 0;
    int step_money_w2 = 0;
    int step_money_w3 = 0;
    int step_money_w4 = 0;
    /**
     * The step_money_ww fields hold the per-week amounts as strings, and each upload sends them.
     * The step_target counters hold the qualifying-day counts for the current stage's four weeks.
     */
    int step_target_money = 0;
    String step_money_ww1 = "0";
    String step_money_ww2 = "0";
    String step_money_ww3 = "0";
    String step_money_ww4 = "0";
    String step_money_ww5 = "0";
    String step_money_ww6 = "0";
    String step_money_ww7 = "0";
    String step_money_ww8 = "0";
    String step_money_ww9 = "0";
    String step_money_ww10 = "0";
    String step_money_ww11 = "0";
    String step_money_ww12 = "0";
    int step_target_w1_counter = 0;
    int step_target_w2_counter = 0;
    int step_target_w3_counter = 0;
    int step_target_w4_counter = 0;
    int step_target_days = 0;

    /**
     * Recounts all 84 day records at once, across three stages of four weeks each. A week pays out
     * when enough of its days meet the stage's step threshold.
     */
    private void Game1MoneyWW12Check() {
        String[] guess_step_union_div = step_ww12.split(",");
        //----------分区计数初始化-----------
        int w1 = 0;
        int w2 = 0;
        int w3 = 0;
        int w4 = 0;
        int w5 = 0;
        int w6 = 0;
        int w7 = 0;
        int w8 = 0;
        int w9 = 0;
        int w10 = 0;
        int w11 = 0;
        int w12 = 0;
        int day_count = 1;
        // 第1至84天，每7天一周，共12周
        for (int users = 1; users < 85; users++) {
            System.out.println("trace HomeFrag StepGameData_big_str=" + guess_step_union_div[users]);
            int StepGameData_big_total = Integer.parseInt(guess_step_union_div[users].split("~")[1]);
            System.out.println("trace Integer.parseInt(HomeFrag 雲數據)=" + StepGameData_big_total);
            if ((day_count >= 1) && (day_count <= 7) && (StepGameData_big_total >= 5000)) {
                w1 += 1;
            }
            if ((day_count >= 8) && (day_count <= 14) && (StepGameData_big_total >= 5000)) {
                w2 += 1;
            }
            if ((day_count >= 15) && (day_count <= 21) && (StepGameData_big_total >= 5000)) {
                w3 += 1;
            }
            if ((day_count >= 22) && (day_count <= 28) && (StepGameData_big_total >= 5000)) {
                w4 += 1;
            }
            if ((day_count >= 29) && (day_count <= 35) && (StepGameData_big_total >= 6000)) {
                w5 += 1;
            }
            if ((day_count >= 36) && (day_count <= 42) && (StepGameData_big_total >= 6000)) {
                w6 += 1;
            }
            if ((day_count >= 43) && (day_count <= 49) && (StepGameData_big_total >= 6000)) {
                w7 += 1;
            }
            if ((day_count >= 50) && (day_count <= 56) && (StepGameData_big_total >= 6000)) {
                w8 += 1;
            }
            if ((day_count >= 57) && (day_count <= 63) && (StepGameData_big_total >= 7000)) {
                w9 += 1;
            }
            if ((day_count >= 64) && (day_count <= 70) && (StepGameData_big_total >= 7000)) {
                w10 += 1;
            }
            if ((day_count >= 71) && (day_count <= 77) && (StepGameData_big_total >= 7000)) {
                w11 += 1;
            }
            if ((day_count >= 78) && (day_count <= 84) && (StepGameData_big_total >= 7000)) {
                w12 += 1;
            }
            day_count += 1;
        }
        // A week pays when the count of qualifying days reaches the stage target: 5 days for 1.5,
        // 6 for 3, or 7 for 4.5. For example, week five with six days of at least 6000 steps gets
        // "3", while five such days get "0".
        if (w1 >= 5) {
            step_money_ww1 = "1.5";
            money_tar_flag += 1;
        } else {
            step_money_ww1 = "0";
        }
        if (w2 >= 5) {
            step_money_ww2 = "1.5";
            money_tar_flag += 1;
        } else {
            step_money_ww2 = "0";
        }
        if (w3 >= 5) {
            step_money_ww3 = "1.5";
            money_tar_flag += 1;
        } else {
            step_money_ww3 = "0";
        }
        if (w4 >= 5) {
            step_money_ww4 = "1.5";
            money_tar_flag += 1;
        } else {
            step_money_ww4 = "0";
        }
        if (w5 >= 6) {
            step_money_ww5 = "3";
            money_tar_flag += 1;
        } else {
            step_money_ww5 = "0";
        }
        if (w6 >= 6) {
            step_money_ww6 = "3";
            money_tar_flag += 1;
        } else {
            step_money_ww6 = "0";
        }
        if (w7 >= 6) {
            step_money_ww7 = "3";
            money_tar_flag += 1;
        } else {
            step_money_ww7 = "0";
        }
        if (w8 >= 6) {
            step_money_ww8 = "3";
            money_tar_flag += 1;
        } else {
            step_money_ww8 = "0";
        }
        if (w9 >= 7) {
            step_money_ww9 = "4.5";
            money_tar_flag += 1;
        } else {
            step_money_ww9 = "0";
        }
        if (w10 >= 7) {
            step_money_ww10 = "4.5";
            money_tar_flag += 1;
        } else {
            step_money_ww10 = "0";
        }
        if (w11 >= 7) {
            step_money_ww11 = "4.5";
            money_tar_flag += 1;
        } else {
            step_money_ww11 = "0";
        }
        if (w12 >= 7) {
            step_money_ww12 = "4.5";
            money_tar_flag += 1;
        } else {
            step_money_ww12 = "0";
        }
        System.out.println("Trace step_money_ww money_tar_flag=" + money_tar_flag);
        // The stored barcode_up_flag is loaded only once at least one week has paid out in this or
        // an earlier run.
        if (money_tar_flag >= 1) {
            barcode_up_flag = MyApplication.sp.getInt("barcode_up_flag", 0);
        }
        System.out.println("Trace step_money_ww1~4=" + step_money_ww1 + step_money_ww2 + step_money_ww3 + step_money_ww4);
        System.out.println("Trace step_money_ww5~8=" + step_money_ww5 + step_money_ww6 + step_money_ww7 + step_money_ww8);
        System.out.println("Trace step_money_ww9~12=" + step_money_ww9 + step_money_ww10 + step_money_ww11 + step_money_ww12);
    }

    /**
     * Posts a "device" event with an empty data object. onMessageEvent has no case for that type,
     * so this fragment ignores it.
     */
    private void flair_even_test() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setData(new CommonDataEntity());
        messageEvent.setType("device");
        EventBus.getDefault().post(messageEvent);
    }

    public void ShowToast5() {
        // Must be called from a thread with no Looper, because prepare fails on a thread that
        // already has one. The loop call then blocks that thread to run its message queue.
        Looper.prepare();
        // 1.获取自定义布局的视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_barcode, null);
        // 2.生成Toast对象
        Toast toast = new Toast(getActivity().getApplicationContext());
        // 3.设置toast的视图，显示时间
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        Looper.loop();
    }
}
