/*
 * Connects SleepHistoryStaticsActivity to its layout. The constructor finds each required view
 * under the source view, stores it in the matching activity field, and gives the date view and the
 * three period views click listeners that forward to onViewClicked. unbind reverses this by
 * nulling the fields and removing the listeners, and it can run only once per binding.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import etvg.rc.watch2.R;

public class SleepHistoryStaticsActivity_ViewBinding implements Unbinder {
  private SleepHistoryStaticsActivity target;

  /**
   * The four clickable views are kept here so unbind can still detach their listeners after the
   * activity fields are cleared.
   */
  private View dateView;
  private View yearView;
  private View weekView;
  private View monthView;

  public SleepHistoryStaticsActivity_ViewBinding(SleepHistoryStaticsActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SleepHistoryStaticsActivity_ViewBinding(final SleepHistoryStaticsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chart has no click handler, so it is found and cast in one step without being kept.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onViewClicked'");
    target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_avg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tv_avg'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_max_single = Utils.findRequiredViewAsType(source, R.id.tv_max_single, "field 'tv_max_single'", TextView.class);
    target.tv_effective_per = Utils.findRequiredViewAsType(source, R.id.tv_effective_per, "field 'tv_effective_per'", TextView.class);
    target.tv_sleep_quality = Utils.findRequiredViewAsType(source, R.id.tv_sleep_quality, "field 'tv_sleep_quality'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepHistoryStaticsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.chart = null;
    target.tv_year = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_max = null;
    target.tv_avg = null;
    target.tv_min = null;
    target.tv_max_single = null;
    target.tv_effective_per = null;
    target.tv_sleep_quality = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    dateView.setOnClickListener(null);
    dateView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
  }
}
