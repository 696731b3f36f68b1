package etvg.rc.watch2.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;

import java.util.Locale;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseActivity;

/**
 * A full-screen calendar. The day picked goes back as the "date" extra (yyyy-MM-dd) with a
 * positive result code, the one its callers accept.
 */
public class CalFullActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cal_full;
    }

    @Override
    protected void initData() {
        setTitle("选择日期");
        enableDefaultBack();
        DatePicker calendar = findViewById(R.id.calendar);
        calendar.setMaxDate(System.currentTimeMillis());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String date = String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(),
                    calendar.getMonth() + 1, calendar.getDayOfMonth());
            setResult(Activity.RESULT_FIRST_USER, new Intent().putExtra("date", date));
            finish();
        });
    }
}
