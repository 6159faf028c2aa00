// Stand-in for androidx.fragment (not served here): FragmentManager by its shrunk name; every FragmentManager is one.
package androidx.fragment.app;

public abstract class n_2 {
}
