/*
 * Binds the heart-rate activity's views and clicks. The constructor looks up each view by ID in
 * the given root, or in the window's decor view, and stores it in the activity's fields. Clicks on
 * the three period tabs and the date label are sent to onViewClicked. unbind reverses this by
 * nulling the fields and detaching the listeners; a second unbind throws IllegalStateException.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import etvg.rc.watch2.R;

public class HeartRateStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private HeartRateStatisticsActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View tvDayView;
  private View tvWeekView;
  private View tvMonthView;
  private View tvDateView;

  public HeartRateStatisticsActivity_ViewBinding(HeartRateStatisticsActivity target) {
    // Uses the window's decor view as root, so IDs are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateStatisticsActivity_ViewBinding(final HeartRateStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, naming the quoted field in the message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    tvDayView = view;
    // The debouncing listener drops clicks that follow too closely after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_avg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tv_avg'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeartRateStatisticsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_max = null;
    target.tv_avg = null;
    target.tv_min = null;
    target.tv_date = null;
    target.rv = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
