/*
 * Lets the user edit up to five dated schedule reminders for a watch band and send each one to it
 * over Bluetooth. Each slot is a switch plus a time label and a date label. Tapping a label while
 * its switch is off opens a picker seeded from the slot's in-memory fields, and the picked values
 * only update those fields and the label. Toggling a switch is the commit point: it writes the
 * slot's flag and date-time to the "login_info" preferences, builds a "yyyy-MM-dd HH:mm" string
 * and, if the write succeeded, sends the reminder command. refill_text reloads every slot from
 * preferences on create and on each resume.
 */
package etvg.rc.watch2.ui.rc;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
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

/**
 * Slot state lives in plain fields rather than in the views. The labels, the fields and the
 * preferences are kept in step by hand in three places: refill_text, the picker callbacks and the
 * switch listeners.
 */
public class HealthScheduleActivity extends AppCompatActivity {


    private Unbinder unbinder;
    /**
     * Views form five slots of one switch, one time label and one date label each:
     * schedulex1/schedule01/schedule02, schedule06/schedule04/schedule05,
     * schedule11/schedule09/schedule10, schedule16/schedule14/schedule15 and
     * schedule21/schedule19/schedule20.
     */
    @BindView(R.id.schedulex1)
    Switch schedulex1;
    @BindView(R.id.schedule01)
    TextView schedule01;
    @BindView(R.id.schedule02)
    TextView schedule02;
    @BindView(R.id.schedule06)
    Switch schedule06;
    @BindView(R.id.schedule04)
    TextView schedule04;
    @BindView(R.id.schedule05)
    TextView schedule05;
    @BindView(R.id.schedule11)
    Switch schedule11;
    @BindView(R.id.schedule09)
    TextView schedule09;
    @BindView(R.id.schedule10)
    TextView schedule10;
    @BindView(R.id.schedule16)
    Switch schedule16;
    @BindView(R.id.schedule14)
    TextView schedule14;
    @BindView(R.id.schedule15)
    TextView schedule15;
    @BindView(R.id.schedule21)
    Switch schedule21;
    @BindView(R.id.schedule19)
    TextView schedule19;
    @BindView(R.id.schedule20)
    TextView schedule20;

    //内存参数定义-----------------------------------------------
    boolean sch_sw01 = false;
    boolean sch_sw02 = false;
    boolean sch_sw03 = false;
    boolean sch_sw04 = false;
    boolean sch_sw05 = false;

    /**
     * Holds the new state of whichever switch fired most recently, whichever slot that was; it is
     * shared by all five listeners and read by set_sch's response toast.
     */
    boolean sch_sw = false;
    int sch_id = 0;
    /**
     * Records which label opened the current picker, using the label's number. 1, 4, 9, 14 and 19
     * are the time labels of slots one to five, and 2, 5, 10, 15 and 20 are their date labels. The
     * picker callbacks compare against exactly these values, so any other value makes a callback
     * update nothing.
     */
    int sch_id_now = 0;

    /**
     * Initial hour and minute for the next time picker, copied from the chosen slot in onClick
     * just before sch_TimePickerDialog is called.
     */
    int yhourOfDay = 11;
    int yminute = 11;

    //定义time白板
    int xhour = 0;
    /**
     * Last hour and minute returned by the time picker, before they are copied into a slot.
     */
    int xminute = 0;

    //定义Date白板
    int yYear = 2020;
    /**
     * Initial date for the next date picker; yMonth is zero-based as DatePickerDialog expects, so
     * a stored December (12) is held here as 11.
     */
    int yMonth = 11;
    int yDay = 25;

    /**
     * Last date returned by the date picker, with xMonth converted back to one-based, 1 to 12.
     */
    int xYear = 2020;
    int xMonth = 11;
    int xDay = 25;

    //本次数据记录参数

    int sch01_year = 2021;
    /**
     * Per-slot reminder date and time with a one-based month. The initial values match the
     * defaults refill_text uses when a key is absent, so a slot that was never saved shows
     * 2021-12-24 23:59.
     */
    int sch01_month = 12;
    int sch01_day = 24;
    int sch01_hour = 23;
    int sch01_min = 59;

