/*
 * Lets the user set a sedentary-reminder schedule and stores it in the "login_info" shared
 * preferences. onCreate loads the weekday flags, start and end times and interval from preferences
 * into the views and working fields. It then attaches time pickers and a radio-group listener that
 * change only those fields. Nothing is persisted until the save control is clicked, which writes
 * every value back and reports the commit result in a toast. Views are injected by ButterKnife, so
 * the generated binding must find every annotated id in the layout.
 */
package etvg.rc.watch2.ui.rc;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.net.Uri;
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

public class HealthRemindp21seatActivity extends AppCompatActivity {


    /**
     * remind09 to remind15 are the seven day checkboxes, stored in that order under the keys
     * remind_seat_week2day1 through remind_seat_week2day7.
     */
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
    /**
     * remind01 shows the start time and remind00 the end time; clicking either opens a time picker
     * that rewrites its label.
     */
    @BindView(R.id.remind01)
    TextView remind01;
    @BindView(R.id.remind00)
    TextView remind00;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The four buttons remind05 to remind08 stand for intervals of 30, 60, 120 and 240 minutes,
     * both when loading and when the selection changes.
     */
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



    private static final String TAG = "My2Activity";

    private View view;
    private Unbinder unbinder;
    private View.OnClickListener listener;
    Uri uri_myface;
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    private static final int REQUEST_IMAGE_GET = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_SMALL_IMAGE_CUTTING = 2;
    private static final int REQUEST_CHANGE_USER_NICK_NAME = 10;
    TextView textView_user_gender;
    String t9_gender_str;
    TextView textView_user_nick_name;

    private String myANDROID_ID = "";
    private String gender2txt = "genderMan";
    int t9_gender = 1;
    int t9_age = 25;
    float t9_height = 170.0f;
    float t9_weigh = 60.0f;
    int t9_targetSteps = 10000;
    float t9_BMI = 21.0f;



