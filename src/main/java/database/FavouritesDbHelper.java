/*
 * Stores favourites, practice progress and options in a local SQLite file, with one insert or
 * update method per table and a raw query path for reads. onCreate builds the three tables with
 * text columns and an integer primary key, and a version bump triggers onUpgrade, which drops and
 * rebuilds them. Each write method opens the writable database itself and returns true without
 * checking the result of its insert, update or delete.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouritesDbHelper extends SQLiteOpenHelper {

    public FavouritesDbHelper(Context context) {
        // Version 3: an installed database with a lower version runs onUpgrade on first open.
        super(context, "abb.db", null, 3);
    }

    public boolean deleteFavourite(String sno) {
        // Removes every favourites row with a matching sno, so duplicates inserted under one sno
        // all go; String.valueOf turns a null sno into the text "null".
        getWritableDatabase().delete("favourites", "sno=?", new String[]{String.valueOf(sno)});
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is text, so practice counts are stored and read back as strings.
        db.execSQL("create table favourites(_id integer primary key,sno text,category text,title text )");
        db.execSQL("create table practise(_id integer primary key,currentPosition text,category text,correct text,wrong text,notanswered text,skipped text )");
        db.execSQL("create table options(_id integer primary key,serialno text,option text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops all three tables, discarding stored favourites, practice rows and
        // options, then recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS favourites");
        db.execSQL("DROP TABLE IF EXISTS practise");
        db.execSQL("DROP TABLE IF EXISTS options");
        onCreate(db);
    }

    public Cursor queryRaw(String raw) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller owns the returned cursor and closes it; no selection arguments are passed, so
        // any values must be written into the SQL text.
        return db.rawQuery(raw, null);
    }



    public boolean insertFavourite(String sno, String category, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("sno", sno);
        content.put("category", category);
        content.put("title", title);

        // insert returns the row id, or -1 on failure, and that value is not checked; sno has no
        // unique constraint, so repeating a call adds another row.
        db.insert("favourites", null, content);

        return true;
    }

    public boolean insertOption(String sno, String option) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("serialno", sno);
        content.put("option", option);

        db.insert("options", null, content);

        return true;
    }


    public boolean insertPractise(String currentPosition, String category, String correct, String wrong, String notAnswered, String skipped) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("currentPosition", currentPosition);
        content.put("category", category);
        content.put("correct", correct);
        content.put("wrong", wrong);
        content.put("notanswered", notAnswered);
        content.put("skipped", skipped);

        db.insert("practise", null, content);

        return true;
    }

    public boolean updatePractise(String currentPosition, String category, String correct, String wrong, String notAnswered, String skipped) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("currentPosition", currentPosition);
        content.put("category", category);
        content.put("correct", correct);
        content.put("wrong", wrong);
        content.put("notanswered", notAnswered);
        content.put("skipped", skipped);

        // Matches on category, so every practise row with that category is overwritten; if none
        // matches, nothing changes and true is still returned.
        db.update("practise", content, "category=?", new String[]{String.valueOf(category)});

        return true;
    }
}
