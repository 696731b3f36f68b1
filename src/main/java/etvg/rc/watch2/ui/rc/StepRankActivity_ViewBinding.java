/*
 * Connects StepRankActivity's bound fields to views in its layout and releases them on unbind.
 * Seven views are looked up by id and cast to their field types; the lookup fails with the given
 * description when an id is absent or the type differs. Only return01 gets a click listener, which
 * forwards to the activity's onClick. unbind nulls every field and that listener, and throws if it
 * is called a second time.
 */
package etvg.rc.watch2.ui.rc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import etvg.rc.watch2.R;

public class StepRankActivity_ViewBinding implements Unbinder {
  private StepRankActivity target;

  private View return01View;

  public StepRankActivity_ViewBinding(StepRankActivity target) {
    // Uses the window's decor view as the search root, because it contains the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StepRankActivity_ViewBinding(final StepRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. return01 uses two separate
    // steps instead, because its raw View is also kept for unbind.
    target.my_ranked01 = Utils.findRequiredViewAsType(source, R.id.my_ranked01, "field 'my_ranked01'", CircleImageView.class);
    target.my_ranked02 = Utils.findRequiredViewAsType(source, R.id.my_ranked02, "field 'my_ranked02'", TextView.class);
    target.my_ranked03 = Utils.findRequiredViewAsType(source, R.id.my_ranked03, "field 'my_ranked03'", TextView.class);
    target.my_ranked07 = Utils.findRequiredViewAsType(source, R.id.my_ranked07, "field 'my_ranked07'", TextView.class);
    target.tvShowMsg = Utils.findRequiredViewAsType(source, R.id.tvShowMsg, "field 'tvShowMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return01, "field 'return01' and method 'onClick'");
    target.return01 = Utils.castView(view, R.id.return01, "field 'return01'", ImageView.class);
    return01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.data00 = Utils.findRequiredViewAsType(source, R.id.data00, "field 'data00'", TextView.class);
  }

  @Override
  public void unbind() {
    StepRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_ranked01 = null;
    target.my_ranked02 = null;
    target.my_ranked03 = null;
    target.my_ranked07 = null;
    target.tvShowMsg = null;
    target.return01 = null;
    target.data00 = null;

    // Removing the listener releases the view's reference to the anonymous listener, which holds
    // the activity.
    return01View.setOnClickListener(null);
    return01View = null;
  }
}
