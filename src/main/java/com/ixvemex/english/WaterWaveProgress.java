/*
 * Draws a circular gauge in onDraw from a small set of state: the progress clamped to
 * 0..maxProgress, the wave offset, whether the wave moves, and the colours and sizes that
 * WaterWaveAttrInit reads once in the constructor. Callers drive the motion themselves. startWave
 * turns it on when the attributes allow it, and each animateWave call shifts the phase by the
 * attribute speed and redraws. Nothing here schedules the next frame. Every setter invalidates, so
 * a change shows on the next draw.
 */
package com.ixvemex.english;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water up to its progress; the quiz screens show it as the countdown of
 * a multiple-answer question (progress = seconds left, out of 10).
 */
public class WaterWaveProgress extends View {

	private final WaterWaveAttrInit attrInit;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress;
	private int maxProgress = 10;
	private boolean showProgress = true;
	private float waveOffset;
	private boolean waving;

	public WaterWaveProgress(Context context) {
		this(context, null);
	}

	public WaterWaveProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaterWaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		attrInit = new WaterWaveAttrInit(context, attrs, defStyleAttr);
	}

	public void setProgress(int progress) {
		// Clamped against the current maximum; with a maximum of 10, setProgress(12) stores 10 and
		// setProgress(-3) stores 0.
		this.progress = Math.max(0, Math.min(progress, maxProgress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		invalidate();
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
		invalidate();
	}

	/** Starts moving the wave (when the attributes allow it). */
	public void startWave() {
		waving = attrInit.isShowWave() && attrInit.isShowAnimation();
		invalidate();
	}

	/** Moves the wave one step on. */
	public void animateWave() {
		waveOffset += attrInit.getAnimationSpeed();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		float r = Math.min(w, h) / 2f;
		if (r <= 0)
			return;
		float cx = w / 2f, cy = h / 2f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(attrInit.getBackWaveColor());
		canvas.drawCircle(cx, cy, r, paint);
		// Y of the water surface: the bottom of the circle at progress 0 and the top at the
		// maximum. For example, r = 50 and cy = 50 at 3 of 10 give 50 + 50 - 30 = 70.
		float level = cy + r - 2 * r * progress / (float) maxProgress;
		Path water = new Path();
		water.addCircle(cx, cy, r, Path.Direction.CW);
		canvas.save();
		// Clipping to the circle lets the wave polygon, which spans the full bounding square, fill
		// only the disc.
		canvas.clipPath(water);
		paint.setColor(attrInit.getFrontWaveColor());
		// The wave height is capped at a quarter of the radius and then halved to give the
		// amplitude; with no motion the surface is flat.
		float amp = waving ? Math.min(attrInit.getWaveHeight(), r / 4f) / 2f : 0f;
		Path wave = new Path();
		wave.moveTo(cx - r, level);
		// The surface is sampled every 4 px. The sine's period is 2r, so one full wave spans the
		// circle's width, and the offset slides it sideways.
		for (float x = cx - r; x <= cx + r; x += 4) {
			wave.lineTo(x, level + (float) (amp * Math.sin((x + waveOffset) / r * Math.PI)));
		}
		wave.lineTo(cx + r, cy + r);
		wave.lineTo(cx - r, cy + r);
		wave.close();
		canvas.drawPath(wave, paint);
		canvas.restore();
		if (attrInit.getBorderWidth() > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(attrInit.getBorderWidth());
			paint.setColor(attrInit.getBorderColor());
			canvas.drawCircle(cx, cy, r - attrInit.getBorderWidth() / 2f, paint);
		}
		if (showProgress) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(attrInit.getTextColor());
			paint.setTextSize(attrInit.getTitleSize() > 0 ? attrInit.getTitleSize() : r / 2f);
			paint.setTextAlign(Paint.Align.CENTER);
			// Shifting the baseline by half of ascent plus descent centres the digits vertically
			// on cy.
			canvas.drawText(String.valueOf(progress), cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
		}
	}
}
