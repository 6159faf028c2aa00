package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.PrefsHelper;

/** Starting the hub as the program does (from the launcher), and finding its views. */
final class Hub {
    private Hub() {
    }

    /** The launcher as the system starts it. */
    static IxveMexActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.ixvemex");
        assertEquals(IxveMexActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(IxveMexActivity.class, launch).setup().get();
    }

    /** The launcher hands on to the hub and closes; the hub's start. */
    static Intent handedOn(IxveMexActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opened nothing", next);
        assertEquals(App_search_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return next;
    }

    /** A fresh start: the user agrees to the privacy policy that the launcher asks for; it hands on to the hub. */
    static Intent agree() {
        IxveMexActivity launcher = start();
        launcher.findViewById(R.id.privacy_agree).performClick();
        return handedOn(launcher);
    }

    /** The launcher as the system starts it, agreed to; the hub then finishes its start work. */
    static App_search_Activity open() throws InterruptedException {
        App_search_Activity hub = Robolectric.buildActivity(App_search_Activity.class, agree()).setup().get();
        await(() -> new PrefsHelper().getInt2(hub, "DB_MOVE_palan") == 1);
        return hub;
    }

    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The labels of the quick-search chips, in order (the layout's spacers left out). */
    static List<String> labels(App_search_Activity hub) {
        ViewGroup chips = hub.findViewById(R.id.flowLayout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (chips.getChildAt(i) instanceof TextView)
                labels.add(((TextView) chips.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /** The quick-search chip showing the label. */
    static TextView chip(App_search_Activity hub, String label) {
        ViewGroup chips = hub.findViewById(R.id.flowLayout);
        for (int i = 0; i < chips.getChildCount(); i++) {
            View child = chips.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(label))
                return (TextView) child;
        }
        throw new AssertionError("no chip " + label);
    }

    /** Taps the chip and returns the screen it started (null when it started none). */
    static Intent tap(App_search_Activity hub, String label) {
        chip(hub, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(hub).getNextStartedActivity();
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the worker threads' work has been shown. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the work did not finish", done.getAsBoolean());
    }
}
