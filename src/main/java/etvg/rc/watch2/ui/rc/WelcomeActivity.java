/*
 * Splash screen that fades in an image, asks for the app's runtime permissions once the fade ends,
 * then moves on. The request is an RxJava Single from TedPermission. Its success callback opens
 * the next screen and finishes this activity, or, when any permission is refused, shows a toast
 * and finishes without opening anything. A failure in loading or starting the animation is caught
 * and its message shown as a toast.
 */
package etvg.rc.watch2.ui.rc;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gun0912.tedpermission.TedPermissionResult;
import com.gun0912.tedpermission.rx2.TedPermission;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.login.Login2Activity;
import io.reactivex.Single;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Never set to true in this class, so a fully granted request always opens Login2Activity.
     */
    private boolean isLogined = false;
    private ImageView ivWelcome;
    private Animation fadeIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ivWelcome = findViewById(R.id.ivWelcome);

        try {
            fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // The permission request starts only here, after the fade-in ends, so the image is
                // fully shown before the rationale dialog appears.
                public void onAnimationEnd(Animation animation) {
                    //授权检查

                    Single<TedPermissionResult> single = TedPermission.create()
                            .setRationaleTitle(R.string.app_name)
                            .setRationaleMessage("富动乐APP需要使用获取您的设备识别码、文件存储、定位、读取来电、读取联系人、身体传感器及照相功能的权限")
                            .setDeniedMessage("若不开放权限，将无法使用app")
                            .setPermissions(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS)
                            .setRationaleConfirmText("确认")
                            .setDeniedCloseButtonText("不同意").request();

                    // A null or empty denied list counts as a full grant, and a single denial
                    // among the eight requested permissions takes the else branch. The error
                    // callback does nothing, so an error leaves the user on this screen.
                    single.subscribe(permissionResult -> {
                        //Permission is granted
                        if (permissionResult.getDeniedPermissions() == null || permissionResult.getDeniedPermissions().size() <= 0) {

                            if (isLogined) {
                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, Login2Activity.class));
                            }
                            finish();
                        } else {
                            Toast.makeText(WelcomeActivity.this, "若不开放权限，将无法使用app", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }, error -> {

                        // Error: ignored
                    });

                }
            });

            ivWelcome.startAnimation(fadeIn);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
