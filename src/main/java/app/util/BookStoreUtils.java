/*
 * Static helpers for a shop app: they route incoming links to a book screen, a book list or an
 * in-app web dialog, read manifest metadata, validate email and mobile input, check connectivity,
 * and show toasts and progress dialogs. State is shared through static fields and preferences.
 * handleDeepLink and handleUrl store the link under app_url before showWebDialog reads it back.
 * The web dialog's page callbacks reuse the progressDialog field that createProgressDialog fills.
 * loadMetaData fills appName, appLanguage and dataUrl and saves the main class name that
 * getMainClassName falls back to, so it should run before those values are read.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefs.PrefsHelper;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;

/**
 * Static helpers whose state lives in static fields shared by every caller.
 */
public class BookStoreUtils {

    /**
     * Holds the latest dialog from createProgressDialog; each call replaces it, so a later dismiss
     * reaches only that one.
     */
    public static ProgressDialog progressDialog;
    /**
     * A single helper instance that persists app_url, books_campaign and
     * USER_APP_OPEN_FROM_ACTIVITY across calls and screens.
     */
    private static PrefsHelper prefs = new PrefsHelper();

    /**
     * NameNotFoundException is read as not installed; any other exception propagates.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether the lookup succeeds matters; the returned package info is discarded.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both start empty and stay so until loadMetaData fills them.
     */
    public static String appName = "", appLanguage = "";

