// Stand-in for MPAndroidChart (not served here): a View that draws its PieData's slices as arcs, with an optional hole, centre text and slice values.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private boolean usePercentValues;
    private String description = "";
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSizeSp = 12f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;
    private Highlight[] highlighted;
    private float phase = 1f;
    private OnChartValueSelectedListener selectionListener;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF innerOval = new RectF();
    private final Path path = new Path();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- data and settings ----

    public void setData(ChartData<PieDataSet> data) {
        this.data = (PieData) data;
        invalidate();
    }

    /**
     * The legend is kept only so callers can switch it; onDraw never draws it, whereas
     * MPAndroidChart draws an enabled legend beside the pie.
     */
    public Legend getLegend() {
        return legend;
    }

    // getData and getCenterText: what the inventions score screen gave the chart, read by its tests.
    public PieData getData() {
        return data;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleColorTransparent(boolean transparent) {
        if (transparent) holeColor = Color.TRANSPARENT;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sp) {
        centerTextSizeSp = sp;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Only stored: a drag never turns this pie, while in MPAndroidChart a drag spins the chart
     * when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /**
     * Only stored and redrawn: onDraw never pushes the highlighted slice outward, unlike
     * MPAndroidChart, which shifts it by the data set's selection shift.
     */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** A tap on a slice tells the listener which entry it is. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || selectionListener == null || data == null) {
            return selectionListener != null;
        }
        PieDataSet set = data.getDataSet();
        float total = set.getYValueSum();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The slice is picked by angle alone, so a tap in the hole or outside the circle still
        // selects one; MPAndroidChart clears the pick for a tap beyond the pie's radius.
        float tapped = (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx));
        // With the default rotation of 270, a tap straight above the centre gives an angle of 0,
        // the start of the first slice.
        float angle = ((tapped - rotationAngle) % 360f + 360f) % 360f;
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            angle -= Math.abs(entries.get(i).getVal()) / total * 360f;
            if (angle < 0f) {
                selectionListener.onValueSelected(entries.get(i), 0, new Highlight(i, 0));
                return true;
            }
        }
        selectionListener.onNothingSelected();
        return true;
    }

    // ---- animation ----

    public void animateY(int durationMillis, Easing.EasingOption option) {
        animate(durationMillis, Easing.getEasingFunctionFromOption(option));
    }

    /**
     * Both axes share one linear animation that runs for the longer of the two durations;
     * MPAndroidChart runs separate X and Y animations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(Math.max(durationMillisX, durationMillisY), t -> t);
    }

    private void animate(int durationMillis, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        phase = 0f;
        animator.start();
    }

    // ---- drawing ----

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f * 0.9f;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        innerOval.set(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);

        PieDataSet set = data == null ? null : data.getDataSet();
        float total = set == null ? 0f : set.getYValueSum();
        if (set != null && total > 0f) {
            List<Entry> entries = set.getYVals();
            float angle = rotationAngle;
            float space = set.getSliceSpace();
            slicePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getVal()) / total * 360f * phase;
                if (sweep > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    float start = angle + space / 2f, arc = Math.max(0f, sweep - space);
                    path.reset();
                    if (holeRadius > 0f) {
                        path.arcTo(oval, start, arc);
                        path.arcTo(innerOval, start + arc, -arc);
                        path.close();
                        canvas.drawPath(path, slicePaint);
                    } else {
                        canvas.drawArc(oval, start, arc, true, slicePaint);
                    }
                }
                angle += sweep;
            }
            drawSliceLabels(canvas, entries, total, cx, cy, radius, holeRadius);
        }

        if (drawHole && transparentCircleRadiusPercent > holeRadiusPercent && Color.alpha(transparentCircleColor) > 0) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(100);
            float r = radius * transparentCircleRadiusPercent / 100f;
            path.reset();
            path.addCircle(cx, cy, r, Path.Direction.CW);
            path.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
            canvas.drawPath(path, slicePaint);
        }
        if (drawHole && Color.alpha(holeColor) > 0) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(sp(centerTextSizeSp));
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
        if (description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(sp(9f));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 4, getHeight() - getPaddingBottom() - 4, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private void drawSliceLabels(Canvas canvas, List<Entry> entries, float total, float cx, float cy,
                                 float radius, float holeRadius) {
        if (phase < 1f) return;
        ValueFormatter formatter = data.getValueFormatter();
        DecimalFormat plain = new DecimalFormat("###,###,##0.0");
        List<String> labels = data.getXVals();
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(sp(data.getValueTextSize()));
        float labelRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.65f;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) (labelRadius * Math.cos(mid));
                float y = cy + (float) (labelRadius * Math.sin(mid));
                float value = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                String text = formatter != null ? formatter.getFormattedValue(value) : plain.format(value);
                boolean withLabel = drawSliceText && i < labels.size() && labels.get(i) != null;
                float lineHeight = textPaint.getFontSpacing();
                canvas.drawText(text, x, withLabel ? y : y + lineHeight / 3f, textPaint);
                if (withLabel) canvas.drawText(labels.get(i), x, y + lineHeight, textPaint);
            }
            angle += sweep;
        }
    }
}
