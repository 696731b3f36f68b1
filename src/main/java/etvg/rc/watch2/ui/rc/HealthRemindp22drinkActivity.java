/*
 * Lets the user set a drink reminder schedule: seven weekday check boxes, a start and an end time,
 * and an interval of 30, 60, 120 or 240 minutes, all kept in the "login_info" shared preferences.
 * onCreate binds the views and loads each stored value, or its default, into the widgets and the
 * remind_* fields. It then installs listeners that write the user's picks back into those fields.
 * Nothing is stored until the save click runs onClick, which copies the check boxes and fields
 * into one editor and commits them together, so leaving without saving drops every edit.
 */
package etvg.rc.watch2.ui.rc;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import etvg.rc.watch2.R;

public class HealthRemindp22drinkActivity extends AppCompatActivity {

    @BindView(R.id.remind00)
    TextView remind00;

    SharedPreferences sp_remind;
    SharedPreferences.Editor editor;

    /**
     * Working copy of the schedule, shared by the pickers, the radio listener and the save step;
     * onCreate always overwrites these initial values from preferences before any listener can
     * read them.
     */
    int remind_start_hourOfDay = 0;
    int remind_start_minute = 0;
    int remind_end_hourOfDay = 0;
    int remind_end_minute = 0;
    int remind_interval_min = 1;

    /**
     * Sunday comes first here, unlike the preference keys: on save remind15 lands at index 0 but
     * is stored as remind_drink_week2day7, while remind09 lands at index 1 and is stored as
     * week2day1.
     */
    boolean[] CheckBox_week2day = {false,false,false,false,false,false,false}; //周日~週六

