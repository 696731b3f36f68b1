/*
 * Connects HealthBellp2Activity's seven CheckBox fields, the remind01 label and the save button to
 * views under a root view. It routes clicks on save and return01 to the activity's onClick. unbind
 * clears those fields and detaches both listeners, and it may run only once.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class HealthBellp2Activity_ViewBinding implements Unbinder {
  private HealthBellp2Activity target;

  private View view7f0a02fb;

  private View view7f0a02b5;

  public HealthBellp2Activity_ViewBinding(HealthBellp2Activity target) {
    // The activity's content view must be set before this runs, because lookups start at the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthBellp2Activity_ViewBinding(final HealthBellp2Activity target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing or has another view type, construction throws, and the
    // message names the field.
    target.remind09 = Utils.findRequiredViewAsType(source, R.id.remind09, "field 'remind09'", CheckBox.class);
    target.remind10 = Utils.findRequiredViewAsType(source, R.id.remind10, "field 'remind10'", CheckBox.class);
    target.remind11 = Utils.findRequiredViewAsType(source, R.id.remind11, "field 'remind11'", CheckBox.class);
    target.remind12 = Utils.findRequiredViewAsType(source, R.id.remind12, "field 'remind12'", CheckBox.class);
    target.remind13 = Utils.findRequiredViewAsType(source, R.id.remind13, "field 'remind13'", CheckBox.class);
    target.remind14 = Utils.findRequiredViewAsType(source, R.id.remind14, "field 'remind14'", CheckBox.class);
    target.remind15 = Utils.findRequiredViewAsType(source, R.id.remind15, "field 'remind15'", CheckBox.class);
    target.remind01 = Utils.findRequiredViewAsType(source, R.id.remind01, "field 'remind01'", TextView.class);
    // save is both stored and clicked, so lookup, cast and listener are separate steps that share
    // one view.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f0a02fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // return01 has no field in the activity, only the click handler.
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
    HealthBellp2Activity target = this.target;
    // Nulling target right after this check makes any later unbind call throw.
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
    target.save = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0a02fb.setOnClickListener(null);
    view7f0a02fb = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
  }
}
