/*
 * Offers many names for one small set of preference reads and writes. Each alias below passes its
 * arguments unchanged to a PrefsHelper method, so any two names of the same kind read or write the
 * same key.
 */
package app.prefs;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * The app's preferences, as its screens call them: every name here reads or writes the same private
 * file "rasi" as PrefsHelper, so a value that one screen stores under a key is what another reads.
 * Missing keys return false, 0 or "".
 */
public class PreferenceHelper extends PrefsHelper {

    /**
     * These six string readers all call getString2, so they differ only in name.
     */
    public String getString(Context context, String key) {
        return getString2(context, key);
    }

    public String getValue(Context context, String key) {
        return getString2(context, key);
    }

    public String getStringPref(Context context, String key) {
        return getString2(context, key);
    }

    public String getPreference(Context context, String key) {
        return getString2(context, key);
    }

    public String getPref(Context context, String key) {
        return getString2(context, key);
    }

    public String get(Context context, String key) {
        return getString2(context, key);
    }

    /**
     * putString, saveString and save all call putString2 with the value as given.
     */
    public void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public void saveString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public void save(Context context, String key, String value) {
        putString2(context, key, value);
    }

    /**
     * getInt, get_count and readValue all return getInt2's result.
     */
    public int getInt(Context context, String key) {
        return getInt2(context, key);
    }

    public int get_count(Context context, String key) {
        return getInt2(context, key);
    }

    public int readValue(Context context, String key) {
        return getInt2(context, key);
    }

    public void putInt(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    public void setInt(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    public void put(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    public void saveInt(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    public void saveValue(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    /**
     * Hands value to putInt2 unchanged, as the other five int writers do; it adds nothing to the
     * stored count itself.
     */
    public void increment_count(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    /**
     * Writes to the "rasi" file directly. commit stores the value before returning, and its
     * success flag is ignored.
     */
    public void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("rasi", 0).edit().putBoolean(key, value).commit();
    }

    /**
     * Deletes the key the same way, so later reads of it get the missing-key results.
     */
    public void remove(Context context, String key) {
        context.getSharedPreferences("rasi", 0).edit().remove(key).commit();
    }
}
