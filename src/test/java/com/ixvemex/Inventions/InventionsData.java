package com.ixvemex.Inventions;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The shipped Invention.db, put where the app's download leaves it, and read back for the tests. */
final class InventionsData {

    private InventionsData() {
    }

    /** Copies assets/Invention.db to Brinoria/Dictionary/ under the external files folder, as App_search_Activity's download does. */
    static File download(Context context) throws IOException {
        File dir = new File(context.getExternalFilesDir(null), "Brinoria/Dictionary");
        dir.mkdirs();
        File out = new File(dir, "Invention.db");
        try (InputStream in = context.getAssets().open("Invention.db");
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }

    /** The download, then the preparation MainActivity_Invention runs on its first start. */
    static void prepare(Context context) throws IOException {
        download(context);
        new Favourite_Activity.DataAdapter(context).prepareDatabase().openDatabase().closeDatabase();
        context.getSharedPreferences("MyPref", 0).edit().putInt("DB_MOVE_IN", 1).commit();
    }

    /** The first column of the first row of a query on the app's database, or null. */
    static String value(Context context, String sql) {
        Cursor c = new Favourite_Activity.DatabaseHelper(context).query(sql);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    static int count(Context context, String sql) {
        Cursor c = new Favourite_Activity.DatabaseHelper(context).query(sql);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** Runs the main looper until a worker thread has posted its result, or 10 s have gone. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
