/*
 * Shows five alarm slots, each with a time label, an on/off switch and an edit icon, and keeps
 * their state in a private preferences file. onCreate loads the stored switch flags and times into
 * the views, then attaches one listener per switch. A toggle stores the new flag with a
 * synchronous commit and, only if that commit succeeds, passes the slot's stored weekday flags and
 * time to set_bell, which sends an alarm command through the BLE manager and toasts the reply. The
 * edit icons pass a slot number to RcConstant and open HealthBellp2Activity, but only while that
 * slot's switch is off, which onClick checks through the bell_sw01..05 fields.
 */
package etvg.rc.watch2.ui.rc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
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

public class HealthBellp1Activity extends AppCompatActivity {


    /**
     * In-memory copies of the five switch states: loaded in onCreate, updated by the matching
     * listener and read by onClick to decide whether the slot may be edited.
     */
    boolean bell_sw01 = false;
    boolean bell_sw02 = false;
    boolean bell_sw03 = false;
    boolean bell_sw04 = false;
    boolean bell_sw05 = false;
    /**
     * Scratch flag shared by all five listeners; each listener sets it and then reads it back
     * within the same call to store and send it.
     */
    boolean bell_sw = false;

    /**
     * One preferences file and one editor, reused by every listener for every commit.
     */
    SharedPreferences sp_remind;
    SharedPreferences.Editor editor;

    private View.OnClickListener listener;

    @BindView(R.id.tvbell01)
    TextView tvbell01;
    @BindView(R.id.tvbell02)
    TextView tvbell02;
    @BindView(R.id.tvbell03)
    TextView tvbell03;
    @BindView(R.id.tvbell04)
    TextView tvbell04;
    @BindView(R.id.tvbell05)
    TextView tvbell05;

    /**
     * Switch for slot 1, paired with bell_sw01 and the bell01_ keys.
     */
    @BindView(R.id.health_remind03)
    Switch health_remind03;

    /**
     * Edit icons for slots 1 to 5 in this order, as the cases in onClick show.
     */
    @BindView(R.id.alarm_clock02)
    ImageView alarm_clock02;
    @BindView(R.id.alarm_clock05)
    ImageView alarm_clock05;
    @BindView(R.id.alarm_clock08)
    ImageView alarm_clock08;
    @BindView(R.id.alarm_clock13)
    ImageView alarm_clock13;
    @BindView(R.id.alarm_clock17)
    ImageView alarm_clock17;


    /**
     * Switches for slots 2 to 5 in this order, paired with bell_sw02..05 and the bell02_..bell05_
     * keys.
     */
    @BindView(R.id.alarm_clock06)
    Switch alarm_clock06;
    @BindView(R.id.alarm_clock09)
    Switch alarm_clock09;
    @BindView(R.id.alarm_clock14)
    Switch alarm_clock14;
    @BindView(R.id.alarm_clock18)
    Switch alarm_clock18;


    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_bellp1);


        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout; until then every @BindView field is null.
        unbinder = ButterKnife.bind(this);


        sp_remind = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        editor = sp_remind.edit();

        // A key that was never written reads as false, so a slot that was never saved starts
        // switched off.
        bell_sw01 = sp_remind.getBoolean("bell_sw01", false);
        bell_sw02 = sp_remind.getBoolean("bell_sw02", false);
        bell_sw03 = sp_remind.getBoolean("bell_sw03", false);
        bell_sw04 = sp_remind.getBoolean("bell_sw04", false);
        bell_sw05 = sp_remind.getBoolean("bell_sw05", false);

        // The switches are restored before any listener is attached, so this restore does not fire
        // onCheckedChanged, commit anything or send a command to the device.
        health_remind03.setChecked(bell_sw01);
        alarm_clock06.setChecked(bell_sw02);
        alarm_clock09.setChecked(bell_sw03);
        alarm_clock14.setChecked(bell_sw04);
        alarm_clock18.setChecked(bell_sw05);

        refill_text();

