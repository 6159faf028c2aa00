package brinoria.book.store.library.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The store home's pager. Its pages change through the tabs; the page change listener keeps the
 * tabs in step when the page changes from code.
 */
public class BrinoriaBookStore_CustomViewPager extends ViewPager {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public BrinoriaBookStore_CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
