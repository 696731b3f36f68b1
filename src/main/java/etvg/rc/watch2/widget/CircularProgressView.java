/*
 * Draws a full grey track ring, then a blue arc over it. The arc starts at twelve o'clock, runs
 * clockwise and sweeps the progress share of 360 degrees. setProgress clamps the value and
 * redraws.
 */
package etvg.rc.watch2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled to the progress (0–100) around the step target. */
public class CircularProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp stroke, converted to pixels with the screen density.
        float width = 8 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{track, arc}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(width);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        track.setColor(0xFFE0E6F0);
        arc.setColor(0xFF1C5DCE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 gives 100 and -5 gives 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = track.getStrokeWidth() / 2;
        // Inset by half the stroke width so the whole stroke stays inside the view bounds.
        RectF box = new RectF(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(box, 0, 360, false, track);
        // For example, progress 25 sweeps 90 degrees starting at -90 and ends at three o'clock.
        canvas.drawArc(box, -90, 360f * progress / 100, false, arc);
    }
}
