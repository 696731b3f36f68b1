/*
 * Connects a BpmStatisticsActivity to its layout: four text views for systolic, diastolic, pulse
 * and time become fields, and the right title button, the measure view and the target row all send
 * clicks to onViewClick. The constructor must run before the activity reads those fields. unbind
 * undoes both the fields and the listeners in a single call, which may happen only once.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class BpmStatisticsActivity_ViewBinding implements Unbinder {
  private BpmStatisticsActivity target;

  private View view2131361958;

  private View view2131362821;

  private View view2131362516;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public BpmStatisticsActivity_ViewBinding(BpmStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BpmStatisticsActivity_ViewBinding(final BpmStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_systolic = Utils.findRequiredViewAsType(source, R.id.tv_systolic, "field 'tv_systolic'", TextView.class);
    target.tv_diastolic = Utils.findRequiredViewAsType(source, R.id.tv_diastolic, "field 'tv_diastolic'", TextView.class);
    target.tv_pulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tv_pulse'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // These three views have no fields in the activity; they are kept here only so unbind can
    // detach their debounced click listeners.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClick'");
    view2131361958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure, "method 'onViewClick'");
    view2131362821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target_bpm, "method 'onViewClick'");
    view2131362516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpmStatisticsActivity target = this.target;
    // A repeat call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_systolic = null;
    target.tv_diastolic = null;
    target.tv_pulse = null;
    target.tv_time = null;

    view2131361958.setOnClickListener(null);
    view2131361958 = null;
    view2131362821.setOnClickListener(null);
    view2131362821 = null;
    view2131362516.setOnClickListener(null);
    view2131362516 = null;
  }
}
