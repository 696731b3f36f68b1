/*
 * Connects WeightHistoryActivity's fields to the views in its layout and sends taps on the date
 * view and the three period tabs to onViewClicked. The constructor finds each required view under
 * source, stores it in the activity's field, and keeps the four clickable views in its own fields.
 * unbind uses those fields to remove the listeners and clear the activity's view references. A
 * second unbind throws IllegalStateException.
 */
package etvg.rc.watch2.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import etvg.rc.watch2.R;

public class WeightHistoryActivity_ViewBinding implements Unbinder {
    private WeightHistoryActivity target;
    private View view7f0a03e8;
    private View view7f0a03e9;
    private View view7f0a0449;
    private View view7f0a0407;

    public WeightHistoryActivity_ViewBinding(WeightHistoryActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WeightHistoryActivity_ViewBinding(final WeightHistoryActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // message names the field, so a layout change shows up at binding time.
        target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        view7f0a03e8 = view;
        // A DebouncingOnClickListener passes the click to onViewClicked but drops a repeated tap
        // that arrives before the previous one is finished.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClicked'");
        target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        view7f0a03e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
        target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
        view7f0a0449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
        target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        view7f0a0407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WeightHistoryActivity target = this.target;
        // A null target marks bindings already released. A second unbind fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.chart1 = null;
        target.tv_date = null;
        target.tv_day = null;
        target.tv_week = null;
        target.tv_month = null;
        target.tv_min = null;
        target.rv = null;
        // Removing the listeners from the stored views stops them calling into the activity after
        // unbind.
        view7f0a03e8.setOnClickListener(null);
        view7f0a03e8 = null;
        view7f0a03e9.setOnClickListener(null);
        view7f0a03e9 = null;
        view7f0a0449.setOnClickListener(null);
        view7f0a0449 = null;
        view7f0a0407.setOnClickListener(null);
        view7f0a0407 = null;
    }
}
