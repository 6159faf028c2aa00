/*
 * Reads and writes single values in the app's private SharedPreferences file "rasi" (mode 0),
 * returning false, 0 or "" for keys never stored. Each call reopens the file and overwrites the
 * shared pref and editor fields, and writes use commit, which blocks until the value is saved.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    /**
     * Returns a boxed Boolean, unboxed by callers that assign it to boolean.
     */
    public Boolean getBoolean2(final Context pContext, final String pKey) {
        pref = pContext.getSharedPreferences("rasi", 0);
        return pref.getBoolean(pKey, false);
    }


    public int getInt2(final Context pContext, final String pKey) {

        pref = pContext.getSharedPreferences("rasi", 0);
        return pref.getInt(pKey, 0);
    }


    public String getString2(final Context pContext, final String pKey) {
        pref = pContext.getSharedPreferences("rasi", 0);
        return pref.getString(pKey, "");
    }

    public void putInt2(final Context pContext, final String pKey, final int pValue) {
        pref = pContext.getSharedPreferences("rasi", 0);
        editor = pref.edit();
        editor.putInt(pKey, pValue);
        editor.commit();
    }

    public void putString2(final Context pContext, final String pKey, final String pValue) {
        pref = pContext.getSharedPreferences("rasi", 0);
        editor = pref.edit();
        editor.putString(pKey, pValue);
        editor.commit();
    }
}
