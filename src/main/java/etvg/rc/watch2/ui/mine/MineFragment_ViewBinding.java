/*
 * ButterKnife binding for MineFragment, created by ButterKnife.bind in onCreateView and released
 * in onDestroyView. The constructor looks up each annotated view in the inflated layout and
 * assigns it to the fragment's field; a missing view or a view of the wrong type fails there with
 * the quoted field name. Each click target gets a debouncing listener that forwards to
 * MineFragment.onClick. The click views are kept so that unbind can detach their listeners. unbind
 * then nulls every field, and it throws if called a second time.
 */
package etvg.rc.watch2.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View my13View;
  private View my45View;
  private View my46View;
  private View my47View;
  private View my48View;
  private View my49View;
  private View my17View;
  private View my18View;
  private View my22View;
  private View mygameView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click target in turn.
    View view;
    // The description string appears in the exception message if the id is missing or is not a
    // TextView.
    target.my03 = Utils.findRequiredViewAsType(source, R.id.my03, "field 'my03'", TextView.class);
    target.my05 = Utils.findRequiredViewAsType(source, R.id.my05, "field 'my05'", TextView.class);
    target.my07 = Utils.findRequiredViewAsType(source, R.id.my07, "field 'my07'", TextView.class);
    target.my10 = Utils.findRequiredViewAsType(source, R.id.my10, "field 'my10'", TextView.class);
    target.my11 = Utils.findRequiredViewAsType(source, R.id.my11, "field 'my11'", TextView.class);
    target.my71 = Utils.findRequiredViewAsType(source, R.id.my71, "field 'my71'", TextView.class);
    target.my26 = Utils.findRequiredViewAsType(source, R.id.my26, "field 'my26'", TextView.class);
    target.my27 = Utils.findRequiredViewAsType(source, R.id.my27, "field 'my27'", TextView.class);
    target.my29 = Utils.findRequiredViewAsType(source, R.id.my29, "field 'my29'", TextView.class);
    target.my30 = Utils.findRequiredViewAsType(source, R.id.my30, "field 'my30'", TextView.class);
    target.my32 = Utils.findRequiredViewAsType(source, R.id.my32, "field 'my32'", TextView.class);
    target.my34 = Utils.findRequiredViewAsType(source, R.id.my34, "field 'my34'", TextView.class);
    target.my35 = Utils.findRequiredViewAsType(source, R.id.my35, "field 'my35'", TextView.class);
    target.my42 = Utils.findRequiredViewAsType(source, R.id.my42, "field 'my42'", TextView.class);
    target.my37 = Utils.findRequiredViewAsType(source, R.id.my37, "field 'my37'", TextView.class);
    target.my38 = Utils.findRequiredViewAsType(source, R.id.my38, "field 'my38'", TextView.class);
    target.my44 = Utils.findRequiredViewAsType(source, R.id.my44, "field 'my44'", ImageView.class);
    target.my73 = Utils.findRequiredViewAsType(source, R.id.my73, "field 'my73'", ImageView.class);
    target.my77 = Utils.findRequiredViewAsType(source, R.id.my77, "field 'my77'", TextView.class);
    // Plain findRequiredView is enough here, since only setOnClickListener is called on the
    // result.
    view = Utils.findRequiredView(source, R.id.my13, "method 'onClick'");
    my13View = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // normally reaches onClick once and starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten click targets forward to the same method, which tells them apart with a switch
        // on the view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my45, "method 'onClick'");
    my45View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my46, "method 'onClick'");
    my46View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my47, "method 'onClick'");
    my47View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my48, "method 'onClick'");
    my48View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my49, "method 'onClick'");
    my49View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my17, "method 'onClick'");
    my17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my18, "method 'onClick'");
    my18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my22, "method 'onClick'");
    my22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygame, "method 'onClick'");
    mygameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Reading the field into a local and then nulling it makes a second unbind call throw instead
    // of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected. From here on,
    // fragment code that touches these fields gets a NullPointerException.
    target.my03 = null;
    target.my05 = null;
    target.my07 = null;
    target.my10 = null;
    target.my11 = null;
    target.my71 = null;
    target.my26 = null;
    target.my27 = null;
    target.my29 = null;
    target.my30 = null;
    target.my32 = null;
    target.my34 = null;
    target.my35 = null;
    target.my42 = null;
    target.my37 = null;
    target.my38 = null;
    target.my44 = null;
    target.my73 = null;
    target.my77 = null;

    // Each listener is removed before its field is cleared, so the view no longer holds a callback
    // into the fragment.
    my13View.setOnClickListener(null);
    my13View = null;
    my45View.setOnClickListener(null);
    my45View = null;
    my46View.setOnClickListener(null);
    my46View = null;
    my47View.setOnClickListener(null);
    my47View = null;
    my48View.setOnClickListener(null);
    my48View = null;
    my49View.setOnClickListener(null);
    my49View = null;
    my17View.setOnClickListener(null);
    my17View = null;
    my18View.setOnClickListener(null);
    my18View = null;
    my22View.setOnClickListener(null);
    my22View = null;
    mygameView.setOnClickListener(null);
    mygameView = null;
  }
}
