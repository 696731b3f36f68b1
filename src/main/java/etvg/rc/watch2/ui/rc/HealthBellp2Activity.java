/*
 * Edits the weekly schedule and time of one alarm, chosen by the id from
 * RcConstant.get_t9bell_id(). onCreate loads seven weekday flags and an hour and minute from the
 * "login_info" preferences. Tapping remind01 opens a 24-hour time picker whose result is kept only
 * in memory and in the label. Pressing save writes the flags and the time back synchronously and
 * reports the outcome in a toast. Pressing return closes the screen without saving.
 */
package etvg.rc.watch2.ui.rc;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import etvg.rc.watch2.R;

public class HealthBellp2Activity extends AppCompatActivity {
    private Unbinder unbinder;
    private View.OnClickListener listener;
    private View view;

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
    @BindView(R.id.save)
    TextView save;

    /**
     * Pending alarm time. onCreate loads it from preferences, onTimeSet changes it, and save
     * stores it.
     */
    int xhour=0;
    int xminute=0;

    SharedPreferences sp_remind;
    SharedPreferences.Editor editor ;
    int t9bell_id = 0;

    /**
     * One slot per weekday. Save fills index 0 from the seventh checkbox and indices 1 to 6 from
     * the first six.
     */
    boolean[] CheckBox_week2day = {false,false,false,false,false,false,false};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_bellp2);

        unbinder = ButterKnife.bind(this);
        // Read once, so every key this screen reads or writes uses the same id for the activity's
        // lifetime. For id 3 the keys are bell03_week2day1 to bell03_week2day7, bell03_hour and
        // bell03_minute.
        t9bell_id = RcConstant. get_t9bell_id();

        sp_remind = getSharedPreferences("login_info", MODE_PRIVATE);
        remind09.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day1",false));
        remind10.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day2",false));
        remind11.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day3",false));
        remind12.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day4",false));
        remind13.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day5",false));
        remind14.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day6",false));
        remind15.setChecked(sp_remind.getBoolean("bell0"+t9bell_id+"_week2day7",false));
        // When nothing has been saved yet, both values default to 10, so the label shows 10点10分.
        xhour = sp_remind.getInt("bell0"+t9bell_id+"_hour",10);
        xminute = sp_remind.getInt("bell0"+t9bell_id+"_minute",10);
        remind01.setText("★闹钟 "+t9bell_id+" 点我设定时间★  "+xhour+"点"+xminute+"分");

        // android.icu.util.Calendar exists only from API level 24. The picker opens at the current
        // clock time, not at the stored alarm time.
        Calendar now = Calendar.getInstance();
        hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        remind01.setOnClickListener(new View.OnClickListener() {

            // 点我设定闹钟时间
            @Override
            public void onClick(View view) {
                TimePickerDialog dialog = new TimePickerDialog(HealthBellp2Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Nothing is persisted here. If the activity closes before save is
                        // pressed, the chosen time is lost.
                        xhour=hour;
                        // Inside this listener, minute is the callback parameter, which shadows
                        // the field of the same name.
                        xminute = minute;
                        remind01.setText("★闹钟 "+t9bell_id+" 点我设定时间★  "+xhour+"点"+xminute+"分");
                        System.out.println("devuser onTimeSet : "+xhour+"~"+xminute);
                    }
                    // 最后一个参数是 true 的话，就是 24 小时格式
                },hourOfDay,minute,true);
                dialog.show();
            }
        });


    }
    /**
     * Initial picker time, set in onCreate before any click can open the dialog.
     */
    private int hourOfDay;
    private int minute;

    /**
     * The binding class sends clicks on both ids here, and the switch picks the action from the
     * view id.
     */
    @OnClick({R.id.return01, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;
            case R.id.save:
                // The keys below are written from the checkboxes directly, so the array and the
                // stored flags hold the same values after save.
                CheckBox_week2day[1] =remind09.isChecked();
                CheckBox_week2day[2] =remind10.isChecked();
                CheckBox_week2day[3] =remind11.isChecked();
                CheckBox_week2day[4] =remind12.isChecked();
                CheckBox_week2day[5] =remind13.isChecked();
                CheckBox_week2day[6] =remind14.isChecked();
                CheckBox_week2day[0] =remind15.isChecked();
                sp_remind = getSharedPreferences("login_info", MODE_PRIVATE);
                // Each save starts a fresh editor on the same preferences file, so the onCreate
                // instance is not reused.
                editor = sp_remind.edit();//租要修改sp中的数据就需要重新edit一个
                editor.putBoolean("bell0"+t9bell_id+"_week2day1",remind09.isChecked());
                editor.putBoolean("bell0"+t9bell_id+"_week2day2",remind10.isChecked());
                editor.putBoolean("bell0"+t9bell_id+"_week2day3",remind11.isChecked());
                editor.putBoolean("bell0"+t9bell_id+"_week2day4",remind12.isChecked());
                editor.putBoolean("bell0"+t9bell_id+"_week2day5",remind13.isChecked());
                editor.putBoolean("bell0"+t9bell_id+"_week2day6",remind14.isChecked());
                editor.putBoolean("bell0"+t9bell_id+"_week2day7",remind15.isChecked());
                editor.putInt("bell0"+t9bell_id+"_hour",xhour);
                editor.putInt("bell0"+t9bell_id+"_minute",xminute);

                // commit writes to disk before returning and reports whether the write succeeded.
                // On failure the screen keeps its values, so pressing save again retries the same
                // write.
                if (editor.commit()) { //调用.commit()才是真要往.xml文件里写数据啦
                    Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "数据保存失败,请重试！", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
}
