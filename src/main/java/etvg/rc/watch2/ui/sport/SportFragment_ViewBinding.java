/*
 * Connects SportFragment to its layout. The constructor finds five views in the source view and
 * gives each a debouncing click listener that forwards to onViewClicked. It keeps a reference to
 * each view so that unbind can later remove the listener and drop the view. unbind must be called
 * only once, after construction.
 */
package etvg.rc.watch2.ui.sport;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View viewRunning192;

  private View viewRunning172;

  private View viewRunning202;

  private View viewRunning203;

  private View viewRunning175;

  /**
   * findRequiredView throws when an id is missing from source and names the handler in its
   * message, so a layout lacking any of the five views fails here.
   */
  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.running192, "method 'onViewClicked'");
    viewRunning192 = view;
    // The same listener shape is repeated for each view, and the fragment tells the entries apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.running172, "method 'onViewClicked'");
    viewRunning172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.running202, "method 'onViewClicked'");
    viewRunning202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.running203, "method 'onViewClicked'");
    viewRunning203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.running175, "method 'onViewClicked'");
    viewRunning175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so unbind can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the released fragment.
    viewRunning192.setOnClickListener(null);
    viewRunning192 = null;
    viewRunning172.setOnClickListener(null);
    viewRunning172 = null;
    viewRunning202.setOnClickListener(null);
    viewRunning202 = null;
    viewRunning203.setOnClickListener(null);
    viewRunning203 = null;
    viewRunning175.setOnClickListener(null);
    viewRunning175 = null;
  }
}
