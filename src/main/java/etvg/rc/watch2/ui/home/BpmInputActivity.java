/*
 * Lets the user pick a systolic and a diastolic pressure from two scrolling option pickers and
 * saves the pair as a new blood-pressure record of type 1 through the device manager's DAO. On
 * start it loads the newest type-1 record, if any, into the two text views. The pickers write
 * labels such as "120mmHg" into the same views, and the save action strips the unit back off and
 * parses the numbers. Saving is skipped when both values still match the loaded record, and it is
 * refused while either view is empty.
 */
package etvg.rc.watch2.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.BpmEntity;
import etvg.rc.watch2.db.BpmEntityDao;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.utils.FUDeviceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BpmInputActivity extends BaseActivity {


    @BindView(R.id.tv_systolic)
    TextView tv_systolic;

    @BindView(R.id.tv_diastolic)
    TextView tv_diastolic;

    private OptionsPickerView pvSystolic;
    private OptionsPickerView pvDiastolic;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bpm_input;
    }

    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> diaItem = new ArrayList<>();

    private FUDeviceManager mFUDeviceManager;

    @Override
    protected void initData() {

        setTitle("手动输入");
        setRightTitle("保存");

        enableDefaultBack();

        // The pickers are built before any click can call show on them, and the device manager is
        // fetched before getTargetBpm, which reads its DAO.
        initSystolicOptionPicker();
        initDiastolicOptionPicker();

        mFUDeviceManager = FUDeviceManager.getInstance();

        getTargetBpm();

    }

    /**
     * Holds the newest stored type-1 record, or null when none exists; getTargetBpm fills it once,
     * and the save branch compares against it to detect an unchanged entry.
     */
    BpmEntity targetBpm = null;

    public void getTargetBpm(){
        if(targetBpm==null){

            // Ids are set from the clock at save time, so ordering by id descending with a limit
            // of one yields the most recently saved record.
            List<BpmEntity> bpm_tmps = mFUDeviceManager.getBpmEntityDao().queryBuilder().where(BpmEntityDao.Properties.Type.eq(1)).orderDesc(BpmEntityDao.Properties.Id).limit(1).list();

            if(bpm_tmps!=null&&bpm_tmps.size()>0){
                targetBpm = bpm_tmps.get(0);
                tv_systolic.setText(targetBpm.getSystolicPressure()+"mmHg");
                tv_diastolic.setText(targetBpm.getDiastolicPressure()+"mmHg");
            }
        }
    }

    @OnClick({R.id.rl_systolic,R.id.rl_diastolic,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_systolic:
                pvSystolic.show();
                break;
            case R.id.rl_diastolic:
                pvDiastolic.show();
                break;
            case R.id.tv_right:

                String systolic_str = tv_systolic.getText().toString();
                String diastolic_str = tv_diastolic.getText().toString();

                // Values are compared as displayed strings: a stored 120 becomes "120mmHg" and
                // matches the view text unless the user picked another value.
                if(targetBpm!=null&&TextUtils.equals(targetBpm.getSystolicPressure()+"mmHg",systolic_str)&&TextUtils.equals(targetBpm.getDiastolicPressure()+"mmHg",diastolic_str)){
                    finish();
                }else{

                    if(TextUtils.isEmpty(systolic_str)||TextUtils.isEmpty(diastolic_str)){
                        showShort("请输入完整数据");

                    }else{

                        BpmEntity bpmEntity = new BpmEntity();
                        // Each save inserts a new row keyed by the current time in milliseconds
                        // rather than updating targetBpm.
                        bpmEntity.setId(System.currentTimeMillis());
                        // View text comes from getTargetBpm or a picker label, both ending in
                        // "mmHg", so removing the unit leaves the digits; for example, "118mmHg"
                        // becomes 118.
                        String systolic = systolic_str.replaceAll("mmHg","");
                        String diastolic = diastolic_str.replaceAll("mmHg","");
                        bpmEntity.setSystolicPressure(Integer.parseInt(systolic));
                        bpmEntity.setDiastolicPressure(Integer.parseInt(diastolic));
                        bpmEntity.setType(1);

                        mFUDeviceManager.getBpmEntityDao().insertOrReplace(bpmEntity);

                        showShort("保存成功");

                        finish();
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Fills 120 entries for 60 to 179 mmHg, where list index i holds the value 60 + i, so the
     * preselected index 60 shows 120mmHg. Entries are appended to cardItem, and initData calls
     * this once.
     */
    public void initSystolicOptionPicker(){
        //选项选择器
        for(int i=60;i<180;i++){
            cardItem.add(new CardBean(i, i+"mmHg"));
        }
        //选项选择器
        pvSystolic = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = cardItem.get(options1).getPickerViewText();

                tv_systolic.setText(opt1tx);

            }
        })
                .setOutSideCancelable(false)
                .setSelectOptions(60)
                .build();

        pvSystolic.setPicker(cardItem);//添加数据源


    }


    /**
     * Fills 60 entries for 60 to 119 mmHg, so the preselected index 20 is the value 80, shown as
     * 80mmHg.
     */
    public void initDiastolicOptionPicker(){
        for(int i=60;i<120;i++){
            diaItem.add(new CardBean(i, i+"mmHg"));
        }

        //选项选择器
        pvDiastolic = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = diaItem.get(options1).getPickerViewText();
                tv_diastolic.setText(opt1tx);

            }
        })
                .setOutSideCancelable(false)
                .setSelectOptions(20)
                .build();

        pvDiastolic.setPicker(diaItem);//添加数据源
    }

    /**
     * Picker entry pairing the numeric value in id with the label in cardNo; only the label
     * reaches the UI, through getPickerViewText.
     */
    public class CardBean implements IPickerViewData {
        int id;
        String cardNo;

        public CardBean(int id, String cardNo) {
            this.id = id;
            this.cardNo = cardNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }


        //返回的是Picker中每一项的显示名称
        @Override
        public String getPickerViewText() {
            return cardNo;
        }
    }



    /**
     *  {@link SimpleDateFormat#format(Date)}
     */
    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
