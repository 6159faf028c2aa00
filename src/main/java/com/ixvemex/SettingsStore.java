package com.ixvemex;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * The reminder settings that the start screen stores as numbers in the preferences file "rasi"
 * (sn_hr, sn_min); a missing key reads 0.
 */
public class SettingsStore extends PrefsHelper {

    public int get(Context context, String key) {
        return getInt2(context, key);
    }
}
