/*
 * Wraps the SQLite database "myDB1" at schema version 3. It runs raw SQL, both statements and
 * queries that return a cursor, through the connection the helper opens on demand.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private static String databasePath = "";
    Cursor lastCursor;

    public AppDatabaseHelper(Context context) {
        super(context, "myDB1", null, 3);
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        System.out.println("check "+databasePath);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void executeSql(String sql) {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(sql);
    }

    /**
     * The cursor comes from rawQuery with no bind arguments and is also kept in lastCursor;
     * nothing in this class closes it.
     */
    public Cursor runQuery(String sql) {
        SQLiteDatabase db = getReadableDatabase();
        lastCursor = db.rawQuery(sql, null);
        return lastCursor;
    }

    /**
     * Closes the database field if it was set, then lets the parent close its own connection.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
