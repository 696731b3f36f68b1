/*
 * Shows the newest device-measured blood-pressure record and runs a new measurement over Bluetooth
 * through the BpmBluetooth SDK object. initData initializes the SDK once per process, registers
 * the measurement and station callbacks, then calls fillData to show the latest type-0 record.
 * Tapping measure starts the SDK and opens a CustomBpmDialog. Live systolic readings and the final
 * result are written into that dialog, the result is stored as a type-0 record, the screen is
 * refreshed and an EventBus message of type "bpm" is posted. onDestroy dismisses the dialog and
 * releases the SDK object.
 */
package etvg.rc.watch2.ui.home;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldadex.bpmsdk.BpmBluetooth;
import com.peldadex.bpmsdk.BpmSdkConfig;
import com.peldadex.bpmsdk.bean.BpmMesureResult;
import com.peldadex.bpmsdk.interfaces.BPMMeasureCallback;
import com.peldadex.bpmsdk.interfaces.IBlueStationListener;
import com.peldadex.bpmsdk.interfaces.IConnectStationCallback;
import com.peldadex.bpmsdk.utils.BpmCommonUtils;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.BpmEntity;
import etvg.rc.watch2.db.BpmEntityDao;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.dialog.CustomBpmDialog;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BpmStatisticsActivity extends BaseActivity {


    @BindView(R.id.tv_systolic)
    TextView tv_systolic;

    @BindView(R.id.tv_diastolic)
    TextView tv_diastolic;

    @BindView(R.id.tv_pulse)
    TextView tv_pulse;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bpm_statics;
    }


    @Override
    protected void initData() {

        setTitle("血压");

        enableDefaultBack();

        setRightImg(R.mipmap.icon_tj);

        mFUDeviceManager =FUDeviceManager.getInstance();

        // The static flag on MyApplication keeps BpmSdkConfig.init from running again when this
        // screen is opened a second time in the same process.
        if (!MyApplication.isBpmSdkInit) {
            BpmSdkConfig.init(this);
            MyApplication.isBpmSdkInit = true;
            BpmSdkConfig.bpmSdkLogOutputConsole = true;
        }

        bpmBluetooth = new BpmBluetooth(this);
        bpmBluetooth.setmIConnectStationCallback(new IConnectStationCallback() {
            @Override
            public void onConnected(BluetoothDevice connectedDev) {
            }
            @Override
            public void onConnecting(BluetoothDevice connectingDev) {
            }
            @Override
            public void onDisConnected() {
            }
        });
        // These callbacks write directly into customBpmDialog, which startWork creates right after
        // starting the SDK.
        bpmBluetooth.setMesuresCalBack(new BPMMeasureCallback() {
            @Override
            public void dynamicSystolicPressure(int pressureValue) {
                customBpmDialog.tv_systolic.setText(pressureValue + "");

                // The confirm button stays hidden while readings are still arriving, and
                // measureResult makes it visible again.
                customBpmDialog.tv_confirm.setVisibility(View.GONE);


            }
            @Override
            public void measureError(String mac_address, int errorCode) {
                // An error is reported only when the address argument equals the fixed name
                // compared here; all other errors are dropped without a message.
                if (TextUtils.equals(mac_address, "Belter_BT")) {
                    showShort(getErrorInfoDesc2(errorCode));
                }
            }
            @Override
            public void measureResult(BpmMesureResult bmr) {
                customBpmDialog.tv_rs.setText("测量结束");

                if(customBpmDialog!=null&&customBpmDialog.isShowing()){
                    customBpmDialog.tv_systolic.setText(bmr.systolicPressure + "");
                    customBpmDialog.tv_diastolic.setText(bmr.diastolicPressure + "");
                    customBpmDialog.tv_pulse.setText(bmr.pulse + "");
                    customBpmDialog.tv_confirm.setVisibility(View.VISIBLE);

                }
                // Stored as type 0 with the current time as id, which is the same id that fillData
                // orders by and formats as the measurement time; the SDK's own testTime is kept in
                // a separate property.
                BpmEntity bpmEntity = new BpmEntity();
                bpmEntity.setId(System.currentTimeMillis());
                bpmEntity.setSystolicPressure(bmr.systolicPressure);
                bpmEntity.setDiastolicPressure(bmr.diastolicPressure);
                bpmEntity.setPulse(bmr.pulse);
                bpmEntity.setTestTime(bmr.testTime);
                bpmEntity.setBpmJson(bmr.toString());
                bpmEntity.setType(0);

                mFUDeviceManager.getBpmEntityDao().insertOrReplace(bpmEntity);
                fillData();

                // Subscribers receive this "bpm" event with an empty CommonDataEntity as payload,
                // so the event carries no reading values.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setData(new CommonDataEntity());
                messageEvent.setType("bpm");
                EventBus.getDefault().post(messageEvent);
            }
        });
        bpmBluetooth.addBluetoothStationListener(mIBlueStationListener);

        fillData();

    }


    /**
     * Picks the newest type-0 record by id, while the manual entries saved by BpmInputActivity are
     * type 1 and never appear here; with ids 1000 and 2000 stored, the record with id 2000 is
     * shown. With no record, the three value views show a placeholder and tv_time keeps its
     * previous text.
     */
    public void fillData(){

        List<BpmEntity> bpm_tmps = mFUDeviceManager.getBpmEntityDao().queryBuilder().where(BpmEntityDao.Properties.Type.eq(0)).orderDesc(BpmEntityDao.Properties.Id).limit(1).list();

        if(bpm_tmps!=null&&bpm_tmps.size()>0){
            tv_systolic.setText(bpm_tmps.get(0).getSystolicPressure()+"");
            tv_diastolic.setText(bpm_tmps.get(0).getDiastolicPressure()+"");
            tv_pulse.setText(bpm_tmps.get(0).getPulse()+"");
            // The id is a millisecond timestamp set at save time, so it doubles as the date shown.
            tv_time.setText(TimeUtil.getMDHM(new Date(bpm_tmps.get(0).getId())));
        }else{
            tv_systolic.setText("暂无");
            tv_diastolic.setText("暂无");
            tv_pulse.setText("暂无");
        }


    }

    @OnClick({R.id.btn_right, R.id.tv_measure,R.id.rl_target_bpm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:{
                startActivity(new Intent(this, BpmHistoryActivity.class));
            }
            break;

            case R.id.rl_target_bpm:{
                startActivity(new Intent(this, BpmInputActivity.class));
            }
            break;


            // A measurement only starts when Bluetooth is on; otherwise a toast is shown instead.
            case R.id.tv_measure: {
                if (!bpmBluetooth.isBluetoothOpen()) {
                    showShort("请打开蓝牙在进行测试");
                } else{
                    startWork();
                }
            }
            default:
                break;
        }
    }

    private CustomBpmDialog customBpmDialog;

    private void stopWork() {
        bpmBluetooth.stopWork();
    }

    private BpmBluetooth bpmBluetooth;

    /**
     * All four Bluetooth state callbacks are empty; initData registers this listener and onDestroy
     * removes it.
     */
    private final IBlueStationListener mIBlueStationListener = new IBlueStationListener() {
        @Override
        public void STATE_OFF() {
        }

        @Override
        public void STATE_ON() {

        }

        @Override
        public void STATE_TURNING_OFF() {

        }

        @Override
        public void STATE_TURNING_ON() {

        }
    };

    /**
     * The dialog is created on first use and reused afterwards, and show is skipped while it is
     * already visible, so repeated taps don't stack dialogs.
     */
    private void startWork() {
        bpmBluetooth.startWork();

        if(customBpmDialog==null){
            customBpmDialog = new CustomBpmDialog(this, R.style.customDialogStyle);
        }

        if(!customBpmDialog.isShowing())
            customBpmDialog.show();


    }


    private FUDeviceManager mFUDeviceManager;

    /**
     * Maps SDK error codes to resource strings: 1, 2, 3 and 5 each have their own message, and
     * every other code, 7 and 11 included, gets tip_7.
     */
    public static String getErrorInfoDesc2(int errorCode) {
        String desc = null;
        if (errorCode == 1) {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_2);
        } else if (errorCode == 2) {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_1);
        } else if (errorCode == 3) {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_5);
        } else if (errorCode == 5) {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_3);
        } else if (errorCode == 7) {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_7);
        } else if (errorCode == 11) {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_7);
        } else {
            desc = BpmCommonUtils.getResStr(R.string.bpm_mesure_error_tip_7);
        }
        return desc;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customBpmDialog != null) customBpmDialog.dismiss();
        // The station listener is removed before exit, and the field is nulled so this cleanup
        // cannot run twice.
        if (bpmBluetooth != null) {
            bpmBluetooth.removeBluetoothStationListener(mIBlueStationListener);
            bpmBluetooth.exit();
            bpmBluetooth=null;
        }
    }
}
