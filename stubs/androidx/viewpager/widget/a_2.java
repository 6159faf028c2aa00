// Stand-in for androidx.viewpager (not served here): PagerAdapter by its shrunk name, with its saved-state members (n restoreState, o saveState), which keep nothing.
package androidx.viewpager.widget;

import android.os.Parcelable;

public abstract class a_2 extends PagerAdapter {

    /** restoreState */
    public void n(Parcelable state, ClassLoader loader) {
    }

    /** saveState */
    public Parcelable o() {
        return null;
    }
}
