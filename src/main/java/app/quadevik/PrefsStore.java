/*
 * Reads and writes single string and int settings in the library's shared preferences on behalf of
 * the rest of the package.
 */
package app.quadevik;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every key is prefixed "PDF_STORE_LIB_" in the private file "quadevik_lib_pref". A missing string
 * reads as "", a missing int as 0.
 */
public class PrefsStore {
    /**
     * Both fields are reassigned on every call and hold only what the most recent call fetched; no
     * method reads an earlier value.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public String getPrefString(Context context, String key) {
        prefs = context.getSharedPreferences("quadevik_lib_pref", Context.MODE_PRIVATE);
        return prefs.getString("PDF_STORE_LIB_" + key, "");
    }

    public int getPrefInt(Context context, String key) {
        prefs = context.getSharedPreferences("quadevik_lib_pref", Context.MODE_PRIVATE);
        return prefs.getInt("PDF_STORE_LIB_" + key, 0);
    }


    public void putPrefString(Context context, String key, String value) {
        prefs = context.getSharedPreferences("quadevik_lib_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("PDF_STORE_LIB_" + key, value);
        // commit writes synchronously before returning, and its boolean result is not checked.
        editor.commit();
    }

    public void putPrefInt(Context context, String key, int value) {
        prefs = context.getSharedPreferences("quadevik_lib_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt("PDF_STORE_LIB_" + key, value);
        editor.commit();
    }

}
