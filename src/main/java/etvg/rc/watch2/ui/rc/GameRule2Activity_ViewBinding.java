/*
 * Binds GameRule2Activity's zh1 TextView from a view tree and forwards its clicks through a
 * debouncing listener to onViewClicked, then clears both in unbind. The one-argument constructor
 * uses the window's decor view as the source.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class GameRule2Activity_ViewBinding implements Unbinder {
  private GameRule2Activity target;

  private View zh1View;

  public GameRule2Activity_ViewBinding(GameRule2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameRule2Activity_ViewBinding(final GameRule2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zh1, "field 'zh1' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView.
    target.zh1 = Utils.castView(view, R.id.zh1, "field 'zh1'", TextView.class);
    zh1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameRule2Activity target = this.target;
    // target is nulled on the first call, so unbind may run only once and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zh1 = null;

    zh1View.setOnClickListener(null);
    zh1View = null;
  }
}
