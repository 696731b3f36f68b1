/*
 * Connects the fields and clicks of HealthBellp1Activity to the views inside a root view. It fills
 * five Switch fields and five TextView fields. It fills five ImageView fields that also get click
 * listeners, and gives return01 a listener with no field. Every listener forwards the clicked view
 * to the activity's single onClick method. unbind reverses all of this and may run only once.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class HealthBellp1Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private HealthBellp1Activity target;

  /**
   * Views that received a listener are kept here so unbind can detach the listener even after the
   * activity's fields are cleared.
   */
  private View view7f0a004b;

  private View view7f0a004e;

  private View view7f0a0051;

  private View view7f0a0056;

  private View view7f0a005a;

  private View view7f0a02b5;

  public HealthBellp1Activity_ViewBinding(HealthBellp1Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HealthBellp1Activity_ViewBinding(final HealthBellp1Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws, with the quoted description in its message, if
    // the id is missing under source or the view has the wrong type. A layout change that drops
    // one of these ids therefore makes construction fail.
    target.health_remind03 = Utils.findRequiredViewAsType(source, R.id.health_remind03, "field 'health_remind03'", Switch.class);
    target.alarm_clock06 = Utils.findRequiredViewAsType(source, R.id.alarm_clock06, "field 'alarm_clock06'", Switch.class);
    target.alarm_clock09 = Utils.findRequiredViewAsType(source, R.id.alarm_clock09, "field 'alarm_clock09'", Switch.class);
    target.alarm_clock14 = Utils.findRequiredViewAsType(source, R.id.alarm_clock14, "field 'alarm_clock14'", Switch.class);
    target.alarm_clock18 = Utils.findRequiredViewAsType(source, R.id.alarm_clock18, "field 'alarm_clock18'", Switch.class);
    // Lookup and cast are split because the same view is both stored in a field and given a
    // listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.alarm_clock02, "field 'alarm_clock02' and method 'onClick'");
    target.alarm_clock02 = Utils.castView(view, R.id.alarm_clock02, "field 'alarm_clock02'", ImageView.class);
    view7f0a004b = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_clock05, "field 'alarm_clock05' and method 'onClick'");
    target.alarm_clock05 = Utils.castView(view, R.id.alarm_clock05, "field 'alarm_clock05'", ImageView.class);
    view7f0a004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_clock08, "field 'alarm_clock08' and method 'onClick'");
    target.alarm_clock08 = Utils.castView(view, R.id.alarm_clock08, "field 'alarm_clock08'", ImageView.class);
    view7f0a0051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_clock13, "field 'alarm_clock13' and method 'onClick'");
    target.alarm_clock13 = Utils.castView(view, R.id.alarm_clock13, "field 'alarm_clock13'", ImageView.class);
    view7f0a0056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_clock17, "field 'alarm_clock17' and method 'onClick'");
    target.alarm_clock17 = Utils.castView(view, R.id.alarm_clock17, "field 'alarm_clock17'", ImageView.class);
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvbell01 = Utils.findRequiredViewAsType(source, R.id.tvbell01, "field 'tvbell01'", TextView.class);
    target.tvbell02 = Utils.findRequiredViewAsType(source, R.id.tvbell02, "field 'tvbell02'", TextView.class);
    target.tvbell03 = Utils.findRequiredViewAsType(source, R.id.tvbell03, "field 'tvbell03'", TextView.class);
    target.tvbell04 = Utils.findRequiredViewAsType(source, R.id.tvbell04, "field 'tvbell04'", TextView.class);
    target.tvbell05 = Utils.findRequiredViewAsType(source, R.id.tvbell05, "field 'tvbell05'", TextView.class);
    // return01 is only clicked, never stored in the activity, so its view is kept solely in
    // view7f0a02b5.
    view = Utils.findRequiredView(source, R.id.return01, "method 'onClick'");
    view7f0a02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be nulled first while the fields below are
    // still reached through the copy.
    HealthBellp1Activity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_remind03 = null;
    target.alarm_clock06 = null;
    target.alarm_clock09 = null;
    target.alarm_clock14 = null;
    target.alarm_clock18 = null;
    target.alarm_clock02 = null;
    target.alarm_clock05 = null;
    target.alarm_clock08 = null;
    target.alarm_clock13 = null;
    target.alarm_clock17 = null;
    target.tvbell01 = null;
    target.tvbell02 = null;
    target.tvbell03 = null;
    target.tvbell04 = null;
    target.tvbell05 = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    view7f0a004b.setOnClickListener(null);
    view7f0a004b = null;
    view7f0a004e.setOnClickListener(null);
    view7f0a004e = null;
    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
    view7f0a0056.setOnClickListener(null);
    view7f0a0056 = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
  }
}
