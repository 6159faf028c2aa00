/*
 * Paints an animated progress drawable over a plain view. The constructor builds the drawable from
 * a styled color and thickness and registers the view as its callback. Size changes stretch the
 * drawable to the whole view, draw paints it after the view's own content, and visibility changes
 * start or stop its animation.
 */
package com.ixvemex.Progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.util.StyleableIds;

import com.ixvemex.R;

import drawable.ProgressDrawable;

public class MaterialProgressBar extends View {

	public MaterialProgressBar(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	private ProgressDrawable mProgressDrawable;

	public MaterialProgressBar(Context context, AttributeSet attributeSet,
			int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// Index 0 of the attribute set is read as the color, falling back to the primary color,
		// and index 1 as the thickness in pixels, falling back to 10.
		TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
				StyleableIds.attrsPair);
		int color = typedArray.getColor(0,getResources().getColor(R.color.colorPrimary));
		int thickness = typedArray
				.getDimensionPixelSize(1, 10);
		typedArray.recycle();
		mProgressDrawable = new ProgressDrawable(color, thickness);
		// Setting the view as callback, together with verifyDrawable accepting this drawable, lets
		// the drawable's invalidations redraw this view.
		mProgressDrawable.setCallback(this);
		if (getVisibility() == VISIBLE) {
			mProgressDrawable.start();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		mProgressDrawable.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mProgressDrawable.setBounds(0, 0, w, h);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (null != mProgressDrawable) {
			if (visibility == VISIBLE) {
				mProgressDrawable.start();
			} else {
				mProgressDrawable.stop();
			}
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return (who == mProgressDrawable) || super.verifyDrawable(who);
	}
}
