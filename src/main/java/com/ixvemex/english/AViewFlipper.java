/*
 * Draws a row of indicator dots near the bottom of a ViewFlipper after its children are drawn,
 * highlighting the dot for the displayed child.
 */
package com.ixvemex.english;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class AViewFlipper extends ViewFlipper {
    Paint dotPaint = new Paint();

    public AViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int radius = 5;
        int space = 14;

        // Dots sit 14 px apart starting left of center, with integer division. Width 300 and 5
        // children give cx 115, so dots fall at 115, 129, 143, 157 and 171, 15 px above the bottom
        // edge.
        float cx = (getWidth() / 2) - ((space * getChildCount()) / 2);
        float cy = getHeight() - 15;

        canvas.save();
        for (int position = 0; position < getChildCount(); position++) {
            if (position == getDisplayedChild()) {
                dotPaint.setColor(Color.parseColor("#ff6600"));
                canvas.drawCircle(cx, cy, radius, dotPaint);
            } else {
                dotPaint.setColor(Color.BLACK);
                canvas.drawCircle(cx, cy, radius, dotPaint);
            }
            cx += space;
        }
        canvas.restore();
    }
}
