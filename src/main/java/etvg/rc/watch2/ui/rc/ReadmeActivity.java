/*
 * Shows a consent screen once and then sends the user on. onCreate reads the "token_ReadMe" flag
 * from MyApplication.uploadData30minSP; when it is "1", it goes straight to LoginActivity and
 * closes itself. Tapping authorization01 writes "1" and opens LoginActivity, while authorization02
 * opens WelcomeActivity and saves nothing.
 */
package etvg.rc.watch2.ui.rc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.login.LoginActivity;

public class ReadmeActivity extends AppCompatActivity {

    /**
     * Holds the result of ButterKnife.bind. The ReadmeActivity_ViewBinding constructor fills the
     * two fields below and sends both clicks to onViewClicked.
     */
    private Unbinder unbinder;
    @BindView(R.id.authorization01)
    TextView authorization01;
    @BindView(R.id.authorization02)
    TextView authorization02;

    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private String login_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readme);
        unbinder=ButterKnife.bind(this);
        // A missing key yields "0", so on a first launch the screen stays open.
        String HitToken = MyApplication.uploadData30minSP.getString("token_ReadMe", "0");
        if(HitToken.equals("1")){
            Intent intent = new Intent(ReadmeActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.authorization01, R.id.authorization02})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.authorization01:
                // Saving "1" here is what makes the check in onCreate skip this screen on later
                // launches.
                MyApplication.uploadData30minSP.edit().putString("token_ReadMe", "1").apply();
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.authorization02:
                intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
