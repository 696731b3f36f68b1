/*
 * Connects BloodOxygenStatisticsActivity to its layout: it looks up each required view in a source
 * view, stores it in the activity's fields and routes clicks on the day, week, month and date
 * views to onViewClicked. The four clickable views are also kept here so unbind can detach their
 * listeners. unbind then nulls every bound field, so the activity must not touch those views
 * afterwards.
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

public class BloodOxygenStatisticsActivity_ViewBinding implements Unbinder {
  private BloodOxygenStatisticsActivity target;

  private View view7f0a03e9;

  private View view7f0a0449;

  private View view7f0a0407;

  private View view7f0a03e8;

  /**
   * Uses the activity window's decor view as the source, so the content view must already be set
   * when this runs.
   */
  public BloodOxygenStatisticsActivity_ViewBinding(BloodOxygenStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenStatisticsActivity_ViewBinding(final BloodOxygenStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or has the wrong type,
    // so a layout that drops one of these views fails here at once.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    view7f0a03e9 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    view7f0a0449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view7f0a0407 = view;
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
    view7f0a03e8 = view;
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
    BloodOxygenStatisticsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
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

    // Removing the listeners stops the views from holding the activity through them after unbind.
    view7f0a03e9.setOnClickListener(null);
    view7f0a03e9 = null;
    view7f0a0449.setOnClickListener(null);
    view7f0a0449 = null;
    view7f0a0407.setOnClickListener(null);
    view7f0a0407 = null;
    view7f0a03e8.setOnClickListener(null);
    view7f0a03e8 = null;
  }
}
