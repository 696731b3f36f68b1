/*
 * Connects a BpmInputActivity to its layout: the two pressure text views become fields, and clicks
 * on the systolic row, the diastolic row and the right-hand title view all go to onViewClicked,
 * which switches on the view id. The three clickable views are kept only so unbind can remove
 * their listeners afterwards.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class BpmInputActivity_ViewBinding implements Unbinder {
  private BpmInputActivity target;

  private View view2131362514;

  private View view2131362505;

  private View view2131362854;

  /**
   * Searches from the window's decor view, so the content view must be set before binding.
   */
  public BpmInputActivity_ViewBinding(BpmInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BpmInputActivity_ViewBinding(final BpmInputActivity target, View source) {
    this.target = target;

    View view;
    target.tv_systolic = Utils.findRequiredViewAsType(source, R.id.tv_systolic, "field 'tv_systolic'", TextView.class);
    target.tv_diastolic = Utils.findRequiredViewAsType(source, R.id.tv_diastolic, "field 'tv_diastolic'", TextView.class);
    // Only a listener is attached here because the row has no field in the activity, but a missing
    // view still makes the binding fail.
    view = Utils.findRequiredView(source, R.id.rl_systolic, "method 'onViewClicked'");
    view2131362514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_diastolic, "method 'onViewClicked'");
    view2131362505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131362854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpmInputActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_systolic = null;
    target.tv_diastolic = null;

    view2131362514.setOnClickListener(null);
    view2131362514 = null;
    view2131362505.setOnClickListener(null);
    view2131362505 = null;
    view2131362854.setOnClickListener(null);
    view2131362854 = null;
  }
}
