/*
 * Places the check boxes in two passes that share one wrapping rule: onMeasure measures each
 * visible child at its natural size and replays the wrapping to total the height, then onLayout
 * replays it on the measured sizes to place them. If the two rules differed, children would land
 * outside the height that was reserved. GONE children take no space in either pass.
 */
package com.ixvemex.english;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (the answer check boxes of a multiple-answer question) out left to right,
 * starting a new row when the next one does not fit.
 */
public class PredicateLayoutUser extends ViewGroup {

	public PredicateLayoutUser(Context context) {
		super(context);
	}

	public PredicateLayoutUser(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		// Children are measured with no limit, so a child wider than the row keeps its full width
		// and is not shrunk.
		int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			child.measure(childSpec, childSpec);
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			// Wrap only when this child would cross the right padding and the row already holds a
			// child, so a first child that is too wide still gets a row to itself. When the width
			// is unspecified nothing wraps and everything stays on one row.
			if (!unbounded && x + cw > width - getPaddingRight() && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			x += cw;
			widest = Math.max(widest, x);
			rowHeight = Math.max(rowHeight, ch);
		}
		// For example, rows 40 and 30 high with 8 px padding above and below: y = 8 + 40 = 48, so
		// the height is 48 + 30 + 8 = 86.
		int height = y + rowHeight + getPaddingBottom();
		setMeasuredDimension(unbounded ? widest + getPaddingRight() : width,
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			if (x + cw > width - getPaddingRight() && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(x, y, x + cw, y + ch);
			x += cw;
			rowHeight = Math.max(rowHeight, ch);
		}
	}
}
