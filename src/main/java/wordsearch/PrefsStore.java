/*
 * Stores values in the app's default SharedPreferences. Writes reject null keys, and null values
 * for strings, then commit asynchronously with apply(). Lists are kept as one string joined by a
 * fixed separator. getList and getObjectList split that string and parse each piece as JSON with
 * Gson.
 */
package wordsearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * This class is used for preferences storage
 */
public class PrefsStore {
    private SharedPreferences pref;

    public PrefsStore(Context context) {
        this.pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException for a null key; the getters do not call it.
     */
    public void checkKey(String key) {
        Objects.requireNonNull(key);
    }
    public void checkValue(String value) {
        Objects.requireNonNull(value);
    }

    public void putLong(String key, long value) {
        checkKey(key);
        pref.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    public int getInt(String key) {
        return pref.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        checkKey(key);
        pref.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as the empty string.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }
    
    public void putString(String key, String value) {
        checkKey(key);
        checkValue(value);

        pref.edit().putString(key, value).apply();
    }
    
    public ArrayList<String> getStringList(String key) {
        String saved = getString(key);
        // TextUtils.split returns an empty array for an empty string, so a missing key yields an
        // empty list rather than one empty element.
        String [] arr = TextUtils.split(saved, "‚‗‚");
        ArrayList<String> list = new ArrayList<>(Arrays.asList(arr));
        return list;
    }

    public List<String> getList(String key, Class<?> tClass) {
        Gson converter = new Gson();
        ArrayList<String> saved = getStringList(key);

        List<String> list = new ArrayList<>();
        for (String val : saved) {
            // The Gson result is cast to String, so a tClass whose objects are not Strings fails
            // here with ClassCastException.
            list.add((String) converter.fromJson(val, tClass));
        }
        return list;
    }
    
    public List<PlacedWord> getObjectList(String key, Class<?> tClass) {
        Gson converter = new Gson();
        ArrayList<String> saved = getStringList(key);

        List<PlacedWord> list = new ArrayList<>();
        for (String val : saved) {
            // Same parsing as getList, but each element must deserialize to a PlacedWord.
            list.add((PlacedWord) converter.fromJson(val, tClass));
        }

        return list;
    }


}
