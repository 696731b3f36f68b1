/*
 * Wires the activity's annotated fields to views looked up by id under a root view and sends
 * clicks on the save and back views to the activity's onClick. Construction has to happen after
 * the layout is set, as the activity does by binding right after setContentView. unbind reverses
 * the work by clearing the fields and detaching both click listeners, and may be called only once.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class HealthRemindp21seatActivity_ViewBinding implements Unbinder {
  private HealthRemindp21seatActivity target;

  private View saveView;

  private View return01View;

  /**
   * Uses the window's decor view as root, so lookups cover the whole layout set on the activity.
   */
  public HealthRemindp21seatActivity_ViewBinding(HealthRemindp21seatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthRemindp21seatActivity_ViewBinding(final HealthRemindp21seatActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, so
    // layout and field types must agree.
    target.remind09 = Utils.findRequiredViewAsType(source, R.id.remind09, "field 'remind09'", CheckBox.class);
    target.remind10 = Utils.findRequiredViewAsType(source, R.id.remind10, "field 'remind10'", CheckBox.class);
    target.remind11 = Utils.findRequiredViewAsType(source, R.id.remind11, "field 'remind11'", CheckBox.class);
    target.remind12 = Utils.findRequiredViewAsType(source, R.id.remind12, "field 'remind12'", CheckBox.class);
    target.remind13 = Utils.findRequiredViewAsType(source, R.id.remind13, "field 'remind13'", CheckBox.class);
    target.remind14 = Utils.findRequiredViewAsType(source, R.id.remind14, "field 'remind14'", CheckBox.class);
    target.remind15 = Utils.findRequiredViewAsType(source, R.id.remind15, "field 'remind15'", CheckBox.class);
    target.remind01 = Utils.findRequiredViewAsType(source, R.id.remind01, "field 'remind01'", TextView.class);
    target.remind00 = Utils.findRequiredViewAsType(source, R.id.remind00, "field 'remind00'", TextView.class);
    // save is both a bound field and a click source; keeping the view in saveView lets unbind
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.job00 = Utils.findRequiredViewAsType(source, R.id.job00, "field 'job00'", RadioGroup.class);
    target.remind05 = Utils.findRequiredViewAsType(source, R.id.remind05, "field 'remind05'", RadioButton.class);
    target.remind06 = Utils.findRequiredViewAsType(source, R.id.remind06, "field 'remind06'", RadioButton.class);
    target.remind07 = Utils.findRequiredViewAsType(source, R.id.remind07, "field 'remind07'", RadioButton.class);
    target.remind08 = Utils.findRequiredViewAsType(source, R.id.remind08, "field 'remind08'", RadioButton.class);
    // return01 has no field in the activity, only a click handler, so just its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.return01, "method 'onClick'");
    return01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HealthRemindp21seatActivity target = this.target;
    // target is cleared below, so a second unbind call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remind09 = null;
    target.remind10 = null;
    target.remind11 = null;
    target.remind12 = null;
    target.remind13 = null;
    target.remind14 = null;
    target.remind15 = null;
    target.remind01 = null;
    target.remind00 = null;
    target.save = null;
    target.tv_title = null;
    target.job00 = null;
    target.remind05 = null;
    target.remind06 = null;
    target.remind07 = null;
    target.remind08 = null;

    // Detaching the listeners stops them, which hold the activity, from forwarding clicks after
    // unbind.
    saveView.setOnClickListener(null);
    saveView = null;
    return01View.setOnClickListener(null);
    return01View = null;
  }
}
