/*
 * Shows the latest scale measurement and reads new ones from a Bluetooth scale through the
 * VTDeviceManager SDK. initData starts Bluetooth, builds the target-weight picker, packs age,
 * height and gender from login preferences into userJson, and calls fillData to render the newest
 * type-0 WeightEntity. Tapping measure scans and opens CustomWeightDialog. Once a scale is
 * discovered, listener receives its JSON replies, shows the weight in the dialog, hands userJson
 * to the scale and saves results; each save is followed by fillData and a "weight" EventBus post.
 * Records use type 0 for measurements and type 2 for targets.
 */
package etvg.rc.watch2.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quanolin.vtble.VTDevice;
import com.quanolin.vtble.VTDeviceManager;
import com.quanolin.vtble.VTDeviceScale;
import com.quanolin.vtble.VTModelIdentifier;

import etvg.rc.watch2.R;
import etvg.rc.watch2.constant.MessageEvent;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.db.WeightEntityDao;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.dialog.CustomWeightDialog;
import etvg.rc.watch2.ui.home.entity.CardBean;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.home.entity.WeightDetailEntity;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightStaticsActivity extends BaseActivity implements VTDeviceManager.VTDeviceManagerListener {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weight_statics;
    }

    @BindView(R.id.tv_bmi)
    TextView tv_bmi;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_water)
    TextView tv_water;
    @BindView(R.id.tv_body_fat_rate)
    TextView tv_body_fat_rate;
    @BindView(R.id.tv_basal_metabolism)
    TextView tv_basal_metabolism;
    @BindView(R.id.tv_visceral_fat)
    TextView tv_visceral_fat;
    @BindView(R.id.tv_body_age)
    TextView tv_body_age;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Target-weight picker and its rows, using the same 400 to 1009 tenths layout as the manual
     * input screen.
     */
    private OptionsPickerView pvWeight;
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    SharedPreferences sp;
    /**
     * Profile passed to the scale with weight readings; it is built once in initData.
     */
    private JSONObject userJson;

    private FUDeviceManager mFUDeviceManager;
    /**
     * The most recently discovered scale. Replies from it arrive through listener, which is
     * attached on discovery.
     */
    private VTDeviceScale mDevice;
    private VTDeviceManager mBleManager;
    private CustomWeightDialog customWeightDialog;
    /**
     * Weight from the latest positive code-200 reply, kept for the confirm button's save.
     */
    private double mWeight;

    @Override
    protected void initData() {
        setTitle("体重");
        enableDefaultBack();
        setRightImg(R.mipmap.icon_tj);
        mFUDeviceManager = FUDeviceManager.getInstance();
        mBleManager = VTDeviceManager.getInstance();
        mBleManager.setKey("YOUR_VTBLE_KEY");
        mBleManager.setDeviceManagerListener(this);
        // Bluetooth is started here, before any scan can run, and onDestroy releases the manager.
        mBleManager.startBle(this);

        initWeightOptionPicker();
        sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        userJson = new JSONObject();
        try {
            // Missing preferences fall back to age 27 and height 175. Gender is 1 only when the
            // stored value is 女; otherwise it is 0.
            userJson.put("age", Integer.parseInt(sp.getString("token_age", "27")));
            userJson.put("height", Integer.parseInt(sp.getString("token_tall", "175")));
            if(TextUtils.equals(sp.getString("token_gender", "男"), "女")){
                userJson.put("gender", 1);
            }else{
                userJson.put("gender", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Renders the stored record right away, so the screen shows the last result before any new
        // measurement.
        fillData();
    }

    public void fillData(){
        // Only type-0 scale readings count. Ids hold epoch milliseconds, so the highest id is the
        // newest.
        List<WeightEntity> weightEntityList =  mFUDeviceManager.getWeightEntityDao().queryBuilder().where(WeightEntityDao.Properties.Type.eq(0)).orderDesc(WeightEntityDao.Properties.Id).limit(1).list();
        // With no stored reading, the views keep whatever text the layout gives them.
        if(weightEntityList!=null && weightEntityList.size()>0){
            tv_weight.setText("" + weightEntityList.get(0).getWeight());
            tv_time.setText(TimeUtil.getMDHM(new Date(weightEntityList.get(0).getId())));
            // Detail JSON is present only for records saved from a code-0 reply. Records with an
            // empty detail string show placeholders in every field.
            if(!TextUtils.isEmpty(weightEntityList.get(0).getWeightDetailBeans())){
                WeightDetailEntity detailEntity = com.alibaba.fastjson.JSON.parseObject(weightEntityList.get(0).getWeightDetailBeans(), WeightDetailEntity.class);
                tv_bmi.setText("BMI:" + detailEntity.bmi);
                tv_water.setText("身体水分:" + detailEntity.ratioOfWater + "%");
                tv_body_fat_rate.setText("体脂率:" + detailEntity.ratioOfFat + "%");
                tv_basal_metabolism.setText("基础代谢:" + detailEntity.bmr + "kcal/天");
                tv_body_age.setText("身体年龄:" + detailEntity.ageOfBody);
                // The range list needs at least four bounds r0..r3. A level in [r0,r1] is normal,
                // (r1,r2] is high, (r2,r3] is very high, and anything else is none. For example,
                // with range 1,9,14,30 a level of 12 falls in (9,14] and shows high. A level of 0
                // or fewer than four bounds leaves the text as it was.
                if (detailEntity.levelOfVisceralFat > 0 && detailEntity.levelOfVisceralFatRange.size() > 3) {

                    if (detailEntity.levelOfVisceralFatRange.get(0) <= detailEntity.levelOfVisceralFat && detailEntity.levelOfVisceralFat <= detailEntity.levelOfVisceralFatRange.get(1)) {
                        tv_visceral_fat.setText("内脏脂肪:正常");
                    } else if (detailEntity.levelOfVisceralFatRange.get(1) < detailEntity.levelOfVisceralFat && detailEntity.levelOfVisceralFat <= detailEntity.levelOfVisceralFatRange.get(2)) {
                        tv_visceral_fat.setText("内脏脂肪:偏高");
                    } else if (detailEntity.levelOfVisceralFatRange.get(2) < detailEntity.levelOfVisceralFat && detailEntity.levelOfVisceralFat <= detailEntity.levelOfVisceralFatRange.get(3)) {
                        tv_visceral_fat.setText("内脏脂肪:严重偏高");
                    } else {
                        tv_visceral_fat.setText("内脏脂肪:暂无");
                    }
                }
            }else{
                tv_bmi.setText("BMI:暂无");
                tv_water.setText("身体水分:暂无");
                tv_body_fat_rate.setText("体脂率:暂无");
                tv_basal_metabolism.setText("基础代谢:暂无");
                tv_body_age.setText("身体年龄:暂无");
                tv_visceral_fat.setText("内脏脂肪:暂无");
            }
        }
    }

    public void scan(){

        ArrayList<VTModelIdentifier> idList = new ArrayList<>();
        idList.add(new VTModelIdentifier((byte) 0x03, (byte) 0x03,(byte) 0x0e, (byte) 0x0f));
        // Existing connections are dropped before scanning for the one model listed in idList.
        mBleManager.disconnectAll();
        mBleManager.startScan(30, idList);
    }

    @OnClick({R.id.btn_right, R.id.rl_input, R.id.rl_target_weight,R.id.tv_measure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                startActivity(new Intent(this, WeightHistoryActivity.class));
                break;
            case R.id.rl_input:
                startActivity(new Intent(this, WeightInputActivity.class));
                break;
            case R.id.rl_target_weight:
                pvWeight.show();
                break;
            case R.id.tv_measure:
                // Without Bluetooth, both the scan and the dialog are skipped.
                if(!mBleManager.isBlueToothEnabled()){
                    showShort("请打开蓝牙后，在测量！");
                    return;
                }
                scan();
                // The dialog is created once and reused, and show is skipped while it is visible.
                // Repeated taps therefore rescan without stacking dialogs.
                if(customWeightDialog == null){
                    customWeightDialog = new CustomWeightDialog(this, R.style.customDialogStyle);
                }
                if(!customWeightDialog.isShowing()){
                    customWeightDialog.show();
                }
                break;
        }
    }

    @Override
    public void onInited() {

    }

    @Override
    public void onDeviceDiscovered(VTDevice device) {

    }

    @Override
    public void onDeviceServiceDiscovered(VTDevice device) {
        // Both discovery callbacks cast the device to VTDeviceScale and attach listener, so
        // readings flow after either one fires.
        mDevice = (VTDeviceScale)device;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onDeviceAdvDiscovered(VTDevice device) {
        mDevice = (VTDeviceScale)device;
        mDevice.setScaleDataListener(listener);
    }

    @Override
    public void onScanStop() {

    }

    @Override
    public void onDeviceAdvDisappeared(VTDevice device) {

    }

    @Override
    public void onDeviceConnected(VTDevice device) {

    }

    @Override
    public void onDeviceDisconnected(VTDevice device) {

    }

    @Override
    public void onDevicePaired(VTDevice device) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the manager ends the Bluetooth work started in initData.
        if (mBleManager != null){
            mBleManager.releaseBleManager();
        }
    }

    public void initWeightOptionPicker() {
        // These are the same rows as on the input screen: 610 entries, with index 150 labelled
        // "55.0kg".
        for (int r=400; r<1010; r++) {
            cardItem.add(new CardBean(r, r / 10.0+"kg"));
        }

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(WeightStaticsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String cardNo = cardItem.get(options1).getPickerViewText();
                tv_target.setText(cardNo);
                // The chosen target is saved as a type-2 record stamped with the current minute.
                // fillData reads only type 0, so it does not show this record.
                WeightEntity weightEntity = new WeightEntity();
                weightEntity.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", TimeUtil.getNowYMDHMTime(new Date())));
                weightEntity.setWeight(Double.parseDouble(cardNo.replaceAll("kg","")));
                weightEntity.setWeightDetailBeans("");
                weightEntity.setType(2);
                mFUDeviceManager.getWeightEntityDao().insertOrReplace(weightEntity);
            }
        }).setOutSideCancelable(false)
                .setSelectOptions(150);
        pvWeight = optionsPickerBuilder.build();
        pvWeight.setPicker(cardItem);
    }

    private VTDeviceScale.VTDeviceScaleListener listener = new VTDeviceScale.VTDeviceScaleListener() {

        // Each reply is a JSON string whose code picks the branch. 200 is a live weight reading;
        // any other reply is parsed again and saved only when its code is 0 and it has details.
        @Override
        public void onDataAvailable(String str) {
            super.onDataAvailable(str);
            try {
                JSONObject obj = new JSONObject(str);
                // code 200 carries a weight reading, code 0 the full measurement details
                int code = (int) obj.get("code");
                if(code == 200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A zero weight is ignored, and so is a missing one (optDouble gives
                            // NaN, and NaN > 0 is false). In both cases mWeight and the dialog
                            // keep their previous values.
                            double weight = obj.optJSONObject("details").optDouble("weight");
                            if(weight > 0){
                                mWeight = weight;
                                if(customWeightDialog != null && customWeightDialog.isShowing()){
                                    customWeightDialog.tv_rs.setText(weight+"kg");
                                    customWeightDialog.tv_dev.setText("连接的设备： "+obj.optJSONObject("details").optJSONObject("deviceInfo").optString("deviceMac"));
                                }

                            }
                        }
                    });

                    // The confirm button lets the user keep a weight-only reading. The handler
                    // saves mWeight with an empty detail string, reloads the view and posts the
                    // weight event.
                    if(customWeightDialog != null && customWeightDialog.isShowing()){
                        customWeightDialog.setConfirmVisibility(true);
                        customWeightDialog.setOnclickListener(new CustomWeightDialog.OnclickListener() {
                            @Override
                            public void onClick(View v) {
                                WeightEntity weightEntity = new WeightEntity();
                                // The id is the current time text parsed with a minute-level
                                // pattern, so confirming twice within one minute produces the same
                                // id.
                                weightEntity.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", TimeUtil.getNowYMDHMTime(new Date())));
                                weightEntity.setWeight(mWeight);
                                weightEntity.setWeightDetailBeans("");
                                weightEntity.setType(0);
                                mFUDeviceManager.getWeightEntityDao().insertOrReplace(weightEntity);
                                fillData();
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setData(new CommonDataEntity());
                                messageEvent.setType("weight");
                                EventBus.getDefault().post(messageEvent);
                            }
                        });
                        // The profile from initData is handed to the scale each time a reading
                        // arrives while the dialog is open.
                        mDevice.setmUserInfo(userJson);
                    }

                }else{
                    try {
                        JSONObject reply = new JSONObject(str);
                        // Full result: the raw details JSON is stored as text so that fillData can
                        // later parse it into WeightDetailEntity.
                        if((int) reply.get("code") == 0 && reply.getJSONObject("details")!=null){
                            if(customWeightDialog != null && customWeightDialog.isShowing()){
                                customWeightDialog.tv_rs.setText(reply.getJSONObject("details").getDouble("weight")+"kg");
                            }
                            WeightEntity weightEntity = new WeightEntity();
                            // This id is the exact current millisecond, unlike the minute-level id
                            // used by the confirm path.
                            weightEntity.setId(System.currentTimeMillis());
                            weightEntity.setWeight(reply.getJSONObject("details").getDouble("weight"));
                            weightEntity.setWeightDetailBeans(reply.getString("details"));
                            weightEntity.setType(0);
                            mFUDeviceManager.getWeightEntityDao().insertOrReplace(weightEntity);
                            fillData();
                            // Subscribers to the "weight" event are told a new measurement was
                            // stored. The attached data is a new, empty CommonDataEntity.
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setData(new CommonDataEntity());
                            messageEvent.setType("weight");
                            EventBus.getDefault().post(messageEvent);
                        }
                    }catch (Exception e){

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onRssiReceived(int rssi) {
            super.onRssiReceived(rssi);
            // Signal strength is only logged and is not used elsewhere on this screen.
            Log.d("veb", "onRssiReceived: "+rssi);
        }
    };
}
