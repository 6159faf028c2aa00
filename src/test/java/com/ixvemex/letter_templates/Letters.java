package com.ixvemex.letter_templates;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvemex.letter_templates.Room_DB.External_Database;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the letters' tests share: a fresh process state, and waiting for the background thread. */
final class Letters {
    private Letters() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Ends a test's process: the next test opens the databases again, in its own files. */
    static void endProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{Internal_Database.class, External_Database.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static void prefs(String key, Object value) {
        android.content.SharedPreferences.Editor editor = app().getSharedPreferences("rasi", 0).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, (String) value);
        editor.commit();
    }

    static String pref(String key) {
        return app().getSharedPreferences("rasi", 0).getString(key, "");
    }

    /** Runs the main looper until the condition holds (work posted from the background thread). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
