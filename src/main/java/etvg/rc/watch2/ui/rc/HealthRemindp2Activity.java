/*
 * Shows and toggles two band reminders, for sitting too long and for drinking water. Each switch
 * saves its on/off flag to the "login_info" preferences and, once the save succeeds, sends the
 * band a command built from the stored weekdays, time window and interval; the band's reply
 * decides which toast appears. The seat_sw and drink_sw flags are shared by the click handler and
 * both switch listeners. Tapping a reminder row opens its edit screen only while that reminder is
 * off. refill_text writes the two summary lines on create and again on every resume, so values
 * saved on the edit screens show when the user comes back.
 */
package etvg.rc.watch2.ui.rc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.encapsulation.cmd.SNCMD;
import com.belratro.blesdk.interfaces.OnDeviceCommStatusListener;

import etvg.rc.watch2.R;

public class HealthRemindp2Activity extends AppCompatActivity {
    private View.OnClickListener listener;

    @BindView(R.id.health_remind03)
    Switch health_remind03;
    @BindView(R.id.health_remind04)
    Switch health_remind04;
    @BindView(R.id.health_remind_seat)
    TextView health_remind_seat;
    @BindView(R.id.health_remind_drink)
    TextView health_remind_drink;

    private Unbinder unbinder;
    /**
     * The preferences file and one editor created in onCreate serve both switch listeners; each
     * commit writes whatever was put since the last one.
     */
    SharedPreferences sp_remind;
    SharedPreferences.Editor editor;
    /**
     * These flags mirror the two switches and are read by onClick to decide whether an edit screen
     * may open.
     */
    boolean seat_sw = false;
    boolean drink_sw = false;

