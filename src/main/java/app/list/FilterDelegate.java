/*
 * Abstract Filter that forwards start and finish notifications to the listener set through
 * setListener. With no listener set, both calls do nothing.
 */
package app.list;

import android.widget.Filter;

public abstract class FilterDelegate<T> extends Filter {

    private FilterListener listener;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public void notifyStart() {
        if (listener != null)
            listener.notifyStart();
    }

    public void notifyFinish() {
        if (listener != null)
            listener.notifyFinish();
    }
}
