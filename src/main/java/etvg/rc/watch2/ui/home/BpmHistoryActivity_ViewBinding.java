/*
 * Binds the history screen's chart, text views and list from a view hierarchy into fields of a
 * BpmHistoryActivity, and routes clicks on four of the text views to its single onViewClicked
 * handler. The constructor does every lookup and listener registration at once and keeps each
 * clickable view in its own field. unbind later uses those fields to detach the listeners and
 * nulls the activity's bound fields, so it must run after the constructor and only once.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import etvg.rc.watch2.R;

public class BpmHistoryActivity_ViewBinding implements Unbinder {
  private BpmHistoryActivity target;

  private View view2131362792;

  private View view2131362793;

  private View view2131362889;

  private View view2131362823;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public BpmHistoryActivity_ViewBinding(BpmHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BpmHistoryActivity_ViewBinding(final BpmHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    // The date, day, week and month views are each stored in a field and also wired to
    // onViewClicked, so the handler receives the clicked view and must tell them apart itself.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131362792 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    view2131362793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    view2131362889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view2131362823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BpmHistoryActivity target = this.target;
    // A second unbind call fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1 = null;
    target.tv_date = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_min = null;
    target.rv = null;

    view2131362792.setOnClickListener(null);
    view2131362792 = null;
    view2131362793.setOnClickListener(null);
    view2131362793 = null;
    view2131362889.setOnClickListener(null);
    view2131362889 = null;
    view2131362823.setOnClickListener(null);
    view2131362823 = null;
  }
}
