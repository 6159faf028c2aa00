package utils;

import android.content.Context;

import app.prefs.PreferenceHelper;

/**
 * The letters' name for the app's preferences: the same file "rasi" as PreferenceHelper, so a value
 * one screen stores is what the others read. A missing flag reads false.
 */
public class PreferenceStore extends PreferenceHelper {

    public boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }

    public boolean getFlag(Context context, String key) {
        return getBoolean2(context, key);
    }

    public boolean checkFlag(Context context, String key) {
        return getBoolean2(context, key);
    }

    public void putFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
