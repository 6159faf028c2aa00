/*
 * Implements TemplateDao with hand-written SQL on the Room database's SQLite handle. Reads go
 * through one helper that collects the first column of each row as a string. Writes call execSQL
 * with bound arguments. No handle is kept between calls. Titles and notes are matched by exact
 * text equality, so a rename or update changes every row holding the old text.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sql.SqlCommand;

/** TemplateDao on a Room database: each query binds its values as arguments. */
public final class TemplateDao_Impl implements TemplateDao {
    private final RoomDatabase __db;

    public TemplateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Reads and writes alike use the writable handle that the Room open helper provides.
     */
    private SupportSQLiteDatabase db() {
        return __db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Binds args positionally to the ? marks and returns column 0 of each row in cursor order. No
     * rows gives an empty list, not null. The cursor is closed in finally, even when reading
     * throws.
     */
    private List<String> strings(String sql, Object... args) {
        Cursor cursor = db().query(sql, args);
        try {
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void execute(SqlCommand command) {
        // The command's SQL text runs as is, with no bound arguments, so any values must already
        // be inside the string.
        db().execSQL(command.getSql());
    }

    @Override
    public List<String> getDraftTitlesByCategory(String category) {
        return strings("SELECT user_title FROM draft_table WHERE temp_title = ?", category);
    }

    @Override
    public List<String> getTemplatesByTitle(String userTitle) {
        return strings("SELECT template FROM draft_table WHERE user_title = ?", userTitle);
    }

    @Override
    public List<String> getDraftTemplate(String userTitle, String category) {
        return strings("SELECT template FROM draft_table WHERE user_title = ? AND temp_title = ?", userTitle, category);
    }

    @Override
    public List<String> getDraftsByUserTitle(String userTitle) {
        // Returns the title once per row saved under it. An empty list means no draft has that
        // title.
        return strings("SELECT user_title FROM draft_table WHERE user_title = ?", userTitle);
    }

    @Override
    public List<String> getAllDraftTitles() {
        return strings("SELECT user_title FROM draft_table ORDER BY temp_id");
    }

    @Override
    public void deleteByName(String userTitle) {
        db().execSQL("DELETE FROM draft_table WHERE user_title = ?", new Object[]{userTitle});
    }

    @Override
    public void updateName(String newTitle, String oldTitle) {
        // Every row with the old title is renamed, not just one.
        db().execSQL("UPDATE draft_table SET user_title = ? WHERE user_title = ?", new Object[]{newTitle, oldTitle});
    }

    @Override
    public List<String> getAllNotes() {
        return strings("SELECT notes FROM notes_table ORDER BY temp_id");
    }

    @Override
    public List<String> findNotes(String notes) {
        return strings("SELECT notes FROM notes_table WHERE notes = ?", notes);
    }

    @Override
    public void updateNote(String newNotes, String oldNotes) {
        db().execSQL("UPDATE notes_table SET notes = ? WHERE notes = ?", new Object[]{newNotes, oldNotes});
    }

    /**
     * Room needs no type converters here because every column is read as text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
