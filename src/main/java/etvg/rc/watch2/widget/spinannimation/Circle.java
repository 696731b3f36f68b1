/*
 * An Animatable drawable. A ValueAnimator counts from 0 to 12 over 1.2 s without end, and each
 * update moves the head index and redraws, so the brightness pattern turns once around the circle
 * per cycle. The host must call start and stop; draw only reads the current head.
 */
package etvg.rc.watch2.widget.spinannimation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/** A circle of twelve dots that fade in turn: the "loading" mark beside a value. */
public class Circle extends Drawable implements Animatable {

    private static final int DOTS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The count reaches 12, and the % DOTS below maps that final 12 back to 0.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(0, DOTS);
    private int head;

    public Circle() {
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            head = (int) a.getAnimatedValue() % DOTS;
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The dot radius is a sixth of the circle radius, and dot centres sit r - dot from the
        // middle, so the dots touch the edge without crossing it.
        float r = Math.min(b.width(), b.height()) / 2f;
        float dot = r / 6f;
        int alpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            // Dot 0 sits at twelve o'clock because x uses sine and y subtracts cosine. The angle
            // grows clockwise.
            double angle = 2 * Math.PI * i / DOTS;
            // With head at 0, dot 0 gets 255*1/12 = 21 and dot 11 gets 255. The dot at the head is
            // the faintest and the dot just behind it is the brightest.
            paint.setAlpha(255 * (((i - head + DOTS) % DOTS) + 1) / DOTS);
            canvas.drawCircle(b.centerX() + (float) Math.sin(angle) * (r - dot), b.centerY() - (float) Math.cos(angle) * (r - dot), dot, paint);
        }
        // Puts back the alpha that setAlpha stored, because the loop overwrote it for each dot.
        paint.setAlpha(alpha);
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
