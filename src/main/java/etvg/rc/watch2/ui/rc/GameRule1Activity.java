/*
 * Shows the activity_zhoupaiming layout and closes the activity when ji1 is clicked.
 */
package etvg.rc.watch2.ui.rc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import etvg.rc.watch2.R;

public class GameRule1Activity extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private  String login_token;
    private Unbinder unbinder;
    @BindView(R.id.ji1)
    TextView ji1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zhoupaiming);
        // ButterKnife.bind fills ji1 and wires its click to onViewClicked. It must come after
        // setContentView, or the views would not exist yet.
        unbinder = ButterKnife.bind(this);

    }
    @OnClick({R.id.ji1})
    public void onViewClicked(View v) {
        int viewId = v.getId();
        // Only ji1 is listed in @OnClick, so this check passes for every click that arrives.
        if(viewId == R.id.ji1){
            finish();
        }
    }
}
