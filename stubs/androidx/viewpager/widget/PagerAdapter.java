// Stand-in for androidx.viewpager (not served here): the pages a ViewPager shows, made and dropped on its request.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    // Subclasses give each member under its name or under the shrunk name the code uses (noted on each).

    public int getCount() {
        return e();
    }

    /** getCount */
    public int e() {
        return 0;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return j(container, position);
    }

    /** instantiateItem */
    public Object j(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not given");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    /** destroyItem */
    public void b(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem not given");
    }

    public boolean isViewFromObject(View view, Object object) {
        return k(view, object);
    }

    /** isViewFromObject */
    public boolean k(View view, Object object) {
        throw new UnsupportedOperationException("isViewFromObject not given");
    }

    public CharSequence getPageTitle(int position) {
        return g(position);
    }

    /** getPageTitle */
    public CharSequence g(int position) {
        return null;
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
