/*
 * Shows heart-rate statistics for a day, week or month as a bar chart, a max/min/average summary
 * and a list of readings. A tab click, or a date returned from the calendar screen, sets the
 * period in `type` and calls setData. setData reads the device type from default preferences and
 * fetches data either through a V15DeviceManager callback or directly from FUDeviceManager. The
 * result goes to showDayData, showWeekData or showMonthData, which each fill the shared
 * rvDataList, write the summary texts and rebuild the chart. A separate month-paged loader
 * (refresh, request, loadMore) feeds the same adapter through its load-more module.
 */
package etvg.rc.watch2.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.HeartRateEntity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.device.V15DeviceManager;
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

public class HeartRateStatisticsActivity extends BaseActivity{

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

    /**
     * Adapter for the reading list; it is given rvDataList again after each load.
     */
    CommonDataAdapter adapter;

    /**
     * Date string in yyyy-MM-dd form, as parsed in loadMore, marking the page for the load-more
     * loader; it starts at today.
     */
    String pageDate;

    /**
     * Current period: "day", "week" or "month". It is kept so that a date picked in the calendar
     * reloads the same period.
     */
    String type="day";
    /**
     * Rows for the list. setData clears it and the show methods fill it, so it holds only the
     * latest load.
     */
    List<CommonDataEntity> rvDataList;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_heart_rate_statistics;
    }

    @Override
    protected void initData() {
        enableDefaultBack();
        setTitle(R.string.heart_rate_statistics);
        rvDataList=new ArrayList<>();
        // The text of tv_date is the date every query uses; it starts at today.
        tv_date.setText(TimeUtil.getNowYMD());
        pageDate=TimeUtil.getNowYMD();
        chart.setNoDataText("暂无数据");
        chart.getDescription().setEnabled(false);//设置描述
        chart.setPinchZoom(false);//设置按比例放缩柱状图
        chart.setDrawBarShadow(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The show methods later override this label count for each period.
        xAxis.setLabelCount(12);

        chart.getAxisLeft().setAxisMinimum(0);//设置y轴的最小值
        chart.getAxisLeft().setDrawGridLines(false);//不设置网格线
        chart.getLegend().setEnabled(false);//不显示图例
        chart.setFitBars(true);

        adapter = new CommonDataAdapter(R.layout.item_common_data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#888888"), 2));
        rv.setAdapter(adapter);

        // Selects the day tab and loads today's data, so the screen is filled on first display.
        onViewClicked(tv_day);
    }

    /**
     * A tab click sets type, loads data and highlights that tab. The date label instead opens
     * CalFullActivity with request code 10001, whose result onActivityResult handles.
     */
    @OnClick({R.id.tv_day,R.id.tv_week,R.id.tv_month,R.id.tv_date})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                type="day";
                setData("day");
                setSelectBg(tv_day);
                break;
            case R.id.tv_week:
                type="week";
                setData("week");
                setSelectBg(tv_week);
                break;
            case R.id.tv_month:
                type="month";
                setData("month");
                setSelectBg(tv_month);
                break;
            case R.id.tv_date:
                Intent i=new Intent(this, CalFullActivity.class);
                startActivityForResult(i,10001);
                break;
        }
    }



    /**
     * Resets the list and summary before fetching, so stale values don't stay on screen while a
     * callback is pending. Any type other than "day" or "week" falls through to month. The V15
     * path delivers its result through a callback, the other path returns the map directly, and
     * both pass the date shown in tv_date.
     */
    private void setData(String type)
    {
        rvDataList.clear();
        clearText();
        // Pushes the emptied list to the adapter so old rows disappear at once.
        adapter.setList(rvDataList);
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this);
        // An empty default means no stored type, which takes the FUDeviceManager branch.
        String deviceType=sp.getString("mDeviceType","");
        if(TextUtils.equals("day",type))
        {
            if(TextUtils.equals(deviceType,"device_v15c")) {
                V15DeviceManager.getInstance().getHeartRateDataByDayFromDB(tv_date.getText().toString(), new V15DeviceManager.V15DeviceGetDataCallback() {
                    @Override
                    public void onData(Object object) {
                        // The callback hands back an Object, cast here to the map shape that
                        // showDayData expects.
                        Map<String, HeartRateEntity> data = (Map<String, HeartRateEntity>) object;
                        showDayData(data);
                    }
                });
            }else
            {
                Map<String, HeartRateEntity> data=FUDeviceManager.getInstance().getHeartRateDataByDayFromDB(tv_date.getText().toString());
                showDayData(data);
            }
        }else if(TextUtils.equals("week",type))
        {
            if(TextUtils.equals(deviceType,"device_v15c")) {
                V15DeviceManager.getInstance().getHeartRateDataByWeekFromDB(tv_date.getText().toString(), new V15DeviceManager.V15DeviceGetDataCallback() {
                    @Override
                    public void onData(Object object) {
                        Map<Integer, HeartRateEntity> data = (Map<Integer, HeartRateEntity>) object;
                        showWeekData(data);
                    }
                });
            }else
            {
                Map<Integer, HeartRateEntity> data = FUDeviceManager.getInstance().getHeartRateDataByWeekFromDB(tv_date.getText().toString());
                showWeekData(data);
            }
        }
        else
        {
            if(TextUtils.equals(deviceType,"device_v15c")) {
                V15DeviceManager.getInstance().getHeartRateDataByMonthFromDB(tv_date.getText().toString(), new V15DeviceManager.V15DeviceGetDataCallback() {
                    @Override
                    public void onData(Object object) {
                        Map<Integer, HeartRateEntity> data = (Map<Integer, HeartRateEntity>) object;
                        showMonthData(data);
                    }
                });
            }else
            {
                Map<Integer, HeartRateEntity> data = FUDeviceManager.getInstance().getHeartRateDataByMonthFromDB(tv_date.getText().toString());
                showMonthData(data);
            }

          }
    }

    /**
     * @param data: heart rate data of day
     */
    public void showDayData(Map<String, HeartRateEntity> data)
    {
        // Sum of raw values over entries with a positive value. It is later divided by calAvgDate,
        // the sum of their counts, to give a sample-weighted mean.
        int avgAllDate=0;
        int calAvgDate=0;
        // X position of the next bar. It grows by one for each entry with index >= 0, so bars
        // follow the map's iteration order.
        int dateTimeNum=0;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();//用来存储柱状图Y值
        if(data!=null) {
            for (HeartRateEntity e : data.values()) {
                // Entries with a negative index get no bar and no row.
                if (e.getIndex() >= 0) {
                    float avgvalue = 0;
                    // Avoids dividing by zero; an entry with no value or no count charts as a
                    // zero-height bar.
                    if (e.getValue() > 0 && e.getCount() > 0) {
                        avgvalue = e.getValue() / e.getCount();
                    }
                    yVals1.add(new BarEntry(dateTimeNum, avgvalue));

                    // Only entries with a positive value add to the average and get a list row;
                    // zero entries still keep a bar slot.
                    if (e.getValue() > 0) {
                        avgAllDate += e.getValue();
                        calAvgDate += e.getCount();
                        CommonDataEntity c=new CommonDataEntity();
                        c.setType("heartRate");
                        c.setData(""+(int)avgvalue);
                        c.setTime(TimeUtil.getHourMin(e.getDateTime()));
                        rvDataList.add(c);
                    }

                    dateTimeNum++;
                }
            }

            // calculate average heart rate
            int avgDate = 0;
            if (avgAllDate > 0 && calAvgDate > 0) {
                // Integer division. Example: values 300 and 150 with counts 4 and 2 give 450 / 6 =
                // 75.
                avgDate = avgAllDate / calAvgDate;
            }

            // Max and min come from the entry under the key "data", not from the bars.
            tv_max.setText(data.get("data").getMax() + "bpm");
            tv_min.setText(data.get("data").getMin() + "bpm");
            tv_avg.setText(avgDate + "bpm");

            XAxis xAxis = chart.getXAxis();
            // Fixed 24-slot axis for the day view.
            xAxis.setAxisMaximum(24);//设置显示的最大值
            xAxis.setLabelCount(10);

            // Rows were added in map iteration order; reversing lists them in the opposite order.
            Collections.reverse(rvDataList);
            adapter.setList(rvDataList);

        }

        // Built even when data is null, so a null map leaves an empty chart.
        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");//y值,颜色渐变的话用其他的构造函数

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);//是否显示每个点对应的值


        BarData data2 = new BarData(set1);
        chart.setData(data2);

        // Redraws with the new data before the Y animation runs.
        chart.invalidate();
        chart.animateY(800);//y轴动画
    }




    /**
     * @param map: heart rate data of week(from day 1 to day 7)
     */

    public void showWeekData(Map<Integer, HeartRateEntity> map)
    {
        // Sum of per-day means over days with a positive value, divided by calAvgDate (the number
        // of such days). Each day therefore counts equally, whatever its sample count.
        int avgAllDate = 0;
        int calAvgDate = 0;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Max and min of the per-day means, starting at 0; both stay 0 when no day has a positive
        // value.
        float max=0;
        float min=0;
        if(map!=null) {
            // Days are keyed 1 to 7. Each key gets one bar at x = i and missing days get a zero
            // bar, so a non-null map always yields seven slots.
            for (int i = 1; i < 8; i++) {
                if (map.get(i) != null) {
                    float avgvalue = 0;
                    HeartRateEntity entity = map.get(i);
                    if (entity.getValue() > 0 && entity.getCount() > 0)
                        avgvalue = entity.getValue() / entity.getCount();
                    yVals1.add(new BarEntry(i, avgvalue));
                    if (entity.getValue() > 0) {
                        // Day 1 seeds both bounds; otherwise the min <= 0 check below seeds min
                        // from the first positive day. Example: day 2 = 70 and day 3 = 65 give max
                        // 70, and min 70 then 65.
                        if(i==1)
                        {
                            max=avgvalue;
                            min=avgvalue;
                        }
                        if (max<avgvalue)
                            max=avgvalue;

                        if (min<=0)
                            min=avgvalue;
                        if (min>avgvalue)
                            min=avgvalue;

                        // The same per-day mean as avgvalue, added as an int.
                        avgAllDate += entity.getValue() / entity.getCount();
                        calAvgDate++;

                        CommonDataEntity c=new CommonDataEntity();
                        c.setType("heartRate");
                        c.setData(""+(int)avgvalue);
                        // List time is the weekday of the entry's date, from TimeUtil.getWeek.
                        c.setTime(TimeUtil.getWeek(entity.getDateTime()));
                        rvDataList.add(c);
                    }
                }else {
                    yVals1.add(new BarEntry(i, 0f));
                }
            }

            // calculate average heart rate
            int avgDate = 0;
            if (avgAllDate > 0 && calAvgDate > 0) {
                avgDate = avgAllDate / calAvgDate;
            }

            // max and min are floats, so the text reads like "70.0bpm", while the average is an
            // int.
            tv_max.setText(max + "bpm");
            tv_min.setText(min + "bpm");
            tv_avg.setText(avgDate + "bpm");

            XAxis xAxis = chart.getXAxis();
            xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。
            // The axis reaches 7 to fit the bars at x 1 to 7.
            xAxis.setAxisMaximum(7);//设置显示的最大值
            xAxis.setLabelCount(7);

            Collections.reverse(rvDataList);
            adapter.setList(rvDataList);

        }

        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");//y值,颜色渐变的话用其他的构造函数

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);//是否显示每个点对应的值


        BarData data2 = new BarData(set1);
        chart.setData(data2);

        chart.invalidate();
        chart.animateY(800);//y轴动画
    }


    /**
     * @param map: heart rate data of month(from day 1 to the last day of the month shown in tv_date)
     */
    public void showMonthData(Map<Integer, HeartRateEntity> map)
    {

        // Same accumulation as showWeekData, but over the days of the month.
        int avgAllDate = 0;
        int calAvgDate = 0;
        float max=0;
        float min=0;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        if(map!=null) {
            // The loop bound is the number of days in the month shown in tv_date.
            int maxday = TimeUtil.getDaysNum(tv_date.getText().toString());
            for (int i = 1; i < maxday + 1; i++) {
                if (map.get(i) != null) {
                    float avgvalue = 0;
                    HeartRateEntity entity = map.get(i);
                    if (entity.getValue() > 0 && entity.getCount() > 0)
                        avgvalue = entity.getValue() / entity.getCount();
                    yVals1.add(new BarEntry(i, avgvalue));
                    if (entity.getValue() > 0) {
                        // Bounds are seeded by the same rules as in showWeekData.
                        if(i==1)
                        {
                            max=avgvalue;
                            min=avgvalue;
                        }
                        if (max<avgvalue)
                            max=avgvalue;

                        if (min<=0)
                            min=avgvalue;
                        if (min>avgvalue)
                            min=avgvalue;

                        avgAllDate += entity.getValue() / entity.getCount();
                        calAvgDate++;


                        CommonDataEntity c=new CommonDataEntity();
                        c.setType("heartRate");
                        c.setData(""+(int)avgvalue);
                        // The time label is the day of the month followed by the suffix 日 (day).
                        c.setTime(TimeUtil.getD(entity.getDateTime())+"日");
                        rvDataList.add(c);
                    }
                } else {
                    yVals1.add(new BarEntry(i, 0f));
                }
            }


            // calculate average heart rate
            int avgDate = 0;
            if (avgAllDate > 0 && calAvgDate > 0) {
                avgDate = avgAllDate / calAvgDate;
            }

            tv_max.setText(max + "bpm");
            tv_min.setText(min + "bpm");
            tv_avg.setText(avgDate + "bpm");

            XAxis xAxis = chart.getXAxis();
            // The axis is fixed at 31 whatever the month length, so shorter months leave empty
            // slots at the right.
            xAxis.setAxisMaximum(31);//设置显示的最大值
            xAxis.setLabelCount(15);

            Collections.reverse(rvDataList);
            adapter.setList(rvDataList);

        }

        BarDataSet set1 = new BarDataSet(yVals1, "Data Set");//y值,颜色渐变的话用其他的构造函数

        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);//是否显示每个点对应的值


        BarData data2 = new BarData(set1);
        chart.setData(data2);

        chart.invalidate();
        chart.animateY(800);//y轴动画
    }




    /**
     * Clears the highlight from all three tabs first, so only v ends up with white text on the
     * main colour.
     */
    public void setSelectBg(TextView v)
    {
        resetDWMbg();
        v.setTextColor(getResources().getColor(R.color.white));
        v.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    public void resetDWMbg()
    {
        tv_day.setTextColor(getResources().getColor(R.color.black));
        tv_day.setBackgroundColor(getResources().getColor(R.color.white));
        tv_week.setTextColor(getResources().getColor(R.color.black));
        tv_week.setBackgroundColor(getResources().getColor(R.color.white));
        tv_month.setTextColor(getResources().getColor(R.color.black));
        tv_month.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Hooks the adapter's load-more module to loadMore. Auto load is on, and it stays off while
     * the list doesn't fill the page.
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
     * Disables load-more during the reload and resets the page to today, so request replaces the
     * list instead of appending.
     */
    public void refresh(){
        adapter.getLoadMoreModule().setEnableLoadMore(false); // 刷新的时候禁用加载更多
        pageDate=TimeUtil.getNowYMD();
        request(pageDate);
    }

    /**
     * Loads a month from FUDeviceManager only, whatever the stored device type. Rows use the raw
     * per-entry mean and the unformatted date-time. While pageDate is today the rows replace the
     * list; otherwise they are appended. A null map ends loading through loadMoreEnd.
     */
    private void request(String date) {
        Map<Integer, HeartRateEntity> data = FUDeviceManager.getInstance().getHeartRateDataByMonthFromDB(date);
        List<CommonDataEntity> list = new ArrayList<>();
        if(data!=null) {
            for (HeartRateEntity e : data.values()) {
                if (e.getIndex() >= 0) {

                    CommonDataEntity entity = new CommonDataEntity();
                    int avgvalue = 0;
                    if (e.getValue() > 0 && e.getCount() > 0)
                        avgvalue = e.getValue() / e.getCount();
                    entity.setType("heartRate");
                    entity.setData("" + avgvalue);
                    entity.setTime(e.getDateTime());
                    list.add(entity);
                }
            }
            if(TextUtils.equals(pageDate, TimeUtil.getNowYMD())){
                adapter.setList(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.addData(list);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Parses pageDate as yyyy-MM-dd and requests the month before it through
     * TimeUtil.getLastMonthDate.
     */
    public void loadMore(){
        Date d=new Date(TimeUtil.transferStringDateToLong("yyyy-MM-dd",pageDate));
        request(TimeUtil.getLastMonthDate(d));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a positive result code with request code 10001 and a non-null intent. The
        // picked date replaces tv_date and the current period is reloaded.
        if(resultCode>0)
        {
            if(requestCode==10001)
            {
                if(data!=null) {
                    tv_date.setText(data.getStringExtra("date"));
                    setData(type);
                }
            }
        }
    }

    /**
     * Placeholder text for the summary until a load fills it; the show methods overwrite it only
     * when their map is not null.
     */
    public void clearText()
    {
        tv_max.setText("暂无数据");
        tv_min.setText("暂无数据");
        tv_avg.setText("暂无数据");
    }
}
