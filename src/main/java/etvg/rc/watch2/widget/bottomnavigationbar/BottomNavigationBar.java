/*
 * Builds one equal-width item per entity, an icon over a label, and tracks one index as the
 * selected item. A tap selects the item first and then tells the listener. setCurrentPosition
 * selects without calling the listener, so code can switch tabs without hearing its own change
 * back. show() repaints every item from the entity list, which stays parallel to the child views.
 */
package etvg.rc.watch2.widget.bottomnavigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The row of tabs at the bottom of the main screen: the selected one shows its selected icon and colour. */
public class BottomNavigationBar extends LinearLayout {

    public interface IBnbItemSelectListener {
        void onBnbItemSelect(int position);
    }

    private static final int NORMAL_COLOR = 0xFF888888;
    private static final int SELECTED_COLOR = 0xFF1C5DCE;

    private final List<BottomNavigationEntity> entities = new ArrayList<>();
    private IBnbItemSelectListener listener;
    /**
     * -1 until a position is set, so after setEntities alone no item is drawn as selected.
     */
    private int current = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setEntities(List<BottomNavigationEntity> list) {
        // The caller's list is copied, so later changes to it do not affect the bar.
        entities.clear();
        entities.addAll(list);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < entities.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // A 24 dp square icon. show finds the icon as child 0 and the label as child 1, so
            // this order must stay.
            item.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView text = new TextView(getContext());
            text.setText(entities.get(i).getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            item.addView(text);
            final int position = i;
            item.setOnClickListener(v -> {
                setCurrentPosition(position);
                if (listener != null) listener.onBnbItemSelect(position);
            });
            // Zero width with weight 1 splits the bar evenly; with four items, each takes a
            // quarter.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Paints the new items at once and keeps any earlier current index.
        show();
    }

    public void setBnbItemSelectListener(IBnbItemSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        // There is no range check, so a position outside the items leaves all of them unselected.
        current = position;
        show();
    }

    public int getCurrentPosition() {
        return current;
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            boolean selected = i == current;
            ((ImageView) item.getChildAt(0)).setImageResource(selected ? entities.get(i).getSelectedRes() : entities.get(i).getNormalRes());
            ((TextView) item.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
