package brinoria.jobs.career.placement;

import android.content.Context;

import app.prefs.PreferenceHelper;

/**
 * The jobs screens' preferences: the app's own preferences file through PreferenceHelper, with the
 * boolean read the jobs screens also use. Missing keys return false, 0 or "".
 */
public class Job_lib_SharedPreference extends PreferenceHelper {

    public boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }
}
