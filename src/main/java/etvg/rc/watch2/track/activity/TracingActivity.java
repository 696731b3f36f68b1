/*
 * Shows the chosen sport as the title and times a workout with one button: each press flips
 * running, and the chronometer either restarts from zero or freezes.
 */
package etvg.rc.watch2.track.activity;

import android.os.SystemClock;
import android.widget.Button;
import android.widget.Chronometer;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.rc.RcConstant;

/** A workout of the chosen sport: its time, started and stopped by the user. */
public class TracingActivity extends BaseActivity {

    /**
     * Starts false, so the first press starts timing and the second stops it.
     */
    private boolean running;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tracing;
    }

    @Override
    protected void initData() {
        setTitle(RcConstant.get_sport_type());
        enableDefaultBack();
        Chronometer time = findViewById(R.id.chronometer);
        Button toggle = findViewById(R.id.btn_start);
        toggle.setOnClickListener(v -> {
            running = !running;
            if (running) {
                // Setting the base to now makes every start count from zero instead of resuming
                // the stopped time.
                time.setBase(SystemClock.elapsedRealtime());
                time.start();
                toggle.setText("结束");
            } else {
                time.stop();
                toggle.setText("开始");
            }
        });
    }
}
