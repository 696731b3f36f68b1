/*
 * Attaches a debouncing click listener to tv_policy that forwards to OutsideFragment.onViewClick,
 * and keeps the view so unbind can remove the listener later. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package etvg.rc.watch2.ui.login.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class OutsideFragment_ViewBinding implements Unbinder {
  private OutsideFragment target;

  private View tvPolicyView;

  public OutsideFragment_ViewBinding(final OutsideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OutsideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the fragment.
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
