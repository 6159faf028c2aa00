/*
 * Extends NestedScrollView so that one registered ScrollViewListener is told about each
 * scroll-position change, receiving this view along with the new and previous horizontal and
 * vertical offsets.
 */
package com.ixvemex.abbreviation.Activities;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import listeners.ScrollViewListener;

public class ScrollViewExt extends NestedScrollView {
    private ScrollViewListener scrollViewListener = null;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling behaves exactly like the base view, and setting the
        // listener to null again detaches it.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
