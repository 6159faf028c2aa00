/*
 * Starts a PdfStoreServer on a free port, points the app at it through the "pdfstore.server"
 * system property, and seeds two languages, three categories and five books. Only four files are
 * stored: the main files of three books and one sample, so the history book and the two-file book
 * have none. Tests keep the returned ids in the fields to confirm payments or write preferences.
 * The static helpers drive Robolectric: online sets the network, waitFor pumps the main looper,
 * and shown, row and texts search dialogs and view trees. stop must follow each test to clear both
 * properties and stop the server.
 */
package com.brinoria.pdf_store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.quadevik.QuadeVikUtils;
import pdfsite.PdfStoreServer;

/** The store's server on this machine, with a few books, and the waits the tests share. */
final class Store {
    /**
     * Ten digits, the length the sign-in screen accepts where "98765" is rejected.
     */
    static final String MOBILE = "9876543210";

    final PdfStoreServer server;
    String english, tamil, novels, history;
    String freeBook, paidBook, tamilBook, twoFileBook;

    Store() throws Exception {
        // Port 0 lets the server take a free port; baseUrl reports the one it got.
        server = PdfStoreServer.start(0);
        // Set before any screen is built, so the app sends its requests to this server.
        System.setProperty("pdfstore.server", server.baseUrl());
        // A spinner tells its listener of a new selection once, when it is laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        english = server.addLanguage("English");
        tamil = server.addLanguage("Tamil");
        novels = server.addCategory(english, "Novels");
        history = server.addCategory(english, "History");
        // Kept local because no test reads this id.
        String tamilStories = server.addCategory(tamil, "Stories");
        freeBook = server.addProduct(english, novels, book("Pride and Prejudice", "0", "0", "pdf/pride.pdf", "", "", 432));
        // Amount 120 with discount 99; the payment dialog shows the 99.
        paidBook = server.addProduct(english, novels, book("Great Expectations", "120", "99", "pdf/great.pdf", "", "sample/great_sample.pdf", 544));
        server.addProduct(english, history, book("A Short History of India", "150", "120", "pdf/india.pdf", "", "", 300));
        tamilBook = server.addProduct(tamil, tamilStories, book("Ponniyin Selvan", "0", "0", "pdf/ponni.pdf", "", "", 2400));
        // Neither of its two file names gets bytes through putFile.
        twoFileBook = server.addProduct(english, novels, book("War and Peace", "200", "150", "pdf/war1.pdf", "pdf/war2.pdf", "", 1225));
        server.putFile("pdf/pride.pdf", pdf("Pride and Prejudice"));
        server.putFile("pdf/great.pdf", pdf("Great Expectations"));
        server.putFile("sample/great_sample.pdf", pdf("Great Expectations, chapter 1"));
        server.putFile("pdf/ponni.pdf", pdf("Ponniyin Selvan"));
    }

    /**
     * Builds one product's fields. The description wraps the title in a paragraph tag, and the
     * link path swaps spaces for hyphens, so "War and Peace" becomes "War-and-Peace". An empty
     * filename1 or spdf_filename means no second file or no sample.
     */
    private static Map<String, String> book(String title, String amount, String discount, String file, String file1, String sample, int pages) {
        Map<String, String> b = new HashMap<>();
        b.put("title", title);
        b.put("description", "<p>" + title + "</p>");
        b.put("amount", amount);
        b.put("discount_amount", discount);
        b.put("free_text", "Free");
        b.put("pages", String.valueOf(pages));
        b.put("image_url", "");
        b.put("url", "https://bookstore.example/pdf_store/" + title.replace(' ', '-'));
        b.put("filename", file);
        b.put("filename1", file1);
        b.put("spdf_filename", sample);
        return b;
    }

    static byte[] pdf(String text) {
        // A minimal PDF header and end marker around the text; the text makes each file's bytes
        // unique, so a download can be compared byte for byte.
        return ("%PDF-1.4\n% " + text + "\n%%EOF\n").getBytes();
    }

    void stop() {
        System.clearProperty("pdfstore.server");
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    /** The settings App_search_Activity writes before it opens the store. */
    static void openedFromTheApp(Activity from) {
        Context app = RuntimeEnvironment.getApplication();
        QuadeVikUtils.setColorCode(app, "#3445af");
        QuadeVikUtils.setCampaign(app, "Bharath_Dictionary");
        QuadeVikUtils.setParentActivity(app, "com.ixvemex.IxveMexActivity");
        // setLanguage takes the activity; the other setters take the application context.
        QuadeVikUtils.setLanguage(from, "en");
        QuadeVikUtils.setCategory(app, "1");
    }

    /** Wi-Fi is up (the store checks for a Wi-Fi or mobile network before it asks its server). */
    static void online(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With up false the capabilities carry no transport, so the store sees neither Wi-Fi nor a
        // mobile network.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (up)
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The capabilities are attached to the current active network, which is the one the app
        // queries.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each with 20 ms of looper time and 25 ms of real sleep, so it gives up
        // after at least 5 s of real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            // The real sleep lets the server's threads finish and post their results to the main
            // looper.
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The showing dialog that holds the view with the id. */
    static Dialog shown(int viewId) {
        // Only a dialog that is still showing and contains the id counts; the first match in the
        // shadow's list is returned.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(viewId) != null)
                return d;
        throw new AssertionError("no dialog showing " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
    }

    /** The list's row that shows the title. */
    static View row(View list, String title) {
        View found = find(list, title);
        if (found == null)
            throw new AssertionError("no row " + title);
        // Climbs until the view's grandparent is the list, so the result sits one level inside the
        // row item. For example, a title inside a card inside the row returns the card. If the
        // title's own grandparent is the list, the title itself is returned.
        while (!(found.getParent().getParent() == list))
            found = (View) found.getParent();
        return found;
    }

    private static View find(View v, String title) {
        // Depth-first in child order, with the first match winning; any view with the title_text
        // id is cast to TextView.
        if (v.getId() == com.ixvemex.R.id.title_text && ((TextView) v).getText().toString().equals(title))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), title);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The texts of the shown TextViews with the given id under the view, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // Filled in depth-first order, which follows the rows as laid out in the tree.
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<String> into) {
        // A view that is not VISIBLE ends the descent, so a visible child under a hidden parent is
        // not collected.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v.getId() == id && v instanceof TextView)
            into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), id, into);
    }
}
