/*
 * Shows a weight history screen with a line chart and a list of readings for the day, week or
 * month that contains the date in tv_date. initData sets up the chart, axes and list, loads the
 * latest target weight into targetWeight, then passes tv_day to onViewClicked so the day view is
 * drawn first. onViewClicked either opens CalFullActivity to pick a date, or stores the chosen
 * period in type and calls setData. setData rebuilds the list, the average label and up to three
 * chart lines: source 0 readings, source 1 readings and the target. onActivityResult writes the
 * picked date into tv_date and re-runs setData with the stored type, so the period stays the same
 * when the date changes.
 */
package etvg.rc.watch2.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import etvg.rc.watch2.R;
import etvg.rc.watch2.db.WeightEntity;
import etvg.rc.watch2.db.WeightEntityDao;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.home.adapter.CommonDataAdapter;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.other.CalFullActivity;
import etvg.rc.watch2.utils.CommItemDecoration;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeightHistoryActivity extends BaseActivity {
    @BindView(R.id.chart1)
    LineChart chart1;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_week)
    TextView tv_week;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.tv_min)
    TextView tv_min;

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shows the rows in rv; setData fills rvDataList and hands it to this adapter with setList.
     */
    CommonDataAdapter adapter;
    /**
     * One list reused by every setData call. It is cleared at the start and reversed before
     * display, so rows appear in the reverse of the order they were added.
     */
    List<CommonDataEntity> rvDataList;
    /**
     * Assigned in initData. It must be set before getTargetWeight or setData run, because both
     * query through it.
     */
    private FUDeviceManager mFUDeviceManager;
    /**
     * Zero means no target record has been found. setData then builds the target line with no
     * points.
     */
    double targetWeight=0;

    /**
     * Reads the type-2 record with the highest Id and keeps its weight. If no such record exists,
     * targetWeight keeps its previous value, which is 0 on first load.
     */
    public void getTargetWeight(){
        // type 2: target weight record
        List<WeightEntity> list = mFUDeviceManager.getWeightEntityDao()
                .queryBuilder()
                .where(WeightEntityDao.Properties.Type.eq(2))
                .orderDesc(WeightEntityDao.Properties.Id)
                .limit(1).list();
        if (list!=null&&list.size()>0){
            targetWeight=list.get(0).getWeight();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        setTitle("体重详情");
        enableDefaultBack();
        tv_date.setText(TimeUtil.getNowYMD());
        // Created here, before the tv_day call at the end of this method reaches setData and
        // clears it.
        rvDataList = new ArrayList<>();
        // Must come before getTargetWeight, which queries through mFUDeviceManager.
        mFUDeviceManager = FUDeviceManager.getInstance();

        // 取消右下角描述
        chart1.getDescription().setEnabled(false);
        // 是否绘制背景
        chart1.setDrawGridBackground(false);


        // Runs only from initData, so a later date change does not reload the target.
        getTargetWeight();

        // 设置X轴位置
        XAxis xAxis = chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不绘制X轴网格线
        xAxis.setDrawGridLines(false);
        // 绘制X轴的线
        xAxis.setDrawAxisLine(true);
        //不显示标签
        xAxis.setDrawLabels(false);

        // 左侧坐标轴Y轴
        YAxis axisLeft = chart1.getAxisLeft();
        // 设置坐标轴的标签个数
        axisLeft.setLabelCount(10,false);
        // 设置坐标轴标签的最小间隔
        axisLeft.setGranularity(5f);
        // 设置坐标轴的最小值
        axisLeft.setAxisMinimum(30);

        // 关闭右侧坐标轴
        YAxis axisRight = chart1.getAxisRight();
        axisRight.setEnabled(false);

        // Each row is inflated from item_common_data. The list is vertical with a divider between
        // rows.
        adapter = new CommonDataAdapter(R.layout.item_common_data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#888888"), 2));
        rv.setAdapter(adapter);
        // Passes the day tab into the click handler, so the first render shows the day view for
        // the current date with the day tab highlighted.
        onViewClicked(tv_day);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weight_history;
    }

    /**
     * The binding class sends taps on all four views here. The view id picks the action.
     */
    @OnClick({R.id.tv_date, R.id.tv_day, R.id.tv_week, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // Opens the date picker. Its answer comes back in onActivityResult, which checks
                // the same request code 10001.
                Intent regActivityIntent = new Intent(this, CalFullActivity.class);
                startActivityForResult(regActivityIntent, 10001);
                break;
            case R.id.tv_day:
                // type is stored before setData so that a later date pick redraws the same period.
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
        }
    }

    /**
     * The period shown now; onActivityResult reads it to redraw after a date change. It starts at
     * "day" to match the initial tv_day call.
     */
    String type = "day";

    public void getInputWeight() {

    }


    /**
     * Rebuilds the list, the average label and the chart for the period at the date in tv_date.
     * Each period queries source 0 and source 1 separately, turns each into a LineDataSet, adds a
     * target line and replaces the chart's data. Only source 0 fills the list and the average. Any
     * value other than "day", "week" or "month" leaves the list empty, the label at its no-data
     * text and the chart unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    public void setData(String type) {
        // Resets the list, label and adapter before querying. A period with no source-0 data then
        // shows an empty list and the no-data text, not the previous period's results.
        rvDataList.clear();
        tv_min.setText("暂无数据");
        adapter.setList(rvDataList);
        // source 0: scale data, source 1: manual input
        switch (type) {
            case "day": {
                LineDataSet d = null;
                // Individual readings for the date from source 0. Each becomes one point whose x
                // is its index, so points are evenly spaced whatever their time.
                List<WeightEntity> dayData = mFUDeviceManager.getWeightDataByDayFromDB(tv_date.getText().toString(), 0);
                if (dayData != null && dayData.size() > 0) {
                    ArrayList<Entry> values = new ArrayList<>();
                    double avg=0;
                    for (int i = 0; i < dayData.size(); i++) {
                        values.add(new Entry(i,
                                Float.parseFloat(String.valueOf(dayData.get(i).getWeight()))));
                        CommonDataEntity entity=new CommonDataEntity();
                        entity.setType("weight");
                        entity.setData(dayData.get(i).getWeight()+"kg");
                        @SuppressLint("SimpleDateFormat")
                        String stime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(dayData.get(i).getId()));
                        String time = TimeUtil.getHourMin(stime);
                        entity.setTime(time);
                        avg+=dayData.get(i).getWeight();
                        rvDataList.add(entity);
                    }
                    // A lone reading would be a single point. A second point at x=12 with the same
                    // weight draws it as a flat line, e.g. one reading of 70.2 gives (0, 70.2) and
                    // (12, 70.2).
                    if(values.size()<=1){
                        values.add(new Entry(12, values.get(0).getY()));
                    }
                    d = new LineDataSet(values, "体脂秤");
                    d.setLineWidth(2.5f);
                    d.setCircleRadius(3f);
                    d.setHighLightColor(Color.parseColor("#8E8E8E"));
                    d.setColor(Color.parseColor("#8E8E8E"));
                    d.setCircleColor(Color.parseColor("#8E8E8E"));
                    d.setDrawValues(false);
                    // Reversed only after all rows are added, so the display order is the opposite
                    // of the query order.
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);
                    // Average of the day's readings to one decimal. Each reading adds one row, so
                    // the list size is the reading count; e.g. 70.0, 71.0 and 72.5 give 213.5 / 3
                    // = 71.17, shown as "71.2 kg".
                    tv_min.setText(new DecimalFormat("#.0").format(avg / rvDataList.size())+" kg" );
                }
                LineDataSet d1 = null;
                // Manual readings (source 1) are only plotted. They add no list rows and do not
                // affect the average.
                List<WeightEntity> inputData = mFUDeviceManager.getWeightDataByDayFromDB(tv_date.getText().toString(), 1);
                if (inputData != null && inputData.size() > 0) {
                    ArrayList<Entry> values = new ArrayList<>();
                    for (int i = 0; i < inputData.size(); i++) {
                        values.add(new Entry(i,
                                Float.parseFloat(String.valueOf(inputData.get(i).getWeight()))));
                    }
                    // Same single-point padding as for source 0, reaching x=12.
                    if(values.size()==1){
                        values.add(new Entry(12, values.get(0).getY()));
                    }
                    d1 = new LineDataSet(values, "手动输入");
                    d1.setLineWidth(2.5f);
                    d1.setCircleRadius(3f);
                    d1.setHighLightColor(Color.parseColor("#FA9B9B"));
                    d1.setColor(Color.parseColor("#FA9B9B"));
                    d1.setCircleColor(Color.parseColor("#FA9B9B"));
                    d1.setDrawValues(false);
                }


                // On the day chart the target line runs from x 0 to 12. With no target it has no
                // points, but the set is still added below.
                ArrayList<Entry> values2 = new ArrayList<>();
                if (targetWeight>0){
                    values2.add(new Entry(0, (float) targetWeight));
                    values2.add(new Entry(12, (float) targetWeight));
                }
                LineDataSet d2 = new LineDataSet(values2, "目标体重");
                d2.setLineWidth(2.5f);
                d2.setCircleRadius(3f);
                d2.setHighLightColor(Color.parseColor("#8AFD43"));
                d2.setColor(Color.parseColor("#8AFD43"));
                d2.setCircleColor(Color.parseColor("#8AFD43"));
                d2.setDrawValues(false);

                // create a data object with the data sets
                ArrayList<ILineDataSet> sets = new ArrayList<>();
                // A missing source leaves its set null and it is skipped. The target set is always
                // added, so the chart always gets a new LineData and drops the previous period's
                // lines.
                if (d != null) {
                    sets.add(d);
                }
                if (d1 != null) {
                    sets.add(d1);
                }
                sets.add(d2);
                // add the data sets
                LineData lineData = new LineData(sets);
                // apply the data to the chart
                chart1.setData(lineData);
                chart1.invalidate();

                break;
            }
            case "week": {
                LineDataSet weekData0 = null;
                // Only keys 1 to 7 of this map are read. Each entity's weight divided by its count
                // gives the plotted value, and x is the key.
                Map<Integer, WeightEntity> weekData = mFUDeviceManager.getWeightDataByWeekFromDB(tv_date.getText().toString(),
                        0);
                if (weekData != null) {
                    ArrayList<Entry> values = new ArrayList<>();
                    double avg = 0;
                    int index=0;
                    for (int i = 1; i < 8; i++) {
                        if (weekData.get(i) != null) {
                            WeightEntity entity = weekData.get(i);
                            double v = 0;
                            // A zero weight or count leaves v at 0, so that day is plotted at 0
                            // instead of dividing by zero.
                            if (entity.getWeight()>0&&entity.getCount()>0){
                                v=entity.getWeight()/entity.getCount();
                            }
                            // Rounded to one decimal with Locale.ROOT symbols, so the text uses a
                            // '.' separator that Float.valueOf can parse in any locale; e.g. 141.5
                            // / 2 = 70.75 is formatted as 70.8.
                            float rounded = Float.valueOf(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v));
                            values.add(new Entry(
                                    i, rounded));
                            // Counts days that have an entry. It is the divisor for the average
                            // label.
                            index++;
                            CommonDataEntity myEntity=new CommonDataEntity();
                            myEntity.setType("weight");
                            myEntity.setData(rounded+"kg");
                            String stime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(weekData.get(i).getId()));
                            // Row label comes from the entity id read as a timestamp, passed
                            // through TimeUtil.getWeek.
                            String time=TimeUtil.getWeek(stime);
                            myEntity.setTime(time);
                            rvDataList.add(myEntity);

                            // The unrounded v is summed. The label average can therefore differ
                            // slightly from the average of the rounded values shown in the rows.
                            avg+=v;
                        }
                    }
                    // Built whenever the map is non-null, even if none of keys 1 to 7 is present;
                    // the set then has no points.
                    weekData0 = new LineDataSet(values, "体脂秤");
                    weekData0.setLineWidth(2.5f);
                    weekData0.setCircleRadius(3f);
                    weekData0.setHighLightColor(Color.parseColor("#8E8E8E"));
                    weekData0.setColor(Color.parseColor("#8E8E8E"));
                    weekData0.setCircleColor(Color.parseColor("#8E8E8E"));
                    weekData0.setDrawValues(false);
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);

                    // Skipped when no day had a positive average, so the no-data text set at the
                    // top stays.
                    if (avg>0&&index>0){
                        tv_min.setText(new DecimalFormat("#.0").format(avg / index)+" kg" );
                    }
                }

                LineDataSet weekData1 = null;
                // Manual weekly entries follow the same per-key averaging and rounding as source 0
                // but feed only the chart.
                Map<Integer, WeightEntity> weekDataInput = mFUDeviceManager.getWeightDataByWeekFromDB(tv_date.getText().toString(),
                        1);
                if (weekDataInput != null) {
                    ArrayList<Entry> values = new ArrayList<>();
                    for (int i = 1; i < 8; i++) {
                        if (weekDataInput.get(i) != null) {
                            WeightEntity entity = weekDataInput.get(i);
                            double v = 0;
                            if (entity.getWeight()>0&&entity.getCount()>0){
                                v=entity.getWeight()/entity.getCount();
                            }
                            float rounded = Float.valueOf(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v));
                            values.add(new Entry(
                                    i, rounded));
                        }
                    }
                    weekData1 = new LineDataSet(values, "手动输入");
                    weekData1.setLineWidth(2.5f);
                    weekData1.setCircleRadius(3f);
                    weekData1.setHighLightColor(Color.parseColor("#FA9B9B"));
                    weekData1.setColor(Color.parseColor("#FA9B9B"));
                    weekData1.setCircleColor(Color.parseColor("#FA9B9B"));
                    weekData1.setDrawValues(false);
                }

                // On the week chart the target line runs from x 0 to 6.
                ArrayList<Entry> values3 = new ArrayList<>();
                if (targetWeight>0){
                    values3.add(new Entry(0, (float) targetWeight));
                    values3.add(new Entry(6, (float) targetWeight));
                }
                LineDataSet d3 = new LineDataSet(values3, "目标体重");
                d3.setLineWidth(2.5f);
                d3.setCircleRadius(3f);
                d3.setHighLightColor(Color.parseColor("#8AFD43"));
                d3.setColor(Color.parseColor("#8AFD43"));
                d3.setCircleColor(Color.parseColor("#8AFD43"));
                d3.setDrawValues(false);
                // create a data object with the data sets
                ArrayList<ILineDataSet> sets3 = new ArrayList<>();
                if (weekData0 != null) {
                    sets3.add(weekData0);
                }
                if (weekData1 != null) {
                    sets3.add(weekData1);
                }
                sets3.add(d3);
                // add the data sets
                LineData lineData3 = new LineData(sets3);
                // apply the data to the chart
                chart1.setData(lineData3);
                chart1.invalidate();
                break;
            }
            case "month": {
                LineDataSet monthData0 = null;
                // Keyed by day of the month for the month that contains the date in tv_date; the
                // same weight-over-count averaging applies.
                Map<Integer, WeightEntity> monthData = mFUDeviceManager.getWeightByMonthFromDB(tv_date.getText().toString(),
                        0);
                if (monthData != null) {
                    // The day count is that of the month shown in tv_date.
                    int days = TimeUtil.getDaysNum(tv_date.getText().toString());
                    ArrayList<Entry> values = new ArrayList<>();
                    int index=0;
                    double avg=0;
                    // Reads keys 1 to days inclusive; e.g. a 30-day month reads keys 1 to 30, and
                    // any higher key is ignored.
                    for (int i = 1; i < (days + 1); i++) {
                        if (monthData.get(i) != null) {
                            WeightEntity entity = monthData.get(i);
                            double v = 0;
                            //如果ave大于0且count大于0 ，那么改点有数据
                            if (entity.getWeight()>0&&entity.getCount()>0){
                                v = entity.getWeight() / entity.getCount();
                            }
                            //当前月的体重记录
                            float rounded = Float.valueOf(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v));
                            values.add(new Entry(
                                    i, rounded));
                            // Sums the unrounded v as in the week view. index is the number of
                            // days that had an entry.
                            avg+=v;
                            index++;
                            CommonDataEntity myEntity=new CommonDataEntity();
                            myEntity.setType("weight");
                            myEntity.setData(rounded+"kg");
                            String stime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(monthData.get(i).getId()));
                            // Row label is the day of the month from TimeUtil.getD with a day
                            // suffix appended.
                            String time= TimeUtil.getD(stime)+"日";
                            myEntity.setTime(time);
                            rvDataList.add(myEntity);
                        }
                    }
                    monthData0 = new LineDataSet(values, "体脂秤");
                    monthData0.setLineWidth(2.5f);
                    monthData0.setCircleRadius(3f);
                    monthData0.setHighLightColor(Color.parseColor("#8E8E8E"));
                    monthData0.setColor(Color.parseColor("#8E8E8E"));
                    monthData0.setCircleColor(Color.parseColor("#8E8E8E"));
                    monthData0.setDrawValues(false);
                    // Reversed after the loop, so rows run from the last day of the month with
                    // data back to the first.
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);
                    // Needs a positive sum and at least one entry; otherwise the no-data text
                    // stays.
                    if (avg>0&&index>0){
                        tv_min.setText(new DecimalFormat("#.0").format(avg / index)+" kg");
                    }
                }

                LineDataSet monthData1 = null;
                Map<Integer, WeightEntity> monthDataInput = mFUDeviceManager.getWeightByMonthFromDB(tv_date.getText().toString(),
                        1);
                if (monthDataInput != null) {
                    // Recomputes the day count for the same tv_date text, so the manual loop
                    // covers the same days as the scale loop.
                    int days = TimeUtil.getDaysNum(tv_date.getText().toString());
                    ArrayList<Entry> values = new ArrayList<>();
                    for (int i = 1; i < (days + 1); i++) {
                        if (monthDataInput.get(i) != null) {
                            WeightEntity entity = monthDataInput.get(i);
                            double v = 0;
                            //如果ave大于0且count大于0 ，那么改点有数据
                            if (entity.getWeight()>0&&entity.getCount()>0){
                                v = entity.getWeight() / entity.getCount();
                            }
                            //当前月的体重记录
                            float rounded = Float.valueOf(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v));
                            values.add(new Entry(i, rounded));
                        }
                    }
                    monthData1 = new LineDataSet(values, "手动输入");
                    monthData1.setLineWidth(2.5f);
                    monthData1.setCircleRadius(3f);
                    monthData1.setHighLightColor(Color.parseColor("#FA9B9B"));
                    monthData1.setColor(Color.parseColor("#FA9B9B"));
                    monthData1.setCircleColor(Color.parseColor("#FA9B9B"));
                    monthData1.setDrawValues(false);
                }

                ArrayList<Entry> values3 = new ArrayList<>();
                if (targetWeight>0){
                    values3.add(new Entry(0, (float) targetWeight));
                    // On the month chart the target line runs from x 0 to 30.
                    values3.add(new Entry(30, (float) targetWeight));
                }

                LineDataSet d3 = new LineDataSet(values3, "目标体重");
                d3.setLineWidth(2.5f);
                d3.setCircleRadius(3f);
                d3.setHighLightColor(Color.parseColor("#8AFD43"));
                d3.setColor(Color.parseColor("#8AFD43"));
                d3.setCircleColor(Color.parseColor("#8AFD43"));
                d3.setDrawValues(false);
                // create a data object with the data sets
                ArrayList<ILineDataSet> sets3 = new ArrayList<>();
                // Same assembly as the other periods: null sets are skipped and the target set is
                // always last.
                if (monthData0 != null) {
                    sets3.add(monthData0);
                }
                if (monthData1 != null) {
                    sets3.add(monthData1);
                }
                sets3.add(d3);
                // add the data sets
                LineData lineData3 = new LineData(sets3);
                // apply the data to the chart
                chart1.setData(lineData3);
                chart1.invalidate();
                break;
            }
        }
    }


    /**
     * Clears all three period tabs first, then highlights only the one passed in.
     */
    public void setSelectBg(TextView textview) {
        resetDWMbg();
        textview.setTextColor(getResources().getColor(R.color.white));
        textview.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Puts all three period tabs back to black text on a white background.
     */
    public void resetDWMbg() {
        tv_day.setTextColor(getResources().getColor(R.color.black));
        tv_day.setBackgroundColor(getResources().getColor(R.color.white));
        tv_week.setTextColor(getResources().getColor(R.color.black));
        tv_week.setBackgroundColor(getResources().getColor(R.color.white));
        tv_month.setTextColor(getResources().getColor(R.color.black));
        tv_month.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 10001 with a positive resultCode and a non-null intent. Android's
        // RESULT_OK (-1) and RESULT_CANCELED (0) do not pass this check.
        if (resultCode > 0 && requestCode == 10001 && data != null) {
            tv_date.setText(data.getStringExtra("date"));
            // Redraws with the stored type, so the selected period stays the same for the new
            // date.
            setData(type);
        }
    }


}