    private String token_telphone;
    private String token_password;
    private String login_token;
    SharedPreferences sp_remind;
    SharedPreferences.Editor editor;
    /**
     * Working copies of the schedule: filled from preferences in onCreate, changed by the pickers
     * and radio group, and written back only by the save branch of onClick.
     */
    int remind_start_hourOfDay = 0;
    int remind_start_minute = 0;
    int remind_end_hourOfDay = 0;
    int remind_end_minute = 0;
    int remind_interval_min = 1;
    /**
     * Time of day captured once in onCreate; every picker opens at this time rather than at the
     * stored start or end time.
     */
    private int hourOfDay;
    private int minute;
    /**
     * Filled on save with index 1 to 6 from remind09 to remind14 and index 0 from remind15; the
     * array itself is not written to preferences.
     */
    boolean[] CheckBox_week2day = {false, false, false, false, false, false, false} ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_remindp21seat);
        unbinder = ButterKnife.bind(this);

        tv_title.setText("久坐提醒时间设置");
        // The same preferences file and remind_seat_* keys are written in onClick, so names must
        // match on both sides.
        sp_remind = getSharedPreferences("login_info", MODE_PRIVATE);
        remind09.setChecked(sp_remind.getBoolean("remind_seat_week2day1", false));
        remind10.setChecked(sp_remind.getBoolean("remind_seat_week2day2", false));
        remind11.setChecked(sp_remind.getBoolean("remind_seat_week2day3", false));
        remind12.setChecked(sp_remind.getBoolean("remind_seat_week2day4", false));
        remind13.setChecked(sp_remind.getBoolean("remind_seat_week2day5", false));
        remind14.setChecked(sp_remind.getBoolean("remind_seat_week2day6", false));
        remind15.setChecked(sp_remind.getBoolean("remind_seat_week2day7", false));
        // Missing keys fall back to 8:30 start, 17:30 end and 60 minutes. Minutes are not
        // zero-padded, so a stored hour 8 and minute 5 display as 8点5分.
        remind_start_hourOfDay = sp_remind.getInt("remind_seat_start_hourOfDay", 8);
        remind_start_minute = sp_remind.getInt("remind_seat_start_minute", 30);
        remind01.setText("开始时间 " + remind_start_hourOfDay + "点" + remind_start_minute + "分");
        remind_end_hourOfDay = sp_remind.getInt("remind_seat_end_hourOfDay", 17);
        remind_end_minute = sp_remind.getInt("remind_seat_end_minute", 30);
        remind00.setText("结束时间 " + remind_end_hourOfDay + "点" + remind_end_minute + "分");
        remind_interval_min = sp_remind.getInt("remind_seat_interval_min", 60);
        // Only the four offered intervals select a button; any other stored value leaves none
        // checked but stays in remind_interval_min and is saved back unchanged unless the user
        // picks one. These checks run before the listener below is attached, so they do not go
        // through it.
        if (remind_interval_min == 30) {
            job00.check(remind05.getId());
        }
        if (remind_interval_min == 60) {
            job00.check(remind06.getId());
        }
        if (remind_interval_min == 120) {
            job00.check(remind07.getId());
        }
        if (remind_interval_min == 240) {
            job00.check(remind08.getId());
        }

        final Calendar ca = Calendar.getInstance();
        hourOfDay = ca.get(Calendar.HOUR_OF_DAY);
        minute = ca.get(Calendar.MINUTE);
        remind01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调出时间对话框
                new TimePickerDialog(HealthRemindp21seatActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int h, int m) {
                        //更新变量
                        remind_start_hourOfDay = h;
                        remind_start_minute = m;
                        remind01.setText("开始时间 " + remind_start_hourOfDay + "点" + remind_start_minute + "分");
                        System.out.println("flair onTimeSet : " + remind_start_hourOfDay + "~" + remind_start_minute);
                    }
                }, hourOfDay, minute, true).show();
            }
        });

        remind00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调出时间对话框
                new TimePickerDialog(HealthRemindp21seatActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int h, int m) {
                        //更新变量
                        remind_end_hourOfDay = h;
                        remind_end_minute = m;
                        remind00.setText("结束时间 " + remind_end_hourOfDay + "点" + remind_end_minute + "分");
                        System.out.println("flair onTimeSet : " + remind_end_hourOfDay + "~" + remind_end_minute);
                    }
                }, hourOfDay, minute, true).show();
            }
        });

        // Maps the newly checked id to its interval; the isChecked guards skip a callback whose
        // button is not actually checked, leaving the previous interval.
        job00.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

    /**
     * The generated binding routes clicks on both the back and save views here, and the branch is
     * chosen by view id.
     */
    @OnClick({R.id.return01, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                System.out.println("flair 左上返回 ");
                this.finish();
                break;
            case R.id.save:
                System.out.println("flair 久坐存檔 ");
                CheckBox_week2day[1] = remind09.isChecked();
                CheckBox_week2day[2] = remind10.isChecked();
                CheckBox_week2day[3] = remind11.isChecked();
                CheckBox_week2day[4] = remind12.isChecked();
                CheckBox_week2day[5] = remind13.isChecked();
                CheckBox_week2day[6] = remind14.isChecked();
                CheckBox_week2day[0] = remind15.isChecked();
                // Every key is put on one editor, so the whole schedule is written in a single
                // commit.
                sp_remind = getSharedPreferences("login_info", MODE_PRIVATE);
                editor = sp_remind.edit();//获取编辑器
                editor.putBoolean("remind_seat_week2day1", remind09.isChecked());
                editor.putBoolean("remind_seat_week2day2", remind10.isChecked());
                editor.putBoolean("remind_seat_week2day3", remind11.isChecked());
                editor.putBoolean("remind_seat_week2day4", remind12.isChecked());
                editor.putBoolean("remind_seat_week2day5", remind13.isChecked());
                editor.putBoolean("remind_seat_week2day6", remind14.isChecked());
                editor.putBoolean("remind_seat_week2day7", remind15.isChecked());
                editor.putInt("remind_seat_start_hourOfDay", remind_start_hourOfDay);
                editor.putInt("remind_seat_start_minute", remind_start_minute);
                editor.putInt("remind_seat_end_hourOfDay", remind_end_hourOfDay);
                editor.putInt("remind_seat_end_minute", remind_end_minute);
                editor.putInt("remind_seat_interval_min", remind_interval_min);
                // commit writes synchronously and returns whether it succeeded, which picks the
                // success or failure toast; on failure the fields keep the edited values so saving
                // can be retried.
                if (editor.commit()) {
                    Toast.makeText(HealthRemindp21seatActivity.this, "久坐提醒时间保存成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(HealthRemindp21seatActivity.this, "数据保存失败,请重试！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Shows a short toast whose text is chosen by isSuccess.
     */
    private void statusToast(boolean isSuccess) {
        Toast.makeText(HealthRemindp21seatActivity.this, isSuccess ? "语言设置成功(Successful setup)" : "语言设置失败(Setup failed)\n请先连接蓝芽手环", Toast.LENGTH_SHORT).show();
    }

}
