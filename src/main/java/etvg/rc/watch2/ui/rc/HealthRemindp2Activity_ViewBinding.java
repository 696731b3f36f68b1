/*
 * Connects HealthRemindp2Activity to its layout through ButterKnife. The constructor looks up two
 * switches and two text views and assigns them to the activity's fields. It also attaches
 * debouncing click listeners to three views, all of which call the activity's onClick. Those three
 * views are kept in fields so unbind can remove the listeners and clear every reference.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class HealthRemindp2Activity_ViewBinding implements Unbinder {
  private HealthRemindp2Activity target;

  private View view7f0a0158;

  private View view7f0a00fb;

  private View view7f0a02b5;

  @UiThread
  public HealthRemindp2Activity_ViewBinding(HealthRemindp2Activity target) {
    // With no root view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRemindp2Activity_ViewBinding(final HealthRemindp2Activity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.health_remind03 = Utils.findRequiredViewAsType(source, R.id.health_remind03, "field 'health_remind03'", Switch.class);
    target.health_remind04 = Utils.findRequiredViewAsType(source, R.id.health_remind04, "field 'health_remind04'", Switch.class);
    target.health_remind_seat = Utils.findRequiredViewAsType(source, R.id.health_remind_seat, "field 'health_remind_seat'", TextView.class);
    target.health_remind_drink = Utils.findRequiredViewAsType(source, R.id.health_remind_drink, "field 'health_remind_drink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.health_remind02, "method 'onClick'");
    view7f0a0158 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two edit
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting08, "method 'onClick'");
    view7f0a00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return01, "method 'onClick'");
    view7f0a02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRemindp2Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.health_remind03 = null;
    target.health_remind04 = null;
    target.health_remind_seat = null;
    target.health_remind_drink = null;

    view7f0a0158.setOnClickListener(null);
    view7f0a0158 = null;
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
  }
}
