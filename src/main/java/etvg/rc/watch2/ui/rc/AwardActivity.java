/*
 * Shows the stored check-in count as the points in the redeem button's label, and takes a redeem
 * code from the text field. ButterKnife binds the views in onCreate and sends taps on the listed
 * ids to onClick; onDestroy releases the binding. A submitted code is only written to the
 * "login_info" preferences under "award_code" and confirmed with a toast.
 */
package etvg.rc.watch2.ui.rc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import etvg.rc.watch2.R;

/** Rewards: the points earned by checking in, and a code to redeem them. */
public class AwardActivity extends AppCompatActivity {

    @BindView(R.id.award01)
    ImageView award01;
    @BindView(R.id.award03)
    ImageView award03;
    @BindView(R.id.award07)
    EditText award07;
    @BindView(R.id.award)
    TextView award;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        unbinder = ButterKnife.bind(this);
        // The count is stored as a string, and a missing key shows as "0".
        String points = getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("t9db2DaKaCounter", "0");
        award.setText("兑换（积分点 " + points + "）");
    }

    @OnClick({R.id.award01, R.id.award03, R.id.award03b, R.id.award07, R.id.award})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.award01) {
            finish();
        } else if (id == R.id.award03 || id == R.id.award03b) {
            award07.setText("");
        } else if (id == R.id.award) {
            // The code is trimmed, so a code of only spaces counts as empty and gets the prompt
            // instead of being saved.
            String code = award07.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入兑换码", Toast.LENGTH_SHORT).show();
            } else {
                // apply writes in the background, and a later code replaces the earlier one under
                // the same key.
                getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("award_code", code).apply();
                Toast.makeText(this, "已提交兑换码 " + code, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
