/*
 * Binds ScanDeviceTestActivity's views by id. The constructor finds the progress bar, list and
 * button under a root view and assigns them to the activity's fields. It routes button clicks
 * through a debouncing listener to onClick. unbind reverses all of this once and fails if called
 * again.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class ScanDeviceTestActivity_ViewBinding implements Unbinder {
  private ScanDeviceTestActivity target;

  private View tvScanningDevicesView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public ScanDeviceTestActivity_ViewBinding(ScanDeviceTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDeviceTestActivity_ViewBinding(final ScanDeviceTestActivity target, View source) {
    this.target = target;

    View view;
    target.tvScanningProgress = Utils.findRequiredViewAsType(source, R.id.tvScanningProgress, "field 'tvScanningProgress'", ProgressBar.class);
    target.rvScanningDevicesList = Utils.findRequiredViewAsType(source, R.id.rvScanningDevicesList, "field 'rvScanningDevicesList'", ListView.class);
    // The view is kept so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.tvScanningDevices, "field 'tvScanningDevices' and method 'onClick'");
    target.tvScanningDevices = Utils.castView(view, R.id.tvScanningDevices, "field 'tvScanningDevices'", Button.class);
    tvScanningDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDeviceTestActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScanningProgress = null;
    target.rvScanningDevicesList = null;
    target.tvScanningDevices = null;

    tvScanningDevicesView.setOnClickListener(null);
    tvScanningDevicesView = null;
  }
}
