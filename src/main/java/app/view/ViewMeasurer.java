package app.view;

import android.view.View;

import xa.DebugLog;

/**
 * View measurer.
 */
public class ViewMeasurer {

    /**
     * Internal measure view.
     *
     * @param view       View
     * @param wSize      Width
     * @param hSize      Height
     * @param wSpec      W spec
     * @param hSpec      H spec
     */
    private static void measureView(View view, int wSize, int hSize, int wSpec, int hSpec) {
        // Logs the size from the previous measure pass, before this one replaces it.
        DebugLog.d("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        // A gone view is measured against size 0, so it ends up at most 0 in AT_MOST dimensions
        // and exactly 0 in EXACTLY dimensions.
        if (view.getVisibility() == View.GONE) {
            wSize = 0;
            hSize = 0;
        }
        // Each mode pairs with its own size; the caller's sizes must already be in pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(wSize, wSpec), View.MeasureSpec.makeMeasureSpec(hSize, hSpec));
        DebugLog.d("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Measure with width/height at most.
     *
     * @param view       View
     * @param widthSize Width at most
     * @param heightSize Height at most
     */
    public static void measureAtMost(View view, int widthSize, int heightSize) {
        measureView(view, widthSize, heightSize, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
    }

    /**
     * Measure with width at most/height exact.
     *
     * @param view       View
     * @param widthSize Width at most
     * @param heightSize Height exact
     */
    public static void measureAtMostWidthExactHeight(View view, int widthSize, int heightSize) {
        measureView(view, widthSize, heightSize, View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY);
    }

    /**
     * Measure with width exact/height at most.
     *
     * @param view       View
     * @param widthSize Width exact
     * @param heightSize Height at most
     */
    public static void measureExactWidthAtMostHeight(View view, int widthSize, int heightSize) {
        measureView(view, widthSize, heightSize, View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
    }

}
