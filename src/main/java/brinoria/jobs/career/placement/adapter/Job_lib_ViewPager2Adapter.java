package brinoria.jobs.career.placement.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The pages of a ViewPager2, one fragment each, in the order they are added.
 */
public class Job_lib_ViewPager2Adapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public Job_lib_ViewPager2Adapter(FragmentActivity activity) {
        super(activity);
    }

    /** Puts the fragment at the given page, replacing the one there when replace is true. */
    public void addFragment(int position, Fragment fragment, boolean replace) {
        if (replace && position < fragments.size()) {
            fragments.set(position, fragment);
        } else {
            fragments.add(Math.min(position, fragments.size()), fragment);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
