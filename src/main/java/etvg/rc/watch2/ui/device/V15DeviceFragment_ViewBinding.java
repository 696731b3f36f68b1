/*
 * Binds views from a V15DeviceFragment's layout into its fields and sends clicks on the scan
 * button, the disconnect row and the add-device button to its one onClick method. The constructor
 * runs once the layout exists. unbind undoes every field and listener it set, which is why the
 * three clickable views are also kept here.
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

public class V15DeviceFragment_ViewBinding implements Unbinder {
  private V15DeviceFragment target;

  private View view7f0a0429;

  private View view7f0a02ca;

  private View view7f0a0093;

  public V15DeviceFragment_ViewBinding(final V15DeviceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so the fragment never gets a partial binding.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClick'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", Button.class);
    view7f0a0429 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target method, so the fragment tells the views apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_disconn, "field 'rl_disconn' and method 'onClick'");
    target.rl_disconn = Utils.castView(view, R.id.rl_disconn, "field 'rl_disconn'", RelativeLayout.class);
    view7f0a02ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-device button has no field in the fragment. Its view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    V15DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so a repeated call fails at the check above instead of
    // reaching the already-nulled views.
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.tv_mac = null;
    target.tv_device = null;
    target.tv_charge = null;
    target.tv_scan = null;
    target.rv = null;
    target.rl_disconn = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    view7f0a0429.setOnClickListener(null);
    view7f0a0429 = null;
    view7f0a02ca.setOnClickListener(null);
    view7f0a02ca = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
  }
}
