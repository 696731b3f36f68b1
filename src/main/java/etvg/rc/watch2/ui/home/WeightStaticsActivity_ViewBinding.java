/*
 * Connects a WeightStaticsActivity to its layout. The constructor looks up nine text views and
 * stores them in the activity's fields. It also attaches click handlers to four more views, and
 * every handler forwards to the activity's single onViewClicked method. unbind undoes all of this
 * and may run only once per binding.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class WeightStaticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call uses that null to detect that the bindings are
   * already cleared.
   */
  private WeightStaticsActivity target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners.
   */
  private View btnRight;

  private View tvMeasure;

  private View rlInput;

  private View rlTargetWeight;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole hierarchy
   * can be found.
   */
  public WeightStaticsActivity_ViewBinding(WeightStaticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightStaticsActivity_ViewBinding(final WeightStaticsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent from source or the view is
    // not a TextView, so a layout change that drops one of these ids breaks construction.
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_bmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tv_bmi'", TextView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    target.tv_body_fat_rate = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_rate, "field 'tv_body_fat_rate'", TextView.class);
    target.tv_basal_metabolism = Utils.findRequiredViewAsType(source, R.id.tv_basal_metabolism, "field 'tv_basal_metabolism'", TextView.class);
    target.tv_body_age = Utils.findRequiredViewAsType(source, R.id.tv_body_age, "field 'tv_body_age'", TextView.class);
    target.tv_visceral_fat = Utils.findRequiredViewAsType(source, R.id.tv_visceral_fat, "field 'tv_visceral_fat'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    btnRight = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // dispatched. onViewClicked receives the clicked view and must tell the four sources apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure, "method 'onViewClicked'");
    tvMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input, "method 'onViewClicked'");
    rlInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target_weight, "method 'onViewClicked'");
    rlTargetWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WeightStaticsActivity target = this.target;
    // Fails fast instead of calling setOnClickListener on the fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_weight = null;
    target.tv_time = null;
    target.tv_bmi = null;
    target.tv_water = null;
    target.tv_body_fat_rate = null;
    target.tv_basal_metabolism = null;
    target.tv_body_age = null;
    target.tv_visceral_fat = null;
    target.tv_target = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    btnRight.setOnClickListener(null);
    btnRight = null;
    tvMeasure.setOnClickListener(null);
    tvMeasure = null;
    rlInput.setOnClickListener(null);
    rlInput = null;
    rlTargetWeight.setOnClickListener(null);
    rlTargetWeight = null;
  }
}