    /**
     * The binding class sends clicks on these three views here; the view's id picks the action.
     */
    @OnClick({R.id.return01, R.id.health_remind02, R.id.device_setting08})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;
            case R.id.health_remind02:
                // The time window can only be edited while the reminder is off; with it on, a
                // toast asks the user to turn the switch off first.
                if (!seat_sw) {
                    System.out.println("flair 久坐設置 ");
                    startActivity(new Intent(this, HealthRemindp21seatActivity.class));
                } else
                    Toast.makeText(HealthRemindp2Activity.this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                break;
            case R.id.device_setting08:
                if (!drink_sw) {
                    System.out.println("flair 喝水設置 ");
                    startActivity(new Intent(this, HealthRemindp22drinkActivity.class));
                } else
                    Toast.makeText(HealthRemindp2Activity.this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * The order matters: binding fills the view fields used below, and the switches are set from
     * the saved flags before any listener is attached, so restoring their state does not send
     * commands to the band.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_remindp2);
        unbinder = ButterKnife.bind(this);
        // All reminder keys, for both the switches and the schedules, are read from this one file.
        sp_remind = getSharedPreferences("login_info", MODE_PRIVATE);
        // The editor is created once and reused by both listeners.
        editor = sp_remind.edit();
        seat_sw = sp_remind.getBoolean("remind_seat_sw", false);
        drink_sw = sp_remind.getBoolean("remind_drink_sw", false);

        health_remind03.setChecked(seat_sw);
        health_remind04.setChecked(drink_sw);

        System.out.println("flair 开启resumetest ");
        refill_text();
        health_remind03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The array starts with day 7 at index 0, followed by days 1 to 6 at indexes 1 to
                // 6; for example, if only "remind_seat_week2day7" is stored true, only week2day[0]
                // is true.
                boolean[] week2day = {false, false, false, false, false, false, false};
                week2day[1] = sp_remind.getBoolean("remind_seat_week2day1", false);
                week2day[2] = sp_remind.getBoolean("remind_seat_week2day2", false);
                week2day[3] = sp_remind.getBoolean("remind_seat_week2day3", false);
                week2day[4] = sp_remind.getBoolean("remind_seat_week2day4", false);
                week2day[5] = sp_remind.getBoolean("remind_seat_week2day5", false);
                week2day[6] = sp_remind.getBoolean("remind_seat_week2day6", false);
                week2day[0] = sp_remind.getBoolean("remind_seat_week2day7", false);

                // When nothing is stored, the window defaults to 8:30 to 17:30 with a 60-minute
                // interval.
                int start_hourOfDay = sp_remind.getInt("remind_seat_start_hourOfDay", 8);
                int start_minute = sp_remind.getInt("remind_seat_start_minute", 30);
                int end_hourOfDay = sp_remind.getInt("remind_seat_end_hourOfDay", 17);
                int end_minute = sp_remind.getInt("remind_seat_end_minute", 30);

                // 提醒周期-分钟
                int interval_min = sp_remind.getInt("remind_seat_interval_min", 60);

                // This reads the switch itself, which gives the same value as the isChecked
                // argument.
                if (health_remind03.isChecked()) {
                    seat_sw = true;
                    System.out.println("flair 开启久坐提醒成功 ");
                } else {
                    seat_sw = false;
                    System.out.println("flair 关闭久坐提醒成功 ");
                }
                //缓存储存数据
                editor.putBoolean("remind_seat_sw", seat_sw);
                // commit writes synchronously and returns whether it succeeded; the band command
                // is sent only after the flag is saved.
                if (editor.commit()) {
                    SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setSedentaryReminderInfo(
                            seat_sw,//使能：true 开，false 关
                            week2day,// 提醒的星期数，true 代表提醒，false 代表不提醒
                            start_hourOfDay,//开始时间-时
                            start_minute, //开始时间-分
                            end_hourOfDay,// 结束时间-时
                            end_minute,//结束时间-分
                            interval_min// 提醒周期-分钟
                    ), new OnDeviceCommStatusListener() {
                        @Override
                        public void onResponse(boolean b) {
                            // A band that did not take the command says so; otherwise the toast
                            // depends on seat_sw when the response arrives.
                            if (!b) {
                                Toast.makeText(HealthRemindp2Activity.this, "设置失败\n请先连接蓝芽手环", Toast.LENGTH_SHORT).show();
                            } else if (seat_sw) {
                                Toast.makeText(HealthRemindp2Activity.this, "开启久坐提醒", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(HealthRemindp2Activity.this, "关闭久坐提醒", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    Toast.makeText(HealthRemindp2Activity.this, "数据保存失败,请重试！", Toast.LENGTH_LONG).show();
                }
            }
        });
        health_remind04.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This uses the same weekday order as the seat listener: day 7 at index 0, then
                // days 1 to 6.
                boolean[] week2day = {false, false, false, false, false, false, false};
                week2day[1] = sp_remind.getBoolean("remind_drink_week2day1", false);
                week2day[2] = sp_remind.getBoolean("remind_drink_week2day2", false);
                week2day[3] = sp_remind.getBoolean("remind_drink_week2day3", false);
                week2day[4] = sp_remind.getBoolean("remind_drink_week2day4", false);
                week2day[5] = sp_remind.getBoolean("remind_drink_week2day5", false);
                week2day[6] = sp_remind.getBoolean("remind_drink_week2day6", false);
                week2day[0] = sp_remind.getBoolean("remind_drink_week2day7", false);

                // The defaults match the seat reminder: 8:30 to 17:30 every 60 minutes.
                int start_hourOfDay = sp_remind.getInt("remind_drink_start_hourOfDay", 8);
                int start_minute = sp_remind.getInt("remind_drink_start_minute", 30);
                int end_hourOfDay = sp_remind.getInt("remind_drink_end_hourOfDay", 17);
                int end_minute = sp_remind.getInt("remind_drink_end_minute", 30);

                // 提醒周期-分钟
                int interval_min = sp_remind.getInt("remind_drink_interval_min", 60);

                if (health_remind04.isChecked()) {
                    drink_sw = true;
                    System.out.println("flair 开启喝水提醒 ");
                } else {
                    drink_sw = false;
                    System.out.println("flair 关闭喝水提醒 ");
                }
                //缓存储存数据
                editor.putBoolean("remind_drink_sw", drink_sw);
                // As with the seat switch, the drink command is sent only once the flag has been
                // written.
                if (editor.commit()) {
                    SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setDrinkReminderInfo(
                            drink_sw,//使能：true 开，false 关
                            week2day,// 提醒的星期数，true 代表提醒，false 代表不提醒
                            start_hourOfDay,//开始时间-时
                            start_minute, //开始时间-分
                            end_hourOfDay,// 结束时间-时
                            end_minute,//结束时间-分
                            interval_min// 提醒周期-分钟
                    ), new OnDeviceCommStatusListener() {
                        @Override
                        public void onResponse(boolean b) {
                            // A band that did not take the command says so; otherwise the toast
                            // depends on drink_sw when the response arrives.
                            if (!b)
                                Toast.makeText(HealthRemindp2Activity.this, "设置失败\n请先连接蓝芽手环", Toast.LENGTH_SHORT).show();
                            else if (drink_sw)
                                Toast.makeText(HealthRemindp2Activity.this, "开启喝水提醒", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(HealthRemindp2Activity.this, "关闭喝水提醒", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    Toast.makeText(HealthRemindp2Activity.this, "数据保存失败,请重试！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * This builds both summary lines from stored values, using the same defaults as the listeners.
     * Hours and minutes are joined as plain ints, so hour 8 and minute 30 print as 8:30, and hour
     * 8 and minute 5 print as 8:5.
     */
    @SuppressLint("SetTextI18n")
    private void refill_text() {
        int start_hourOfDay = sp_remind.getInt("remind_seat_start_hourOfDay", 8);
        int start_minute = sp_remind.getInt("remind_seat_start_minute", 30);
        int end_hourOfDay = sp_remind.getInt("remind_seat_end_hourOfDay", 17);
        int end_minute = sp_remind.getInt("remind_seat_end_minute", 30);
        // 提醒周期-分钟
        int interval_min = sp_remind.getInt("remind_seat_interval_min", 60);

        int start_hourOfDay_2 = sp_remind.getInt("remind_drink_start_hourOfDay", 8);
        int start_minute_2 = sp_remind.getInt("remind_drink_start_minute", 30);
        int end_hourOfDay_2 = sp_remind.getInt("remind_drink_end_hourOfDay", 17);
        int end_minute_2 = sp_remind.getInt("remind_drink_end_minute", 30);
        // 提醒周期-分钟
        int interval_min_2 = sp_remind.getInt("remind_drink_interval_min", 60);

        // The interval in minutes becomes a string of hours: 240 gives "4", 120 gives "2", 30
        // gives "0.5". Sixty and any value not listed, such as 90, keep the starting "1".
        String interval = "1";
        if (interval_min == 240)
            interval = "4";
        else if (interval_min == 120)
            interval = "2";
        else if (interval_min == 60)
            interval = "1";
        else if (interval_min == 30)
            interval = "0.5";
        health_remind_seat.setText("每隔" + interval + "小时提醒一次（" + start_hourOfDay + ":" + start_minute + "～" + end_hourOfDay + ":" + end_minute + "）");

        // The drink interval uses the same mapping: 240, 120, 60 or 30 minutes, with anything else
        // shown as "1".
        String interval_2 = "1";
        if (interval_min_2 == 240)
            interval_2 = "4";
        else if (interval_min_2 == 120)
            interval_2 = "2";
        else if (interval_min_2 == 60)
            interval_2 = "1";
        else if (interval_min_2 == 30)
            interval_2 = "0.5";
        health_remind_drink.setText("每隔" + interval_2 + "小时提醒一次（" + start_hourOfDay_2 + ":" + start_minute_2 + "～" + end_hourOfDay_2 + ":" + end_minute_2 + "）");
    }


    /**
     * The edit screens save their values while this activity is paused, so the text is refreshed
     * here; on first launch it is therefore written twice, once in onCreate and once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refill_text();
    }
}
