/*
 * Connects My2Activity's layout to its fields and click handler. The constructor casts seven
 * EditTexts and the BMI TextView into the activity's fields, then gives four views debounced
 * listeners that all forward to the same onClick. unbind nulls those fields and detaches the
 * listeners, and may be called only once.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class My2Activity_ViewBinding implements Unbinder {
  private My2Activity target;

  private View myHeadView;
  private View mySet21View;
  private View return01View;
  private View mySet99View;

  /**
   * Uses the window's decor view as the root, so it works only after setContentView has inflated
   * the layout.
   */
  public My2Activity_ViewBinding(My2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public My2Activity_ViewBinding(final My2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the named type, so a layout change breaks
    // binding at startup rather than on first use.
    target.etNick5c = Utils.findRequiredViewAsType(source, R.id.etNick5c, "field 'etNick5c'", EditText.class);
    target.etSex5c = Utils.findRequiredViewAsType(source, R.id.etSex5c, "field 'etSex5c'", EditText.class);
    target.etYear5c = Utils.findRequiredViewAsType(source, R.id.etYear5c, "field 'etYear5c'", EditText.class);
    target.etTall5c = Utils.findRequiredViewAsType(source, R.id.etTall5c, "field 'etTall5c'", EditText.class);
    target.etWeigh5c = Utils.findRequiredViewAsType(source, R.id.etWeigh5c, "field 'etWeigh5c'", EditText.class);
    target.etTar5c = Utils.findRequiredViewAsType(source, R.id.etTar5c, "field 'etTar5c'", EditText.class);
    target.etPhone5c = Utils.findRequiredViewAsType(source, R.id.etPhone5c, "field 'etPhone5c'", EditText.class);
    target.my_set14 = Utils.findRequiredViewAsType(source, R.id.my_set14, "field 'my_set14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myHead5c, "method 'onClick'");
    myHeadView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap on save triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set21, "method 'onClick'");
    mySet21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.return01, "method 'onClick'");
    return01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set99, "method 'onClick'");
    mySet99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    My2Activity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick5c = null;
    target.etSex5c = null;
    target.etYear5c = null;
    target.etTall5c = null;
    target.etWeigh5c = null;
    target.etTar5c = null;
    target.etPhone5c = null;
    target.my_set14 = null;

    // The listeners hold the activity through target, so removing them lets the views stop
    // referencing it.
    myHeadView.setOnClickListener(null);
    myHeadView = null;
    mySet21View.setOnClickListener(null);
    mySet21View = null;
    return01View.setOnClickListener(null);
    return01View = null;
    mySet99View.setOnClickListener(null);
    mySet99View = null;
  }
}
