/*
 * Shows activity_web_view and places a WebFragment into fragment_container using the platform
 * android.app FragmentManager. onCreate adds the fragment only on a fresh start, because after
 * recreation the manager restores the fragment it already held.
 */
package com.ixvemex.letter_templates.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;


public class WebViewActivity extends AppCompatActivity {

    private int containerId = R.id.fragment_container;
    private FragmentManager fragmentManager;
    /**
     * Does nothing when the container id is zero, the fragment is null, or onCreate has not yet
     * set fragmentManager. The fragment's simple class name serves as both its tag and its
     * back-stack entry name. Fades apply to enter, exit, pop-enter and pop-exit.
     */
    protected void showFragment(Fragment fragment, int containerId, boolean toBackStack, boolean animated)
    {
        if (containerId == 0 || fragment == null) {
            return;
        }

        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (toBackStack) {
                ft.addToBackStack(fragment.getClass().getSimpleName());
            }
            if (animated) {
                ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                        android.R.animator.fade_in, android.R.animator.fade_out);
            }
            ft.replace(containerId, fragment, fragment.getClass().getSimpleName());
            ft.commit();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        fragmentManager = getFragmentManager();
        // A saved state means the fragment was already restored, and replacing it would discard
        // that state.
        if (savedInstanceState == null) {
            showFragment(new WebFragment(), containerId, false,true);
        }
    }
}
