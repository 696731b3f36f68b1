/*
 * Connects a T9DeviceFragment to its inflated layout as a ButterKnife Unbinder. The constructor
 * looks up the required views by id, stores eight of them in the fragment's fields, and sends
 * clicks on nine views to the fragment's single onClick. Each click target is also kept in a field
 * of this object, so unbind can later remove its listener. unbind clears the fragment's fields and
 * those listeners, and a second call throws IllegalStateException.
 */
package etvg.rc.watch2.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class T9DeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private T9DeviceFragment target;

  /**
   * Each View field here holds a view that has a click listener, so unbind can remove the
   * listener. Of these views, only tv_scan is also stored on the fragment.
   */
  private View tvScanView;

  private View btnAddDeviceView;

  private View iv9View;

  private View iv2aaView;

  private View iv3aaView;

  private View iv4aaView;

  private View iv5aaView;

  private View iv10View;

  private View iv8View;

  public T9DeviceFragment_ViewBinding(final T9DeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout missing any of these ids fails here rather than later. The string names the
    // field in that error.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    // tv_scan is both a field and a click target. It is found once as a plain View, cast to Button
    // for the fragment field, and the same View is kept in tvScanView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClick'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", Button.class);
    tvScanView = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving too soon
    // after one already let through, then calls doClick. Every listener here passes the clicked
    // view on, so the fragment's onClick tells the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The remaining seven ids are click targets only. They are stored in this object's fields, not
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv9, "method 'onClick'");
    iv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2aa, "method 'onClick'");
    iv2aaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3aa, "method 'onClick'");
    iv3aaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4aa, "method 'onClick'");
    iv4aaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5aa, "method 'onClick'");
    iv5aaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv10, "method 'onClick'");
    iv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv8, "method 'onClick'");
    iv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T9DeviceFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.tv_mac = null;
    target.tv_device = null;
    target.tv_charge = null;
    target.tv_scan = null;
    target.rv = null;

    // Removing each listener drops that listener's reference to the fragment, so the views no
    // longer hold it.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
    iv9View.setOnClickListener(null);
    iv9View = null;
    iv2aaView.setOnClickListener(null);
    iv2aaView = null;
    iv3aaView.setOnClickListener(null);
    iv3aaView = null;
    iv4aaView.setOnClickListener(null);
    iv4aaView = null;
    iv5aaView.setOnClickListener(null);
    iv5aaView = null;
    iv10View.setOnClickListener(null);
    iv10View = null;
    iv8View.setOnClickListener(null);
    iv8View = null;
  }
}
