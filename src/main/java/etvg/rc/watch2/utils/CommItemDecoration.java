/*
 * Reserves a gap above every row except the first and paints that gap in one colour.
 * getItemOffsets and onDraw use the same position test, so the painted band covers exactly the
 * reserved gap.
 */
package etvg.rc.watch2.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A divider of one colour and height between the rows of a vertical list. */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private CommItemDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public static RecyclerView.ItemDecoration createVertical(Context context, int color, int height) {
        return new CommItemDecoration(color, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first row has position 0, and a view being removed reports NO_POSITION (-1), so
        // neither gets a gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The band spans the padded width and the height pixels just above the child. For
                // example, a child whose top is at 100, with height 2, gets y from 98 to 100.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
