package com.ixvemex;

import android.content.Context;

/**
 * The daily information receiver's preferences, on the app's preferences file "rasi" as
 * app.util.PrefsHelper reads and writes it.
 */
public class PrefsHelper extends app.util.PrefsHelper {

    public PrefsHelper(Context context) {
    }
}
