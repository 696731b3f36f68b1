/*
 * Wires ReadmeActivity's two TextViews and their clicks, and undoes that on unbind. The
 * constructor finds each view by id in the source view and stores it both in the activity field
 * and in its own private field. It then sets a listener that forwards the click to onViewClicked.
 * unbind clears the activity fields and both listeners, and it may run only once.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class ReadmeActivity_ViewBinding implements Unbinder {
  private ReadmeActivity target;

  private View authorization01View;

  private View authorization02View;

  public ReadmeActivity_ViewBinding(ReadmeActivity target) {
    // With no explicit root, the search runs in the window's decor view, which contains the layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ReadmeActivity_ViewBinding(final ReadmeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.authorization01, "field 'authorization01' and method 'onViewClicked'");
    target.authorization01 = Utils.castView(view, R.id.authorization01, "field 'authorization01'", TextView.class);
    authorization01View = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorization02, "field 'authorization02' and method 'onViewClicked'");
    target.authorization02 = Utils.castView(view, R.id.authorization02, "field 'authorization02'", TextView.class);
    authorization02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReadmeActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorization01 = null;
    target.authorization02 = null;

    authorization01View.setOnClickListener(null);
    authorization01View = null;
    authorization02View.setOnClickListener(null);
    authorization02View = null;
  }
}
