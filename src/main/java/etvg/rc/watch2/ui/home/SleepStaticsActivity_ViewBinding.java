/*
 * Connects the activity's annotated fields and its click handler to the views under a given root.
 * The constructor looks up each required view by id and stores it on the target. It then attaches
 * debounced click listeners for btn_right and tv_tip that forward to onViewClicked. unbind
 * reverses this by nulling the fields and listeners, and it may run only once per binding.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import etvg.rc.watch2.R;

public class SleepStaticsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  private SleepStaticsActivity target;

  /**
   * Kept so that unbind can detach the click listeners attached here.
   */
  private View btnRightView;
  private View tvTipView;

  public SleepStaticsActivity_ViewBinding(SleepStaticsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SleepStaticsActivity_ViewBinding(final SleepStaticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout change that drops a view surfaces here.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_avg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tv_avg'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_deep_info = Utils.findRequiredViewAsType(source, R.id.tv_deep_info, "field 'tv_deep_info'", TextView.class);
    target.tv_light_info = Utils.findRequiredViewAsType(source, R.id.tv_light_info, "field 'tv_light_info'", TextView.class);
    target.tv_sober_info = Utils.findRequiredViewAsType(source, R.id.tv_sober_info, "field 'tv_sober_info'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    btnRightView = view;
    // The debounced listener drops a second click that arrives before the first has been handled,
    // so a double tap doesn't open two history screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onViewClicked'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepStaticsActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tv_max = null;
    target.tv_avg = null;
    target.tv_min = null;
    target.tv_deep_info = null;
    target.tv_light_info = null;
    target.tv_sober_info = null;
    target.progressbar1 = null;
    target.progressbar2 = null;
    target.progressbar3 = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
