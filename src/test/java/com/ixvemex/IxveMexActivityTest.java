/*
 * Checks that IxveMexActivity.isOnline is false with no active network and true once a connected
 * Wi-Fi network is made active through Robolectric's ConnectivityManager shadow.
 */
package com.ixvemex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IxveMexActivityTest {

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info at all, isOnline must report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(IxveMexActivity.isOnline(context));
        // The arguments are the detailed state, Wi-Fi type, subtype 0, available true and state
        // CONNECTED.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(IxveMexActivity.isOnline(context));
    }
}
