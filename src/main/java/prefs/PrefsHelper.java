/*
 * Reads go straight to the file, with each key prefixed "brinoria_book_", so "app_url" is read
 * from "brinoria_book_app_url". String writes go through the inherited saveBookValue on INSTANCE.
 * Int writes, removals and clearing edit the file directly.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.BookPrefs;

/**
 * The book store's preferences: the same private file and key prefix as BookPrefs, so a value the
 * host app saves with saveBookValue (books_campaign, app_url) is what the store reads here. The
 * store's screens call it by several names; each reads or writes the same key. Missing keys read
 * as "" (or 0).
 */
public class PrefsHelper extends BookPrefs {

    /**
     * Lets the static putString reach the inherited saveBookValue.
     */
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    private static SharedPreferences file(Context context) {
        return context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE);
    }

    private static String key(String key) {
        return "brinoria_book" + "_" + key;
    }

    public static String getString(Context context, String key) {
        return file(context).getString(key(key), "");
    }

    /**
     * The key is passed here without the prefix, unlike the direct edits in putInt and remove.
     */
    public static void putString(Context context, String key, String value) {
        INSTANCE.saveBookValue(context, key, value);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type, such
     * as a string written by putString.
     */
    public static int getInt(Context context, String key) {
        return file(context).getInt(key(key), 0);
    }

    public static void putInt(Context context, String key, int value) {
        // commit blocks until the change is written, so a read straight after sees the new value.
        file(context).edit().putInt(key(key), value).commit();
    }

    public static void remove(Context context, String key) {
        file(context).edit().remove(key(key)).commit();
    }

    public static void clear(Context context) {
        // Empties the whole file, so every key in it goes, whichever class wrote it.
        file(context).edit().clear().commit();
    }

    /**
     * getPref, getValue, read and get are all aliases of getString.
     */
    public static String getPref(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String read(Context context, String key) {
        return getString(context, key);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    /**
     * This and the six setters after it (putPref, savePref, setPref, setValue, write and set) all
     * forward to putString.
     */
    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putPref(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void savePref(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setPref(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void write(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void set(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * Alias of remove.
     */
    public static void removeValue(Context context, String key) {
        remove(context, key);
    }
}
