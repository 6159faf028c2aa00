/*
 * Installs a prebuilt abbreviation SQLite database and runs SQL against it. createDatabaseIfNeeded
 * removes any existing file, lets SQLiteOpenHelper create an empty one, closes it, then overwrites
 * it byte for byte with a copy from the app's external files directory. query and execute then go
 * through the helper's connection, while openDatabase opens the same file directly and keeps that
 * handle for close. The file path lives in a static field set by the constructor, so construct an
 * instance before calling the static databaseExists.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AbbreviationDbHelper extends SQLiteOpenHelper {

    private static String TAG = "DataBaseHelper";
    private static String databasePath = "";
    private static String databaseName = "Abbreviation.db";
    private SQLiteDatabase database;
    private final Context context;
    /**
     * Holds the cursor from the most recent query call; a failed query sets it to null.
     */
    Cursor cursor;

    public AbbreviationDbHelper(Context context) {
        super(context, databaseName, null, 1);
        // databasePath is static, so this overwrites the path for every instance and for
        // databaseExists.
        this.databasePath =
                context.getApplicationInfo().dataDir + "/databases/";

        this.context = context;
    }

    public static boolean databaseExists() {
        File dbFile = new File(databasePath + databaseName);
        return dbFile.exists();
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();

        super.close();

    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDatabaseIfNeeded() throws IOException {
        File dbFile = new File(databasePath + databaseName);
        if (dbFile.exists()) {

            // After this delete, the check below finds no file, so each call recopies the
            // database; only if deletion fails is the copy skipped.
            dbFile.delete();

        }

        boolean dbExist = databaseExists();

        if (!dbExist) {

            // Opening and closing through the helper makes the databases directory and file exist
            // before the copy writes to that path.
            this.getReadableDatabase();
            this.close();
            copyDatabaseFromExternal();
            Log.e(TAG, databaseName + " database created");
        }
    }


    private void copyDatabaseFromExternal() throws IOException {
        Environment.getExternalStorageDirectory().toString();
        InputStream mInput = null;
        // The source must be Brinoria/Dictionary/Abbreviation.db under the external files
        // directory. A missing file throws FileNotFoundException.
        File dir = new File(context.getExternalFilesDir(null).toString() + "/Brinoria/Dictionary/");
        File sourceFile = new File(dir, "Abbreviation.db");
        mInput = new FileInputStream(sourceFile);

        String outFileName = databasePath + databaseName;
        OutputStream mOutput = new FileOutputStream(outFileName);
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream; for example,
        // a 2500-byte file is written as 1024, 1024 and 452 bytes.
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void execute(String sql) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql);
    }


    public Cursor query(String sql) {

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // On SQLException the error is logged and null is returned.
            cursor = db.rawQuery(sql, null);
        } catch (SQLException ex) {
            Log.e(TAG, "SQLException---------", ex);
            cursor = null;
        }

        return cursor;
    }

    /**
     * Opens the file directly, creating it if absent, and stores the handle so close can release
     * it.
     */
    public boolean openDatabase() {
        database = SQLiteDatabase
                .openDatabase(databasePath + databaseName, null,
                        SQLiteDatabase.CREATE_IF_NECESSARY);

        return database != null;
    }

}
