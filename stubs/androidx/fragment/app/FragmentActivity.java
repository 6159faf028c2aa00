// Stand-in for androidx.fragment (not served here): an Activity that hosts Fragments through its FragmentManager.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/**
 * Fragments are not saved or restored with the activity's state here, unlike androidx
 * FragmentActivity.
 */
public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveAllTo(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.moveAllTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveAllTo(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveAllTo(Fragment.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.destroyAll();
        super.onDestroy();
    }
}
