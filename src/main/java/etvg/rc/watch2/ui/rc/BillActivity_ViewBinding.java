/*
 * Binds BillActivity's six TextView fields and its returnbill01 ImageView from a view tree, sends
 * returnbill01 clicks to onClick, and undoes all of this in unbind. The one-argument constructor
 * uses the activity window's decor view as the source. Only returnbill01 has a listener, so only
 * that view is kept in a local field for unbind to detach.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View returnbill01View;

  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. It throws if the id is absent or the
    // view is not a TextView.
    target.bill01 = Utils.findRequiredViewAsType(source, R.id.bill01, "field 'bill01'", TextView.class);
    target.bill02 = Utils.findRequiredViewAsType(source, R.id.bill02, "field 'bill02'", TextView.class);
    target.bill03 = Utils.findRequiredViewAsType(source, R.id.bill03, "field 'bill03'", TextView.class);
    target.bill06 = Utils.findRequiredViewAsType(source, R.id.bill06, "field 'bill06'", TextView.class);
    target.bill04 = Utils.findRequiredViewAsType(source, R.id.bill04, "field 'bill04'", TextView.class);
    target.bill07 = Utils.findRequiredViewAsType(source, R.id.bill07, "field 'bill07'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnbill01, "field 'returnbill01' and method 'onClick'");
    target.returnbill01 = Utils.castView(view, R.id.returnbill01, "field 'returnbill01'", ImageView.class);
    returnbill01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // Because target was set to null on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill01 = null;
    target.bill02 = null;
    target.bill03 = null;
    target.bill06 = null;
    target.bill04 = null;
    target.bill07 = null;
    target.returnbill01 = null;

    returnbill01View.setOnClickListener(null);
    returnbill01View = null;
  }
}
