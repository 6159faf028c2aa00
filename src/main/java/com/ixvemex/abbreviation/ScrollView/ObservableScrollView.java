/*
 * Extends NestedScrollView to remember the two most recent vertical scroll offsets and keep them
 * across instance-state save and restore. Each onScrollChanged moves the current offset into
 * previousScrollY before recording the new top. onSaveInstanceState wraps the superclass state in
 * the nested SavedState together with both offsets. onRestoreInstanceState unpacks them before
 * passing the wrapped superclass state back up. Touch handling goes straight to the superclass.
 */
package com.ixvemex.abbreviation.ScrollView;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import callbacks.ScrollViewCallbacks;

public class ObservableScrollView extends NestedScrollView {
    /**
     * Offset before the most recent scroll change; both offsets start at 0 until the first
     * onScrollChanged or a restore.
     */
    private int previousScrollY;
    private int currentScrollY;
    private ViewGroup touchInterceptionViewGroup;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public int getCurrentScrollY() {
        return currentScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state built by onSaveInstanceState; any other Parcelable makes it
        // throw ClassCastException before the superclass sees its state.
        ObservableScrollView.SavedState savedState = (ObservableScrollView.SavedState)state;
        this.previousScrollY = savedState.previousScrollY;
        this.currentScrollY = savedState.currentScrollY;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ObservableScrollView.SavedState savedState = new ObservableScrollView.SavedState(superState);
        savedState.previousScrollY = this.previousScrollY;
        savedState.currentScrollY = this.currentScrollY;
        return savedState;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Previous must be copied before current is overwritten: scrolling from 120 to 200 leaves
        // previousScrollY 120 and currentScrollY 200, which the reversed order would lose.
        this.previousScrollY = this.currentScrollY;
        this.currentScrollY = top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
    }

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        this.touchInterceptionViewGroup = viewGroup;
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static class SavedState extends View.BaseSavedState {
        /**
         * Parcelable requires this static CREATOR so the framework can rebuild a SavedState from a
         * parcel through the private Parcel constructor.
         */
        public static final Parcelable.Creator<ObservableScrollView.SavedState> CREATOR = new Parcelable.Creator<ObservableScrollView.SavedState>() {
            @Override
            public ObservableScrollView.SavedState createFromParcel(Parcel parcel) {
                return new ObservableScrollView.SavedState(parcel);
            }

            @Override
            public ObservableScrollView.SavedState[] newArray(int size) {
                return new ObservableScrollView.SavedState[size];
            }
        };
        int previousScrollY;
        int currentScrollY;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            // Reads follow the same order that writeToParcel writes, after the superclass fields,
            // so the two ints line up.
            this.previousScrollY = parcel.readInt();
            this.currentScrollY = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.previousScrollY);
            parcel.writeInt(this.currentScrollY);
        }
    }
}
