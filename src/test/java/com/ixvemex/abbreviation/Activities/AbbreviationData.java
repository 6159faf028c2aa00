/*
 * Test helpers shared by the screen tests. download copies the Abbreviation.db asset into the
 * external files folder, and install then runs DataAdapter's create, open and close sequence, so
 * each test that calls it from @Before starts from the asset data. The other helpers drain
 * Robolectric's main looper, take the next started intent and search a view tree.
 */
package com.ixvemex.abbreviation.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.dictionary.DataAdapter;

/** Test support: the downloaded abbreviation database, the main looper, views. */
final class AbbreviationData {

    /**
     * Private constructor, since the class holds only static helpers.
     */
    private AbbreviationData() {
    }

    /** Puts the served Abbreviation.db where App_search_Activity's download writes it. */
    static File download(Context context) throws Exception {
        File dir = new File(context.getExternalFilesDir(null), "Brinoria/Dictionary");
        // The result of mkdirs is ignored, because it returns false when the folder already exists
        // and the copy must go ahead either way.
        dir.mkdirs();
        File out = new File(dir, "Abbreviation.db");
        try (InputStream in = context.getAssets().open("Abbreviation.db"); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read reports end of stream; try-with-resources
            // closes both streams even when a read or write throws.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }

    /** The download, then the copy into the app's databases that MainActivity's import thread makes. */
    static void install(Context context) throws Exception {
        // The download comes first so the file is already in place when DataAdapter runs its
        // create, open and close steps.
        download(context);
        DataAdapter adapter = new DataAdapter(context);
        adapter.createDatabase();
        adapter.open();
        adapter.close();
    }

    static void idle() {
        // idle runs only the main-looper tasks that are already due; idleFor also moves the clock
        // on, so posts delayed by that many milliseconds run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent next(Activity activity) {
        // Removes and returns the next intent the activity started, or null when it started none,
        // which the quiz tests assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first view of the given class under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked before its children, so a matching root is returned at once;
        // the search returns null when nothing in the tree matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
