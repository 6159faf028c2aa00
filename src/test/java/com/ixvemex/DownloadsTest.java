/*
 * Checks the hub's on-demand database downloads against a local FileServer started for each test
 * and passed through downloads.server, with the network reported as connected. Each case copies a
 * bundled asset into a temporary folder and serves it under the path the hub requests. It then
 * taps the hub's chip, confirms and waits for the progress dialog to close. Finally it checks the
 * screen started, the "yes" flag in preferences and the downloaded file, byte for byte, under the
 * app's external files folder. A failed or offline attempt starts nothing, leaves the flag empty
 * and shows a toast.
 */
package com.ixvemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.prefs.PreferenceHelper;
import dictsite.FileServer;

/**
 * The databases the hub downloads (confirm, progress, the flag, the folder the parts read), from the
 * download host's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FileServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl carries the one chosen.
        server = FileServer.start(0);
        System.setProperty("downloads.server", server.baseUrl());
        // Connected by default; the failure test switches it off partway through.
        Hub.online(true);
    }

    @After
    public void stopServer() {
        System.clearProperty("downloads.server");
        server.stop();
    }

    /** The shipped database, as the download host serves it. */
    private byte[] serve(String path, String asset) throws Exception {
        // The served path can differ from the asset name, as with Invention, so the path is the
        // name the hub requests.
        File file = folder.newFile(path);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // REPLACE_EXISTING is needed because newFile has already created the empty file, and a
            // plain copy onto it would fail.
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        server.put(path, file);
        // The exact bytes served, kept to compare with the downloaded copy.
        return Files.readAllBytes(file.toPath());
    }

    /** Taps the chip, confirms the download and waits for the hub to finish it; returns the screen opened. */
    private static Intent download(App_search_Activity hub, String label) throws Exception {
        // The first tap on a database not yet downloaded only asks, so no screen starts.
        assertNull(Hub.tap(hub, label));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Confirmation", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, so the progress dialog is showing before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = progress.findViewById(R.id.progressBar);
        assertNotNull("no download progress", bar);
        // Polls until the progress dialog closes, whether the download succeeded or failed.
        Hub.await(() -> !progress.isShowing());
        Intent started = shadowOf(hub).getNextStartedActivity();
        // Only a successful download starts the part, and then the bar must have reached 100.
        if (started != null)
            assertEquals(100, bar.getProgress());
        return started;
    }

    private static File downloaded(App_search_Activity hub, String name) {
        // The hub saves into a fixed subfolder of the app's external files directory.
        return new File(hub.getExternalFilesDir(null), "Brinoria/Dictionary/" + name);
    }

    @Test
    public void abbreviationIsDownloadedOnceThenOpensAtOnce() throws Exception {
        byte[] served = serve("Abbreviation.db", "Abbreviation.db");
        App_search_Activity hub = Hub.open();
        Intent started = download(hub, "Abbreviation");
        assertEquals(com.ixvemex.abbreviation.Activities.MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("yes", new PreferenceHelper().getString(hub, "abb_db_down"));
        assertArrayEquals(served, Files.readAllBytes(downloaded(hub, "Abbreviation.db").toPath()));
        // downloaded: the chip opens the part without asking again
        started = Hub.tap(hub, "Abbreviation");
        assertEquals(com.ixvemex.abbreviation.Activities.MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void technicalDictionaryIsDownloadedAndCopiedIntoTheDatabases() throws Exception {
        byte[] served = serve("techdb.db", "techdb.db");
        App_search_Activity hub = Hub.open();
        Intent started = download(hub, "Technical Dictionary");
        assertEquals(com.ixvemex.tecnical.MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("yes", new PreferenceHelper().getString(hub, "tech_db_down"));
        assertArrayEquals(served, Files.readAllBytes(downloaded(hub, "techdb.db").toPath()));
        // the part reads the copy in the app's databases
        Cursor physics = new techdb.TechDatabaseHelper(hub).query("select * from Physics");
        // The part's helper reads the copy in the app's databases, which must hold Physics rows.
        assertTrue(physics.getCount() > 0);
        // The downloaded file is opened read-only so the comparison does not change it.
        try (SQLiteDatabase file = SQLiteDatabase.openDatabase(downloaded(hub, "techdb.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor sent = file.rawQuery("select * from Physics", null)) {
            // Equal row counts show that the whole table reached the copy.
            assertEquals(sent.getCount(), physics.getCount());
        }
    }

    @Test
    public void inventionsAreDownloadedUnderTheNameThePartReads() throws Exception {
        // Served as "Invention" with no extension, yet checked below as Invention.db, so the hub
        // requests one name and saves under the other.
        byte[] served = serve("Invention", "Invention.db");
        App_search_Activity hub = Hub.open();
        Intent started = download(hub, "Invention and Inventors");
        assertEquals(com.ixvemex.Inventions.MainActivity_Invention.class.getName(), started.getComponent().getClassName());
        assertEquals("yes", new PreferenceHelper().getString(hub, "invention_db_down"));
        assertArrayEquals(served, Files.readAllBytes(downloaded(hub, "Invention.db").toPath()));
    }

    @Test
    public void aFailedDownloadOpensNothingAndAsksAgainNextTime() throws Exception {
        App_search_Activity hub = Hub.open();
        // Nothing was served, so the request fails; download returns null because no screen
        // started.
        assertNull(download(hub, "Abbreviation"));
        assertEquals("Download Error, Try Again", ShadowToast.getTextOfLatestToast());
        // The flag stays empty, so the next tap asks again instead of opening the part.
        assertEquals("", new PreferenceHelper().getString(hub, "abb_db_down"));

        // offline: the hub says so and downloads nothing
        Hub.online(false);
        // Offline, the chip still asks for confirmation first.
        assertNull(Hub.tap(hub, "Abbreviation"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The connection check comes after confirming and ends in a toast.
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        // length() is 0 for a missing file, so this holds whether the file is absent or empty.
        assertFalse(downloaded(hub, "Abbreviation.db").length() > 0);
    }
}
