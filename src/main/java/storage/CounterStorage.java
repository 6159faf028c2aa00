package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the tally counter's value between runs, in the counter's own preferences file. */
public class CounterStorage {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("counter_lib", Context.MODE_PRIVATE);
    }

    public void saveValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** 0 until a value is saved. */
    public int getValue(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
