/*
 * Draws a 270-degree arc of the oval inscribed in the bounds and animates it by rescheduling
 * itself through the Drawable callback. start posts the first frame. Each run turns the arc by 10
 * degrees, redraws and posts the next frame while running. stop clears the flag and removes
 * pending frames. With no callback set, scheduleSelf does nothing and the arc stays still.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinning arc in one colour and stroke width, drawn inside the bounds. While running it turns
 * by one step a frame and asks its callback (the view showing it) to redraw.
 */
public class ProgressDrawable extends Drawable implements Animatable, Runnable {

    private static final long FRAME_MS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float angle;
    private boolean running;

    public ProgressDrawable(int color, float thickness) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(thickness);
        paint.setColor(color);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke's outer edge inside the bounds. For
        // example, a width of 8 on 0..100 bounds gives an arc rectangle of 4..96.
        float inset = paint.getStrokeWidth() / 2;
        arc.set(getBounds());
        arc.inset(inset, inset);
        // Drawn from the current angle with a 270-degree sweep, so a quarter of the ring stays
        // open.
        canvas.drawArc(arc, angle, 270, false, paint);
    }

    @Override
    public void start() {
        // Returning early stops a second start from posting a second frame chain, which would
        // double the speed.
        if (running)
            return;
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // Steps of 10 keep the angle within 0..350, so one full turn takes 36 frames, about 576 ms
        // at 16 ms a frame.
        angle = (angle + 10) % 360;
        invalidateSelf();
        // The flag is checked after the redraw, so a stop between frames ends the chain.
        if (running)
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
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
        // TRANSLUCENT because only the arc's pixels are painted and the rest stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
