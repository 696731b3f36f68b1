/*
 * Connects InsideFragment to its inflated layout. The constructor looks up the three LinearLayout
 * sections, writes them into the fragment's fields, and attaches a debouncing listener to each of
 * tv_login, tv_policy, tv_esy and tv_yyjk that forwards to onViewClick. The clicked views are kept
 * in fields so unbind can detach their listeners and null the fragment's fields. unbind works
 * once; a second call throws IllegalStateException.
 */
package etvg.rc.watch2.ui.login.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class InsideFragment_ViewBinding implements Unbinder {
  private InsideFragment target;

  private View tvLoginView;

  private View tvPolicyView;

  private View tvEsyView;

  private View tvYyjkView;

  public InsideFragment_ViewBinding(final InsideFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing from the layout or the view is not a LinearLayout; the
    // description string names the field in that error.
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.ll_esy_login = Utils.findRequiredViewAsType(source, R.id.ll_esy_login, "field 'll_esy_login'", LinearLayout.class);
    target.ll_yyjk_login = Utils.findRequiredViewAsType(source, R.id.ll_yyjk_login, "field 'll_yyjk_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    tvLoginView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_esy, "method 'onViewClick'");
    tvEsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyjk, "method 'onViewClick'");
    tvYyjkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InsideFragment target = this.target;
    // target doubles as the bound flag, and clearing it first makes a repeated unbind fail here
    // instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select = null;
    target.ll_esy_login = null;
    target.ll_yyjk_login = null;

    // Each listener is an anonymous class that holds the fragment, so removing it releases that
    // reference from the view.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvEsyView.setOnClickListener(null);
    tvEsyView = null;
    tvYyjkView.setOnClickListener(null);
    tvYyjkView = null;
  }
}
