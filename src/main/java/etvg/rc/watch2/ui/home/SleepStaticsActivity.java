/*
 * Shows today's sleep breakdown for the wearer. initData styles a pie chart and calls request,
 * which picks a data source by the "mDeviceType" preference and loads the record keyed by today's
 * date. request fills the shared fields beginTime, endTime and the three minute totals, then
 * passes the first detail record's segments to setData, which turns each segment into a pie slice.
 * request also fills the duration, quality and percentage views from the totals. setData reads
 * beginTime, so it must run after request has stored it; the title-bar button opens the history
 * screen and the tip text opens an explanatory dialog.
 */
package etvg.rc.watch2.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.SleepDetailEntity;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SleepStaticsActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart1)
    PieChart chart;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.tv_avg)
    TextView tv_avg;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_deep_info)
    TextView tv_deep_info;
    @BindView(R.id.tv_light_info)
    TextView tv_light_info;
    @BindView(R.id.tv_sober_info)
    TextView tv_sober_info;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.progressbar3)
    ProgressBar progressbar3;
    /**
     * Start of the day's sleep record; setData uses it as the starting point for each slice's
     * running end time.
     */
    String beginTime;
    String endTime;
    /**
     * Minutes of deep, light and awake sleep, copied from the stored record in request; they stay
     * 0 when no record is found for today, and they feed both the text views and getSleepQuality.
     */
    int deepTotal=0;
    int lightTotal=0;
    int soberTotal=0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sleep_statistics;
    }

    @Override
    protected void initData() {
        enableDefaultBack();
        setTitle("睡眠信息统计");
        setRightImg(R.mipmap.icon_tj);
        // Slices are drawn as percentages of the sum of all entries rather than as raw minutes.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setNoDataText("暂无数据");
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);
        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        // Loads and displays data only after the chart is configured, since request may call
        // setData on this chart.
        request();
    }

    /**
     * Shared handler for both click targets; the generated binding routes clicks from btn_right
     * and tv_tip here.
     */
    @OnClick({R.id.btn_right, R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                startActivity(new Intent(this,SleepHistoryStaticsActivity.class));
                break;
            case R.id.tv_tip:
                // Cancelable dialog explaining that automatic detection can be off for some
                // habits, and that a record may still be under analysis within half an hour after
                // sleep ends.
                new AlertDialog.Builder(this).setCancelable(true)
                        .setMessage("\n" +
                                "关于睡眠准确度\n" +
                                "\n" +
                                "睡眠自动检测一般具有较高的准确度，但不同用户习惯会导致误差。\n" +
                                "\n" +
                                "当睡眠结束的0.5小时内您发现无记录的原因为睡眠数据在分析中，请稍后再查看即可。")
                        .setPositiveButton("确定(ok)", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                        .show();
                break;
        }
    }

    /**
     * Turns sleep segments into pie slices in list order: segments with zero or negative minutes
     * are skipped, status 1 becomes deep, 2 becomes sober and any other value becomes light. Each
     * slice's value and label are its minutes, and its data string starts with the stage name and
     * a comma. A null or empty list leaves the chart with an empty data set.
     */
    private void setData(List<SleepDetailEntity.SleepDataBean> sleepData) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (sleepData != null && sleepData.size() > 0) {
            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                for (int j = 0; j < sleepData.size(); j++) {
                    SleepDetailEntity.SleepDataBean sleepDataBean = sleepData.get(j);
                    if (sleepDataBean.getMinutes() > 0) {
                        if (sleepDataBean.getStatus() == 1){
                            entries.add(new PieEntry(sleepDataBean.getMinutes(),
                                    sleepDataBean.getMinutes()+"",
                                    "deep,"));
                        }else if (sleepDataBean.getStatus() == 2){
                            entries.add(new PieEntry(sleepDataBean.getMinutes(),
                                    sleepDataBean.getMinutes()+"",
                                    "sober,"));
                        }else {
                            entries.add(new PieEntry(sleepDataBean.getMinutes(),
                                    sleepDataBean.getMinutes()+"",
                                    "light,"));
                        }
                    }
                }
            }else {
                    // For non-v15c devices the data string also gets a running clock time.
                    // Starting at beginTime, each kept segment's minutes are added before tagging,
                    // so the tag is that segment's end. Example: segments of 30 and 45 minutes get
                    // beginTime+30 and beginTime+75.
                    String content=beginTime;
                    for (int j = 0; j < sleepData.size(); j++) {
                        SleepDetailEntity.SleepDataBean sleepDataBean = sleepData.get(j);
                        if (sleepDataBean.getMinutes() > 0) {

                            content=TimeUtil.AddMinute(content,sleepDataBean.getMinutes());
                            if (sleepDataBean.getStatus() == 1){
                                entries.add(new PieEntry(sleepDataBean.getMinutes(),
                                        sleepDataBean.getMinutes()+"",
                                        "deep," +content));
                            }else if (sleepDataBean.getStatus() == 2){
                                entries.add(new PieEntry(sleepDataBean.getMinutes(),
                                        sleepDataBean.getMinutes()+"",
                                        "sober,"+content));
                            }else {
                                entries.add(new PieEntry(sleepDataBean.getMinutes(),
                                        sleepDataBean.getMinutes()+"",
                                        "light,"+content));
                            }
                        }
                    }
                }

        }
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // The three colors are assigned by slice position, cycling every third slice, not by sleep
        // stage.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#4875D4"));
        colors.add(Color.parseColor("#36A9CE"));
        colors.add(Color.parseColor("#17266A"));

        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Percent values are drawn outside the slices, joined to them by black lines whose two
        // parts use the offset and lengths set above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(Color.BLACK);

        PieData data = new PieData(dataSet);
        if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")){
            // The third formatter argument differs by device type: false for v15c, true otherwise;
            // the formatter also receives the slice count.
            data.setValueFormatter(new PercentFormatter(chart,entries.size(),false));
        }else {
            data.setValueFormatter(new PercentFormatter(chart,entries.size(),true));
        }
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        // Clears any highlight left from earlier data before the chart is redrawn.
        chart.highlightValues(null);
        chart.invalidate();

    }

    /**
     * Reads today's stored sleep record and fills the screen; it does nothing when the manager
     * returns no map or the map has no entry for today's date.
     */
    public void request() {
        Map<String, SleepEntity> sleepDatas;

        if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
            sleepDatas = V15DeviceManager.getInstance().getSleepDataByDayFromDB(TimeUtil.getNowYMD());

        } else {
            sleepDatas = FUDeviceManager.getInstance().getSleepDataByDayFromDB(TimeUtil.getNowYMD());
        }

        if (sleepDatas != null) {
            // The map is looked up with the same date string used for the query, so the entry must
            // be keyed by today's date.
            SleepEntity sleepEntity=sleepDatas.get(TimeUtil.getNowYMD());
            if (sleepEntity!=null) {
                beginTime=sleepEntity.getBeginDateTime();
                endTime=sleepEntity.getEndDateTime();
                deepTotal=sleepEntity.getDeepTotal();
                lightTotal=sleepEntity.getLightTotal();
                soberTotal=sleepEntity.getSoberTotal();
                if (sleepEntity.getSleepDetailsBeans() != null) {
                    // Details are stored as a JSON array string; only the first element's segments
                    // are charted.
                    List<SleepDetailEntity> sleepDetailsBeans = JSON.parseArray(sleepEntity.getSleepDetailsBeans(),SleepDetailEntity.class);
                        if (sleepDetailsBeans != null) {
                            setData(sleepDetailsBeans.get(0).getSleepData());
                        }

                }
                if (!TextUtils.isEmpty(sleepEntity.getBeginDateTime())) {
                    // tv_max first shows the span between the begin and end times, taken from
                    // getDatePoor's hour and minute entries; for v15c devices the next block
                    // overwrites it.
                    Map datePoor = TimeUtil.getDatePoor(sleepEntity.getBeginDateTime(), sleepEntity.getEndDateTime());
                    tv_max.setText(datePoor.get("hour") + "h" + datePoor.get("minute")+"min");
                }

                if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""),"device_v15c")) {
                    // For v15c devices the duration comes from the totals instead: when awake time
                    // is 600 minutes or more it is left out, otherwise all three stages count.
                    // Example: deep 120, light 200, awake 50 gives 370 minutes, shown as 6h10min.
                    if (soberTotal >= 600) {
                        tv_max.setText((deepTotal+lightTotal) /60+"h"+(deepTotal+lightTotal)%60+"min");
                    } else {
                        tv_max.setText((deepTotal + lightTotal + soberTotal) /60+"h"+(deepTotal + lightTotal + soberTotal)%60+"min");
                    }
                }

                tv_min.setText(getSleepQuality(deepTotal,lightTotal,soberTotal));

                // tv_avg always shows sleep time only, deep plus light, split into hours and
                // remaining minutes with integer division.
                tv_avg.setText((deepTotal+lightTotal) /60+"h"+(deepTotal+lightTotal)%60+"min");

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Each stage's share of the combined total as a percentage. Example: deep 120,
                // light 200, awake 80 (total 400) gives 30.00%, 50.00% and 20.00%, and progress
                // bars of 30, 50 and 20 after rounding.
                double d1 = deepTotal * 100d / (deepTotal + lightTotal + soberTotal);
                double d2 = lightTotal * 100d / (deepTotal + lightTotal + soberTotal);
                double d3 = soberTotal * 100d/ (deepTotal + lightTotal + soberTotal);

                tv_deep_info.setText(decimalFormat.format(d1)+"% "+deepTotal+"min");
                progressbar1.setProgress(Math.round((float)d1));
                tv_light_info.setText(decimalFormat.format(d2)+"% "+lightTotal+"min");
                progressbar2.setProgress(Math.round((float)d2));
                tv_sober_info.setText(decimalFormat.format(d3)+"% "+soberTotal+"min");
                progressbar3.setProgress(Math.round((float) d3));
            }
        }
    }

    /**
     * Tap highlighting is enabled in initData, but selecting or clearing a slice triggers no
     * further action here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * 根据睡眠总时长和深睡浅睡占比返回睡眠质量描述
     * @param deep 深睡分钟数
     * @param light 浅睡分钟数
     * @param nowear 清醒分钟数
     */
    public String getSleepQuality(int deep,int light,int nowear){
        int total=deep+light+nowear;
        int sleeptotal=deep+light;
        // f is the percentage of recorded time spent asleep: deep plus light over all three
        // stages.
        float f=sleeptotal*1.0f/(total*1.0f)*100;
        String quality ;
        int level;
        // The grade is chosen by total minutes first, and only the 420–599 and 180–299 bands look
        // at f. Example: deep 100, light 250, awake 100 gives a total of 450 and f of about 77.8,
        // so level 4. A total of 200 with f at 40 falls through to level 1, and any total of 720
        // or more gets level 2 regardless of f.
        if(total>=720){
            level=2;
        }else if(total>=600){
            level=3;
        }else if(total>=420){
            if(f>30){
                level=4;
            }else{
                level=3;
            }
        }else if(total>=300){
            level=3;
        }else if(total>=180&&f>50){
            level=2;
        }else{
            level=1;
        }
        // Grades map to poor, fair, good and excellent. level is always 1–4, so the default branch
        // is never taken.
        switch (level){
            case 1:
                quality="较差";
                break;
            case 2:
                quality="一般";
                break;
            case 3:
                quality="良好";
                break;
            case 4:
                quality="优秀";
                break;
            default:
                quality="";
                break;
        }
        return quality;
    }
}
