// Stand-in for androidx.fragment (not served here): a ViewPager adapter whose pages are Fragments, added to the activity's FragmentManager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm;
    }

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        manager = fm;
    }

    /** The page's fragment; subclasses give it under this name or the shrunk name v. */
    public Fragment getItem(int position) {
        return v(position);
    }

    /** getItem, by the shrunk name the code overrides. */
    public Fragment v(int position) {
        throw new UnsupportedOperationException("getItem not given");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(fragment, container, container.getId(), "android:switcher:" + container.getId() + ":" + position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