//监听
        health_remind03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Seven weekday flags for slot 1: index 0 holds the week2day7 key and indexes 1 to
                // 6 hold week2day1 to week2day6. For example, if only bell01_week2day7 is true,
                // the array is {true, false, false, false, false, false, false}.
                boolean checked[] = {false, false, false, false, false, false, false};
                checked[1] = sp_remind.getBoolean("bell01_week2day1", false);
                checked[2] = sp_remind.getBoolean("bell01_week2day2", false);
                checked[3] = sp_remind.getBoolean("bell01_week2day3", false);
                checked[4] = sp_remind.getBoolean("bell01_week2day4", false);
                checked[5] = sp_remind.getBoolean("bell01_week2day5", false);
                checked[6] = sp_remind.getBoolean("bell01_week2day6", false);
                checked[0] = sp_remind.getBoolean("bell01_week2day7", false);
                // An unsaved slot falls back to 10 for both hour and minute, the same defaults
                // refill_text uses, so the sent time matches the label.
                int hour = sp_remind.getInt("bell01_hour", 10);
                int minute = sp_remind.getInt("bell01_minute", 10);

                // Reads the switch itself rather than the isChecked argument; both give the new
                // state inside this callback.
                if (health_remind03.isChecked()) {
                    bell_sw = true;
                    bell_sw01 = true;
                    System.out.println("flair 开启闹钟1 ");
                } else {
                    bell_sw = false;
                    bell_sw01 = false;
                    System.out.println("flair 关闭闹钟1 ");
                }

                // commit writes synchronously and returns false on failure, so a command is sent
                // only after the new flag is stored; on failure a toast is shown and nothing is
                // sent.
                editor.putBoolean("bell_sw01", bell_sw);
                if (editor.commit()) {
                    set_bell(bell_sw, 1, checked, hour, minute);
                } else
                    Toast.makeText(HealthBellp1Activity.this, "闹钟保存失败,请重试！", Toast.LENGTH_SHORT).show();

            }
        });

        // Same steps as slot 1, using the bell02_ keys, bell_sw02 and slot id 2.
        alarm_clock06.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                boolean checked[] = {false, false, false, false, false, false, false};

                checked[1] = sp_remind.getBoolean("bell02_week2day1", false);
                checked[2] = sp_remind.getBoolean("bell02_week2day2", false);
                checked[3] = sp_remind.getBoolean("bell02_week2day3", false);
                checked[4] = sp_remind.getBoolean("bell02_week2day4", false);
                checked[5] = sp_remind.getBoolean("bell02_week2day5", false);
                checked[6] = sp_remind.getBoolean("bell02_week2day6", false);
                checked[0] = sp_remind.getBoolean("bell02_week2day7", false);
                int hour = sp_remind.getInt("bell02_hour", 10);
                int minute = sp_remind.getInt("bell02_minute", 10);

                if (alarm_clock06.isChecked()) {
                    bell_sw = true;
                    bell_sw02 = true;
                    System.out.println("flair 开启闹钟2 ");
                } else {
                    bell_sw = false;
                    bell_sw02 = false;
                    System.out.println("flair 关闭闹钟2 ");
                }
                editor.putBoolean("bell_sw02", bell_sw);
                if (editor.commit()) {
                    set_bell(bell_sw, 2, checked, hour, minute);
                } else
                    Toast.makeText(HealthBellp1Activity.this, "闹钟保存失败,请重试！", Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps as slot 1, using the bell03_ keys, bell_sw03 and slot id 3.
        alarm_clock09.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                boolean checked[] = {false, false, false, false, false, false, false};


                checked[1] = sp_remind.getBoolean("bell03_week2day1", false);
                checked[2] = sp_remind.getBoolean("bell03_week2day2", false);
                checked[3] = sp_remind.getBoolean("bell03_week2day3", false);
                checked[4] = sp_remind.getBoolean("bell03_week2day4", false);
                checked[5] = sp_remind.getBoolean("bell03_week2day5", false);
                checked[6] = sp_remind.getBoolean("bell03_week2day6", false);
                checked[0] = sp_remind.getBoolean("bell03_week2day7", false);
                int hour = sp_remind.getInt("bell03_hour", 10);
                int minute = sp_remind.getInt("bell03_minute", 10);


                if (alarm_clock09.isChecked()) {
                    bell_sw = true;
                    bell_sw03 = true;
                    System.out.println("flair 开启闹钟3 ");
                } else {
                    bell_sw = false;
                    bell_sw03 = false;
                    System.out.println("flair 关闭闹钟3 ");
                }
                editor.putBoolean("bell_sw03", bell_sw);
                if (editor.commit()) {
                    set_bell(bell_sw, 3, checked, hour, minute);
                } else
                    Toast.makeText(HealthBellp1Activity.this, "闹钟保存失败,请重试！", Toast.LENGTH_SHORT).show();

            }
        });

        // Same steps as slot 1, using the bell04_ keys, bell_sw04 and slot id 4.
        alarm_clock14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean checked[] = {false, false, false, false, false, false, false};

                checked[1] = sp_remind.getBoolean("bell04_week2day1", false);
                checked[2] = sp_remind.getBoolean("bell04_week2day2", false);
                checked[3] = sp_remind.getBoolean("bell04_week2day3", false);
                checked[4] = sp_remind.getBoolean("bell04_week2day4", false);
                checked[5] = sp_remind.getBoolean("bell04_week2day5", false);
                checked[6] = sp_remind.getBoolean("bell04_week2day6", false);
                checked[0] = sp_remind.getBoolean("bell04_week2day7", false);
                int hour = sp_remind.getInt("bell04_hour", 10);
                int minute = sp_remind.getInt("bell04_minute", 10);

                if (alarm_clock14.isChecked()) {
                    bell_sw = true;
                    bell_sw04 = true;
                    System.out.println("flair 开启闹钟4 ");
                } else {
                    bell_sw = false;
                    bell_sw04 = false;
                    System.out.println("flair 关闭闹钟4 ");
                }
                editor.putBoolean("bell_sw04", bell_sw);
                if (editor.commit()) {
                    set_bell(bell_sw, 4, checked, hour, minute);
                } else
                    Toast.makeText(HealthBellp1Activity.this, "闹钟保存失败,请重试！", Toast.LENGTH_SHORT).show();


            }
        });
        // Same steps as slot 1, using the bell05_ keys, bell_sw05 and slot id 5.
        alarm_clock18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean checked[] = {false, false, false, false, false, false, false};
                checked[1] = sp_remind.getBoolean("bell05_week2day1", false);
                checked[2] = sp_remind.getBoolean("bell05_week2day2", false);
                checked[3] = sp_remind.getBoolean("bell05_week2day3", false);
                checked[4] = sp_remind.getBoolean("bell05_week2day4", false);
                checked[5] = sp_remind.getBoolean("bell05_week2day5", false);
                checked[6] = sp_remind.getBoolean("bell05_week2day6", false);
                checked[0] = sp_remind.getBoolean("bell05_week2day7", false);
                int hour = sp_remind.getInt("bell05_hour", 10);
                int minute = sp_remind.getInt("bell05_minute", 10);


                if (alarm_clock18.isChecked()) {
                    bell_sw = true;
                    bell_sw05 = true;
                    System.out.println("flair 开启闹钟5 ");
                } else {
                    bell_sw = false;
                    bell_sw05 = false;
                    System.out.println("flair 关闭闹钟5 ");
                }
                editor.putBoolean("bell_sw05", bell_sw);
                if (editor.commit()) {
                    set_bell(bell_sw, 5, checked, hour, minute);
                } else
                    Toast.makeText(HealthBellp1Activity.this, "闹钟保存失败,请重试！", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Handles the back control and the five edit icons; any other view id falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.alarm_clock02, R.id.alarm_clock05, R.id.alarm_clock08, R.id.alarm_clock13, R.id.alarm_clock17, R.id.return01})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;
            case R.id.alarm_clock02:
                // A slot can be edited only while its switch is off. Otherwise a long toast is
                // shown and no screen opens.
                if (!bell_sw01) {
                    System.out.println("flair 鬧鐘一設置 ");
                    // The slot number is passed through RcConstant rather than as an Intent extra,
                    // so it has to be set before startActivity.
                    RcConstant.set_t9bell_id(1);
                    startActivity(new Intent(this, HealthBellp2Activity.class));
                } else {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.alarm_clock05:
                if (!bell_sw02) {
                    System.out.println("flair 鬧鐘二設置 ");
                    RcConstant.set_t9bell_id(2);
                    startActivity(new Intent(this, HealthBellp2Activity.class));
                } else {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.alarm_clock08:
                if (!bell_sw03) {
                    System.out.println("flair 鬧鐘三設置 ");
                    RcConstant.set_t9bell_id(3);
                    startActivity(new Intent(this, HealthBellp2Activity.class));
                } else {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.alarm_clock13:
                if (!bell_sw04) {
                    System.out.println("flair 鬧鐘四設置 ");
                    RcConstant.set_t9bell_id(4);
                    startActivity(new Intent(this, HealthBellp2Activity.class));
                } else {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.alarm_clock17:
                if (!bell_sw05) {
                    System.out.println("flair 鬧鐘五設置 ");
                    RcConstant.set_t9bell_id(5);
                    startActivity(new Intent(this, HealthBellp2Activity.class));
                } else {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Rebuilds all five time labels from the stored bellNN_hour and bellNN_minute values, using 10
     * for any key that is missing.
     */
    private void refill_text() {

        int hour1 = sp_remind.getInt("bell01_hour", 10);
        int minute1 = sp_remind.getInt("bell01_minute", 10);
        int hour2 = sp_remind.getInt("bell02_hour", 10);
        int minute2 = sp_remind.getInt("bell02_minute", 10);
        int hour3 = sp_remind.getInt("bell03_hour", 10);
        int minute3 = sp_remind.getInt("bell03_minute", 10);
        int hour4 = sp_remind.getInt("bell04_hour", 10);
        int minute4 = sp_remind.getInt("bell04_minute", 10);
        int hour5 = sp_remind.getInt("bell05_hour", 10);
        int minute5 = sp_remind.getInt("bell05_minute", 10);

        // The ints are joined as they are, with no padding, so hour 9 and minute 5 display as
        // "9:5", and an unsaved slot displays as "10:10".
        tvbell01.setText(hour1 + ":" + minute1);
        tvbell02.setText(hour2 + ":" + minute2);
        tvbell03.setText(hour3 + ":" + minute3);
        tvbell04.setText(hour4 + ":" + minute4);
        tvbell05.setText(hour5 + ":" + minute5);
    }

    /**
     * Runs after onCreate and again each time this screen comes back to the front, so times
     * written to the same preferences while another screen was on top show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refill_text();
    }


    /**
     * Builds the alarm command for one slot (id 1 to 5) from its on/off state, the seven weekday
     * flags, the hour and the minute, and sends it without waiting. The outcome arrives only
     * through the listener.
     */
    private void set_bell(boolean sw_status, int id, boolean[] checked, int hour, int minute) {
        // sw_status is read later inside the anonymous listener, which Java allows because the
        // parameter is never reassigned. The final argument is passed as 0 for every slot.
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setAlarmReminderInfo(sw_status, id, checked, hour, minute, 0), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean b) {
                // A band that did not take the command says so. Otherwise both branches show the
                // same text, whether the alarm was turned on or off.
                if (!b)
                    Toast.makeText(HealthBellp1Activity.this, "设置失败\n请先连接蓝芽手环", Toast.LENGTH_SHORT).show();
                else if (sw_status)
                    Toast.makeText(HealthBellp1Activity.this, "闹钟设定OK", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(HealthBellp1Activity.this, "闹钟设定OK", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
