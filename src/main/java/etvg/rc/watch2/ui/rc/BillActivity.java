/*
 * Fills the summary fields once, in onCreate, from the app-wide MyApplication.sp preferences, and
 * closes on the back icon. Values written after the screen opens appear only when it is opened
 * again.
 */
package etvg.rc.watch2.ui.rc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;

/** The account's summary: who, check-ins and the best day, week and month of steps. */
public class BillActivity extends AppCompatActivity {

    @BindView(R.id.bill01)
    TextView bill01;
    @BindView(R.id.bill02)
    TextView bill02;
    @BindView(R.id.bill03)
    TextView bill03;
    @BindView(R.id.bill04)
    TextView bill04;
    @BindView(R.id.bill06)
    TextView bill06;
    @BindView(R.id.bill07)
    TextView bill07;
    @BindView(R.id.returnbill01)
    ImageView returnbill01;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        unbinder = ButterKnife.bind(this);
        // Missing keys fall back to "-" for the name and id and to 0 for the counts, so an account
        // with nothing stored still renders.
        SharedPreferences sp = MyApplication.sp;
        bill01.setText(sp.getString("login_FoxName", "-"));
        bill02.setText(sp.getString("login_FoxId", "-"));
        // The check-in counter is read as a string and the step maxima as ints. SharedPreferences
        // throws ClassCastException if a key was stored with the other type, so the writers must
        // use these types.
        bill03.setText(sp.getString("t9db2DaKaCounter", "0") + " 次");
        bill04.setText(sp.getInt("StepMaxDay_int", 0) + " 步");
        bill06.setText(sp.getInt("StepMaxWeek_int", 0) + " 步");
        bill07.setText(sp.getInt("StepMaxMonth_int", 0) + " 步");
    }

    @OnClick({R.id.returnbill01})
    public void onClick(View view) {
        if (view.getId() == R.id.returnbill01) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
