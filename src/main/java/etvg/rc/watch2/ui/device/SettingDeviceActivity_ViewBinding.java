/*
 * Connects SettingDeviceActivity's click handlers: device_setting05 calls onViewClick and return01
 * calls onClick, each through a DebouncingOnClickListener that ignores clicks arriving too close
 * together. The one-argument constructor binds against the window's decor view. Both views are
 * kept so unbind can remove their listeners, and unbind throws IllegalStateException on a second
 * call.
 */
package etvg.rc.watch2.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class SettingDeviceActivity_ViewBinding implements Unbinder {
  private SettingDeviceActivity target;

  private View deviceSetting05View;

  private View return01View;

  public SettingDeviceActivity_ViewBinding(SettingDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingDeviceActivity_ViewBinding(final SettingDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so both views must be in the
    // activity's layout.
    view = Utils.findRequiredView(source, R.id.device_setting05, "method 'onViewClick'");
    deviceSetting05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return01, "method 'onClick'");
    return01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    deviceSetting05View.setOnClickListener(null);
    deviceSetting05View = null;
    return01View.setOnClickListener(null);
    return01View = null;
  }
}
