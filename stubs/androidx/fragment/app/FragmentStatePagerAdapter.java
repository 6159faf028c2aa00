// Stand-in for androidx.fragment (not served here): FragmentStatePagerAdapter, a ViewPager adapter whose pages are Fragments.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