    /**
     * An empty title keeps the layout's own title text; a null title throws NullPointerException.
     */
    public static void showWebDialog(final Context ctx, String title, String url) {
        // The translucent, no-title theme leaves the layout's own toolbar as the only title bar.
        final Dialog c_dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        c_dialog.setContentView(LayoutIds.webViewDialog);
        WebView webview;
        webview = c_dialog.findViewById(ViewIds.webView);
        TextView btitle_text = (TextView) c_dialog.findViewById(ViewIds.titleText);

        if (!title.isEmpty()) {
            btitle_text.setText(title);
        }

        Toolbar toolbar = c_dialog.findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_dialog.dismiss();
            }
        });

        // Cache and history are cleared before loading, so each dialog starts without pages from
        // an earlier one.
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.loadUrl(url);
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        webview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // progressDialog is null until createProgressDialog has run; the catch absorbs
                // that and any dismiss failure.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(view, url);

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start dismisses the dialog in the shared field, then creates and shows
                // a new cancelable dialog, replacing it.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // createProgressDialog also stores the new dialog in progressDialog, which is
                    // the dialog that onPageFinished later dismisses.
                    createProgressDialog(ctx, Messages.loadingMsg, true).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }
        });

        c_dialog.show();
    }

    public static void handleDeepLink(Context ctx, String url, String callFrom) {
        // ctx must be an Activity, or this cast throws ClassCastException before any routing
        // happens.
        Activity activity = (Activity) ctx;
        String data = "";
        // replaceAll reads each prefix as a regex, so its dots match any character. Removing the
        // prefix leaves the path and query, e.g. book.php?id=3&single.
        if (url.contains("www")) {
            data = url.replaceAll("https://www.shop.example/shop/", "");
        } else {
            data = url.replaceAll("shop://shop.example/", "");
        }
        // With no & the array holds the whole remaining text, so the keyword checks below look at
        // all of it.
        String[] quest = data.split("\\&");
        // Saved before routing, so the web dialog opened at the end can read the same link back.
        prefs.putString(ctx, "app_url", url);

        // The last query part decides which screen opens
        if (quest[quest.length - 1].contains("single")) {
            Intent intent;
            intent = new Intent(ctx, BrinoriaBookStore_Books_View.class);
            intent.putExtra("via_deeplink", false);
            intent.putExtra("callFrom", callFrom);
            activity.startActivity(intent);
        } else if (quest[quest.length - 1].contains("grid")) {
            activity.startActivity(new Intent(ctx, BrinoriaBookStore_Books_list.class));
        } else if (quest[quest.length - 1].contains("view_order")) {
            Intent intent;
            intent = new Intent(ctx, BrinoriaBookStore_Books_View.class);
            intent.putExtra("via_deeplink", false);
            intent.putExtra("callFrom", callFrom);
            activity.startActivity(intent);
        } else if (isShopWebUrl(url)) {
            // The empty title makes showWebDialog keep the layout's title text.
            showWebDialog(ctx, "", prefs.getString(ctx, "app_url"));
        }
    }

    /**
     * Accepts only https links whose host is the shop domain itself or a subdomain of it. Because
     * endsWith includes the leading dot, a host that merely ends in the same letters fails. A link
     * without a host returns false.
     */
    private static boolean isShopWebUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        // Lowercasing lets a mixed-case host match the lowercase comparison.
        host = host.toLowerCase();
        return host.equals("shop.example") || host.endsWith(".shop.example");
    }

    public static boolean isValidEmail(String email) {
        email = email.trim();
        String expression = "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(email);
        // matches() runs here and again below on the same input, giving the same result both
        // times.
        Log.e("dragon_test", "email : " + email + " :" + matcher.matches());
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Settings.Secure.ANDROID_ID is a per-device value read through the content resolver.
     */
    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Public flags that start false; nothing in this class reads or sets them.
     */
    public static boolean reloadHome = false, reloadCategory = false, reloadBooks = false, reloadBookAndSearch = false, reloadWishlist = false;


    /**
     * Starts empty and is not assigned in this class; getUpiReferrer computes its value without
     * storing it here.
     */
    public static String upiReferrer = "";

    /**
     * Lowercased here but not in getUpiReferrerPath: metadata ABC gives abc here and books/ABC/
     * there. An absent key gives an empty string.
     */
    public static String getUpiReferrer(Context context) {
        try {
            PackageManager pManager = context.getPackageManager();
            Bundle bundle = pManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle.getString("brinoria.book.store.library.UPI_REFERRER") != null) {
                return bundle.getString("brinoria.book.store.library.UPI_REFERRER").toLowerCase();
            } else {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String mainClassName = "";

    public static String getMainClassName(Context context) {
        try {
            PackageManager pManager = context.getPackageManager();
            Bundle bundle = pManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString returns null when the key is absent, and that null is what the
            // caller receives.
            return bundle.getString("brinoria.book.store.library.BRINORIA_BOOKS_MAIN_CLASS");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback is the class name loadMetaData saved; the "" + prefix turns a missing
            // preference into the text null.
            return "" + prefs.getString(context, "USER_APP_OPEN_FROM_ACTIVITY");
        }
    }

    /**
     * getMainClassName returns null for an absent key; the "" + prefix turns that into the text
     * null, which Class.forName cannot find, so the result is null. Callers must handle null.
     */
    public static Class getMainActivityClass(Context context) {
        Class activityClass = null;
        String className = "" + getMainClassName(context);
        System.out.println("== book activity : " + className);
        try {
            // Class.forName needs a fully qualified class name, so a simple name also ends in a
            // null result.
            activityClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
        }
        return activityClass;
    }

    /**
     * The fallback text applies only when the package lookup fails; a missing key returns null.
     */
    public static String getShareContent(Context context) {
        String url = "";
        try {
            PackageManager pManager = context.getPackageManager();
            Bundle bundle = pManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            url = bundle.getString("app_share_content_book_store");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            url = "Shared via Example Shop";
        }
        return url;
    }

    public static String getUpiReferrerPath(Context context) {
        try {
            PackageManager pManager = context.getPackageManager();
            Bundle bundle = pManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle.getString("brinoria.book.store.library.UPI_REFERRER") != null) {
                // The value is used as written, so ABC gives books/ABC/.
                return "books/" + bundle.getString("brinoria.book.store.library.UPI_REFERRER") + "/";
            } else {
                return "books/none/";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "books/none/";
        }
    }

    public static void hideKeyboard(final Context ctx, View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is hidden for the window that holds v, using that window's token.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Only Wi-Fi or cellular transport counts, so Ethernet alone returns false. The transport is
     * checked, not whether the network reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isAvailable = false;
        // From API 23 the active Network and its capabilities are checked; older versions use the
        // type from NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (manager == null)
                return false;

            final Network activeNetwork = manager.getActiveNetwork();

            if (activeNetwork != null) {

                final NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);

                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // This branch returns directly, so isAvailable is set only on the older
                        // path.
                        return true;
                    }
                }
            }
        } else {

            if (manager == null)
                return false;

            final NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public static void showToast(Context ctx, String msg) {
        // The "" + prefix makes a null message show as the text null instead of failing.
        Toast.makeText(ctx, "" + msg, Toast.LENGTH_SHORT).show();
    }


    public static ProgressDialog createProgressDialog(final Context ctx, String title, Boolean cancelable) {
        // The shared field is overwritten without dismissing the previous dialog, and the caller
        // must call show().
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage(title);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * Ten digits, the first 6 to 9, after trimming: 9876543210 passes, 5876543210 and
     * +919876543210 fail.
     */
    public static boolean isValidMobile(String mobile) {
        mobile = mobile.trim();
        Pattern pattern = Pattern.compile("^[6-9]\\d{9}$");
        Matcher matchers = pattern.matcher(mobile);
        if (matchers.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * appName is filled only while empty, so dataUrl gets one append: appName abc makes it end in
     * source=abc, and later calls leave it alone. appLanguage changes only when its key exists.
     * Exceptions are swallowed; fields set before a failure keep their new values.
     */
    public static void loadMetaData(Context ctx) {
        try {
            // A single metadata lookup feeds all three assignments below.
            Bundle bundle = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (appName.isEmpty()) {
                // A missing app name leaves appName empty, so each later call tries again and
                // appends only empty text.
                appName = bundle.getString("brinoria.book.store.library.BRINORIA_BOOKS_APP_NAME", "");
                dataUrl += appName;
            }
            if (bundle.getString("brinoria.book.store.library.BRINORIA_BOOKS_APP_LANGUAGE") != null) {
                appLanguage = bundle.getString("brinoria.book.store.library.BRINORIA_BOOKS_APP_LANGUAGE");
            }
            // Saved for getMainClassName, which reads it when the package lookup fails.
            prefs.putString(ctx, "USER_APP_OPEN_FROM_ACTIVITY", bundle.getString("brinoria.book.store.library.BRINORIA_BOOKS_MAIN_CLASS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed endpoint addresses; dataUrl ends with source= so that loadMetaData can append appName.
     */
    public static String homeUrl = "https://shop.example/apkdata/home.php";
    public static String gridUrl = "https://shop.example/apkdata/grid_single.php";
    public static String dataUrl = "https://shop.example/apkdata/data.php?source=";
    public static String redirectUrl = "https://shop.example/apkdata/pgRedirect_site.php";

    /**
     * Like handleDeepLink but without callFrom or view_order, and it also stores the campaign. The
     * part after .php? is saved, or an empty campaign when the data has no .php?;
     * grid_single.php?id=3&grid saves id=3&grid. The web dialog takes its title from books_title.
     */
    public static void handleUrl(Context ctx, String url) {
        Activity activity = (Activity) ctx;
        String data = "";
        if (url.contains("www")) {
            data = url.replaceAll("https://www.shop.example/shop/", "");
        } else {
            data = url.replaceAll("shop://shop.example/", "");
        }
        String[] quest = data.split("\\&");
        prefs.putString(ctx, "app_url", url);
        // The split is on the literal text .php?, so anything before it, including the path, is
        // dropped from the campaign.
        String[] campaign = data.trim().split("\\.php\\?");
        prefs.putString(ctx, "books_campaign", "" + (campaign.length > 1 ? campaign[1] : ""));
        // As in handleDeepLink, a last part of grid_single matches single first and opens the book
        // view.
        if (quest[quest.length - 1].contains("single")) {
            Intent intent;
            intent = new Intent(ctx, BrinoriaBookStore_Books_View.class);
            intent.putExtra("via_deeplink", false);
            activity.startActivity(intent);
        } else if (quest[quest.length - 1].contains("grid")) {
            activity.startActivity(new Intent(ctx, BrinoriaBookStore_Books_list.class));
        } else if (isShopWebUrl(url)) {
            // Unlike handleDeepLink, the dialog title comes from the saved books_title preference,
            // not an empty string.
            showWebDialog(ctx, prefs.getString(ctx, "books_title"), prefs.getString(ctx, "app_url"));
        }
    }
}
