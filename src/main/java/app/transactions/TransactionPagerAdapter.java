package app.transactions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.collections.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are parallel lists. addFragment appends to both, so index i always pairs a
 * fragment with its title.
 */
public final class TransactionPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TransactionPagerAdapter(FragmentManager fm) {
        super(fm, 1);
        d_2.e(fm, "fm");
    }

    @Override
    public int e() {
        return this.fragments.size();
    }

    @Override
    public CharSequence g(int i) {
        return this.titles.get(i);
    }

    @Override
    public Fragment v(int i) {
        return this.fragments.get(i);
    }

    public final void addFragment(Fragment fragment, String title) {
        d_2.e(fragment, "fragment");
        d_2.e(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