    int sch02_year = 2021;
    int sch02_month = 12;
    int sch02_day = 24;
    int sch02_hour = 23;
    int sch02_min = 59;

    int sch03_year = 2021;
    int sch03_month = 12;
    int sch03_day = 24;
    int sch03_hour = 23;
    int sch03_min = 59;

    int sch04_year = 2021;
    int sch04_month = 12;
    int sch04_day = 24;
    int sch04_hour = 23;
    int sch04_min = 59;

    int sch05_year = 2021;
    int sch05_month = 12;
    int sch05_day = 24;
    int sch05_hour = 23;
    int sch05_min = 59;

    /**
     * sp_remind reads the "login_info" preferences. editor is created once in onCreate and reused
     * for every commit, so each listener's puts are written by that same listener's commit.
     */
    SharedPreferences sp_remind;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_schedule);
        // Binding has to come first, because refill_text and the listener registrations below
        // dereference the bound switches and labels.
        unbinder = ButterKnife.bind(this);
        sp_remind = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        editor = sp_remind.edit();

        // Runs before any listener is attached, so the setChecked calls inside refill_text restore
        // the switches without saving or sending anything.
        refill_text();


        // The five switch listeners differ only in slot fields, keys and reminder id. Each records
        // the new state, puts the slot's flag and all five date-time fields, commits
        // synchronously, and sends the reminder to the band only if the commit succeeded.
        schedulex1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the switch itself; at this point that gives the same value as the
                // isChecked argument.
                if (schedulex1.isChecked()) {
                    sch_sw = true;
                    sch_sw01 = true;
                    System.out.println("flair 开启1 ");
                } else {
                    sch_sw = false;
                    sch_sw01 = false;
                    System.out.println("flair 关闭1 ");
                }

                //保存—————————————————————————————————————————

                editor.putBoolean("sch_sw01", sch_sw01);
                // The date-time fields are written on every toggle, switching off included, so the
                // stored values always follow whatever the pickers last set for this slot.
                editor.putInt("sch01_year", sch01_year);
                editor.putInt("sch01_month", sch01_month);
                editor.putInt("sch01_day", sch01_day);
                editor.putInt("sch01_hour", sch01_hour);
                editor.putInt("sch01_min", sch01_min);

                // Built from the in-memory fields, so a time or date picked since the last toggle
                // is included even though it was never saved on its own.
                String datetimezz1 = make_datetime_str(sch01_year, sch01_month, sch01_day, sch01_hour, sch01_min);

                // commit() writes synchronously and returns false on failure. In that case only
                // the failure toast is shown and no command is sent, although the in-memory switch
                // state has already changed.
                if (editor.commit()) {
                    System.out.println("flair datetimezz1= " + datetimezz1);
                    set_sch(sch_sw01, 1, datetimezz1);
                } else Toast.makeText(HealthScheduleActivity.this, "保存失败,请重试！", Toast.LENGTH_SHORT).show();
            }
        });

        schedule06.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (schedule06.isChecked()) {
                    sch_sw = true;
                    sch_sw02 = true;
                    System.out.println("flair 开启2");
                } else {
                    sch_sw = false;
                    sch_sw02 = false;
                    System.out.println("flair 关闭2 ");
                }
                //保存—————————————————————————————————————————
                editor.putBoolean("sch_sw02", sch_sw02);

                editor.putInt("sch02_year", sch02_year);
                editor.putInt("sch02_month", sch02_month);
                editor.putInt("sch02_day", sch02_day);

                editor.putInt("sch02_hour", sch02_hour);
                editor.putInt("sch02_min", sch02_min);
                String datetimezz2 = make_datetime_str(sch02_year, sch02_month, sch02_day, sch02_hour, sch02_min);

                if (editor.commit()) {
                    System.out.println("flair datetimezz2= " + datetimezz2);
                    set_sch(sch_sw02, 2, datetimezz2);
                } else Toast.makeText(HealthScheduleActivity.this, "保存失败,请重试！", Toast.LENGTH_SHORT).show();

            }
        });

        schedule11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (schedule11.isChecked()) {
                    sch_sw = true;
                    sch_sw03 = true;
                    System.out.println("flair 开启3 ");
                } else {
                    sch_sw = false;
                    sch_sw03 = false;
                    System.out.println("flair 关闭3 ");
                }
                //保存—————————————————————————————————————————
                editor.putBoolean("sch_sw03", sch_sw03);

                editor.putInt("sch03_year", sch03_year);
                editor.putInt("sch03_month", sch03_month);
                editor.putInt("sch03_day", sch03_day);

                editor.putInt("sch03_hour", sch03_hour);
                editor.putInt("sch03_min", sch03_min);
                String datetimezz3 = make_datetime_str(sch03_year, sch03_month, sch03_day, sch03_hour, sch03_min);

                if (editor.commit()) {
                    System.out.println("flair datetimezz3= " + datetimezz3);
                    set_sch(sch_sw03, 3, datetimezz3);
                } else Toast.makeText(HealthScheduleActivity.this, "保存失败,请重试！", Toast.LENGTH_SHORT).show();
            }
        });

        schedule16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (schedule16.isChecked()) {
                    sch_sw = true;
                    sch_sw04 = true;
                    System.out.println("flair 开启4 ");
                } else {
                    sch_sw = false;
                    sch_sw04 = false;
                    System.out.println("flair 关闭4 ");
                }
                //保存—————————————————————————————————————————
                editor.putBoolean("sch_sw04", sch_sw04);

                editor.putInt("sch04_year", sch04_year);
                editor.putInt("sch04_month", sch04_month);
                editor.putInt("sch04_day", sch04_day);

                editor.putInt("sch04_hour", sch04_hour);
                editor.putInt("sch04_min", sch04_min);
                String datetimezz4 = make_datetime_str(sch04_year, sch04_month, sch04_day, sch04_hour, sch04_min);

                if (editor.commit()) {
                    System.out.println("flair datetimezz4= " + datetimezz4);
                    set_sch(sch_sw04, 4, datetimezz4);
                } else Toast.makeText(HealthScheduleActivity.this, "保存失败,请重试！", Toast.LENGTH_SHORT).show();

            }
        });

        schedule21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (schedule21.isChecked()) {
                    sch_sw = true;
                    sch_sw05 = true;
                    System.out.println("flair 开启5 ");
                } else {
                    sch_sw = false;
                    sch_sw05 = false;
                    System.out.println("flair 关闭5 ");
                }
                //保存—————————————————————————————————————————
                editor.putBoolean("sch_sw05", sch_sw05);

                editor.putInt("sch05_year", sch05_year);
                editor.putInt("sch05_month", sch05_month);
                editor.putInt("sch05_day", sch05_day);

                editor.putInt("sch05_hour", sch05_hour);
                editor.putInt("sch05_min", sch05_min);
                String datetimezz5 = make_datetime_str(sch05_year, sch05_month, sch05_day, sch05_hour, sch05_min);

                if (editor.commit()) {
                    System.out.println("flair datetimezz5= " + datetimezz5);
                    // This slot is sent with reminder id 0, while slots one to four are sent with
                    // ids 1 to 4.
                    set_sch(sch_sw05, 0, datetimezz5);
                } else Toast.makeText(HealthScheduleActivity.this, "保存失败,请重试！", Toast.LENGTH_SHORT).show();


            }
        });


    }

    /**
     * return01 closes the screen; save01 only shows a toast and writes nothing, because saving
     * happens in the switch listeners. Each label click is refused while its slot's switch is on.
     * To change an active reminder the user must switch it off, which saves and sends the off
     * state, then edit it and switch it on again.
     */
    @OnClick({
            R.id.return01, R.id.save01, R.id.schedule01, R.id.schedule02,
            R.id.schedule04, R.id.schedule05, R.id.schedule09, R.id.schedule10,
            R.id.schedule14, R.id.schedule15, R.id.schedule19, R.id.schedule20
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;
            case R.id.save01:
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
                break;

            // Time label of slot one: remember the label code and seed the picker with the slot's
            // stored hour and minute.
            case R.id.schedule01:
                if (schedulex1.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 1;
                    yhourOfDay = sch01_hour;
                    yminute = sch01_min;
                    sch_TimePickerDialog();
                }
                break;

            // Date label: stored months run from 1 to 12 but the picker counts from 0, so a stored
            // 12 is passed as 11; onDateSet adds the 1 back.
            case R.id.schedule02:
                if (schedulex1.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 2;
                    //刷新DataPick白板
                    yYear = sch01_year;
                    yMonth = sch01_month - 1;
                    yDay = sch01_day;
                    sch_DatePickerDialog();
                }
                break;
            // Slots two to five repeat the slot-one pattern with their own switch, label codes and
            // fields.
            case R.id.schedule04:
                if (schedule06.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 4;
                    yhourOfDay = sch02_hour;
                    yminute = sch02_min;
                    sch_TimePickerDialog();
                }
                break;

            case R.id.schedule05:
                if (schedule06.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 5;
                    //刷新DataPick白板
                    yYear = sch02_year;
                    yMonth = sch02_month - 1;
                    yDay = sch02_day;
                    sch_DatePickerDialog();
                }
                break;

            case R.id.schedule09:
                if (schedule11.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 9;
                    yhourOfDay = sch03_hour;
                    yminute = sch03_min;
                    sch_TimePickerDialog();
                }
                break;
            case R.id.schedule10:
                if (schedule11.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 10;
                    //刷新DataPick白板
                    yYear = sch03_year;
                    yMonth = sch03_month - 1;
                    yDay = sch03_day;
                    sch_DatePickerDialog();
                }
                break;

            case R.id.schedule14:
                if (schedule16.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 14;
                    yhourOfDay = sch04_hour;
                    yminute = sch04_min;
                    sch_TimePickerDialog();
                }
                break;
            case R.id.schedule15:
                if (schedule16.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 15;
                    //刷新DataPick白板
                    yYear = sch04_year;
                    yMonth = sch04_month - 1;
                    yDay = sch04_day;
                    sch_DatePickerDialog();
                }
                break;

            case R.id.schedule19:
                if (schedule21.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 19;
                    yhourOfDay = sch05_hour;
                    yminute = sch05_min;
                    sch_TimePickerDialog();
                }
                break;
            case R.id.schedule20:
                if (schedule21.isChecked()) {
                    Toast.makeText(this, "设定时段\n请先关闭开关", Toast.LENGTH_SHORT).show();
                } else {
                    sch_id_now = 20;
                    //刷新DataPick白板
                    yYear = sch05_year;
                    yMonth = sch05_month - 1;
                    yDay = sch05_day;
                    sch_DatePickerDialog();
                }
                break;

        }
    }

    /**
     * Restores all five switches and both labels of each slot from preferences, falling back to
     * off and 2021-12-24 23:59 for missing keys. Labels show unpadded numbers, so hour 9 and
     * minute 5 appear as 9点5分, unlike the zero-padded string sent to the band.
     */
    private void refill_text() {

        //调出开关记录
        sch_sw01 = sp_remind.getBoolean("sch_sw01", false);
        sch_sw02 = sp_remind.getBoolean("sch_sw02", false);
        sch_sw03 = sp_remind.getBoolean("sch_sw03", false);
        sch_sw04 = sp_remind.getBoolean("sch_sw04", false);
        sch_sw05 = sp_remind.getBoolean("sch_sw05", false);

        // When this runs from onResume the listeners are attached, but CompoundButton notifies
        // them only when the checked state actually changes. Restoring a value equal to the
        // current one therefore neither saves nor resends.
        schedulex1.setChecked(sch_sw01);
        schedule06.setChecked(sch_sw02);
        schedule11.setChecked(sch_sw03);
        schedule16.setChecked(sch_sw04);
        schedule21.setChecked(sch_sw05);

        //时钟数据调出-------------------------------------------------
        //调出硬记录
        sch01_year = sp_remind.getInt("sch01_year", 2021);
        sch01_month = sp_remind.getInt("sch01_month", 12);
        sch01_day = sp_remind.getInt("sch01_day", 24);

        sch01_hour = sp_remind.getInt("sch01_hour", 23);
        sch01_min = sp_remind.getInt("sch01_min", 59);
        schedule01.setText(sch01_hour + "点" + sch01_min + "分");
        schedule02.setText(sch01_year + "年 " + sch01_month + "月 " + sch01_day + "日");
        //调出硬记录
        sch02_year = sp_remind.getInt("sch02_year", 2021);
        sch02_month = sp_remind.getInt("sch02_month", 12);
        sch02_day = sp_remind.getInt("sch02_day", 24);

        sch02_hour = sp_remind.getInt("sch02_hour", 23);
        sch02_min = sp_remind.getInt("sch02_min", 59);
        schedule04.setText(sch02_hour + "点" + sch02_min + "分");
        schedule05.setText(sch02_year + "年 " + sch02_month + "月 " + sch02_day + "日");
        //调出硬记录
        sch03_year = sp_remind.getInt("sch03_year", 2021);
        sch03_month = sp_remind.getInt("sch03_month", 12);
        sch03_day = sp_remind.getInt("sch03_day", 24);

        sch03_hour = sp_remind.getInt("sch03_hour", 23);
        sch03_min = sp_remind.getInt("sch03_min", 59);
        schedule09.setText(sch03_hour + "点" + sch03_min + "分");
        schedule10.setText(sch03_year + "年 " + sch03_month + "月 " + sch03_day + "日");
        //调出硬记录
        sch04_year = sp_remind.getInt("sch04_year", 2021);
        sch04_month = sp_remind.getInt("sch04_month", 12);
        sch04_day = sp_remind.getInt("sch04_day", 24);

        sch04_hour = sp_remind.getInt("sch04_hour", 23);
        sch04_min = sp_remind.getInt("sch04_min", 59);
        schedule14.setText(sch04_hour + "点" + sch04_min + "分");
        schedule15.setText(sch04_year + "年 " + sch04_month + "月 " + sch04_day + "日");
        //调出硬记录
        sch05_year = sp_remind.getInt("sch05_year", 2021);
        sch05_month = sp_remind.getInt("sch05_month", 12);
        sch05_day = sp_remind.getInt("sch05_day", 24);

        sch05_hour = sp_remind.getInt("sch05_hour", 23);
        sch05_min = sp_remind.getInt("sch05_min", 59);
        schedule19.setText(sch05_hour + "点" + sch05_min + "分");
        schedule20.setText(sch05_year + "年 " + sch05_month + "月 " + sch05_day + "日");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here replaces any time or date that was picked but not yet saved by a switch
        // toggle with the stored value whenever the screen returns to the foreground.
        refill_text();
    }

    //整合代码---------------------------------------------------------------------
    private void set_sch(boolean sch_on, int sch_id, String sch_remind_time) {
        // Sends one reminder to the band through the singleton manager as the on/off flag, the
        // slot id and the date-time string; this screen always passes 0 as the last argument. The
        // response listener only shows a toast and changes no state.
        SNBLEManager.getInstance().sendCMD(SNCMD.getInstance().setScheduleReminderInfo(sch_on, sch_id, sch_remind_time, 0),
                new OnDeviceCommStatusListener() {
                    @Override
                    public void onResponse(boolean isSuccess) {
                        // A band that did not take the command says so. Otherwise the message
                        // depends on sch_sw at the time the response arrives, not on the sch_on
                        // value that was sent.
                        if (!isSuccess) {
                            Toast.makeText(HealthScheduleActivity.this, "设置失败\n请先连接蓝芽手环", Toast.LENGTH_SHORT).show();
                        } else if (sch_sw) {
                            Toast.makeText(HealthScheduleActivity.this, "开启日程OK", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HealthScheduleActivity.this, "关闭日程OK", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //时刻刷新
    private void sch_TimePickerDialog() {
        // Opens a 24-hour picker at yhourOfDay:yminute. The result is routed by sch_id_now, which
        // onClick sets before calling this method.
        TimePickerDialog xTimePickerDialog = new TimePickerDialog(
                this,
                new TimePickerDialog.OnTimeSetListener() {
                    //小时和分钟选择器 回调函数
                    // 该回调函数的两个变量参数为小时和分钟
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        xhour = hour;
                        xminute = minute;

                        // Only the five time-label codes match here, so a date code leaves
                        // everything unchanged. Each branch updates one label and that slot's hour
                        // and minute in memory; nothing is persisted until the slot's switch is
                        // toggled.
                        if (sch_id_now == 1) {
                            schedule01.setText(xhour + "点" + xminute + "分");
                            sch01_hour = xhour;
                            sch01_min = xminute;
                        }
                        if (sch_id_now == 4) {
                            schedule04.setText(xhour + "点" + xminute + "分");
                            sch02_hour = xhour;
                            sch02_min = xminute;
                        }
                        if (sch_id_now == 9) {
                            schedule09.setText(xhour + "点" + xminute + "分");
                            sch03_hour = xhour;
                            sch03_min = xminute;
                        }
                        if (sch_id_now == 14) {
                            schedule14.setText(xhour + "点" + xminute + "分");
                            sch04_hour = xhour;
                            sch04_min = xminute;
                        }
                        if (sch_id_now == 19) {
                            schedule19.setText(xhour + "点" + xminute + "分");
                            sch05_hour = xhour;
                            sch05_min = xminute;
                        }

                        //调试用代码监画
                        System.out.println("flair onTimeSet : " + xhour + "~" + xminute + "~" + "ID" + sch_id_now);

                    }
                },
                //设置初始时间
                yhourOfDay
                ,
                yminute
                ,
                //true表示采用24小时制
                true
        );
        //显示时间选择对话框
        xTimePickerDialog.show();
    }

    /**
     * Opens a date picker at yYear, yMonth and yDay, with yMonth zero-based, and routes the chosen
     * date by sch_id_now, which onClick sets before the call.
     */
    private void sch_DatePickerDialog() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                xYear = year;
                // The picker's month is zero-based, so adding 1 stores it as 1 to 12; for example,
                // picker month 0 is stored as 1, January.
                xMonth = month + 1;
                xDay = day;

                // Each branch updates one slot's date label and its year, month and day fields. As
                // with times, nothing is written to preferences here.
                if (sch_id_now == 2) {
                    schedule02.setText(xYear + "年 " + xMonth + "月 " + xDay + "日");
                    sch01_year = xYear;
                    sch01_month = xMonth;
                    sch01_day = xDay;
                }
                if (sch_id_now == 5) {
                    schedule05.setText(xYear + "年 " + xMonth + "月 " + xDay + "日");
                    sch02_year = xYear;
                    sch02_month = xMonth;
                    sch02_day = xDay;
                }

                if (sch_id_now == 10) {
                    schedule10.setText(xYear + "年 " + xMonth + "月 " + xDay + "日");
                    sch03_year = xYear;
                    sch03_month = xMonth;
                    sch03_day = xDay;
                }

                if (sch_id_now == 15) {
                    schedule15.setText(xYear + "年 " + xMonth + "月 " + xDay + "日");
                    sch04_year = xYear;
                    sch04_month = xMonth;
                    sch04_day = xDay;
                }

                if (sch_id_now == 20) {
                    schedule20.setText(xYear + "年 " + xMonth + "月 " + xDay + "日");
                    sch05_year = xYear;
                    sch05_month = xMonth;
                    sch05_day = xDay;
                }

            }
        }, yYear
                , yMonth
                , yDay
        ).show();
    }

    /**
     * Zero-pads month, day, hour and minute to two digits and joins them as yyyy-MM-dd HH:mm. For
     * example, 2021, 3, 5, 9, 7 gives "2021-03-05 09:07", while 2021, 12, 24, 23, 59 is already
     * two digits throughout and gives "2021-12-24 23:59". The year is used as it is.
     */
    private String make_datetime_str(int year, int month, int day, int hour, int minute) {
        String string_year = String.valueOf(year);
        // A value of 10 or more is used unchanged; anything below 10 gets a single leading 0.
        String string_month = month >= 10 ? String.valueOf(month) : "0" + String.valueOf(month);
        String string_day = day >= 10 ? String.valueOf(day) : "0" + String.valueOf(day);

        String string_hour = hour >= 10 ? String.valueOf(hour) : "0" + String.valueOf(hour);
        String string_minute = minute >= 10 ? String.valueOf(minute) : "0" + String.valueOf(minute);

        String set_date_str = string_year + "-" + string_month + "-" + string_day;

        String set_time_str = string_hour + ":" + string_minute;

        String add_str = set_date_str + " " + set_time_str;
        System.out.println("flair datetimeadd_str= " + add_str);
        return add_str;
    }
}
