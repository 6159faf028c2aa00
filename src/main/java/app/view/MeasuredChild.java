package app.view;

import android.view.View;
import android.widget.ScrollView;

/**
 * Measured child.
 */
public class MeasuredChild {

    /** Child view */
    private View view;
    /** Expanded flag */
    private boolean expanded;

    /** Stored height offset */
    private int heightOffset;

    /**
     * Constructor.
     *
     * @param view       View
     * @param expanded   Is expanded
     */
    public MeasuredChild(final View view, final boolean expanded) {
        this.view = view;
        this.expanded = expanded;
    }

    /**
     * Get content height.
     *
     * @return content height, 0 when the view is gone
     */
    public int getContentHeight() {
        // A gone view takes no space, whatever its last measured height was.
        if (view.getVisibility() == View.GONE) {
            return 0;
        }
        // A ScrollView's measured height is capped by its spec. The full content height is the
        // first child's height plus the vertical padding, e.g. 8 + 8 + 300 = 316. It needs a child
        // that has already been measured.
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            return scrollView.getPaddingBottom() + scrollView.getPaddingTop() +
                    scrollView.getChildAt(0).getMeasuredHeight();
        }
        return view.getMeasuredHeight();
    }

    /**
     * Get height offset.
     *
     * @return int
     */
    public int getHeightOffset() {
        return heightOffset;
    }

    /**
     * Get View.
     *
     * @return view
     */
    public View getView() {
        return this.view;
    }

    /**
     * Get Is Expanded.
     *
     * @return expanded flag
     */
    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Measure child.
     *
     * @param widthSize  Width at most
     * @param heightSize Height at most
     */
    public void measure(int widthSize, int heightSize) {

        // Width and height are both upper bounds, not exact sizes.
        ViewMeasurer.measureAtMost(this.view, widthSize, heightSize);
    }

    /**
     * Set height offset.
     *
     * @param height ignored
     * @param offset the offset to store
     */
    public void setHeightOffset(int height, int offset) {

        // Only the offset is kept; the height argument is dropped.
        this.heightOffset = offset;
    }

}
