/*
 * Binds the health-check activity's back area, tab strip and pager by ID from the given root or
 * the window's decor view. Clicks on the back area go to onViewClick through a debouncing
 * listener. unbind clears the three fields and the listener; calling it twice throws
 * IllegalStateException.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import etvg.rc.watch2.R;
import etvg.rc.watch2.widget.SlidingTabLayout;

public class PhysicalExActivity_ViewBinding implements Unbinder {
  private PhysicalExActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View llLeftView;

  public PhysicalExActivity_ViewBinding(PhysicalExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalExActivity_ViewBinding(final PhysicalExActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_left is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onViewClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhysicalExActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
