package techdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The technical dictionary: the techdb.db that App_search_Activity downloads into the external
 * files folder Brinoria/Dictionary is copied into the app's databases folder and read from there.
 */
public class TechDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "techdb.db";
    private final Context context;

    public TechDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** Copies the downloaded file over the app's copy; a missing download throws. */
    public void createDatabase() throws IOException {
        File target = context.getDatabasePath(DB_NAME);
        // Opening once creates the databases folder; closing lets the copy replace the file.
        getReadableDatabase();
        close();
        File source = new File(context.getExternalFilesDir(null), "Brinoria/Dictionary/" + DB_NAME);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void openDatabase() throws SQLException {
        getReadableDatabase();
    }

    public void openDataBase() throws SQLException {
        openDatabase();
    }

    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public Cursor rawQuery(String sql) {
        return query(sql);
    }

    public Cursor runQuery(String sql) {
        return query(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
