/*
 * Binds the drink reminder activity's views and click handlers and undoes that binding;
 * ButterKnife.bind(activity) reaches it through the one-argument constructor. The two-argument
 * constructor finds every annotated view under source and assigns it to the activity's fields. It
 * also routes clicks on save and return01 to the activity's onClick. It keeps the activity and
 * those two clickable views so that unbind can clear the fields and detach the listeners.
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

public class HealthRemindp22drinkActivity_ViewBinding implements Unbinder {
  private HealthRemindp22drinkActivity target;

  /**
   * Kept only so unbind can remove the save listener; view7f0a02b5 does the same for return01.
   */
  private View view7f0a02fb;

  private View view7f0a02b5;

  /**
   * The window's decor view is the search root, which covers the content set by setContentView.
   */
  public HealthRemindp22drinkActivity_ViewBinding(HealthRemindp22drinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthRemindp22drinkActivity_ViewBinding(final HealthRemindp22drinkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // under source or the view has another type, so the layout must contain every id listed here.
    target.remind09 = Utils.findRequiredViewAsType(source, R.id.remind09, "field 'remind09'", CheckBox.class);
    target.remind10 = Utils.findRequiredViewAsType(source, R.id.remind10, "field 'remind10'", CheckBox.class);
    target.remind11 = Utils.findRequiredViewAsType(source, R.id.remind11, "field 'remind11'", CheckBox.class);
    target.remind12 = Utils.findRequiredViewAsType(source, R.id.remind12, "field 'remind12'", CheckBox.class);
    target.remind13 = Utils.findRequiredViewAsType(source, R.id.remind13, "field 'remind13'", CheckBox.class);
    target.remind14 = Utils.findRequiredViewAsType(source, R.id.remind14, "field 'remind14'", CheckBox.class);
    target.remind15 = Utils.findRequiredViewAsType(source, R.id.remind15, "field 'remind15'", CheckBox.class);
    target.remind01 = Utils.findRequiredViewAsType(source, R.id.remind01, "field 'remind01'", TextView.class);
    target.remind00 = Utils.findRequiredViewAsType(source, R.id.remind00, "field 'remind00'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f0a02fb = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable runs on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.job00 = Utils.findRequiredViewAsType(source, R.id.job00, "field 'job00'", RadioGroup.class);
    target.remind05 = Utils.findRequiredViewAsType(source, R.id.remind05, "field 'remind05'", RadioButton.class);
    target.remind06 = Utils.findRequiredViewAsType(source, R.id.remind06, "field 'remind06'", RadioButton.class);
    target.remind07 = Utils.findRequiredViewAsType(source, R.id.remind07, "field 'remind07'", RadioButton.class);
    target.remind08 = Utils.findRequiredViewAsType(source, R.id.remind08, "field 'remind08'", RadioButton.class);
    // return01 has no field on the activity, so only its view is kept, for unbinding.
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
  public void unbind() {
    HealthRemindp22drinkActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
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

    // Detaching the listeners drops the anonymous listeners' references from the views back to the
    // activity.
    view7f0a02fb.setOnClickListener(null);
    view7f0a02fb = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
  }
}
