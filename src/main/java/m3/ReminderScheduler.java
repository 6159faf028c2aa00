package m3;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * Reads the reminders' settings from the app's preferences file "rasi", as PrefsHelper does: a
 * missing key reads "".
 */
public class ReminderScheduler extends PrefsHelper {

    public String readValue(Context context, String key) {
        return getString2(context, key);
    }

    public String load(Context context, String key) {
        return getString2(context, key);
    }

    public void save(Context context, String key, String value) {
        putString2(context, key, value);
    }
}
