/*
 * Feeds the home screen's tab pager with fragments picked by tab index. The first tab is the home
 * fragment, and the next five are category fragments, each given a different action string. The
 * pager shows as many tabs as the count passed in.
 */
package app.books.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.books.CategoryFragment;
import app.books.HomeFragment;

public class HomeTabsAdapter extends FragmentStatePagerAdapter {
    int pageCount;


    public HomeTabsAdapter(@NonNull FragmentManager fm, int pageCount) {
        // With this behaviour, only the fragment on screen is resumed, and the others are held at
        // most in the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = pageCount;

    }


    @Override
    public int getCount() {
        // Only positions 0 to 5 have a fragment, so a count above 6 makes getItem return null for
        // the extra tabs.
        return pageCount;
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Position 0 is the only tab that is not a CategoryFragment.
                return HomeFragment.newInstance();
            case 1:
                // Each category tab differs only in the action string passed to newInstance.
                return CategoryFragment.newInstance("get_category");
            case 2:
                return CategoryFragment.newInstance("newarrivals");
            case 3:
                return CategoryFragment.newInstance("offer_zone_head");
            case 4:
                return CategoryFragment.newInstance("get_author");
            case 5:
                return CategoryFragment.newInstance("get_publisher");
        }
        return null;
    }


}
