/*
 * Shows body-temperature statistics for a chosen date as a bar chart, summary max/min/average
 * texts and a list, with day, week and month ranges. initData sets up the chart and list, then
 * calls onViewClicked with the day tab. Each tab tap stores the range in type and calls setData.
 * setData fetches a map of TemperatureEntity rows, either through a V15DeviceManager callback or
 * synchronously from FUDeviceManager, and passes it to showDayData, showWeekData or showMonthData.
 * Those methods build the bars, fill the shared rvDataList and set the summary texts. A date
 * picked in CalFullActivity rewrites tv_date and reloads the current range.
 */
package etvg.rc.watch2.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.TemperatureEntity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.device.V15DeviceManager;
import etvg.rc.watch2.ui.home.adapter.CommonDataAdapter;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.other.CalFullActivity;
import etvg.rc.watch2.utils.CommItemDecoration;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TemperatureStatisticsActivity extends BaseActivity {

    @BindView(R.id.chart1)
    BarChart chart;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_week)
    TextView tv_week;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.tv_max)
    TextView tv_max;

    @BindView(R.id.tv_min)
    TextView tv_min;

    @BindView(R.id.tv_avg)
    TextView tv_avg;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Range currently shown, kept so that a date returned from the calendar reloads the same
     * range.
     */
    String type = "day";

    /**
     * Rows for the list, cleared and refilled on each load by setData and the show methods rather
     * than replaced.
     */
    List<CommonDataEntity> rvDataList;

    CommonDataAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_temperature_statistics;
    }

    @Override
    protected void initData() {
        enableDefaultBack();
        setTitle("体温统计信息");
        rvDataList = new ArrayList<>();

        // tv_date's text is the date every setData query reads, so it starts at today; pageDate is
        // the separate cursor used by refresh and loadMore.
        tv_date.setText(TimeUtil.getNowYMD());
        pageDate = TimeUtil.getNowYMD();
        chart.setNoDataText("没有数据");
        chart.setNoDataTextColor(Color.BLACK);
        chart.setScaleEnabled(false);

        chart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);


        XAxis xAxis = chart.getXAxis();
        // One x unit per bar slot, so labels land on whole indexes.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(12);

        YAxis leftAxis = chart.getAxisLeft();
        // The minimum that takes effect is the 30 set below, since each call overwrites the last.
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1);
        leftAxis.setAxisMinimum(30);
        leftAxis.setAxisMaximum(40);
        // With the axis fixed at 30 to 40, forcing 11 labels puts one on each whole degree: 30,
        // 31, up to 40.
        leftAxis.setLabelCount(11, true);
        chart.getAxisLeft().setDrawGridLines(false);
        // Only the left axis is labelled.
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setFitBars(true);

        adapter = new CommonDataAdapter(R.layout.item_common_data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Gray divider, 2 thick, between list rows.
        rv.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#888888"), 2));
        rv.setAdapter(adapter);

        // Loads the day range and highlights its tab through the same path as a tap.
        onViewClicked(tv_day);
    }

    @OnClick({R.id.tv_date, R.id.tv_month, R.id.tv_week, R.id.tv_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                type = "day";
                setData("day");
                setSelectBg(tv_day);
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
            // The chosen date comes back in onActivityResult under request code 10001.
            case R.id.tv_date:
                startActivityForResult(new Intent(this, CalFullActivity.class), 10001);
                break;
        }
    }

    /**
     * Resets the list, adapter and summary texts before querying, so old values do not stay on
     * screen. With a null map the show methods leave the placeholder texts and draw an empty data
     * set. The date string in tv_date goes to the manager. The device type saved under mDeviceType
     * picks the source: device_v15c uses V15DeviceManager, which delivers results through a
     * callback. Any other value, including a missing key read as an empty string, reads
     * FUDeviceManager and renders at once.
     */
    private void setData(String type) {
        rvDataList.clear();
        clearText();
        adapter.setList(rvDataList);
        List<BarEntry> values = new ArrayList<>();
        if (TextUtils.equals("day", type)) {
            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                V15DeviceManager.getInstance().getTemperatureDataByDayFromDB(tv_date.getText().toString(), new V15DeviceManager.V15DeviceGetDataCallback() {
                    @Override
                    public void onData(Object data) {
                        // The callback's Object is cast to the map type the day view expects; any
                        // other runtime type would throw ClassCastException here.
                        showDayData((Map<String, TemperatureEntity>) data);
                    }
                });
            } else {
                Map<String, TemperatureEntity> map = FUDeviceManager.getInstance().getTemperatureDataByDayFromDB(tv_date.getText().toString());

                showDayData(map);

            }
        } else if (TextUtils.equals("week", type)) {
            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                V15DeviceManager.getInstance().getTemperatureDataByWeekFromDB(tv_date.getText().toString(), new V15DeviceManager.V15DeviceGetDataCallback() {
                    @Override
                    public void onData(Object data) {
                        showWeekData((Map<Integer, TemperatureEntity>) data);
                    }
                });
            } else {
                Map<Integer, TemperatureEntity> map = FUDeviceManager.getInstance().getTemperatureDataByWeekFromDB(tv_date.getText().toString());
                showWeekData(map);
            }
        } else {
            if (TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""), "device_v15c")) {
                V15DeviceManager.getInstance().getTemperatureDataByMonthFromDB(tv_date.getText().toString(), new V15DeviceManager.V15DeviceGetDataCallback() {
                    @Override
                    public void onData(Object data) {
                        showMonthData((Map<Integer, TemperatureEntity>) data);
                    }
                });
            } else {
                Map<Integer, TemperatureEntity> map = FUDeviceManager.getInstance().getTemperatureDataByMonthFromDB(tv_date.getText().toString());
                showMonthData(map);
            }
        }
    }

    /**
     * Builds one bar per map entry in the map's iteration order, so bar x positions are counters
     * starting at 0, not hours. Entries with a negative index are skipped and take no x slot. Each
     * entry's mean is value / count, shown divided by 10. For example, value 730 with count 2
     * gives 365 and a bar at 36.5. An entry with a zero mean still gets a zero bar but no list
     * row.
     */
    public void showDayData(Map<String, TemperatureEntity> map) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (map != null) {
            Collection<TemperatureEntity> temperatureEntities = map.values();
            Iterator<TemperatureEntity> it = temperatureEntities.iterator();

            float sumNum = 0;
            int totalCount = 0;
            int i = 0;
            while (it.hasNext()) {
                TemperatureEntity temperatureEntity = it.next();

                if (temperatureEntity.getIndex() < 0) {
                    continue;
                }

                float va = 0;
                if (temperatureEntity.getValue() > 0 && temperatureEntity.getCount() > 0) {
                    va = temperatureEntity.getValue() / temperatureEntity.getCount();
                }
                if (va > 0) {
                    values.add(new BarEntry(i, (float) (va / 10.0)));

                    CommonDataEntity dataEntity = new CommonDataEntity();
                    dataEntity.setType("temperature");
                    dataEntity.setData("" + (va / 10.0));
                    dataEntity.setTime(TimeUtil.getHourMin(temperatureEntity.getDateTime()));

                    rvDataList.add(dataEntity);

                } else {
                    values.add(new BarEntry(i, va));
                }
                // Only entries with a positive value feed the average, weighted by their counts.
                // For example, 730 over 2 readings plus 1100 over 3 gives 1830 / 5 / 10 = 36.6.
                if (temperatureEntity.getValue() > 0) {

                    sumNum += temperatureEntity.getValue();
                    totalCount += temperatureEntity.getCount();
                }

                i++;
            }

            String average = "";
            if (sumNum > 0 && totalCount > 0) {
                // %.1f uses the default locale's decimal separator.
                average = String.format("%.1f", (sumNum / totalCount / 10.0));
            }

            // Max and min come from the map entry stored under the key "data", not from the bars.
            // Without that entry only the unit symbol is shown.
            tv_max.setText(map.get("data") != null ? ((double) map.get("data").getMax()) / 10 + "℃" : "℃");
            tv_min.setText(map.get("data") != null ? ((double) map.get("data").getMin()) / 10 + "℃" : "℃");
            tv_avg.setText(average + "℃");

            XAxis xAxis = chart.getXAxis();
            // Day view: x axis up to 24 with 10 labels.
            xAxis.setAxisMaximum(24);
            xAxis.setLabelCount(10);

            // The list shows rows in reverse of the order they were added.
            Collections.reverse(rvDataList);
            adapter.setList(rvDataList);
        }

        // Runs even for a null map, so the chart is always replaced, possibly with an empty data
        // set.
        BarDataSet set1;

        set1 = new BarDataSet(values, "Data Set");

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);

        BarData data = new BarData(set1);
        chart.setData(data);
        chart.invalidate();
        chart.animateY(800);
    }

    /**
     * Walks the fixed keys 1 to 7, so the chart always gets seven bars at x 1 to 7, and a missing
     * key gives a zero bar. Max and min track the per-day means. Min starts at 0 and is replaced
     * while it is still <= 0, so the first positive mean seeds it. Max starts at 0, so any
     * positive mean raises it. With no positive day both print 0.0℃.
     */
    public void showWeekData(Map<Integer, TemperatureEntity> map) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (map != null) {

            float max = 0;
            float minValue = 0;

            float sumNum = 0;
            int totalCount = 0;

            for (int i = 1; i < 8; i++) {

                if (map.get(i) == null) {
                    values.add(new BarEntry(i, 0));
                } else {

                    TemperatureEntity temperatureEntity = map.get(i);
                    float va = 0;
                    if (temperatureEntity.getValue() > 0 && temperatureEntity.getCount() > 0) {
                        va = temperatureEntity.getValue() / temperatureEntity.getCount();
                    }
                    if (va > 0) {
                        values.add(new BarEntry(i, (float) (va / 10.0)));
                    } else {
                        values.add(new BarEntry(i, va));
                    }
                    if (temperatureEntity.getValue() > 0) {
                        if (i == 1) {
                            minValue = max = va;
                        }
                        if (max < va) {
                            max = va;
                        }
                        if (minValue <= 0) {
                            minValue = va;
                        }
                        if (minValue > va) {
                            minValue = va;
                        }

                        // The average is over days, not readings. For example, per-day means 365
                        // and 370 give (365 + 370) / 2 / 10 = 36.75, formatted as 36.8.
                        sumNum += temperatureEntity.getValue() / temperatureEntity.getCount();
                        totalCount++;

                        CommonDataEntity dataEntity = new CommonDataEntity();
                        dataEntity.setType("temperature");
                        dataEntity.setData("" + (va / 10.0));
                        // List rows are labelled with TimeUtil.getWeek of the entry's date time.
                        dataEntity.setTime(TimeUtil.getWeek(temperatureEntity.getDateTime()));

                        rvDataList.add(dataEntity);
                    }
                }


            }

            String average = "";
            if (sumNum > 0 && totalCount > 0) {
                average = String.format("%.1f", (sumNum / totalCount / 10.0));
            }
            tv_max.setText(max / 10.0 + "℃");
            tv_min.setText(minValue / 10.0 + "℃");
            tv_avg.setText(average + "℃");

            XAxis xAxis = chart.getXAxis();
            xAxis.setGranularity(1);
            // Week view: seven slots with one label each.
            xAxis.setAxisMaximum(7);
            xAxis.setLabelCount(7);

            Collections.reverse(rvDataList);
            adapter.setList(rvDataList);
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "Data Set");

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);

        BarData data = new BarData(set1);

        chart.setData(data);
        chart.invalidate();
        chart.animateY(800);
    }


    /**
     * Works like the week view, but the keys run from 1 to the number of days in tv_date's month,
     * so a 30-day month gives 30 bars while the x axis maximum stays 31. Here min, max and the
     * list row depend on a positive mean. The average still uses every entry with a positive
     * value, averaged per day.
     */
    public void showMonthData(Map<Integer, TemperatureEntity> map) {
        ArrayList<BarEntry> values = new ArrayList<>();
        if (map != null) {

            float max = 0;
            float minValue = 0;

            float sumNum = 0;
            int totalCount = 0;

            // The loop bound is the number of days in the month shown in tv_date.
            int day = TimeUtil.getDaysNum(tv_date.getText().toString());
            for (int i = 1; i < day + 1; i++) {

                if (map.get(i) == null) {
                    values.add(new BarEntry(i, 0));
                } else {
                    float va = 0;
                    TemperatureEntity temperatureEntity = map.get(i);
                    if (temperatureEntity.getValue() > 0 && temperatureEntity.getCount() > 0) {
                        va = temperatureEntity.getValue() / temperatureEntity.getCount();
                    }
                    if (va > 0) {
                        if (i == 1) {
                            minValue = max = va;
                        }
                        if (max < va) {
                            max = va;
                        }
                        if (minValue <= 0) {
                            minValue = va;
                        }
                        if (minValue > va) {
                            minValue = va;
                        }

                        values.add(new BarEntry(i, (float) (va / 10.0)));


                        CommonDataEntity dataEntity = new CommonDataEntity();
                        dataEntity.setType("temperature");
                        dataEntity.setData("" + (va / 10.0));
                        // Row label is the day of the month followed by the 日 suffix.
                        dataEntity.setTime(TimeUtil.getD(temperatureEntity.getDateTime()) + "日");

                        rvDataList.add(dataEntity);
                    } else {
                        values.add(new BarEntry(i, va));
                    }
                    // The average is over days, the same as in the week view.
                    if (temperatureEntity.getValue() > 0) {

                        sumNum += temperatureEntity.getValue() / temperatureEntity.getCount();
                        totalCount++;
                    }
                }


            }

            String average = "";
            if (sumNum > 0 && totalCount > 0) {
                average = String.format("%.1f", (sumNum / totalCount / 10.0));
            }
            tv_max.setText(max / 10.0 + "℃");
            tv_min.setText(minValue / 10.0 + "℃");

            tv_avg.setText(average + "℃");

            XAxis xAxis = chart.getXAxis();
            // Month view: x axis up to 31 with 15 labels.
            xAxis.setAxisMaximum(31);
            xAxis.setLabelCount(15);

            Collections.reverse(rvDataList);
            adapter.setList(rvDataList);
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "Data Set");

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);

        BarData data = new BarData(set1);

        chart.setData(data);
        chart.invalidate();
        chart.animateY(800);
    }

    /**
     * Resets all three tabs first, so only the tapped one ends up white on main_color.
     */
    public void setSelectBg(TextView textView) {
        resetDWMbg();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    public void resetDWMbg() {
        tv_day.setTextColor(getResources().getColor(R.color.black));
        tv_day.setBackgroundColor(getResources().getColor(R.color.white));

        tv_week.setTextColor(getResources().getColor(R.color.black));
        tv_week.setBackgroundColor(getResources().getColor(R.color.white));

        tv_month.setTextColor(getResources().getColor(R.color.black));
        tv_month.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Hooks the adapter's load-more module to loadMore. Loading starts automatically at the end of
     * the list, but not when the first page does not fill the screen.
     */
    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Month cursor for paging, a yyyy-MM-dd string, the format loadMore parses it with.
     */
    String pageDate;

    /**
     * Turns load-more off, moves the cursor back to today and reloads that month.
     */
    public void refresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageDate = TimeUtil.getNowYMD();

        request(pageDate);
    }

    /**
     * Reads one month of rows from FUDeviceManager for the given date. Each entry with a
     * non-negative index is converted, including zero means, which show as 0.0. While pageDate
     * still equals today the rows replace the list; otherwise they are appended. A null map marks
     * loading as finished.
     */
    private void request(String date) {
        Map<Integer, TemperatureEntity> map = FUDeviceManager.getInstance().getTemperatureDataByMonthFromDB(date);

        if (map != null) {

            List<CommonDataEntity> dataEntityList = new ArrayList<>();
            Collection<TemperatureEntity> temperatureEntities = map.values();
            Iterator<TemperatureEntity> it = temperatureEntities.iterator();
            while (it.hasNext()) {
                TemperatureEntity temperatureEntity = it.next();

                if (temperatureEntity.getIndex() < 0) {
                    continue;
                }

                CommonDataEntity dataEntity = new CommonDataEntity();

                float va = 0;
                if (temperatureEntity.getValue() > 0 && temperatureEntity.getCount() > 0) {
                    va = temperatureEntity.getValue() / temperatureEntity.getCount();
                }

                dataEntity.setType("temperature");
                dataEntity.setData("" + (va / 10.0));
                // The raw date time string is the label here, without the formatting the show
                // methods apply.
                dataEntity.setTime(temperatureEntity.getDateTime());

                dataEntityList.add(dataEntity);
            }

            if (TextUtils.equals(pageDate, TimeUtil.getNowYMD())) {
                adapter.setList(dataEntityList);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.addData(dataEntityList);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Parses pageDate as yyyy-MM-dd and requests the month before it.
     */
    public void loadMore() {
        String lastMonthDate = TimeUtil.getLastMonthDate(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", pageDate)));
        request(lastMonthDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null intent is needed to read the date extra. Only request 10001 with a positive
        // result code updates tv_date and reloads the range stored in type.
        if (resultCode > 0 && requestCode == 10001) {
            if (data != null) {
                String str = data.getStringExtra("date");
                tv_date.setText(str);
                setData(type);
            }
        }
    }

    /**
     * Placeholder texts shown until a show method writes real values.
     */
    public void clearText() {
        tv_max.setText("暂无数据");
        tv_min.setText("暂无数据");
        tv_avg.setText("暂无数据");
    }
}