    /**
     * Clock time taken once in onCreate; both time pickers open at it rather than at the stored
     * start or end time.
     */
    private int hour;
    private int minute;
    private View view;

    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.remind09)
    CheckBox remind09;
    @BindView(R.id.remind10)
    CheckBox remind10;
    @BindView(R.id.remind11)
    CheckBox remind11;
    @BindView(R.id.remind12)
    CheckBox remind12;
    @BindView(R.id.remind13)
    CheckBox remind13;
    @BindView(R.id.remind14)
    CheckBox remind14;
    @BindView(R.id.remind15)
    CheckBox remind15;

    @BindView(R.id.remind01)
    TextView remind01;
    @BindView(R.id.job00)
    RadioGroup job00;
    @BindView(R.id.remind05)
    RadioButton remind05;
    @BindView(R.id.remind06)
    RadioButton remind06;
    @BindView(R.id.remind07)
    RadioButton remind07;
    @BindView(R.id.remind08)
    RadioButton remind08;

    private View.OnClickListener listener;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_remindp21seat);
        // Must follow setContentView, because the binding searches the window's views; every
        // @BindView field is null until this returns.
        unbinder = ButterKnife.bind(this);
        tv_title.setText("喝水提醒时间设置");

        // The same private file is written in onClick, so each key read here must match the key
        // put there exactly.
        sp_remind = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // A missing key falls back to false, so on a first launch every day is unchecked.
        remind09.setChecked(sp_remind.getBoolean("remind_drink_week2day1", false));
        remind10.setChecked(sp_remind.getBoolean("remind_drink_week2day2", false));
        remind11.setChecked(sp_remind.getBoolean("remind_drink_week2day3", false));
        remind12.setChecked(sp_remind.getBoolean("remind_drink_week2day4", false));
        remind13.setChecked(sp_remind.getBoolean("remind_drink_week2day5", false));
        remind14.setChecked(sp_remind.getBoolean("remind_drink_week2day6", false));
        remind15.setChecked(sp_remind.getBoolean("remind_drink_week2day7", false));

        // The defaults give 8:30 to 17:30. Minutes are not zero-padded, so 8:05 is shown as "开始时间
        // 8点5分".
        remind_start_hourOfDay = sp_remind.getInt("remind_drink_start_hourOfDay", 8);
        remind_start_minute = sp_remind.getInt("remind_drink_start_minute", 30);
        remind01.setText("开始时间 " + remind_start_hourOfDay + "点" + remind_start_minute + "分");
        remind_end_hourOfDay = sp_remind.getInt("remind_drink_end_hourOfDay", 17);
        remind_end_minute = sp_remind.getInt("remind_drink_end_minute", 30);
        remind00.setText("结束时间 " + remind_end_hourOfDay + "点" + remind_end_minute + "分");
        // Only 30, 60, 120 and 240 select a radio button; any other stored value leaves the group
        // unchecked but stays in remind_interval_min and is saved back unchanged unless the user
        // picks one. With the default of 60, remind06 is checked. The listener is attached further
        // down, so these check calls do not fire it.
        remind_interval_min = sp_remind.getInt("remind_drink_interval_min", 60);
        if (remind_interval_min == 30) job00.check(remind05.getId());
        if (remind_interval_min == 60) job00.check(remind06.getId());
        if (remind_interval_min == 120) job00.check(remind07.getId());
        if (remind_interval_min == 240) job00.check(remind08.getId());

        // android.icu.util.Calendar needs API level 24 or newer.
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        remind01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens in 24-hour mode; confirming only updates the start fields and the label,
                // not the preferences.
                TimePickerDialog timePickerDialog = new TimePickerDialog(HealthRemindp22drinkActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        remind_start_hourOfDay = hourOfDay;
                        remind_start_minute = minute;
                        remind01.setText("开始时间 " + remind_start_hourOfDay + "点" + remind_start_minute + "分");
                        System.out.println("flair onTimeSet : " + remind_start_hourOfDay + "~" + remind_start_minute);
                    }
                }, hour, minute, true);
                timePickerDialog.show();
            }
        });
        remind00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start picker for the end fields and the remind00 label.
                TimePickerDialog timePickerDialog = new TimePickerDialog(HealthRemindp22drinkActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        remind_end_hourOfDay = hourOfDay;
                        remind_end_minute = minute;
                        remind00.setText("结束时间 " + remind_end_hourOfDay + "点" + remind_end_minute + "分");
                        System.out.println("flair onTimeSet : " + remind_end_hourOfDay  + "~" + remind_end_minute);
                    }
                }, hour, minute, true);
                timePickerDialog.show();
            }
        });
        //使用监听回调方法来获取RadioButton选择改变值
        job00.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the newly checked button, or -1 when the group is cleared, which
                // matches no case and leaves the interval as it was.
                switch (checkedId) {
                    case R.id.remind05:
                        if (remind05.isChecked()) {
                            remind_interval_min = 30;
                        }
                        break;
                    case R.id.remind06:
                        if (remind06.isChecked()) {
                            remind_interval_min = 60;
                        }
                        break;
                    case R.id.remind07:
                        if (remind07.isChecked()) {
                            remind_interval_min = 120;
                        }
                        break;
                    case R.id.remind08:
                        if (remind08.isChecked()) {
                            remind_interval_min = 240;
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.return01, R.id.save})
    public void onClick(View view) {
        // Called through the binding class's debounced listeners for both ids.
        switch (view.getId()) {
            case R.id.return01: // 返回
                System.out.println("flair 左上返回 ");
                // Closes the screen without writing, so edits held only in the fields are lost.
                finish();
                break;
            case R.id.save: // 确认，存档
                System.out.println("flair 久坐存档 ");
                CheckBox_week2day[0] = remind15.isChecked(); //周日
                CheckBox_week2day[1] = remind09.isChecked(); //週一
                CheckBox_week2day[2] = remind10.isChecked();
                CheckBox_week2day[3] = remind11.isChecked();
                CheckBox_week2day[4] = remind12.isChecked();
                CheckBox_week2day[5] = remind13.isChecked();
                CheckBox_week2day[6] = remind14.isChecked(); //週六

                // Every put below goes into this one editor, so all twelve values are written by a
                // single commit.
                sp_remind = getSharedPreferences("login_info", Context.MODE_PRIVATE);
                editor = sp_remind.edit();
                editor.putBoolean("remind_drink_week2day1", remind09.isChecked());
                editor.putBoolean("remind_drink_week2day2", remind10.isChecked());
                editor.putBoolean("remind_drink_week2day3", remind11.isChecked());
                editor.putBoolean("remind_drink_week2day4", remind12.isChecked());
                editor.putBoolean("remind_drink_week2day5", remind13.isChecked());
                editor.putBoolean("remind_drink_week2day6", remind14.isChecked());
                editor.putBoolean("remind_drink_week2day7", remind15.isChecked());

                editor.putInt("remind_drink_start_hourOfDay", remind_start_hourOfDay);
                editor.putInt("remind_drink_start_minute", remind_start_minute);
                editor.putInt("remind_drink_end_hourOfDay", remind_end_hourOfDay);
                editor.putInt("remind_drink_end_minute", remind_end_minute);
                editor.putInt("remind_drink_interval_min", remind_interval_min);
                // commit writes synchronously and returns whether the write succeeded, which picks
                // the success or retry toast; the screen stays open either way.
                if (editor.commit()) {
                    Toast.makeText(this, "喝水提醒时间保存成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "数据保存失败,请重试！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void statusToast(boolean isSuccess) {
        String status = isSuccess ? "语言设置成功(Successful setup)" : "语言设置失败(Setup failed)\n请先连接蓝芽手环";
        Toast.makeText(this,status, Toast.LENGTH_SHORT).show();
    }

}
