package com.ixvemex.Online_pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The online pages menu and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePagesTest {

    @Test
    public void aTileOpensItsPageInTheWebView() {
        Online_pakam menu = Robolectric.buildActivity(Online_pakam.class).setup().get();
        menu.findViewById(R.id.ifsc_code).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Activity_online.class.getName(), page.getComponent().getClassName());
        assertEquals("https://content.example/namtamil/ifsc/index.php?from=BD", page.getStringExtra("My_url"));

        Activity_online online = Robolectric.buildActivity(Activity_online.class, page).setup().get();
        assertEquals("https://content.example/namtamil/ifsc/index.php?from=BD",
                shadowOf((WebView) online.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void offlineATileOnlySaysToCheckTheConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Online_pakam menu = Robolectric.buildActivity(Online_pakam.class).setup().get();
        menu.findViewById(R.id.tours).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("இணையதள சேவையை சரிபார்க்கவும் ", ShadowToast.getTextOfLatestToast());
    }
}
