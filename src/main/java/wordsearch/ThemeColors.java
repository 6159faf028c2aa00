/*
 * Colors views from a theme index saved under "THEME". Each method reads that index through
 * PreferenceHelper and picks a dark color, and in one case also the light color at the same index.
 * Color.parseColor then turns the hex string into an int.
 */
package wordsearch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.prefs.PreferenceHelper;

public class ThemeColors {

    /**
     * Entries at the same index form one theme. Each array has five entries, so a stored index
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static String[] lightColors = { "#f6f6f6", "#e5c08e", "#2d2f34", "#a5a5a5", "#054d71" };
    public static String[] darkColors = { "#5061ba", "#815616", "#010718", "#383636", "#031f2d" };
    public static PreferenceHelper themePrefs = new PreferenceHelper();

    public static void applyThemeToLayout(Context context, RelativeLayout toolbarLayout) {
        toolbarLayout.setBackgroundColor(Color.parseColor(darkColors[themePrefs.getInt(context, "THEME")]));
    }

    public static void applyThemeToViews(Context context, View layoutMain, View layout) {
        layoutMain.setBackgroundColor(Color.parseColor(darkColors[themePrefs.getInt(context, "THEME")]));
        // The outer view takes the dark shade and the inner view the light shade of the same
        // theme.
        layout.setBackgroundColor(Color.parseColor(lightColors[themePrefs.getInt(context, "THEME")]));
    }

    public static void applyThemeToView(Context context, View layoutMain) {
        layoutMain.setBackgroundColor(Color.parseColor(darkColors[themePrefs.getInt(context, "THEME")]));
    }
}
