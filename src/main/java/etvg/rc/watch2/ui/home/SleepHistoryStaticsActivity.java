/*
 * Shows sleep statistics for a week, month or year around the date in tv_date: a bar chart of
 * daily or monthly sleep quality and six summary texts. initData configures the chart and then
 * clicks the week tab. Each period tab runs setData, which picks the V15 or FU device manager from
 * the "mDeviceType" preference, loads day-keyed SleepEntity maps, sums the minutes and fills the
 * chart. The type field keeps the chosen period, so a date picked in CalFullActivity and returned
 * through onActivityResult reloads that same period.
 */
package etvg.rc.watch2.ui.home;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.SleepEntity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.other.CalFullActivity;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;
import etvg.rc.watch2.utils.mpchart.YearXAxisFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 睡眠历史统计信息
 */
public class SleepHistoryStaticsActivity extends BaseActivity {
    @BindView(R.id.chart1)
    BarChart chart;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.tv_avg)
    TextView tv_avg;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_max_single)
    TextView tv_max_single;
    @BindView(R.id.tv_effective_per)
    TextView tv_effective_per;
    @BindView(R.id.tv_sleep_quality)
    TextView tv_sleep_quality;
    /**
     * Sets up a bar chart with a 0..5 left axis and no right axis, legend or description. It then
     * simulates a click on the week tab, so the first load is the week of today's date.
     */
    protected void initData() {
        enableDefaultBack();
        setTitle("睡眠历史信息统计");

        // tv_date holds a yyyy-MM-dd string, and every period query is built from its text, so it
        // must be filled before the first setData.
        tv_date.setText(TimeUtil.getNowYMD());
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setNoDataText("暂无数据");
        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        //设置显示几个
        xAxis.setLabelCount(7);

        YAxis leftAxis = chart.getAxisLeft();
        chart.getAxisLeft().setAxisMinimum(0);
        // The left axis shows quality levels; with bounds 0 and 5 and five forced labels, the
        // ticks fall at 0, 1.25, 2.5, 3.75 and 5, each passed through YearXAxisFormatter.
        leftAxis.setAxisMaxValue(5);
        leftAxis.setAxisMinValue(0);
        leftAxis.setDrawGridLines(false);
        //设置显示几个y轴
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(new YearXAxisFormatter());
        chart.getAxisRight().setEnabled(false);

        chart.getAxisLeft().setDrawGridLines(false);
        chart.getLegend().setEnabled(false);

        chart.setFitBars(true);

        onViewClicked(tv_week);
    }

    /**
     * Period last chosen by a tab, which onActivityResult passes back to setData. The initial
     * "day" is replaced by "week" when initData clicks the week tab, and setData has no "day"
     * case.
     */
    String type = "day";

    @OnClick({R.id.tv_date, R.id.tv_year, R.id.tv_week, R.id.tv_month})
    public void onViewClicked(View view) {
        // The date view opens CalFullActivity with request code 10001 and keeps the current
        // period. Each period tab stores its type, reloads the data and highlights itself.
        switch (view.getId()) {
            case R.id.tv_date:
                Intent itent = new Intent(this, CalFullActivity.class);
                startActivityForResult(itent, 10001);
                break;
            case R.id.tv_year:
                type = "year";
                setData("year");
                setSelectBg(tv_year);
                break;
            case R.id.tv_week:
                type = "week";
                setData("week");
                setSelectBg(tv_week);
                break;
            case R.id.tv_month:
                type = "month";
                setData("month");
                setSelectBg(tv_month);
                break;
        }
    }

    /**
     * Rebuilds the chart and summaries for one period: year gives bars at x=1..12, week at keys
     * 1..7, month one per day of the month, and a missing month or day gets a 0 bar. Summaries are
     * good days (quality 3 or more), summed deep+light minutes, the average deep+light per day
     * with data, the largest single day, the deep+light share of all minutes and a quality text.
     */
    public void setData(String type) {
        //每次设置前先清空
        clearText();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        switch (type) {
            case "year": {
                boolean nodata = true;
                //12个月
                int goodDays = 0;
                int maxDeepLightS = 0;
                int deepLightS = 0;
                // Starts at 1 and gains 1 per day with data. The decrement below makes it the
                // number of such days, or 1 when there are none, so the divisions never hit
                // zero. Example: 3 days gives 4, then 3. No days gives 1.
                int daysWithData = 1;
                int deepS = 0, lightS = 0, soberS = 0;
                // The year is parsed from tv_date as yyyy-MM-dd, then each of the 12 months is
                // requested through TimeUtil.getNextMonthByWhere with offsets 0..11.
                String nianfen = TimeUtil.getY(new Date(TimeUtil.transferStringDateToLong(
                        "yyyy-MM-dd", tv_date.getText().toString())));
                for (int i = 0; i < 12; i++) {
                    String yuefen = TimeUtil.getNextMonthByWhere(nianfen, i);
                    Map<Integer, SleepEntity> mMap = null;
                    // The manager is chosen from the "mDeviceType" preference; only "device_v15c"
                    // uses V15DeviceManager, and any other value, including an unset one, uses
                    // FUDeviceManager.
                    if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                        mMap = V15DeviceManager.getInstance().getSleepDataByMonthFromDB(yuefen);
                    } else {
                        mMap = FUDeviceManager.getInstance().getSleepDataByMonthFromDB(yuefen);
                    }
                    if (mMap != null) {
                        // The ...1 sums and dayCount belong to this month only and feed its bar;
                        // deepS, lightS and soberS add up across the whole year.
                        int deepS1 = 0, lightS1 = 0, soberS1 = 0;
                        nodata = false;
                        int dayCount = 0;
                        SleepEntity entity = null;
                        for (Integer key : mMap.keySet()) {
                            entity = mMap.get(key);
                            deepS1 += entity.getDeepTotal();
                            lightS1 += entity.getLightTotal();
                            soberS1 += entity.getSoberTotal();
                            dayCount++;
                            daysWithData++;
                            // For device_v15c, a day with 600 or more sober minutes counts only
                            // deep+light toward the longest single day; otherwise sober minutes
                            // are included. Example: deep 200, light 150, sober 620 gives 350 on
                            // device_v15c and 970 on other devices.
                            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                                if (entity.getSoberTotal() >= 600) {
                                    if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal()) {
                                        maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal();
                                    }
                                } else {
                                    if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal()) {
                                        maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                                    }
                                }
                            } else {
                                if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal()) {
                                    maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                                }
                            }

                            deepS += entity.getDeepTotal();
                            lightS += entity.getLightTotal();
                            soberS += entity.getSoberTotal();
                            if (TimeUtil.getSleepQualityInt(entity.getDeepTotal(), entity.getLightTotal(), entity.getSoberTotal()) >= 3) {
                                goodDays++;
                            }
                        }
                        // Recomputed from the year-wide sums after each month with data, so after
                        // the loop it holds the year's total deep+light minutes.
                        deepLightS = deepS + lightS;
                        // The month's bar is the quality of its per-day averages, using integer
                        // division: three days with deep 100, 110 and 120 give 330/3 = 110.
                        yVals1.add(new BarEntry((float) i + 1, TimeUtil.getSleepQualityInt(deepS1 / dayCount, lightS1 / dayCount, soberS1 / dayCount)));
                    } else {
                        yVals1.add(new BarEntry((float) i + 1, 0));
                    }
                }

                XAxis xAxis = chart.getXAxis();
                xAxis.setGranularity(1f);
                xAxis.setAxisMaximum(12);
                xAxis.setLabelCount(13);
                tv_max.setText(goodDays + "天");
                // Total minutes shown as hours and minutes, e.g. 125 gives 2h5min.
                tv_avg.setText(deepLightS / 60 + "h" + deepLightS % 60 + "min");
                if (daysWithData > 1) {
                    daysWithData--;
                }
                // Average deep+light per day with data; e.g. 1350 minutes over 3 days gives 450.0,
                // shown as 7h30min, with %.0f rounding the minute part.
                double minutes = deepLightS * 1.0 / daysWithData;
                //最少  两个数值，小时，分钟
                tv_min.setText((int) (minutes / 60) + "h" + String.format("%.0f", minutes % 60) + "min");
                tv_max_single.setText(maxDeepLightS / 60 + "h" + maxDeepLightS % 60 + "min");
                int sleepTotal = deepLightS + soberS;
                // A zero total, as in a year with no data, is shown as 0% instead of being used as
                // a divisor.
                if (sleepTotal <= 0) {
                    tv_effective_per.setText("0%");
                } else {
                    NumberFormat nt = NumberFormat.getInstance();
                    //设置保留多少位小数
                    nt.setMaximumFractionDigits(-1);
                    String percentString = nt.format(((float) deepLightS / (sleepTotal)) * 100f) + "%";
                    tv_effective_per.setText(percentString);
                }
                tv_sleep_quality.setText(TimeUtil.getSleepQuality(deepS / daysWithData, lightS / daysWithData, soberS / daysWithData));
                // nodata stays true only when all 12 month lookups returned null; the texts set
                // above are then replaced by the placeholders.
                if (nodata) {
                    clearText();
                }
                break;
            }
            case "week": {
                Map<Integer, SleepEntity> mMap2 = null;
                if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                    // The tv_date string is passed to the manager as is; the returned map is read
                    // at keys 1..7.
                    mMap2 = V15DeviceManager.getInstance().getSleepDataByWeekFromDB(tv_date.getText().toString());
                    Log.e("veb", "week:" + JSON.toJSONString(mMap2));
                } else {
                    mMap2 = FUDeviceManager.getInstance().getSleepDataByWeekFromDB(tv_date.getText().toString());
                }
                if (mMap2 != null) {
                    int deepS1 = 0, lightS1 = 0, soberS1 = 0;
                    SleepEntity entity = null;
                    // goodDays counts days of quality 3 or more. daysWithData starts at 1 and,
                    // after the decrement below, holds the number of days with data, or 1 when
                    // there are none.
                    int deepLightS = 0, maxDeepLightS = 0, goodDays = 0, sleepM = 0, daysWithData = 1;
                    // Each day with data adds a bar of its own quality and adds to the sums; a
                    // missing key gets a 0 bar at its position.
                    for (int i = 1; i < 8; i++) {
                        if (mMap2.get(i) != null) {
                            entity = mMap2.get(i);
                            yVals1.add(new BarEntry(i * 1.0f, TimeUtil.getSleepQualityInt(entity.getDeepTotal(), entity.getLightTotal(), entity.getSoberTotal())));
                            // sleepM sums all three stages and is the divisor for the
                            // effective-sleep share below.
                            sleepM += entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                            if (TimeUtil.getSleepQualityInt(entity.getDeepTotal(), entity.getLightTotal(), entity.getSoberTotal()) >= 3) {
                                goodDays++;
                            }
                            deepS1 += entity.getDeepTotal();
                            lightS1 += entity.getLightTotal();
                            soberS1 += entity.getSoberTotal();
                            deepLightS += entity.getDeepTotal() + entity.getLightTotal();
                            // Same longest-day rule as the year case: device_v15c days with 600 or
                            // more sober minutes count only deep+light.
                            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                                if (entity.getSoberTotal() >= 600) {
                                    if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal()) {
                                        maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal();
                                    }
                                } else {
                                    if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal()) {
                                        maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                                    }
                                }
                            } else {
                                if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal()) {
                                    maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                                }
                            }
                            daysWithData++;
                        } else {
                            yVals1.add(new BarEntry(i * 1.0f, 0));
                        }
                    }
                    Log.e("veb", deepLightS + "!@@!@" + sleepM);
                    XAxis xAxis1 = chart.getXAxis();
                    xAxis1.setGranularity(1f);
                    xAxis1.setAxisMaximum(7);
                    xAxis1.setLabelCount(7);
                    tv_max.setText(goodDays + "天");
                    tv_avg.setText(deepLightS / 60 + "h" + deepLightS % 60 + "min");
                    if (daysWithData > 1) {
                        daysWithData--;
                    }
                    double minutes = deepLightS * 1.0 / daysWithData;
                    //最少  两个数值，小时，分钟
                    tv_min.setText((int) (minutes / 60) + "h" + String.format("%.0f", minutes % 60) + "min");
                    tv_max_single.setText(maxDeepLightS / 60 + "h" + maxDeepLightS % 60 + "min");
                    NumberFormat nt = NumberFormat.getInstance();
                    //设置保留多少位小数
                    nt.setMaximumFractionDigits(-1);
                    // Share of deep+light among all recorded minutes in the week, rounded to a
                    // whole percent as in the year case.
                    String percentString = nt.format(((float) deepLightS / sleepM) * 100f) + "%";
                    tv_effective_per.setText(percentString);
                    // Quality text from the per-day average of each stage, using integer division
                    // by the number of days with data.
                    tv_sleep_quality.setText(TimeUtil.getSleepQuality(deepS1 / daysWithData, lightS1 / daysWithData, soberS1 / daysWithData));
                }
                break;
            }
            case "month": {
                Map<Integer, SleepEntity> mMap = null;
                if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                    mMap = V15DeviceManager.getInstance().getSleepDataByMonthFromDB(tv_date.getText().toString());
                    Log.e("veb", "sleep month:" + JSON.toJSONString(mMap));
                } else {
                    mMap = FUDeviceManager.getInstance().getSleepDataByMonthFromDB(tv_date.getText().toString());
                }
                if (mMap != null) {
                    // Keys 1..daysNum, the days of the month shown in tv_date, are read.
                    int daysNum = TimeUtil.getDaysNum(tv_date.getText().toString());
                    // dayCount starts at 1 and gains 1 per day with data; the decrement below
                    // turns it into the number of such days, or 1 when there are none.
                    int goodDays = 0, dayCount = 1, sleepM = 0, deepLightS = 0;
                    //31天
                    SleepEntity entity = null;
                    int maxDeepLightS = 0, deepS = 0, lightS = 0, soberS = 0;
                    for (int i = 1; i < daysNum + 1; i++) {
                        if (mMap.get(i) != null) {
                            entity = mMap.get(i);
                            yVals1.add(new BarEntry(i, TimeUtil.getSleepQualityInt(entity.getDeepTotal(), entity.getLightTotal(), entity.getSoberTotal())));
                            sleepM += entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                            if (TimeUtil.getSleepQualityInt(entity.getDeepTotal(), entity.getLightTotal(), entity.getSoberTotal()) >= 3) {
                                goodDays++;
                            }
                            //累计
                            //深长睡眠
                            deepS += entity.getDeepTotal();
                            lightS += entity.getLightTotal();
                            soberS += entity.getSoberTotal();
                            deepLightS += entity.getDeepTotal() + entity.getLightTotal();

                            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                                if (entity.getSoberTotal() >= 600) {
                                    if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal()) {
                                        maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal();
                                    }
                                } else {
                                    if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal()) {
                                        maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                                    }
                                }
                            } else {
                                if (maxDeepLightS < entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal()) {
                                    maxDeepLightS = entity.getDeepTotal() + entity.getLightTotal() + entity.getSoberTotal();
                                }
                            }

                            dayCount++;
                        } else {
                            yVals1.add(new BarEntry(i, 0));
                        }
                    }
                    XAxis xAxis2 = chart.getXAxis();
                    // The axis is fixed at 31 whatever the month's length, so a 30-day month
                    // leaves an empty slot at the right.
                    xAxis2.setAxisMaximum(31);
                    xAxis2.setLabelCount(15);
                    tv_max.setText(goodDays + "天");
                    tv_avg.setText(deepLightS / 60 + "h" + deepLightS % 60 + "min");
                    if (dayCount > 1) {
                        dayCount--;
                    }
                    double minutes = deepLightS * 1.0 / dayCount;
                    tv_min.setText((int) (minutes / 60) + "h" + String.format("%.0f", minutes % 60) + "min");
                    tv_max_single.setText(maxDeepLightS / 60 + "h" + maxDeepLightS % 60 + "min");
                    NumberFormat nt = NumberFormat.getInstance();
                    nt.setMaximumFractionDigits(-1);
                    String percentString = nt.format(((float) deepLightS / sleepM) * 100f) + "%";
                    tv_effective_per.setText(percentString);
                    // Quality text from the per-day stage averages over the days with data, using
                    // integer division.
                    tv_sleep_quality.setText(TimeUtil.getSleepQuality(deepS / dayCount, lightS / dayCount, soberS / dayCount));
                }
                break;
            }
        }
        // Whatever branch ran, yVals1 becomes the only data set. If the week or month lookup
        // returned null, it is empty and only the clearText placeholders show.
        Log.e("veb", "values:" + JSON.toJSONString(yVals1));
        BarDataSet barDataSet = new BarDataSet(yVals1, "Data Set");
        // Bar values are hidden, and the chart is redrawn and then animated vertically over 800
        // ms.
        barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        barDataSet.setDrawValues(false);
        BarData bar = new BarData(barDataSet);
        chart.setData(bar);
        chart.invalidate();
        //动画效果，y轴
        chart.animateY(800);
    }

    /**
     * Resets the three period tabs first, so only the given view is drawn as selected.
     */
    public void setSelectBg(TextView tv) {
        resetDWMbg();
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 初始化背景
     */
    public void resetDWMbg() {
        // Only the year, week and month tabs are reset; tv_date keeps its look.
        tv_year.setTextColor(getResources().getColor(R.color.black));
        tv_year.setBackgroundColor(getResources().getColor(R.color.white));

        tv_week.setTextColor(getResources().getColor(R.color.black));
        tv_week.setBackgroundColor(getResources().getColor(R.color.white));

        tv_month.setTextColor(getResources().getColor(R.color.black));
        tv_month.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * 集体清空
     */
    public void clearText() {
        // setData calls this first, so a period without data never shows the previous period's
        // numbers.
        tv_max.setText("暂无数据");
        tv_avg.setText("暂无数据");
        tv_min.setText("暂无数据");
        tv_max_single.setText("暂无数据");
        tv_effective_per.setText("暂无数据");
        tv_sleep_quality.setText("暂无数据");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with a positive result code and non-null data is handled. The
        // returned "date" extra replaces tv_date, and the current period is reloaded for it.
        if (resultCode > 0 && requestCode == 10001) {
            if (data != null) {
                tv_date.setText(data.getStringExtra("date"));
                setData(type);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout that must contain every id bound to this activity's fields.
        return R.layout.activity_sleep_history_statistics;
    }
}
