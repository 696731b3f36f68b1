/*
 * Connects WeightInputActivity to its layout. The constructor looks up the three text views and
 * the four clickable views under the given root and routes every click to onViewClicked. unbind
 * later clears the fields and listeners again.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class WeightInputActivity_ViewBinding implements Unbinder {
  private WeightInputActivity target;

  private View rlDateView;
  private View rlWeightView;
  private View rlBodyFatView;
  private View tvRightView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view has
   * been set.
   */
  public WeightInputActivity_ViewBinding(WeightInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightInputActivity_ViewBinding(final WeightInputActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id or the view has another type.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_body_fat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tv_body_fat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    rlDateView = view;
    // Debouncing listeners ignore a click that follows too closely on one still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onViewClicked'");
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_body_fat, "method 'onViewClicked'");
    rlBodyFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title-bar save view is bound here too, so its id must exist in this activity's view
    // tree.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightInputActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_weight = null;
    target.tv_body_fat = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity.
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlBodyFatView.setOnClickListener(null);
    rlBodyFatView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
