package brinoria.book.store.library.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to its listener (the home screens page in more
 * sections when it reaches the bottom).
 */
public class BrinoriaBookStore_ScrollViewExt extends ScrollView {

    /** Listeners give the callback by either name. */
    public interface ScrollListener {
        default void onScrollChanged(BrinoriaBookStore_ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {
            onScrollChange(scrollView, x, y, oldX, oldY);
        }

        default void onScrollChange(BrinoriaBookStore_ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {
        }
    }

    private ScrollListener scrollViewListener;

    public BrinoriaBookStore_ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
