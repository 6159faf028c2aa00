package brinoria.book.store.library.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bookstore.BookServer;
import prefs.PrefsHelper;

/**
 * The store's server on this machine (one for the test run: the app reads -Dbooks.server when the
 * store's URLs are first used), what the tests put in it, and the waits they share.
 */
final class Shop {

    /** The server's base URL; the first call starts it and points the app at it. */
    static synchronized String url() throws Exception {
        if (System.getProperty("books.server") == null)
            System.setProperty("books.server", BookServer.start(0).baseUrl());
        return System.getProperty("books.server");
    }

    /** Posts JSON to a page of the server and returns its answer. */
    static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    static JSONObject admin(JSONObject item) throws Exception {
        return new JSONObject(post("/admin", item.toString()));
    }

    /** An empty store (the server lives for the whole run). */
    static void clear() throws Exception {
        post("/admin", new JSONObject().put("clear", true).toString());
    }

    static String category(String name, String parent) throws Exception {
        return admin(new JSONObject().put("add", "category").put("cname", name).put("parent", parent)).getString("id");
    }

    static String book(String title, String author, String publisher, String category, int amount, int discounted) throws Exception {
        return admin(new JSONObject().put("add", "book").put("title", title).put("author_name", author)
                .put("publisher_name", publisher).put("category", category).put("book_amount", "" + amount)
                .put("discount_am", "" + discounted).put("weight", "250").put("pages", "320")
                .put("description", "<p>" + title + "</p>")).getString("bookid");
    }

    static void page(String title, String link) throws Exception {
        admin(new JSONObject().put("add", "page").put("title", title).put("link", link));
    }

    /** A book's link, as the store's lists give it. */
    static String bookLink(String bookId) {
        return "https://www.shop.example/shop/grid_single.php?bookid=" + bookId + "&from=app&view=single";
    }

    /** A data.php request, as the app sends it. */
    static JSONArray data(JSONObject request) throws Exception {
        return new JSONArray(post("/apkdata/data.php?source=", request.toString()));
    }

    /**
     * Signs the number in at the server with a profile and an address, and stores what the app
     * stores after its OTP screen: returns the user id.
     */
    static String signedIn(String mobile, String name) throws Exception {
        String user = data(new JSONObject().put("action", "login").put("mobilenumber", mobile)).getJSONObject(0).getString("user_id");
        JSONObject reply = data(new JSONObject().put("action", "update_profile").put("user_id", user).put("firstname", name)
                .put("email", "").put("mobile1", mobile).put("mobile2", "").put("gender", "male").put("address_id", "")
                .put("addressline1", "12 Gandhi Street").put("district", "Madurai").put("state", "Tamil Nadu").put("pincode", "625001"))
                .getJSONObject(0);
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "books_reg_status", "Registration complete");
        PrefsHelper.putString(app, "books_user_id", user);
        PrefsHelper.putString(app, "books_profile", reply.getJSONArray("profile").toString());
        PrefsHelper.putString(app, "books_address", reply.getJSONArray("address").toString());
        PrefsHelper.putString(app, "book_profile_name", name);
        PrefsHelper.putString(app, "delivery_address", reply.getJSONArray("address").getJSONObject(0).getString("id"));
        return user;
    }

    /** Wi-Fi is up (the store asks its server only over Wi-Fi or a mobile network). */
    static void online(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (up)
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The shown texts under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The shown view under root whose text is the given one. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The latest showing dialog. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing())
            throw new AssertionError("no dialog showing");
        return d;
    }
}
