// Stand-in for androidx.fragment (not served here): FragmentStatePagerAdapter by its shrunk name, a ViewPager adapter whose pages are Fragments (e is getCount, v is getItem).
package androidx.fragment.app;

public abstract class s_2 extends FragmentPagerAdapter {

    public s_2(n_2 fm, int behavior) {
        super((FragmentManager) fm, behavior);
    }
}
