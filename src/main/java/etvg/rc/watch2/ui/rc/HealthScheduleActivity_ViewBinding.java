/*
 * Connects HealthScheduleActivity to its layout through ButterKnife. Five switches are bound only
 * as fields. Ten text views are bound as fields and also as click sources, and save01 and return01
 * are bound as click sources only; all twelve clicks go to the activity's onClick. Each clickable
 * view is kept in a field here so unbind can detach its listener, after which every target field
 * is cleared.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;

public class HealthScheduleActivity_ViewBinding implements Unbinder {
  private HealthScheduleActivity target;

  /**
   * These twelve fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view7f0a0302;

  private View view7f0a0303;

  private View view7f0a0305;

  private View view7f0a0306;

  private View view7f0a030a;

  private View view7f0a030b;

  private View view7f0a030f;

  private View view7f0a0310;

  private View view7f0a0314;

  private View view7f0a0315;

  private View view7f0a02fc;

  private View view7f0a02b5;

  @UiThread
  public HealthScheduleActivity_ViewBinding(HealthScheduleActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthScheduleActivity_ViewBinding(final HealthScheduleActivity target, View source) {
    this.target = target;

    View view;
    // These switches get no click listener here; any reaction to them is set up by the activity
    // itself.
    target.schedulex1 = Utils.findRequiredViewAsType(source, R.id.schedulex1, "field 'schedulex1'", Switch.class);
    target.schedule06 = Utils.findRequiredViewAsType(source, R.id.schedule06, "field 'schedule06'", Switch.class);
    target.schedule11 = Utils.findRequiredViewAsType(source, R.id.schedule11, "field 'schedule11'", Switch.class);
    target.schedule16 = Utils.findRequiredViewAsType(source, R.id.schedule16, "field 'schedule16'", Switch.class);
    target.schedule21 = Utils.findRequiredViewAsType(source, R.id.schedule21, "field 'schedule21'", Switch.class);
    // A text view that is both a field and a click source is looked up once with findRequiredView
    // and then cast. The description string names both uses, so an error message shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.schedule01, "field 'schedule01' and method 'onClick'");
    target.schedule01 = Utils.castView(view, R.id.schedule01, "field 'schedule01'", TextView.class);
    view7f0a0302 = view;
    // Each debounced listener passes the clicked view on, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule02, "field 'schedule02' and method 'onClick'");
    target.schedule02 = Utils.castView(view, R.id.schedule02, "field 'schedule02'", TextView.class);
    view7f0a0303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule04, "field 'schedule04' and method 'onClick'");
    target.schedule04 = Utils.castView(view, R.id.schedule04, "field 'schedule04'", TextView.class);
    view7f0a0305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule05, "field 'schedule05' and method 'onClick'");
    target.schedule05 = Utils.castView(view, R.id.schedule05, "field 'schedule05'", TextView.class);
    view7f0a0306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule09, "field 'schedule09' and method 'onClick'");
    target.schedule09 = Utils.castView(view, R.id.schedule09, "field 'schedule09'", TextView.class);
    view7f0a030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule10, "field 'schedule10' and method 'onClick'");
    target.schedule10 = Utils.castView(view, R.id.schedule10, "field 'schedule10'", TextView.class);
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule14, "field 'schedule14' and method 'onClick'");
    target.schedule14 = Utils.castView(view, R.id.schedule14, "field 'schedule14'", TextView.class);
    view7f0a030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule15, "field 'schedule15' and method 'onClick'");
    target.schedule15 = Utils.castView(view, R.id.schedule15, "field 'schedule15'", TextView.class);
    view7f0a0310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule19, "field 'schedule19' and method 'onClick'");
    target.schedule19 = Utils.castView(view, R.id.schedule19, "field 'schedule19'", TextView.class);
    view7f0a0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule20, "field 'schedule20' and method 'onClick'");
    target.schedule20 = Utils.castView(view, R.id.schedule20, "field 'schedule20'", TextView.class);
    view7f0a0315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save01 is found only as a click source and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.save01, "method 'onClick'");
    view7f0a02fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return01 is bound the same way.
    view = Utils.findRequiredView(source, R.id.return01, "method 'onClick'");
    view7f0a02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target reference is cleared before anything else, so a second call throws rather than
   * acting on half-cleared state.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity no longer holds destroyed views.
    target.schedulex1 = null;
    target.schedule06 = null;
    target.schedule11 = null;
    target.schedule16 = null;
    target.schedule21 = null;
    target.schedule01 = null;
    target.schedule02 = null;
    target.schedule04 = null;
    target.schedule05 = null;
    target.schedule09 = null;
    target.schedule10 = null;
    target.schedule14 = null;
    target.schedule15 = null;
    target.schedule19 = null;
    target.schedule20 = null;

    // Removing each listener stops its view from calling onClick on an activity that may already
    // be gone.
    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
    view7f0a0303.setOnClickListener(null);
    view7f0a0303 = null;
    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
    view7f0a0306.setOnClickListener(null);
    view7f0a0306 = null;
    view7f0a030a.setOnClickListener(null);
    view7f0a030a = null;
    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
    view7f0a030f.setOnClickListener(null);
    view7f0a030f = null;
    view7f0a0310.setOnClickListener(null);
    view7f0a0310 = null;
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
    view7f0a0315.setOnClickListener(null);
    view7f0a0315 = null;
    // The two click-only views are detached last, in the same way as the others.
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
    view7f0a02b5.setOnClickListener(null);
    view7f0a02b5 = null;
  }
}
