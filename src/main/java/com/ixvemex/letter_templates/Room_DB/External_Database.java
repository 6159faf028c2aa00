/*
 * A process-wide singleton over a read-only SQLite file: getDatabase copies the bundled asset into
 * the databases folder once, opens it, and keeps the handle. The two DAO inner classes share that
 * handle through strings, and each query returns the first column of every row as a list. Once the
 * file exists it is never copied again, so the stored copy is what every later query reads.
 */
package com.ixvemex.letter_templates.Room_DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The letter templates the app ships (assets/letter_templates.db, table lettertemp: Category, sub,
 * lettersamples), copied to the app's databases folder on first use and read from there.
 */
public class External_Database {
    private static final String NAME = "letter_templates.db";
    private static External_Database instance;
    private final SQLiteDatabase db;

    private External_Database(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Synchronized so that two threads cannot both copy the file or open it twice.
     */
    public static synchronized External_Database getDatabase(Context context) {
        if (instance == null) {
            File file = context.getDatabasePath(NAME);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                // The copy goes to a temporary name and is renamed at the end, so an interrupted
                // copy never leaves a partial file under the real name that the exists check would
                // accept.
                File tmp = new File(file.getPath() + ".tmp");
                try (InputStream in = context.getAssets().open(NAME); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot copy " + NAME, e);
                }
                if (!tmp.renameTo(file)) throw new IllegalStateException("Cannot copy " + NAME);
            }
            instance = new External_Database(SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY));
        }
        return instance;
    }

    private List<String> strings(String sql, String... args) {
        List<String> result = new ArrayList<>();
        // try-with-resources closes the cursor even when reading throws; no matching rows gives an
        // empty list.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) result.add(cursor.getString(0));
        }
        return result;
    }

    public TemplateDao templateDao() {
        return new TemplateDao();
    }

    public LetterDao letterDao() {
        return new LetterDao();
    }

    /** The main categories, and the letters found by name. */
    public class TemplateDao {
        public List<String> getAllTemplateNames() {
            // One entry per category, ordered by the lowest id among its rows.
            return strings("SELECT Category FROM lettertemp GROUP BY Category ORDER BY MIN(id)");
        }

        public List<String> searchTemplateNames(String pattern) {
            // The pattern goes straight to LIKE, so the caller supplies the % wildcards. For
            // example, "%leave%" matches every sub containing "leave", ignoring ASCII case as
            // SQLite's LIKE does.
            return strings("SELECT sub FROM lettertemp WHERE sub LIKE ? GROUP BY sub ORDER BY MIN(id)", pattern);
        }

        public List<String> getTemplateByName(String name) {
            return strings("SELECT lettersamples FROM lettertemp WHERE sub = ? ORDER BY id", name);
        }
    }

    /** The letters of a category, and the sample page of one. */
    public class LetterDao {
        public List<String> getSubCategories(String category) {
            return strings("SELECT sub FROM lettertemp WHERE Category = ? ORDER BY id", category);
        }

        public List<String> getSamples(String category, String sub) {
            return strings("SELECT lettersamples FROM lettertemp WHERE Category = ? AND sub = ? ORDER BY id", category, sub);
        }
    }
}
