/*
 * Static helpers shared by the app's screens: 12-hour time text, opening links in a Custom Tab
 * with a plain browser intent as fallback, a tab color chosen from stored preferences, and
 * keyboard, network, toast, progress dialog, package version and manifest meta-data helpers. Most
 * methods keep no state and take a Context on each call. The shared state is the ProgressDialog
 * field, which showProgress sets and getProgress returns, and the single-thread executor behind
 * runInBackground. splitBetween is a plain string scanner that needs no Context.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AppUtils {

    /** The word games reach these helpers through this instance. */
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Replaced on every showProgress call, so only the most recently built dialog can be reached
     * through getProgress.
     */
    public static ProgressDialog progressDialog;

    /** One background thread: blocks run one at a time, in the order they were given. */
    private static final ExecutorService background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-background");
        // A daemon thread does not keep the process alive, so blocks still queued or running do
        // not hold it open.
        thread.setDaemon(true);
        return thread;
    });
    public static String folderPath = "/Sample_Lexicon/";


    /**
     * Converts a 24-hour hour (0–23) and minute to 12-hour text with AM/PM. For example, (0,5)
     * gives "12 : 05 AM", (12,30) gives "12 : 30 PM" and (13,7) gives "01 : 07 PM".
     */
    public static String formatTime(int hour, int minute) {
        String AM_PM ;
        // Hours 12 to 23 become PM and drop by 12, so 12 turns into 0 and 23 into 11.
        if(hour>=12)
        {
            hour-=12;

            AM_PM = "PM";
        }
        else
        {
            AM_PM = "AM";
        }

        // Hour 0 is shown as 12, whether it was midnight on input or noon after the subtraction
        // above.
        return padTwoDigits("" + (hour==0?12:hour)) + " : " + padTwoDigits(minute+"") + " " + AM_PM;
    }

    /**
     * Adds a zero only to one-character text: "7" gives "07", while "12", "123" and "" come back
     * unchanged.
     */
    public static String padTwoDigits(String value) {
        return value.length() == 1 ? "0" + value : value;
    }

    /**
     * Reads the ANDROID_ID entry of Settings.Secure through this context's content resolver.
     */
    public static String getAndroidId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void openCustomTab( Context context, String link) {
        System.out.println("#################=== inside 1");
        PrefsHelper prefsHelper=new PrefsHelper();

        if (prefsHelper.getInt2(context, "tab_flag") == 0) {
            prefsHelper.getString2( context, "color_codee");
        } else if (prefsHelper.getInt2(context, "tab_flag") == 1) {
        } else if (prefsHelper.getInt2(context, "tab_flag") == 2) {
        } else if (prefsHelper.getInt2(context, "tab_flag") == 3) {

        } else {
            prefsHelper. getInt2(context, "tab_flag");
        }
        System.out.println("#################=== inside 2");

        // Tries a Custom Tab first. If no activity can handle it, or a NullPointerException is
        // raised, the catch below retries with a plain ACTION_VIEW intent.
        try {
            System.out.println("#################=== inside 3");
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setStartAnimations(context,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } catch (ActivityNotFoundException | NullPointerException e) {
            System.out.println("#################=== inside 4");
            e.printStackTrace();
            // Fallback intent in the BROWSABLE category. If no activity takes it either, the error
            // is printed and the method returns without opening anything.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            } catch (ActivityNotFoundException im) {
                System.out.println("#################=== "+im.getMessage());
                System.out.println("#################=== inside 5");
                im.printStackTrace();

            }
        }
    }

    /**
     * Same launch and fallback as openCustomTab without the preference reads: a Custom Tab with
     * slide animations, then a plain BROWSABLE ACTION_VIEW intent, and if both fail only a printed
     * stack trace.
     */
    public static void openLink(Context context, String link) {
        try {
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setStartAnimations(context,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } catch (ActivityNotFoundException | NullPointerException e) {
            e.printStackTrace();
            System.out.println("custom_tabs_Exception : " + e);
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            } catch (ActivityNotFoundException im) {
                im.printStackTrace();
            }
        }
    }
    /**
     * Picks a color by the stored tab_flag. Flag 0 parses the stored color_codee, flags 1 to 4
     * parse the fixed "#3445af", and any other flag returns the int stored under color_vibrant as
     * it is. For example, with tab_flag 0 and an empty color_codee, the default "#3445af" is
     * written first and then parsed.
     */
    public static int getTabColor(Context mcontext){
        int themeColors;
        PrefsHelper prefsHelper=new PrefsHelper();
        // This runs before the flag-0 branch reads the code, so an empty stored value is never
        // passed to Color.parseColor, which throws on text that is not a color.
        if (prefsHelper.getString2(mcontext,"color_codee").equals(""))
            prefsHelper.putString2(mcontext,"color_codee", "#3445af");
        if (prefsHelper.getInt2(mcontext, "tab_flag") == 0)
            themeColors = Color.parseColor(prefsHelper.getString2(mcontext, "color_codee"));
        else if (prefsHelper.getInt2(mcontext, "tab_flag") == 1)
            themeColors = Color.parseColor("#3445af");
        else if (prefsHelper.getInt2(mcontext, "tab_flag") == 2)
            themeColors = Color.parseColor("#3445af");
        else if (prefsHelper.getInt2(mcontext, "tab_flag") == 3)
            themeColors = Color.parseColor("#3445af");
        else if (prefsHelper.getInt2(mcontext, "tab_flag") == 4)
            themeColors = Color.parseColor("#3445af");
        else
            themeColors = prefsHelper.getInt2(mcontext, "color_vibrant");
        return themeColors;
    }
    /**
     * Hides the soft keyboard of the window that holds the given view, located by the view's
     * window token.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isEmpty(final CharSequence cs) {

        // Only null and zero length count as empty, so a string of spaces is not empty.
        return cs == null || cs.length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all. Otherwise it is true only if the active
        // one reports that it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Builds and configures the dialog but does not show it; the caller must call show(). The
     * dialog is also kept in the static field.
     */
    public static ProgressDialog showProgress(Context context,String message,Boolean cancelable){
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * Collects the text between each open marker and the next close marker, scanning left to right
     * with no nesting. For example, ("a[b]c[d]", "[", "]") finds "[" at 1 and "]" at 3, giving "b"
     * and resuming at 4, then "[" at 5 and "]" at 7, giving "d", and returns ["b", "d"].
     */
    public static String[] splitBetween(final String str, final String open, final String close) {

        if (str == null || isEmpty(open) || isEmpty(close)) {
            return null;
        }
        final int strLen = str.length();
        // An empty input gives an empty array, whereas a non-empty input with no pair gives null
        // at the end.
        if (strLen == 0) {
            return new String[0];
        }
        final int closeLen = close.length();
        final int openLen = open.length();
        final List<String> list = new ArrayList<>();
        int pos = 0;
        // Scanning continues only while pos is below strLen - closeLen. In the example, pos
        // reaches 8, which is not below 7, so the loop stops.
        while (pos < strLen - closeLen) {
            int start = str.indexOf(open, pos);
            if (start < 0) {
                // No further open marker ends the scan, and the pairs already collected are kept.
                break;
            }
            start += openLen;
            final int end = str.indexOf(close, start);
            if (end < 0) {
                // An open marker with no close marker after it is dropped with the rest of the
                // text: "[a][b" gives ["a"].
                break;
            }
            list.add(str.substring(start, end));
            // Resumes after the close marker, so an open marker inside a match is not reused:
            // "[a[b]c]" gives ["a[b"].
            pos = end + closeLen;
        }
        if (list.isEmpty()) {
            // No complete pair anywhere returns null rather than an empty array.
            return null;
        }
        return  list.toArray(new String [list.size()]);
    }


    public static void showToast(Context context, String message) {
        // Appending "" turns a null message into the text "null". The toast is centered on screen.
        Toast toast = Toast.makeText(context, message + "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Looks up this app's own package with no flags and returns its versionCode.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

    /**
     * Same package lookup as getVersionCode, returning versionName.
     */
    public static String getVersionName(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }

    /** The dialog last made by showProgress. */
    public static ProgressDialog getProgress() {
        return progressDialog;
    }

    /** Runs the block off the main thread (database work of the word games). */
    public static void runInBackground(final Function0<Unit> block) {
        // block::invoke adapts the Kotlin Function0 into a Runnable, and the Unit it returns is
        // dropped.
        background.execute(block::invoke);
    }

    /** A meta-data value of the application in the manifest, or null. */
    public static String getMetaDataValue(Context context, String key) {
        try {
            // GET_META_DATA is needed for metaData to be filled. Bundle.getString returns null
            // when the key is missing or its value is not a string.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package that fails yields null, the same as a missing key.
            return null;
        }
    }
}
