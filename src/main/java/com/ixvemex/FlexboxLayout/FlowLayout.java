/*
 * Lays out child views left to right in rows, wrapping to a new row when the next child plus its
 * horizontal margins would pass the width, with lineSpacing pixels between rows. onMeasure and
 * onLayout use the same wrap test, so the measured height matches the rows that are placed.
 * onLayout also stores the usable width and the child count of each row. justifyLater and
 * rearrangeLater post work that rebuilds the child list: rearrangeViews reorders children by
 * repeated knapsack packing through selectBestFit and deferredViews, and justifyLines inserts
 * Spacer views that spread each row's leftover width over the gaps between its children. Both read
 * usableWidth, so their rows are meaningful only after a layout pass has set it.
 */
package com.ixvemex.FlexboxLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.StyleableIds;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    // Filler view inserted between children to justify a line
    class Spacer extends View {
        /**
         * A Spacer gets its width only from the MarginLayoutParams that justifyLines passes to
         * addView. Both rebuild methods recognise Spacers by type and drop them.
         */
        public Spacer(Context context) {
            super(context);
        }
    }

    /**
     * Vertical gap in pixels that onMeasure and onLayout add between rows; it is set once, in the
     * constructor.
     */
    private int lineSpacing = 0;
    /**
     * Kept so justifyLines can create Spacer views.
     */
    private Context context;
    /**
     * Views chosen by selectBestFit, appended one packed row after another; rearrangeViews re-adds
     * them in this order and then clears the list, so it is empty between rearrangements.
     */
    List<View> deferredViews = new ArrayList<>();
    /**
     * Content width inside the horizontal padding, written on each onLayout call. It is 0 until
     * the first layout, and both the justify code and the knapsack code size their rows from it.
     */
    private int usableWidth;
    /**
     * Number of non-GONE children placed on each row, rebuilt from scratch on every onLayout.
     */
    List<Integer> lineCounts = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrsCompound);
        // Reads index 10 of the attribute array as a pixel dimension, defaulting to 0 when it is
        // absent; recycle must follow so the TypedArray goes back to its pool.
        lineSpacing = typedArray.getDimensionPixelSize(10, 0);
        typedArray.recycle();
    }

    /**
     * Rebuilds the child list so each row is padded by Spacers: the row's leftover width is
     * divided evenly, by integer division, among the gaps after all but its last child.
     */
    private void justifyLines() {
        int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        int visibleChildCount = 0;

        // Counts only non-Spacer children, so the arrays below exclude Spacers left by an earlier
        // justification; those Spacers are discarded and regenerated on each call.
        for(int i = 0; i < childCount; i++){
            if(!(getChildAt(i) instanceof Spacer)){
                visibleChildCount += 1;
            }
        }

        View[] childViews = new View[visibleChildCount];
        int[] childWidths = new int[visibleChildCount];

        int childIndex = 0;
        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);

            if(child instanceof Spacer){
                continue;
            }

            childViews[childIndex] = child;
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

            // Width is the last measured width plus horizontal margins, matching how onLayout
            // advances along a row.
            int childWidth = child.getMeasuredWidth();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
                childWidths[childIndex] = childWidth
                        + margins.leftMargin + margins.rightMargin;
            } else {
                childWidths[childIndex] = childWidth;
            }

            // GONE children keep their slot in the order but take no width, so they never force a
            // wrap.
            if (child.getVisibility() == GONE) {
                childWidths[childIndex] = 0;
            }

            childIndex++;
        }

        // Removes every child, including old Spacers; the collected views are re-added below in
        // their original order.
        removeAllViews();

        int lineWidth = 0;
        int lineStart = 0;

        for (int i = 0; i < visibleChildCount; ++i) {
            // Greedy fill: a child joins the row while the running width stays within usableWidth.
            // Example: usableWidth 100 with widths 30, 30, 30, 20 puts the first three (90) on a
            // row, and the 20 overflows.
            if ((lineWidth + childWidths[i]) > usableWidth) {
                int lastVisibleChild = i - 1;
                int lineSpaceLeft = usableWidth - lineWidth;
                int childrenInLine = lastVisibleChild - lineStart;

                // A negative count means the overflowing child is the first of its row, so it
                // alone exceeds usableWidth: it gets a row to itself with no Spacers, and the next
                // row starts after it. A count of 0 means a single child on the row, so no Spacer
                // is added.
                if (childrenInLine < 0) {
                    // this child is wider than full line
                    addView(childViews[i]);
                    lineWidth = 0;
                    lineStart = i + 1;
                    continue;
                }
                else if (childrenInLine > 0) {
                    // Leftover width is split over the gaps. In the example above, 10 left over 2
                    // gaps gives Spacers of 5 after the first and second child; any remainder of
                    // the division stays at the row end.
                    int spacerWidth = lineSpaceLeft / childrenInLine;

                    // One params object, spacerWidth wide and 0 high, is shared by all Spacers in
                    // this row.
                    LayoutParams layoutParams =
                            new MarginLayoutParams(spacerWidth, 0);

                    for (int s = lineStart; s < lastVisibleChild; ++s) {
                        addView(childViews[s]);
                        addView(new Spacer(context), layoutParams);
                    }
                }
                // last child of previous line
                addView(childViews[lastVisibleChild]);
                // reset starting point of line
                lineStart = i;
                // start measuring the new line
                lineWidth = 0;
                // process this child again on the new line
                --i;
            } else {
                lineWidth += childWidths[i];
            }
        }

        // last line
        for (int i = lineStart; i < visibleChildCount; ++i) {
            // The final row never overflows, so it is added without Spacers and stays
            // left-aligned.
            addView(childViews[i]);
        }
    }

    /**
     * Reorders children so each row in turn is filled as close to usableWidth as possible, using
     * selectBestFit, then re-adds them in that packed order. Spacers are dropped here and not
     * replaced.
     */
    private void rearrangeViews(){

        int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        int visibleChildCount = 0;

        for(int i = 0; i < childCount; i++){
            if(!(getChildAt(i) instanceof Spacer)){
                visibleChildCount += 1;
            }
        }

        View[] childViews = new View[visibleChildCount];
        int[] childWidths = new int[visibleChildCount];

        int childIndex = 0;
        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);

            if(child instanceof Spacer){
                continue;
            }

            childViews[childIndex] = child;
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

            // Unlike justifyLines, GONE children are not zeroed here, so they count with their
            // last measured width.
            int childWidth = child.getMeasuredWidth();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
                childWidths[childIndex] = childWidth
                        + margins.leftMargin + margins.rightMargin;
            } else {
                childWidths[childIndex] = childWidth;
            }

            childIndex++;
        }

        int[] sizes = new int[visibleChildCount];

        for(int i = 0; i < visibleChildCount; i++){
            // Widths above usableWidth are clamped to it so the knapsack table can still place
            // such a child; it then fills a whole row.
            sizes[i] = childWidths[i] > usableWidth ? usableWidth : childWidths[i];
        }

        // Fills deferredViews with every child, row after row, before the child list is cleared.
        selectBestFit(childViews, sizes);

        removeAllViews();

        for(View view : deferredViews){
            addView(view);
        }

        // Cleared so the next rearrangement starts from an empty list.
        deferredViews.clear();
    }

    // Knapsack-style packing: picks the children that best fill one line, then recurses on the rest
    private void selectBestFit(View[] childViews, int[] sizes){
        // selected marks the children packed into the row built by this call; the rest are passed
        // to the recursive call.
        boolean selected[] = new boolean[childViews.length];

        int items = selected.length;
        // bestFill[i][j] holds the largest total width reachable with the first i children and
        // capacity j, so each call allocates (children + 1) times (usableWidth + 1) ints.
        int[][] bestFill = new int[items + 1][usableWidth + 1];

        for(int i = 0; i <= items; i++){
            for(int j = 0; j < usableWidth; j++){
                bestFill[i][j] = 0;
            }
        }

        for(int i = 0; i < items; i++){
            selected[i] = false;
        }

        for(int i = 1; i <= items; i++){
            // Child i-1 is wider than capacity j, so the best fill is the one without it.
            for(int j = 0; j < sizes[i-1] && j <= usableWidth; j++){
                bestFill[i][j] = bestFill[i-1][j];
            }
            // Otherwise the cell takes the larger of skipping the child or adding its width to the
            // best fill of the remaining capacity; j - sizes[i-1] is never negative here.
            for(int j = sizes[i-1]; j <= usableWidth; j++){
                bestFill[i][j] = bestFill[i-1][j] > bestFill[i-1][j-sizes[i-1]] + sizes[i-1] ? bestFill[i-1][j] : bestFill[i-1][j-sizes[i-1]] + sizes[i-1];
            }
        }

        int j = usableWidth;
        // Walks back from the last child and marks it when the cell equals the take value. It
        // skips any child larger than the capacity left. Example: capacity
        // 10 and sizes 6, 5, 4 select 6 and 4.
        for(int i = items; i > 0; i--){
            if(j < sizes[i-1]){
                continue;
            }
            // Equality means taking child i-1 reaches this cell's value, and on a tie with
            // skipping the child is taken. A child of width 0 always passes, so zero-width
            // children always land in the row built by this call.
            if(bestFill[i][j] == bestFill[i-1][j-sizes[i-1]] + sizes[i-1]){
                selected[i-1] = true;
                j -= sizes[i-1];
            }
        }

        int restItems = items;

        // Selected children go to deferredViews in their current relative order, forming one row.
        for(int i = 0; i < items; i++){
            if(selected[i]){
                deferredViews.add(childViews[i]);
                restItems--;
            }
        }

        // Recursion ends once every child is placed. While usableWidth is above 0, each call packs
        // at least one child because sizes are clamped to usableWidth, so the depth is at most the
        // child count.
        if(restItems == 0){
            return;
        }

        View[] restViews = new View[restItems];
        int[] restSizes = new int[restItems];
        int k = 0;

        // Unselected children keep their order and sizes for the next row.
        for(int i = 0; i < items; i++){
            if(!selected[i]){
                restViews[k] = childViews[i];
                restSizes[k] = sizes[i];
                k++;
            }
        }

        selectBestFit(restViews, restSizes);
    }

    public void justifyLater(){
        // Posts justifyLines to the view's message queue, so it runs on the UI thread after the
        // current work and uses the widths and usableWidth from the latest measure and layout.
        post(new Runnable() {
            @Override
            public void run() {
                justifyLines();
            }
        });
    }

    public void rearrangeLater(){
        post(new Runnable() {
            @Override
            public void run() {
                // Both steps run in one posted task, so justifyLines sees the packed order. They
                // share the same measured widths, since no measure pass runs between them.
                rearrangeViews();
                justifyLines();
            }
        });
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params are wrapped as MarginLayoutParams so children take the margin branches in
        // measure and layout.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p){
        // Converts params of another type into MarginLayoutParams, keeping its width and height.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params read from XML are built as MarginLayoutParams, so margin attributes on children
        // take effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Places children row by row from their measured sizes, using the same wrap test as onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();

        int width = right - left;
        // Stored for justifyLines and selectBestFit, which run after layout.
        usableWidth = width - paddingLeft - paddingRight;

        int height = paddingTop;

        // currentWidth starts with both paddings, so the wrap test compares against the full width
        // and a row's content may reach usableWidth exactly.
        int currentWidth = paddingLeft + paddingRight;
        int currentHeight = 0;

        int childLeft = paddingLeft;
        int layoutLeft;
        int childTop;
        int childRight;
        int childBottom;

        int lineChildCount = 0;
        lineCounts.clear();

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            // GONE children get no position and do not count toward lineCounts.
            if (child.getVisibility() == GONE) {
                continue;
            }

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            int childHSpace = 0;
            int childVSpace = 0;

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) layoutParams;

                childHSpace = margins.leftMargin + margins.rightMargin;
                childVSpace = margins.topMargin + margins.bottomMargin;

                layoutLeft = childLeft + margins.leftMargin;
                childTop = height + margins.topMargin;
                childRight = layoutLeft + childWidth;
                childBottom = childTop + childHeight;
            } else {
                layoutLeft = childLeft;
                childTop = height;
                childRight = childLeft + childWidth;
                childBottom = childTop + childHeight;
            }

            final int horizontalSpace = childWidth + childHSpace;
            final int verticalSpace = childHeight + childVSpace;

            // This also wraps a first child wider than the row: a count of 0 is recorded, and that
            // child starts one lineSpacing lower.
            if ((currentWidth + horizontalSpace) > width) {
                lineCounts.add(lineChildCount);
                lineChildCount = 0;

                childLeft = paddingLeft;
                currentWidth = paddingLeft + paddingRight;

                // The next row starts below the previous row's tallest child, margins included,
                // plus lineSpacing.
                height += currentHeight + lineSpacing;
                currentHeight = 0;

                // Positions are recomputed because the ones above used the old row's left and top.
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
                    layoutLeft = childLeft + margins.leftMargin;
                    childTop = height + margins.topMargin;
                    childRight = layoutLeft + childWidth;
                    childBottom = childTop + childHeight;
                } else {
                    layoutLeft = childLeft;
                    childTop = height;
                    childRight = childLeft + childWidth;
                    childBottom = childTop + childHeight;
                }
            }

            child.layout(layoutLeft, childTop, childRight, childBottom);
            lineChildCount++;

            currentHeight = verticalSpace > currentHeight ? verticalSpace : currentHeight;
            currentWidth += horizontalSpace;

            childLeft += horizontalSpace;
        }

        // Records the last row, which no wrap ever closes.
        lineCounts.add(lineChildCount);
    }

    /**
     * Measures children and sums row heights with the same wrap rule as onLayout; the width is
     * always the spec's size, whatever its mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = paddingTop;

        int currentWidth = paddingLeft + paddingRight;
        int currentHeight = 0;

        boolean newLine = false;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childHSpace = 0;
            int childVSpace = 0;

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                // heightUsed is the height of the rows above, so later rows are offered less space
                // under a bounded height spec; widthUsed is 0.
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        heightMeasureSpec, height);
                MarginLayoutParams margins = (MarginLayoutParams) layoutParams;

                childHSpace = margins.leftMargin + margins.rightMargin;
                childVSpace = margins.topMargin + margins.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            final int horizontalSpace = childWidth + childHSpace;
            final int verticalSpace = childHeight + childVSpace;

            // The flag is set and consumed in the same pass, so each wrap adds exactly one row.
            if ((currentWidth + horizontalSpace) > width) {
                newLine = true;
            }

            if (newLine) {
                height += currentHeight + lineSpacing;
                currentHeight = 0;
                currentWidth = paddingLeft + paddingRight;

                newLine = false;
            }

            currentHeight = verticalSpace > currentHeight ? verticalSpace :
                    currentHeight;
            currentWidth += horizontalSpace;
        }

        // Adds the last row and the bottom padding.
        height += currentHeight + paddingBottom;

        // Only an EXACTLY height replaces the computed height; an AT_MOST limit is not applied.
        switch(heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
        }

        setMeasuredDimension(width, height);
    }
}
