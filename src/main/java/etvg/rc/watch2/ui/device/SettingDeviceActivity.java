/*
 * Device settings screen with a disconnect entry and a back button, both wired through
 * ButterKnife's @OnClick. Disconnect asks for confirmation, wipes all default SharedPreferences
 * and tells SNBLEManager to disconnect. One second later it posts a disconnect MessageEvent and
 * closes the screen. DeviceFragment answers that event by going back to the device selection page.
 */
package etvg.rc.watch2.ui.device;

import android.content.DialogInterface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;

import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;

import org.greenrobot.eventbus.EventBus;

public class SettingDeviceActivity extends BaseActivity {
    Handler mHandler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_device;
    }

    @Override
    protected void initData() {
        // Created on the main thread from onCreate, so the delayed disconnect step also runs on
        // the main thread and can close dialogs and finish the activity.
        mHandler = new Handler();
    }

    @OnClick({
            R.id.device_setting05
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.device_setting05:
                new AlertDialog.Builder(this).setCancelable(true).setMessage("断开连接?Disconnect?")
                        .setNegativeButton("取消(cancel)", null)
                        .setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoadingDialog();
                                // clear() removes every key, including mac and v_name, so on its
                                // next check DeviceFragment finds an empty MAC and stays on the
                                // selection page.
                                PreferenceManager.getDefaultSharedPreferences(SettingDeviceActivity.this).edit().clear().apply();
                                SNBLEManager.getInstance().disconnect();
                                // The one-second delay keeps the loading dialog up between the
                                // disconnect request and the notification.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        //断开连接
                                        MessageEvent messageEvent = new MessageEvent();
                                        // The data must be non-null, because DeviceFragment drops
                                        // events whose data is null.
                                        messageEvent.setData(new CommonDataEntity());
                                        messageEvent.setType("disconnect");
                                        EventBus.getDefault().post(messageEvent);
                                        finish();
                                    }
                                }, 1000);

                            }
                        }).show();
                break;
        }
    }

    @OnClick({
            R.id.return01
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;
        }
    }
}
