/*
 * Binds an AwardActivity's views by id and sends their clicks to its onClick, then clears
 * everything in unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor looks up five views and stores four of them in the activity's
 * fields as ImageView, EditText or TextView. It keeps each view in a local field so that unbind
 * can detach its listener. unbind may run only once.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class AwardActivity_ViewBinding implements Unbinder {
  private AwardActivity target;

  private View award03View;

  private View award01View;

  private View award07View;

  private View awardView;

  private View award03bView;

  public AwardActivity_ViewBinding(AwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AwardActivity_ViewBinding(final AwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.award03, "field 'award03' and method 'onClick'");
    target.award03 = Utils.castView(view, R.id.award03, "field 'award03'", ImageView.class);
    award03View = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.award01, "field 'award01' and method 'onClick'");
    target.award01 = Utils.castView(view, R.id.award01, "field 'award01'", ImageView.class);
    award01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.award07, "field 'award07' and method 'onClick'");
    // award07 is cast to EditText, so the view with this id in the layout must be an EditText or
    // castView throws.
    target.award07 = Utils.castView(view, R.id.award07, "field 'award07'", EditText.class);
    award07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.award, "field 'award' and method 'onClick'");
    target.award = Utils.castView(view, R.id.award, "field 'award'", TextView.class);
    awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // award03b gets only a click handler and has no field in the activity, so this local reference
    // is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.award03b, "method 'onClick'");
    award03bView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AwardActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.award03 = null;
    target.award01 = null;
    target.award07 = null;
    target.award = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    award03View.setOnClickListener(null);
    award03View = null;
    award01View.setOnClickListener(null);
    award01View = null;
    award07View.setOnClickListener(null);
    award07View = null;
    awardView.setOnClickListener(null);
    awardView = null;
    award03bView.setOnClickListener(null);
    award03bView = null;
  }
}
