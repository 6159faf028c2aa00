// Stand-in for vipulasri's Timeline-View (not served here): a marker with a line above it (start) and below it (end), whose shape follows the row's place in the list.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0, BEGIN = 1, END = 2, ONLYONE = 3;

    private final Paint startPaint = new Paint(), endPaint = new Paint();
    private Drawable marker;
    private int lineType = NORMAL;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startPaint.setColor(Color.GRAY);
        endPaint.setColor(Color.GRAY);
        float w = 2 * getResources().getDisplayMetrics().density;
        startPaint.setStrokeWidth(w);
        endPaint.setStrokeWidth(w);
    }

    /** The line type of the row at position in a list of totalSize rows. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return BEGIN;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    /**
     * lineStyle is ignored here, and setLineStyle only redraws; the Timeline-View library can draw
     * its lines dashed.
     */
    public void setStartLineColor(int color, int lineStyle) {
        startPaint.setColor(color);
        invalidate();
    }

    public void setEndLineColor(int color, int lineStyle) {
        endPaint.setColor(color);
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerColor(int color) {
        if (marker != null) marker.mutate().setTint(color);
        invalidate();
    }

    public void setLineStyle(int lineStyle) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2, cy = getHeight() / 2;
        int r = Math.min(getWidth(), getHeight()) / 4;
        if (lineType != BEGIN && lineType != ONLYONE) canvas.drawLine(cx, 0, cx, cy - r, startPaint);
        if (lineType != END && lineType != ONLYONE) canvas.drawLine(cx, cy + r, cx, getHeight(), endPaint);
        if (marker != null) {
            marker.setBounds(cx - r, cy - r, cx + r, cy + r);
            marker.draw(canvas);
        }
    }
}
