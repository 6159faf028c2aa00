/*
 * Static helpers shared by the store screens: toasts, sharing, network checks, a progress dialog,
 * theme colour, locale switching, opening links and reading manifest meta-data. Settings such as
 * campaign, colour code, category and parent activity are written through PrefsStore;
 * getThemeColor, shareProduct and getMainClassName read some of them back. The static
 * progressDialog holds the dialog most recently made by createProgressDialog, and callers dismiss
 * it by reading that field. The static language field records the last code passed to setLanguage.
 */
package app.quadevik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.Locale;


public class QuadeVikUtils {
    /**
     * Each createProgressDialog call replaces this reference, so only the latest dialog can be
     * dismissed through it.
     */
    public static ProgressDialog progressDialog;

    public static void showToast(Context context, String msg) {
        // Appending "" makes a null message print as the text "null".
        Toast toast = Toast.makeText(context, msg + "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    public static void shareProduct(Context context, String url, String id) {
        PrefsStore prefsStore = new PrefsStore();
        String campaign = prefsStore.getPrefString(context, "campaign");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "" + campaign);
        // The text is the manifest indexing value, a blank line, then the link with campaign and
        // id appended. For example, campaign "summer" and id "42" give "url?c=summer&id=42" after
        // it.
        intent.putExtra(Intent.EXTRA_TEXT, getIndexingValue(context) + "\n\n" + url + "?c=" + campaign + "&id=" + id);
        context.startActivity(Intent.createChooser(intent, "Share Via"));
    }

    public static void setColorCode(Context context, String color) {
        PrefsStore prefsStore = new PrefsStore();
        prefsStore.putPrefString(context, "color_code", color);
    }

    /**
     * Stores the value under the key "category_value".
     */
    public static void setCategory(Context context, String category_id) {
        PrefsStore prefsStore = new PrefsStore();
        prefsStore.putPrefString(context, "category_value", category_id);
    }

    public static void setCampaign(Context context, String campaign) {
        PrefsStore prefsStore = new PrefsStore();
        prefsStore.putPrefString(context, "campaign", campaign);
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot see, which maps
            // to false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setParentActivity(Context context, String activityPath) {
        PrefsStore prefsStore = new PrefsStore();
        prefsStore.putPrefString(context, "OPEN_TO_PARENT_ACTIVITY", activityPath);
    }

    /**
     * Updates the static language field, the JVM default locale and the activity's resource
     * configuration. Views already inflated keep their old strings until they are recreated.
     */
    public static void setLanguage(Activity context, String lang) {
        language = lang;
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 means no special hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the dialog without showing it and stores it in progressDialog before returning it, so
     * callers can chain show().
     */
    public static ProgressDialog createProgressDialog(Context context, String msg, Boolean iscancelled) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(iscancelled);
        return progressDialog;
    }

    /**
     * Checks for an active network on API 23+ via NetworkCapabilities and on older devices via
     * NetworkInfo. Any other transport, such as Ethernet alone, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager nm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //Check if Network is available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (nm != null) {
                NetworkCapabilities networkCapabilities = nm.getNetworkCapabilities(nm.getActiveNetwork());
                if (networkCapabilities != null) {
                    // only Wi-Fi or cellular transport counts as available
                    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

                }
            }
        } else {
            if (nm != null) {
                NetworkInfo activeNetworkInfo = nm.getActiveNetworkInfo();

                if (activeNetworkInfo != null) {
                    // only Wi-Fi or mobile networks count as available
                    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
                }
            }
        }
        // Reached when there is no connectivity service or no active network.
        return false;
    }

    public static int getThemeColor(Context context) {
        PrefsStore prefsStore = new PrefsStore();
        String themeColor = prefsStore.getPrefString(context, "color_code");
        int color;
        // An empty stored value falls back to the built-in green "#6FBF00". A stored value that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (themeColor.equals("")) {
            color = Color.parseColor("#6FBF00");
        } else {
            color = Color.parseColor(prefsStore.getPrefString(context, "color_code"));
        }
        return color;
    }

    /**
     * Resolves the class named by getMainClassName and returns null if no such class is found.
     */
    public static Class loadMainClass(Context context) {
        Class<?> clazz;
        String quadevik_main_class = getMainClassName(context);
        // Concatenation turns a null name into the string "null" before the lookup.
        String className = quadevik_main_class + "";
        try {
            clazz = Class.forName(className);
            return clazz;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Prefers the manifest meta-data entry. The stored parent-activity path is used only when
     * looking up this app's own package info throws NameNotFoundException.
     */
    public static String getMainClassName(Context context) {
        PrefsStore prefs = new PrefsStore();
        String quadevik_main_class = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            quadevik_main_class = data.getString("com.brinoria.pdf_store.QUADEVIK_MAIN_CLASS");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            quadevik_main_class = quadevik_main_class + prefs.getPrefString(context, "OPEN_TO_PARENT_ACTIVITY");
        }
        return quadevik_main_class;
    }

    /**
     * Returns "" if the package lookup fails. Otherwise it returns the meta-data string, which is
     * null when the key is absent.
     */
    public static String getIndexingValue(Context context) {
        String quadevik_indexing = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            quadevik_indexing = data.getString("com.brinoria.pdf_store.INDEXING");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return quadevik_indexing;
    }

    /**
     * Builds "pdf/<value>/" from the manifest entry; for example, "abc" gives "pdf/abc/".
     * "pdf/none/" is returned only if the package lookup fails.
     */
    public static String getUpiReferrerPath(Context context) {
        String quadevik_upi_referrers = "pdf/none/";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            quadevik_upi_referrers = "pdf/" + data.getString("com.brinoria.pdf_store.UPI_REFERRER") + "/";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return quadevik_upi_referrers;
    }

    /**
     * Tries a Custom Tab with slide animations first. If that throws, it falls back to a plain
     * browsable VIEW intent; if that also has no handler, only the stack trace is printed.
     */
    public static void openUrl(Context context, String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent intent = builder.build();
            intent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException | NullPointerException e) {
            e.printStackTrace();
            try {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse(url));
                context.startActivity(browserIntent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Starts empty and changes only through setLanguage.
     */
    public static String language = "";

}
