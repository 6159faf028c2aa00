/*
 * A View that draws a ProgressDrawable over its own background and sizes it to the whole view. The
 * colour comes from index 1 of Styleables.MaterialProgressBar, defaulting to black. The stroke is
 * 5 dp converted to pixels by DpUtils. The drawable's callback is this view and verifyDrawable
 * accepts it, so the drawable's invalidations redraw the view. The drawable starts when a
 * visibility change reports VISIBLE and stops on any other value.
 */
package com.ixvemex.letter_templates.viewww;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;


import drawable.ProgressDrawable;


public class MaterialProgressBar extends View {
    private ProgressDrawable progressDrawable;
    private int color;

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MaterialProgressBar);

        color = typedArray.getColor(1, getResources().getColor(android.R.color.black));
        typedArray.recycle();

        final int strokeWidth = DpUtils.dpToPx(5);

        progressDrawable = new ProgressDrawable(color, strokeWidth);
        progressDrawable.setCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super, so the progress sits on top of the background.
        progressDrawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds follow the view's full size, so the drawable is scaled on every resize.
        progressDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == progressDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // changedView may be this view or an ancestor, and visibility is that view's new value.
        if (visibility == VISIBLE) {
            if (progressDrawable != null)
                progressDrawable.start();
        } else {
            if (progressDrawable != null)
                progressDrawable.stop();
        }
    }

    /**
     * Only the drawable's colour changes; the color field keeps the value read from the
     * attributes.
     */
    public void setDrawableColor(int color) {
        progressDrawable.setProgressColor(color);
    }
}
