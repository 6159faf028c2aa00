/*
 * Draws a spinning loading indicator as two arcs half a turn apart, each with a faint shadow copy
 * slightly offset. Each onDraw paints the arcs, advances both start angles and grows or shrinks
 * the sweep, then calls invalidate to request the next frame, so the animation runs as a chain of
 * redraws. onDraw relies on the rectangles built in onSizeChanged.
 */
package com.ixvemex.rotate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.util.StyleableIds;

public class RotateLoading extends View {

    private int loadingColor;
    private int strokeWidth;
    private int rotateSpeed;
    private Paint paint;
    private RectF outerRect, innerRect;
    private int innerOffset;

    /**
     * Both angles advance by the same amount each frame, so the two arcs keep their 180-degree
     * gap.
     */
    private int startAngle = 10, secondAngle = 190;

    private float sweepAngle, sweepStep;

    private boolean growing = true;

    private boolean spinning = true;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        loadingColor = Color.WHITE;
        strokeWidth = dpToPx(context,6);
        innerOffset = dpToPx(getContext(),2);
        rotateSpeed = 10;

        if (attrs != null) {
            // Index 0 gives the color, 1 the speed, 2 the stroke width and 3 the shadow offset,
            // each falling back to the defaults above.
            TypedArray ta = context.obtainStyledAttributes(attrs,StyleableIds.attrsSpinner);
            loadingColor = ta.getColor(0,Color.WHITE);
            strokeWidth = ta.getDimensionPixelSize(2,dpToPx(context,6));
            innerOffset = ta.getInt(3,2);
            rotateSpeed = ta.getInt(1,10);
            ta.recycle();
        }

        // sweep change per frame, derived from the rotation speed
        sweepStep = rotateSpeed / 4;

        paint = new Paint();
        paint.setColor(loadingColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The cast truncates; for example, 2 dp at density 1.75 is 3.5 and becomes 3 px.
     */
    public int dpToPx(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public int getLoadingColor() {
        return loadingColor;
    }

    /**
     * Takes effect on the next onDraw, which reapplies loadingColor to the paint each frame; no
     * redraw is requested here.
     */
    public void setLoadingColor(int loadingColor) {
        this.loadingColor = loadingColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spinning) {
            return;
        }


        // The shadow arcs are drawn first, so the main arcs paint over them.
        paint.setColor(Color.parseColor("#1a000000"));
        canvas.drawArc(innerRect, startAngle, sweepAngle, false, paint);
        canvas.drawArc(innerRect, secondAngle, sweepAngle, false, paint);

        paint.setColor(loadingColor);
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, paint);
        canvas.drawArc(outerRect, secondAngle, sweepAngle, false, paint);


        startAngle += rotateSpeed;
        secondAngle += rotateSpeed;
        if (startAngle > 360) {
            startAngle = startAngle - 360;
        }
        if (secondAngle > 360) {
            secondAngle = secondAngle - 360;
        }

        // With the default speed 10, sweepStep is 2 because 10/4 is integer division, so the sweep
        // grows by 2 per frame from 10 to 160 and then shrinks by 4 per frame.
        if (growing) {
            if (sweepAngle < 160) {
                sweepAngle += sweepStep;
                invalidate();
            }
        } else {
            if (sweepAngle > rotateSpeed) {
                sweepAngle -= (2 * sweepStep);
                invalidate();
            }

        }

        // Reaching either bound reverses direction; for example, shrinking from 160 by 4 reaches
        // 12 and then 8, which flips it back to growing.
        if(sweepAngle >= 160 || sweepAngle <= 10) {
            growing = !growing;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sweepAngle = 10;

        // The inset of twice the stroke width keeps the round-capped stroke inside the view; the
        // inner rectangle is the same size, shifted right and down by innerOffset.
        int paddingPixel = strokeWidth * 2;
        outerRect = new RectF(paddingPixel, paddingPixel, w - paddingPixel, h - paddingPixel);
        innerRect = new RectF(paddingPixel + innerOffset, paddingPixel + innerOffset, w - paddingPixel + innerOffset, h - paddingPixel + innerOffset);
    }
}
