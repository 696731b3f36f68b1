/*
 * Builds one TextView tab per adapter page inside an inner Strip row, and keeps the selection in
 * step both ways. A tap sets the pager's page, and the pager's page-change listener recolours the
 * tabs and moves the indicator. Title size, colours, even spreading and strip width are read only
 * when setViewPager builds the tabs, so they must be set before that call. The indicator colorizer
 * may change at any time.
 */
package etvg.rc.watch2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A tab strip over a ViewPager: one tab per page titled by the adapter's page title, the current
 * one marked by an indicator line, a tap on a tab opening its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** The colour of the indicator under a tab. */
    public interface TabColorizer {
        /**
         * Called with the selected position each time the strip draws.
         */
        int getIndicatorColor(int position);
    }

    private final Strip strip;
    private ViewPager viewPager;
    private int titleSize = 14;
    private int normalColor = 0xFF303030;
    private int selectedColor = 0xFF303030;
    private boolean distributeEvenly;
    /**
     * -1 keeps the MATCH_PARENT width the strip was added with.
     */
    private int stripWidth = -1;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new Strip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTabTitleTextSize(int sp) {
        titleSize = sp;
    }

    public void setTitleTextColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Colours repeat by position. With two colours, tab 2 gets the first colour again.
        strip.colorizer = position -> colors[position % colors.length];
        strip.invalidate();
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        strip.colorizer = colorizer;
        strip.invalidate();
    }

    public void setTabStripWidth(int px) {
        stripWidth = px;
    }

    public void setDistributeEvenly(boolean even) {
        distributeEvenly = even;
    }

    public void setViewPager(ViewPager pager) {
        // The pager must already have its adapter. The page count and titles are read once here,
        // so later adapter changes do not rebuild the tabs.
        viewPager = pager;
        strip.removeAllViews();
        if (stripWidth > 0) strip.getLayoutParams().width = stripWidth;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            // Each listener captures its own final copy of the index, so each tab opens its own
            // page.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // With even spreading, zero width and weight 1 give every tab the same share.
            // Otherwise each tab is as wide as its text plus padding.
            LinearLayout.LayoutParams lp = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            strip.addView(tab, lp);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colours the starting tab now, because the listener fires only on later page changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        strip.selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        strip.invalidate();
    }

    /** The row of tabs, drawing the indicator under the selected one. */
    private static class Strip extends LinearLayout {
        TabColorizer colorizer = position -> 0xFF169BD5;
        int selected;
        private final Paint paint = new Paint();

        Strip(Context context) {
            super(context);
            // LinearLayout normally skips onDraw. Turning that off lets the indicator be painted.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            // If there is no tab at the selected index, for example before setViewPager, nothing
            // is drawn.
            if (tab == null) return;
            // A 3 dp line along the bottom edge, as wide as the selected tab.
            int h = (int) (3 * getResources().getDisplayMetrics().density);
            paint.setColor(colorizer.getIndicatorColor(selected));
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), paint);
        }
    }
}
