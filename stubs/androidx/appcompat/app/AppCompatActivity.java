// Stand-in for androidx.appcompat (not served here): an Activity (via FragmentActivity) with a support action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private android.widget.Toolbar supportToolbar;

    public AppCompatActivity() {
    }

    public void setSupportActionBar(android.widget.Toolbar toolbar) {
        supportToolbar = toolbar;
        if (toolbar == null) return;
        try {
            setActionBar(toolbar);
        } catch (IllegalStateException windowHasActionBar) {
            // The theme's window already has its own action bar: the toolbar is then driven directly.
        }
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar(), supportToolbar);
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
