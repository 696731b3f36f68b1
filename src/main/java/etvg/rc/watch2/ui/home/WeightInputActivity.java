/*
 * Lets the user record a weight entry by hand. Three pickers fill the date, weight and body-fat
 * text views, and the title-bar save action turns that text into a WeightEntity stored through the
 * DAO from FUDeviceManager. initData builds all three pickers before any click can show them, and
 * the click handler only reads back what the pickers wrote. The text views are the only state
 * shared between the pickers and the save step, so saved values are parsed from their display
 * strings, including the "kg" suffix. Saved entries carry type 1 and an empty detail string.
 */
package etvg.rc.watch2.ui.home;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.interfaces.IPickerViewData;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeightInputActivity extends BaseActivity {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_body_fat)
    TextView tv_body_fat;
    private TimePickerView pvTime;
    private OptionsPickerView pvWeight;
    private OptionsPickerView pvBodyFat;
    /**
     * Backing list for the weight picker: index i holds value 400+i in tenths of a kilogram, so
     * the selected index maps straight back to its row and label.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Backing list for the body-fat picker: index i holds value 10+i in tenths of a percent.
     */
    private ArrayList<CardBean> bodyFatcardItem  = new ArrayList<>();

    private FUDeviceManager mFUDeviceManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weight_input;
    }

    @Override
    protected void initData() {
        setTitle("手动输入");
        setRightTitle("保存");
        enableDefaultBack();

        // The pickers must exist before onViewClicked can show them, so each is built here once
        // per activity instance.
        initTimePicker();
        initWeightOptionPicker();
        initBodyFatOptionPicker();
        mFUDeviceManager = FUDeviceManager.getInstance();
    }

    @OnClick({R.id.rl_body_fat, R.id.rl_date, R.id.rl_weight, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_body_fat:
                pvBodyFat.show();
                break;
            case R.id.rl_date:
                pvTime.show(view);
                break;
            case R.id.rl_weight:
                pvWeight.show();
                break;
            case R.id.tv_right:
                String dateTime = tv_date.getText().toString();
                String weight = tv_weight.getText().toString();
                String bodyFat = tv_body_fat.getText().toString();
                // Date and weight are required. If either text is empty, a toast is shown and the
                // screen stays open.
                if(TextUtils.isEmpty(dateTime) || TextUtils.isEmpty(weight) ){
                    showShort("请输入完整数据");
                }else{
                    WeightEntity weightEntity = new WeightEntity();
                    // The id is the picked date text parsed with a minute-level pattern, so the id
                    // doubles as the entry's timestamp.
                    weightEntity.setId(TimeUtil.transferStringDateToLong("yyyy-MM-dd HH:mm", dateTime));
                    // The weight text comes from a picker label: "55.0kg" becomes "55.0" and then
                    // the double 55.0.
                    weightEntity.setWeight(Double.parseDouble(weight.replaceAll("kg","")));
                    weightEntity.setWeightDetailBeans("");
                    // Type 1 marks a hand-entered record. The statistics screen's latest-reading
                    // query reads only type 0.
                    weightEntity.setType(1);
                    this.mFUDeviceManager.getWeightEntityDao().insertOrReplace(weightEntity);
                    showShort("保存成功");
                    this.finish();
                }
                break;
        }
    }

    private void initTimePicker() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written in yyyy-MM-dd HH:mm:ss form, and the save step later
                // parses this text back into the record id.
                tv_date.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true);

        pvTime = timePickerBuilder.build();

        // In dialog mode the picker lives inside a dialog. Its content is stretched to full width
        // and pinned to the bottom, with a slide animation and a 0.3 dim behind it.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Picker row: the label returned by getPickerViewText is what the wheel shows and what the
     * select listener copies into the text view.
     */
    public class CardBean implements IPickerViewData {
        public CardBean(int id, String cardNo) {
            this.id = id;
            this.cardNo = cardNo;
        }

        int id;
        String cardNo;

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

        @Override
        public String getPickerViewText() {

            return cardNo;
        }
    }

    public void initWeightOptionPicker() {
        // Builds 610 rows from 400 to 1009 tenths: r=400 gives "40.0kg" and r=1009 gives
        // "100.9kg".
        for (int r=400; r<1010; r++) {
            cardItem.add(new CardBean(r, r / 10.0+"kg"));
        }

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(WeightInputActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String cardNo = cardItem.get(options1).getPickerViewText();
                tv_weight.setText(cardNo);

            }
        }).setOutSideCancelable(false)
                .setSelectOptions(150);
        // The initial selection index 150 is row r=550, so the wheel opens on "55.0kg". Taps
        // outside the picker do not dismiss it.
        pvWeight = optionsPickerBuilder.build();
        pvWeight.setPicker(cardItem);
    }

    public void initBodyFatOptionPicker() {
        // Builds 790 rows from 10 to 799 tenths, labelled "1.0%" up to "79.9%".
        for (int r=10; r<800; r++) {
            bodyFatcardItem.add(new CardBean(r, r / 10.0+"%"));
        }

        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(WeightInputActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String cardNo = bodyFatcardItem.get(options1).getPickerViewText();
                tv_body_fat.setText(cardNo);

            }
        }).setOutSideCancelable(false)
                .setSelectOptions(80);
        // The starting index 80 is row r=90, so the wheel opens on "9.0%".
        pvBodyFat = optionsPickerBuilder.build();
        pvBodyFat.setPicker(bodyFatcardItem);
    }

    private String getTime(Date date) {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
