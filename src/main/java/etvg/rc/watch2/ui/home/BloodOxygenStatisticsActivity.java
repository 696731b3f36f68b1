/*
 * Shows blood-oxygen statistics for a chosen date as a bar chart, a max/avg/min summary and a list
 * of readings, switchable between day, week and month views. Tab clicks set type and call setData.
 * setData clears the summary and list, asks FUDeviceManager for a map keyed by slot, turns each
 * slot into a bar and possibly a list row, then redraws the chart. The text in tv_date is both the
 * shown date and the query key, and picking a new date on the calendar screen reloads the current
 * view. A separate month-by-month paging path, driven by pageDate, fills the same adapter with one
 * row per stored entry.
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
import etvg.rc.watch2.db.BloodOxyEntity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.home.adapter.CommonDataAdapter;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.other.CalFullActivity;
import etvg.rc.watch2.utils.CommItemDecoration;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BloodOxygenStatisticsActivity extends BaseActivity {
    /**
     * Paging cursor for request and loadMore, holding a yyyy-MM-dd date that loadMore moves one
     * month back and refresh resets to today.
     */
    String pageDate;
    CommonDataAdapter adapter;
    /**
     * Reused on every reload: setData clears it, fills it in ascending slot order and reverses it
     * before handing it to the adapter.
     */
    List<etvg.rc.watch2.ui.home.entity.CommonDataEntity> rvDataList;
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
    @BindView(R.id.tv_avg)
    TextView tv_avg;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv)
    RecyclerView rv;
    String type = "day";//day week month

    @Override
    protected int getContentViewId() {
        return R.layout.activity_blood_oxygen_statistics;
    }


    @Override
    protected void initData() {
        enableDefaultBack();
        setTitle("血氧统计信息");
        rvDataList = new ArrayList<>();
        // The date must be in tv_date before the first setData call, which reads it back as the
        // query key.
        tv_date.setText(TimeUtil.getNowYMD());
        pageDate = TimeUtil.getNowYMD();

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setNoDataText("暂无数据");

        // These axis settings are shared by all three views. setData overrides the maximum and
        // label count per view, but only when data was found, so an empty result keeps the
        // previous view's axis range.
        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(12);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);

        chart.getLegend().setEnabled(false);
        chart.setFitBars(true);

        // The adapter has to be attached before the setData call below, because setData pushes
        // lists into it.
        adapter = new CommonDataAdapter(R.layout.item_common_data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#888888"), 2));
        rv.setAdapter(adapter);

        // Loads the day view and highlights its tab exactly as a tap on it would.
        onViewClicked(tv_day);


    }

    /**
     * Each of the three tabs stores its view type, reloads and highlights itself. tv_date instead
     * opens the calendar screen with request code 10001, and the reload happens in
     * onActivityResult.
     */
    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                type = "day";
                setData(type);
                setSelectBg(tv_day);
                break;
            case R.id.tv_week:
                type = "week";
                setData(type);
                setSelectBg(tv_week);
                break;
            case R.id.tv_month:
                type = "month";
                setData(type);
                setSelectBg(tv_month);
                break;
            case R.id.tv_date:
                startActivityForResult(new Intent(this, CalFullActivity.class), 10001);
                break;
            default:
                break;
        }
    }

    /**
     * The list, summary and adapter are emptied first, so stale rows and numbers from the previous
     * view are not left on screen when the device-type check or a null map skips loading. In those
     * cases the chart is drawn from an empty data set.
     */
    private void setData(String type) {
        rvDataList.clear();
        clearText();
        adapter.setList(rvDataList);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        if (TextUtils.equals("day", type)) {
            // Data is loaded only when the stored mDeviceType preference is not device_v15c. The
            // week and month branches use the same check.
            if (!TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""),
                    "device_v15c")) {
                // Keys 0 to 24 are hour slots, and key -1 supplies the max and min shown in the
                // summary.
                Map<Integer, BloodOxyEntity> map = FUDeviceManager.getInstance().getBloodOxyDataByDayFromDB(tv_date.getText().toString());
                if (map != null) {
                    int sum = 0, num = 0;
                    // Every slot gets a bar, zero when the map has no entry, so bar x positions
                    // equal slot numbers.
                    for (int i = 0; i < 25; i++) {
                        if (map.get(i) != null) {
                            BloodOxyEntity entity = map.get(i);
                            float value = 0;
                            // The quotient is integer division (request assigns the same
                            // expression to an int), so 290 over 3 readings gives 96, not 96.67.
                            if (entity.getValue() > 0 && entity.getCount() > 0)
                                value = entity.getValue() / entity.getCount();
                            yVals1.add(new BarEntry(i, value));
                            // A slot with a zero total still gets a zero bar but adds no list row
                            // and does not count toward the average.
                            if (entity.getValue() > 0) {
                                sum += entity.getValue();
                                num += entity.getCount();
                                CommonDataEntity commonDataEntity = new CommonDataEntity();
                                commonDataEntity.setType("bloodOxy");
                                commonDataEntity.setData("" + (int) value);
                                commonDataEntity.setTime(TimeUtil.getHourMin(entity.getDateTime()));
                                rvDataList.add(commonDataEntity);
                            }
                        } else {
                            yVals1.add(new BarEntry(i, 0));
                        }

                    }
                    int avg = 0;
                    if (sum > 0 && num > 0) {
                        // The day average pools raw totals across hours: slots (290, 3) and (196,
                        // 2) give 486 / 5 = 97.
                        avg = sum / num;
                    }
                    tv_max.setText(map.get(-1).getMax() + "%");
                    tv_min.setText(map.get(-1).getMin() + "%");
                    tv_avg.setText(avg + "%");
                    XAxis xAxis = chart.getXAxis();

                    // 24 matches the last slot the loop above draws.
                    xAxis.setAxisMaximum(24f);
                    xAxis.setLabelCount(10);
                    // Rows were added earliest slot first, so reversing puts the latest first.
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);
                }
            }

        } else if (TextUtils.equals("week", type)) {
            if (!TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""),
                    "device_v15c")) {
                Map<Integer, BloodOxyEntity> map = FUDeviceManager.getInstance().getBloodOxyDataByWeekFromDB(tv_date.getText().toString());
                if (map != null) {
                    int avg = 0, num = 0;
                    // Week slots run from 1 to 7.
                    for (int i = 1; i < 8; i++) {
                        if (map.get(i) != null) {
                            BloodOxyEntity entity = map.get(i);
                            float value = 0;
                            if (entity.getValue() > 0 && entity.getCount() > 0)
                                value = entity.getValue() / entity.getCount();
                            yVals1.add(new BarEntry(i, value));
                            if (entity.getValue() > 0) {
                                // Unlike the day view, the week and month averages are means of
                                // per-slot means. Days averaging 96 and 98 give 194 / 2 = 97
                                // whatever their reading counts.
                                avg += entity.getValue() / entity.getCount();
                                num++;
                                CommonDataEntity commonDataEntity = new CommonDataEntity();
                                commonDataEntity.setType("bloodOxy");
                                commonDataEntity.setData("" + (int) value);
                                commonDataEntity.setTime(TimeUtil.getWeek(entity.getDateTime()));
                                rvDataList.add(commonDataEntity);
                            }
                        } else {
                            yVals1.add(new BarEntry(i, 0));
                        }
                    }
                    if (avg > 0 && num > 0)
                        avg = avg / num;
                    tv_max.setText(map.get(-1).getMax() + "%");
                    tv_min.setText(map.get(-1).getMin() + "%");
                    tv_avg.setText(avg + "%");

                    XAxis xAxis = chart.getXAxis();
                    xAxis.setGranularity(1f);
                    xAxis.setAxisMaximum(7f);
                    xAxis.setLabelCount(7);
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);
                }
            }
        } else {
            if (!TextUtils.equals(PreferenceManager.getDefaultSharedPreferences(this).getString("mDeviceType", ""),
                    "device_v15c")) {
                Map<Integer, BloodOxyEntity> map = FUDeviceManager.getInstance().getBloodOxyDataByMonthFromDB(tv_date.getText().toString());
                if (map != null) {
                    int avg = 0, num = 0;
                    // Slots run from 1 to the number of days in the month shown in tv_date.
                    int totalDay = TimeUtil.getDaysNum(tv_date.getText().toString());
                    // The loop ends at totalDay inclusive, so a 30-day month draws 30 bars.
                    for (int i = 1; i < totalDay + 1; i++) {
                        if (map.get(i) != null) {
                            BloodOxyEntity entity = map.get(i);
                            float value = 0;
                            if (entity.getValue() > 0 && entity.getCount() > 0)
                                value = entity.getValue() / entity.getCount();
                            yVals1.add(new BarEntry(i, value));
                            if (entity.getValue() > 0) {
                                avg += entity.getValue() / entity.getCount();
                                num++;
                                CommonDataEntity commonDataEntity = new CommonDataEntity();
                                commonDataEntity.setType("bloodOxy");
                                commonDataEntity.setData("" + (int) value);
                                commonDataEntity.setTime(TimeUtil.getD(entity.getDateTime()) + "日");
                                rvDataList.add(commonDataEntity);
                            }
                        } else {
                            yVals1.add(new BarEntry(i, 0));
                        }
                    }
                    if (avg > 0 && num > 0)
                        avg = avg / num;
                    tv_max.setText(map.get(-1).getMax() + "%");
                    tv_min.setText(map.get(-1).getMin() + "%");
                    tv_avg.setText(avg + "%");
                    XAxis xAxis = chart.getXAxis();
                    // The axis stays at 31 even for shorter months, which leaves empty space after
                    // the last day.
                    xAxis.setAxisMaximum(31f);
                    xAxis.setLabelCount(15);
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);
                }
            }

        }


        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "Data Set");

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        // Bar values are not drawn; the summary and list carry the numbers.
        set1.setDrawValues(false);

        BarData data = new BarData(set1);
        chart.setData(data);
        chart.invalidate();
        // The animation replays on every reload, including an empty one.
        chart.animateY(800);
    }

    /**
     * Resets all three tabs to black on white, then gives only the passed view white text on the
     * main color.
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
     * Loads the next page automatically when the list is scrolled to its end, but not while the
     * first page does not fill the screen. Each load goes through loadMore.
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
     * Restarts paging from the current month and switches load-more off. With pageDate equal to
     * today, request replaces the list instead of appending.
     */
    public void refresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageDate = TimeUtil.getNowYMD();

        request(pageDate);

    }

    /**
     * Builds one row per map entry with a non-negative index, in the map's iteration order, using
     * the integer mean of that entry's readings. The first page (pageDate equal to today) replaces
     * the adapter list and later pages append. A null map marks loading as ended, so no further
     * pages are requested.
     */
    private void request(String date) {
        Map<Integer, BloodOxyEntity> map = FUDeviceManager.getInstance().getBloodOxyDataByMonthFromDB(date);
        if (map != null) {
            List<CommonDataEntity> newData = new ArrayList<>();
            for (BloodOxyEntity entity : map.values()) {
                if (entity.getIndex() >= 0) {
                    CommonDataEntity commonDataEntity = new CommonDataEntity();
                    int value = 0;
                    if (entity.getValue() > 0 && entity.getCount() > 0)
                        value = entity.getValue() / entity.getCount();
                    commonDataEntity.setType("bloodOxy");
                    commonDataEntity.setData(value + "");
                    commonDataEntity.setTime(entity.getDateTime());
                    newData.add(commonDataEntity);
                }
            }
            if (TextUtils.equals(pageDate, TimeUtil.getNowYMD())) {
                adapter.setList(newData);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.addData(newData);
                adapter.getLoadMoreModule().loadMoreComplete();
            }


        } else {

            adapter.getLoadMoreModule().loadMoreEnd();
        }

    }


    /**
     * Relies on pageDate already holding a yyyy-MM-dd date, set in initData or refresh, because it
     * parses that value.
     */
    public void loadMore() {
        // Step the paging cursor back one month so each load fetches the next older month
        pageDate = TimeUtil.getLastMonthDate(new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd", pageDate)));
        request(pageDate);
    }

    /**
     * RESULT_OK is -1, so this branch needs the calendar screen to return a positive result code
     * plus a date extra. The new date replaces tv_date and the current view type is reloaded for
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode > 0 && requestCode == 10001 && data != null) {
            tv_date.setText(data.getStringExtra("date"));
            setData(type);
        }
    }

    /**
     * These placeholders stay up until setData finds data, and they are all that shows when the
     * device type skips loading.
     */
    public void clearText() {
        tv_max.setText("暂无数据");
        tv_min.setText("暂无数据");
        tv_avg.setText("暂无数据");
    }

}
