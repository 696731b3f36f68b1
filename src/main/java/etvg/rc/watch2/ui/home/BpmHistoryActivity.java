/*
 * Shows stored blood pressure history for the date in tv_date, as a line chart plus a list, with
 * day, week and month tabs and a fourth control that opens a date picker. initData sets up the
 * chart and the list, then acts as if the day tab were tapped. Each tab tap stores the view name
 * in the type field, rebuilds both widgets through setData and highlights the tab through
 * setSelectBg. setData loads and caches the target reading with getTargetBpm and resets everything
 * to an empty state. It then fills the widgets from FUDeviceManager queries: raw readings for a
 * day, or per-day sums divided by a count for a week or month. A date returned from the picker
 * replaces tv_date and reruns setData with the stored type.
 */
package etvg.rc.watch2.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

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
import etvg.rc.watch2.db.BpmEntity;
import etvg.rc.watch2.db.BpmEntityDao;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.home.adapter.CommonDataAdapter;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;
import etvg.rc.watch2.ui.other.CalFullActivity;
import etvg.rc.watch2.utils.CommItemDecoration;
import etvg.rc.watch2.utils.FUDeviceManager;
import etvg.rc.watch2.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 血压历史数据
 */
public class BpmHistoryActivity extends BaseActivity {


    /**
     * The day, week and month tabs: setSelectBg highlights one of them after resetDWMbg returns
     * all three to black text on white.
     */
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    /**
     * Holds the selected date as text. It starts as TimeUtil.getNowYMD and is later replaced by
     * the picker's "date" extra. Every query in setData, and TimeUtil.getDaysNum, receives this
     * text unchanged.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Summary line with the integer averages, as "systolic/diastolic mmHg" followed by the pulse
     * per minute. It shows the placeholder set at the start of setData whenever the chosen range
     * has no data.
     */
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.chart1)
    LineChart chart1;
    /**
     * 内容
     */
    List<CommonDataEntity> rvDataList;
    /**
     * One adapter is created in initData and reused. setData hands it the same rvDataList object
     * each time rather than a new list.
     */
    CommonDataAdapter adapter;
    /**
     * The selected view, "day", "week" or "month". onActivityResult reads it to redraw the same
     * view for a newly picked date. The initial "day" matches the simulated tap at the end of
     * initData.
     */
    String type = "day";
    /**
     * Assigned in initData before the first setData call. setData and getTargetBpm both
     * dereference it, so that order is needed.
     */
    private FUDeviceManager mFUDeviceManager;

    @Override
    protected int getContentViewId() {
        // Layout inflated by BaseActivity; it must contain every id bound above, or the bound
        // fields stay unset.
        return R.layout.activity_bpm_history;
    }

    @Override
    protected void initData() {
        // Sets the title and the default back behaviour from BaseActivity, then starts the date
        // text at today.
        setTitle("血压详情");
        enableDefaultBack();
        tv_date.setText(TimeUtil.getNowYMD());
        // The list and the manager are created before the final onViewClicked call, because
        // setData clears rvDataList and queries through the manager.
        rvDataList = new ArrayList<>();
        mFUDeviceManager = FUDeviceManager.getInstance();

        // Turns off the chart description and grid background so that only the lines are drawn.
        chart1.getDescription().setEnabled(false);
        chart1.setDrawGridBackground(false);

        // X labels are hidden because x holds reading indexes or day numbers, not times. Only the
        // axis line at the bottom remains.
        XAxis xAxis = chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(false);

        // The left axis starts at 30, aims for about 10 labels without forcing that count, and
        // never steps by less than 5 between labels.
        YAxis leftAxis = chart1.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setGranularity(5f);
        leftAxis.setAxisMinimum(30f);

        // Only the left axis is shown. The right one is disabled so that values are not labelled
        // twice.
        YAxis rightAxis = chart1.getAxisRight();
        rightAxis.setEnabled(false);

        // Rows use item_common_data inside a vertical LinearLayoutManager, with a 2-pixel grey
        // divider between them.
        adapter = new CommonDataAdapter(R.layout.item_common_data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#888888"), 2));
        rv.setAdapter(adapter);
        // Reuses the click handler to select the day tab, so the first screen is built exactly as
        // a user tap would build it.
        onViewClicked(tv_day);
    }


    /**
     * ButterKnife routes the four ids here. The three tabs store the view name before drawing, so
     * a later date change redraws the same view. The date control only opens CalFullActivity with
     * request code 10001, which onActivityResult matches.
     */
    @OnClick({R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_date})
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
            case R.id.tv_date:
                startActivityForResult(new Intent(this, CalFullActivity.class), 10001);
                break;
        }
    }

    /**
     * Cached target reading, filled lazily by getTargetBpm. Once it is non-null it is not queried
     * again while this activity lives.
     */
    BpmEntity targetBpm = null;

    /**
     * 设置数据
     *
     * @param type
     */
    public void setData(String type) {
        // Loads the target first, because every branch reads this.targetBpm to draw the two target
        // lines.
        getTargetBpm();
        // Resets to an empty state before any query. If the branch finds nothing, or breaks early,
        // the list stays empty, the chart stays cleared and tv_min keeps the placeholder.
        rvDataList.clear();
        tv_min.setText("暂无数据");
        chart1.clear();
        adapter.setList(rvDataList);
        switch (type) {
            case "day":
                // The day view gets individual readings as a list. Null or empty leaves the empty
                // state in place.
                List<BpmEntity> bpmDataByDayFromDB = mFUDeviceManager.getBpmDataByDayFromDB(tv_date.getText().toString(), 0);
                if (bpmDataByDayFromDB != null && bpmDataByDayFromDB.size() > 0) {
                    // Three series share x = i, the reading's position in the returned list.
                    // Points are therefore evenly spaced whatever the time of day.
                    ArrayList<Entry> values0 = new ArrayList<>();
                    ArrayList<Entry> values1 = new ArrayList<>();
                    ArrayList<Entry> values2 = new ArrayList<>();
                    int all0 = 0, all1 = 0, all2 = 0;
                    for (int i = 0; i < bpmDataByDayFromDB.size(); i++) {
                        values0.add(new Entry(i, bpmDataByDayFromDB.get(i).getSystolicPressure()));
                        values1.add(new Entry(i, bpmDataByDayFromDB.get(i).getDiastolicPressure()));
                        values2.add(new Entry(i, bpmDataByDayFromDB.get(i).getPulse()));

                        // One list row per reading, holding systolic, diastolic and pulse as
                        // strings in that order.
                        CommonDataEntity e = new CommonDataEntity();
                        e.setType("bpm");
                        e.setDatas(Arrays.asList(
                                String.valueOf(bpmDataByDayFromDB.get(i).getSystolicPressure()),
                                String.valueOf(bpmDataByDayFromDB.get(i).getDiastolicPressure()),
                                String.valueOf(bpmDataByDayFromDB.get(i).getPulse())
                        ));
                        // Id is read as epoch milliseconds, formatted to a full timestamp, and
                        // then reduced to hour and minute by TimeUtil.getHourMin.
                        e.setTime(TimeUtil.getHourMin(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bpmDataByDayFromDB.get(i).getId()))));
                        rvDataList.add(e);

                        // Sums are plain int totals, used only for the averages below.
                        all0 += bpmDataByDayFromDB.get(i).getSystolicPressure();
                        all1 += bpmDataByDayFromDB.get(i).getDiastolicPressure();
                        all2 += bpmDataByDayFromDB.get(i).getPulse();
                    }
                    // Averages are taken before the padding below adds points, so a padded copy
                    // never skews them. Integer division truncates: readings 120 and 131 give 251
                    // / 2 = 125.
                    tv_min.setText((all0 / values0.size()) + "/" + (all1 / values1.size()) + "mmHg    " + (all2 / values2.size()) + "次/分");
                    // With a single reading there would be one point at x = 0 and no line. A copy
                    // at x = 12 with the same value draws a flat segment instead.
                    if (values0.size() <= 1) {
                        values0.add(new Entry(12, values0.get(0).getY()));
                    }
                    if (values1.size() <= 1) {
                        values1.add(new Entry(12, values1.get(0).getY()));
                    }
                    if (values2.size() <= 1) {
                        values2.add(new Entry(12, values2.get(0).getY()));
                    }
                    // Systolic and diastolic share one colour, and pulse uses another. Point
                    // values are hidden so that the circles stand alone.
                    LineDataSet set1 = new LineDataSet(values0, "收缩压");
                    set1.setLineWidth(2.5f);
                    set1.setCircleRadius(3f);
                    set1.setHighLightColor(Color.parseColor("#8E8E8E"));
                    set1.setColor(Color.parseColor("#8E8E8E"));
                    set1.setCircleColor(Color.parseColor("#8E8E8E"));
                    set1.setDrawValues(false);
                    LineDataSet set2 = new LineDataSet(values1, "舒展压");
                    set2.setLineWidth(2.5f);
                    set2.setCircleRadius(3f);
                    set2.setHighLightColor(Color.parseColor("#8E8E8E"));
                    set2.setColor(Color.parseColor("#8E8E8E"));
                    set2.setCircleColor(Color.parseColor("#8E8E8E"));
                    set2.setDrawValues(false);
                    LineDataSet set3 = new LineDataSet(values2, "脉搏");
                    set3.setLineWidth(2.5f);
                    set3.setCircleRadius(3f);
                    set3.setHighLightColor(Color.parseColor("#FA9B9B"));
                    set3.setColor(Color.parseColor("#FA9B9B"));
                    set3.setCircleColor(Color.parseColor("#FA9B9B"));
                    set3.setDrawValues(false);

                    // The target lines run flat from x = 0 to x = 12 in the day view. With no
                    // target both lists stay empty, and set4 and set5 are added with no entries.
                    ArrayList<Entry> targetBpm0 = new ArrayList<>();
                    ArrayList<Entry> targetBpm1 = new ArrayList<>();
                    if (this.targetBpm != null) {
                        targetBpm0.add(new Entry(0, this.targetBpm.getSystolicPressure()));
                        targetBpm0.add(new Entry(12, this.targetBpm.getSystolicPressure()));
                        targetBpm1.add(new Entry(0, this.targetBpm.getDiastolicPressure()));
                        targetBpm1.add(new Entry(12, this.targetBpm.getDiastolicPressure()));
                    }
                    LineDataSet set4 = new LineDataSet(targetBpm0, "目标收缩压");
                    set4.setLineWidth(2.5f);
                    set4.setCircleRadius(3f);
                    set4.setHighLightColor(Color.parseColor("#8AFD43"));
                    set4.setColor(Color.parseColor("#8AFD43"));
                    set4.setCircleColor(Color.parseColor("#8AFD43"));
                    set4.setDrawValues(false);
                    LineDataSet set5 = new LineDataSet(targetBpm1, "目标舒展压");
                    set5.setLineWidth(2.5f);
                    set5.setCircleRadius(3f);
                    set5.setHighLightColor(Color.parseColor("#8AFD43"));
                    set5.setColor(Color.parseColor("#8AFD43"));
                    set5.setCircleColor(Color.parseColor("#8AFD43"));
                    set5.setDrawValues(false);



                    // The rows were added in list order, matching the chart's left-to-right x
                    // order. Reversing shows them the other way round, and setList pushes the
                    // result to the adapter.
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);

                    // The series order fixes the legend order: systolic, diastolic, pulse, then
                    // the two target lines.
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    dataSets.add(set2);
                    dataSets.add(set3);
                    dataSets.add(set4);
                    dataSets.add(set5);

                    LineData data = new LineData(dataSets);

                    // The new LineData replaces whatever the earlier chart1.clear() removed, and
                    // invalidate redraws the chart.
                    chart1.setData(data);
                    chart1.invalidate();
                }
                break;
            case "week":
                // The week view gets a map keyed by day number. The loop below reads keys 1 to 7
                // and ignores any other key.
                Map<Integer, BpmEntity> bpmByWeekFromDB = mFUDeviceManager.getBpmDataByWeekFromDB(tv_date.getText().toString(), 0);

                if (bpmByWeekFromDB != null) {
                    // avgNum counts the days present in the map, not the readings, so the weekly
                    // summary is an average of daily averages.
                    int all0 = 0, all1 = 0, all2 = 0, avgNum = 0;
                    ArrayList<Entry> values0 = new ArrayList<>();
                    ArrayList<Entry> values1 = new ArrayList<>();
                    ArrayList<Entry> values2 = new ArrayList<>();
                    for (int i = 1; i < 8; i++) {
                        if (bpmByWeekFromDB.get(i) != null) {
                            BpmEntity bpmEntity = bpmByWeekFromDB.get(i);
                            int value0, value1, value2;
                            // Each entity carries a sum and a count, so the daily value is sum /
                            // count, truncated. Systolic 245 over 2 readings gives 122. A zero sum
                            // or a zero count gives 0 rather than dividing by zero.
                            if (bpmEntity.getSystolicPressure() > 0 && bpmEntity.getCount() > 0) {
                                value0 = bpmEntity.getSystolicPressure() / bpmEntity.getCount();
                            } else {
                                value0 = 0;
                            }

                            if (bpmEntity.getDiastolicPressure() > 0 && bpmEntity.getCount() > 0) {
                                value1 = bpmEntity.getDiastolicPressure() / bpmEntity.getCount();
                            } else {
                                value1 = 0;
                            }

                            if (bpmEntity.getPulse() > 0 && bpmEntity.getCount() > 0) {
                                value2 = bpmEntity.getPulse() / bpmEntity.getCount();
                            } else {
                                value2 = 0;
                            }

                            // x is the day number, so missing days leave gaps along the axis
                            // rather than shifting the later points left.
                            values0.add(new Entry(i, value0));
                            values1.add(new Entry(i, value1));
                            values2.add(new Entry(i, value2));

                            CommonDataEntity e = new CommonDataEntity();
                            e.setType("bpm");
                            e.setDatas(Arrays.asList(
                                    String.valueOf(value0),
                                    String.valueOf(value1),
                                    String.valueOf(value2)
                            ));
                            // The row label comes from TimeUtil.getWeek applied to the formatted
                            // Id timestamp of that day's entity.
                            e.setTime(TimeUtil.getWeek(
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .format(new Date(bpmByWeekFromDB.get(i).getId()))
                            ));
                            rvDataList.add(e);

                            // A day present in the map whose values fell back to 0 still adds 0
                            // here and still counts in avgNum.
                            all0 += value0;
                            all1 += value1;
                            all2 += value2;
                            avgNum++;
                        }
                    }
                    // no readings this week: keep the empty state
                    if (avgNum == 0) {
                        break;
                    }
                    // Same single-point padding as the day view, but the copy goes to x = 6,
                    // placed before the only point when that lies on day 7 so x stays in order.
                    if (values0.size() <= 1) {
                        values0.add(values0.get(0).getX() > 6 ? 0 : 1, new Entry(6, values0.get(0).getY()));
                    }
                    if (values1.size() <= 1) {
                        values1.add(values1.get(0).getX() > 6 ? 0 : 1, new Entry(6, values1.get(0).getY()));
                    }
                    if (values2.size() <= 1) {
                        values2.add(values2.get(0).getX() > 6 ? 0 : 1, new Entry(6, values2.get(0).getY()));
                    }
                    // Same styling as the day view. Only the x range differs.
                    LineDataSet set1 = new LineDataSet(values0, "收缩压");
                    set1.setLineWidth(2.5f);
                    set1.setCircleRadius(3f);
                    set1.setHighLightColor(Color.parseColor("#8E8E8E"));
                    set1.setColor(Color.parseColor("#8E8E8E"));
                    set1.setCircleColor(Color.parseColor("#8E8E8E"));
                    set1.setDrawValues(false);
                    LineDataSet set2 = new LineDataSet(values1, "舒展压");
                    set2.setLineWidth(2.5f);
                    set2.setCircleRadius(3f);
                    set2.setHighLightColor(Color.parseColor("#8E8E8E"));
                    set2.setColor(Color.parseColor("#8E8E8E"));
                    set2.setCircleColor(Color.parseColor("#8E8E8E"));
                    set2.setDrawValues(false);
                    LineDataSet set3 = new LineDataSet(values2, "脉搏");
                    set3.setLineWidth(2.5f);
                    set3.setCircleRadius(3f);
                    set3.setHighLightColor(Color.parseColor("#FA9B9B"));
                    set3.setColor(Color.parseColor("#FA9B9B"));
                    set3.setCircleColor(Color.parseColor("#FA9B9B"));
                    set3.setDrawValues(false);

                    ArrayList<Entry> targetBpm0 = new ArrayList<>();
                    ArrayList<Entry> targetBpm1 = new ArrayList<>();
                    // In the week view the target lines span x = 0 to 6.
                    if (this.targetBpm != null) {
                        targetBpm0.add(new Entry(0, this.targetBpm.getSystolicPressure()));
                        targetBpm0.add(new Entry(6, this.targetBpm.getSystolicPressure()));
                        targetBpm1.add(new Entry(0, this.targetBpm.getDiastolicPressure()));
                        targetBpm1.add(new Entry(6, this.targetBpm.getDiastolicPressure()));
                    }
                    LineDataSet set4 = new LineDataSet(targetBpm0, "目标收缩压");
                    set4.setLineWidth(2.5f);
                    set4.setCircleRadius(3f);
                    set4.setHighLightColor(Color.parseColor("#8AFD43"));
                    set4.setColor(Color.parseColor("#8AFD43"));
                    set4.setCircleColor(Color.parseColor("#8AFD43"));
                    set4.setDrawValues(false);
                    LineDataSet set5 = new LineDataSet(targetBpm1, "目标舒展压");
                    set5.setLineWidth(2.5f);
                    set5.setCircleRadius(3f);
                    set5.setHighLightColor(Color.parseColor("#8AFD43"));
                    set5.setColor(Color.parseColor("#8AFD43"));
                    set5.setCircleColor(Color.parseColor("#8AFD43"));
                    set5.setDrawValues(false);


                    // The rows were built in ascending day number, so after reversing the list
                    // runs from the latest day down.
                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);

                    // Example: daily averages of 120 and 131 for systolic give 251 / 2 = 125 with
                    // avgNum = 2.
                    tv_min.setText((all0 / avgNum) + "/" + (all1 / avgNum) + "mmHg    " + (all2 / avgNum) + "次/分");

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    dataSets.add(set2);
                    dataSets.add(set3);
                    dataSets.add(set4);
                    dataSets.add(set5);

                    LineData data = new LineData(dataSets);

                    chart1.setData(data);
                    chart1.invalidate();
                }
                break;
            case "month":
                // The month view also returns a map keyed by day number, 1 up to the month's day
                // count.
                Map<Integer, BpmEntity> bpmFromDB = mFUDeviceManager.getBpmByMonthFromDB(tv_date.getText().toString(), 0);
                if (bpmFromDB != null) {
                    // The day range is the month shown in tv_date.
                    int dayMax = TimeUtil.getDaysNum(tv_date.getText().toString());
                    ArrayList<Entry> values0 = new ArrayList<>();
                    ArrayList<Entry> values1 = new ArrayList<>();
                    ArrayList<Entry> values2 = new ArrayList<>();
                    int all0 = 0, all1 = 0, all2 = 0, avgNum = 0;
                    // Keys above dayMax are never read, and neither are zero or negative keys.
                    for (int i = 1; i < dayMax + 1; i++) {
                        if (bpmFromDB.get(i) != null) {
                            BpmEntity bpmEntity = bpmFromDB.get(i);
                            int value0, value1, value2;
                            // The same sum / count rule as the week view applies, with 0 for a
                            // zero sum or a zero count.
                            if (bpmEntity.getSystolicPressure() > 0 && bpmEntity.getCount() > 0) {
                                value0 = bpmEntity.getSystolicPressure() / bpmEntity.getCount();
                            } else {
                                value0 = 0;
                            }
                            if (bpmEntity.getDiastolicPressure() > 0 && bpmEntity.getCount() > 0) {
                                value1 = bpmEntity.getDiastolicPressure() / bpmEntity.getCount();
                            } else {
                                value1 = 0;
                            }
                            if (bpmEntity.getPulse() > 0 && bpmEntity.getCount() > 0) {
                                value2 = bpmEntity.getPulse() / bpmEntity.getCount();
                            } else {
                                value2 = 0;
                            }
                            values0.add(new Entry(i, value0));
                            values1.add(new Entry(i, value1));
                            values2.add(new Entry(i, value2));

                            CommonDataEntity e = new CommonDataEntity();
                            e.setType("bpm");
                            e.setDatas(Arrays.asList(
                                    String.valueOf(value0),
                                    String.valueOf(value1),
                                    String.valueOf(value2)
                            ));
                            // The label is the day of the month from TimeUtil.getD, with the 日
                            // suffix appended.
                            e.setTime(TimeUtil.getD(
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .format(new Date(bpmFromDB.get(i).getId()))
                            ) + "日");
                            rvDataList.add(e);

                            all0 += value0;
                            all1 += value1;
                            all2 += value2;
                            avgNum++;
                        }
                    }

                    // no readings this month: keep the empty state
                    if (avgNum == 0) {
                        break;
                    }

                    // Single-point padding for the month view uses x = 12, placed before the only
                    // point when that lies after day 12 so x stays in order.
                    if (values0.size() <= 1) {
                        values0.add(values0.get(0).getX() > 12 ? 0 : 1, new Entry(12, values0.get(0).getY()));
                    }
                    if (values1.size() <= 1) {
                        values1.add(values1.get(0).getX() > 12 ? 0 : 1, new Entry(12, values1.get(0).getY()));
                    }
                    if (values2.size() <= 1) {
                        values2.add(values2.get(0).getX() > 12 ? 0 : 1, new Entry(12, values2.get(0).getY()));
                    }

                    // Same styling as the day and week views.
                    LineDataSet set1 = new LineDataSet(values0, "收缩压");
                    set1.setLineWidth(2.5f);
                    set1.setCircleRadius(3f);
                    set1.setHighLightColor(Color.parseColor("#8E8E8E"));
                    set1.setColor(Color.parseColor("#8E8E8E"));
                    set1.setCircleColor(Color.parseColor("#8E8E8E"));
                    set1.setDrawValues(false);
                    LineDataSet set2 = new LineDataSet(values1, "舒展压");
                    set2.setLineWidth(2.5f);
                    set2.setCircleRadius(3f);
                    set2.setHighLightColor(Color.parseColor("#8E8E8E"));
                    set2.setColor(Color.parseColor("#8E8E8E"));
                    set2.setCircleColor(Color.parseColor("#8E8E8E"));
                    set2.setDrawValues(false);
                    LineDataSet set3 = new LineDataSet(values2, "脉搏");
                    set3.setLineWidth(2.5f);
                    set3.setCircleRadius(3f);
                    set3.setHighLightColor(Color.parseColor("#FA9B9B"));
                    set3.setColor(Color.parseColor("#FA9B9B"));
                    set3.setCircleColor(Color.parseColor("#FA9B9B"));
                    set3.setDrawValues(false);

                    ArrayList<Entry> targetBpm0 = new ArrayList<>();
                    ArrayList<Entry> targetBpm1 = new ArrayList<>();
                    // The target lines span x = 0 to 12 here, whatever dayMax is, so later days
                    // lie to the right of them.
                    if (this.targetBpm != null) {
                        targetBpm0.add(new Entry(0, this.targetBpm.getSystolicPressure()));
                        targetBpm0.add(new Entry(12, this.targetBpm.getSystolicPressure()));
                        targetBpm1.add(new Entry(0, this.targetBpm.getDiastolicPressure()));
                        targetBpm1.add(new Entry(12, this.targetBpm.getDiastolicPressure()));
                    }
                    LineDataSet set4 = new LineDataSet(targetBpm0, "目标收缩压");
                    set4.setLineWidth(2.5f);
                    set4.setCircleRadius(3f);
                    set4.setHighLightColor(Color.parseColor("#8AFD43"));
                    set4.setColor(Color.parseColor("#8AFD43"));
                    set4.setCircleColor(Color.parseColor("#8AFD43"));
                    set4.setDrawValues(false);
                    LineDataSet set5 = new LineDataSet(targetBpm1, "目标舒展压");
                    set5.setLineWidth(2.5f);
                    set5.setCircleRadius(3f);
                    set5.setHighLightColor(Color.parseColor("#8AFD43"));
                    set5.setColor(Color.parseColor("#8AFD43"));
                    set5.setCircleColor(Color.parseColor("#8AFD43"));
                    set5.setDrawValues(false);

                    Collections.reverse(rvDataList);
                    adapter.setList(rvDataList);

                    // Averages over the days present, computed the same way as in the week view.
                    tv_min.setText((all0 / avgNum) + "/" + (all1 / avgNum) + "mmHg    " + (all2 / avgNum) + "次/分");

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    dataSets.add(set2);
                    dataSets.add(set3);
                    dataSets.add(set4);
                    dataSets.add(set5);

                    LineData data = new LineData(dataSets);

                    chart1.setData(data);
                    chart1.invalidate();
                }
                break;

        }

    }

    /**
     * 设置D W M背景颜色
     *
     * @param textView
     */
    public void setSelectBg(TextView textView) {
        // Clears all three tabs first, so that only the tab passed in ends up highlighted. tv_date
        // is not touched.
        resetDWMbg();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    public void resetDWMbg() {
        // Restores black text on white for each tab.
        tv_day.setTextColor(getResources().getColor(R.color.black));
        tv_day.setBackgroundColor(getResources().getColor(R.color.white));
        tv_week.setTextColor(getResources().getColor(R.color.black));
        tv_week.setBackgroundColor(getResources().getColor(R.color.white));
        tv_month.setTextColor(getResources().getColor(R.color.black));
        tv_month.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 日期选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a positive result code together with a non-null intent changes the date. Zero or
        // negative codes, and other request codes, leave the screen as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode > 0) {
            switch (requestCode) {
                case 10001:
                    if (data != null) {
                        // The picker's "date" extra becomes the text that every later query and
                        // getDaysNum receive.
                        tv_date.setText(data.getStringExtra("date"));
                        // Redraws with the stored field type, not with a tab, so the highlighted
                        // tab and the data shown stay matched.
                        setData(type);
                    }
                    break;

            }
        }
    }

    public void getTargetBpm() {
        // A query runs only while no target is cached. A saved target therefore keeps being used
        // until the activity is recreated.
        if (targetBpm == null) {
            // Picks the one row whose Type property equals 1 that has the highest Id, that is, the
            // newest by Id.
            List<BpmEntity> bpmEntityList = mFUDeviceManager.getBpmEntityDao().queryBuilder()
                    .where(BpmEntityDao.Properties.Type.eq(1))
                    .orderDesc(BpmEntityDao.Properties.Id)
                    .limit(1)
                    .list();
            // If no row matches, targetBpm stays null and the query repeats on the next setData.
            // The charts then draw empty target sets.
            if (bpmEntityList != null && bpmEntityList.size() > 0) {
                targetBpm = bpmEntityList.get(0);
            }
        }
    }

}
