/*
 * Installs and reads a bundled SQLite word database. createDatabase() deletes any existing file
 * and copies the asset of the same name into the app's databases folder. query() then runs raw SQL
 * on it through the SQLiteOpenHelper connection. openDatabase() opens the same file directly and
 * keeps that handle for close(). Path and file name are static, so they are shared by every
 * instance.
 */
package wordsearch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper
{
    private static String logTag = "DataBaseHelper";
    /**
     * Empty until a constructor runs, so databaseExists() only checks the real location after one
     * instance has been built.
     */
    private static String databasePath = "";
    private static String databaseName = "wordsearch.db";
    private final Context context;
    private SQLiteDatabase database;
    Cursor cursor;


    public DataBaseHelper(Context context)
    {
        // Version 3 with empty onCreate and onUpgrade, so the helper never builds or migrates
        // tables; the schema comes entirely from the copied asset.
        super(context, databaseName, null, 3);

        databasePath = context.getApplicationInfo().dataDir + "/databases/";

        this.context = context;
    }

    public static boolean databaseExists()
    {
        return (new File(databasePath + databaseName)).exists();
    }

    // Copies the bundled database from the assets into the app's database folder
    private void copyDatabase() throws IOException {
        InputStream mInput = context.getAssets().open(databaseName);
        String outputPath = databasePath + databaseName;

        OutputStream outputStream = new FileOutputStream(outputPath);

        byte[] buffer = new byte[1024];

        int n = 0;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the n bytes
        // actually read.
        while ((n = mInput.read(buffer)) > 0) {
            outputStream.write(buffer, 0, n);

        }
        outputStream.flush();
        outputStream.close();
        mInput.close();
    }
    @Override
    public synchronized void close() {

        if (database != null)
            database.close();

        super.close();
        return;
    }
    public void createDatabase() {


        // Any stale copy is removed first so the asset always replaces it.
        if(databaseExists())
        {
            new File(databasePath + databaseName).delete();
        }

        // Opening and then closing makes the helper create the databases directory and an empty
        // file, so the FileOutputStream below has a folder to write into.
        this.getReadableDatabase();
        close();
        try {
            this.copyDatabase();
            Log.e(this.logTag, "createDatabase database created");
            return;
        }
        catch (IOException mIOException) {
            // A failed copy is rethrown as an Error, which ordinary Exception handlers do not
            // catch.
            throw new Error("ErrorCopyingDataBase");
        }
    }
    public Cursor query(String sql)
    {
        SQLiteDatabase sqliteDatabase=getReadableDatabase();
        cursor = sqliteDatabase.rawQuery(sql, null);

        return cursor;
    }
    public boolean openDatabase() {
        String dbPath = databasePath + databaseName;
        // CREATE_IF_NECESSARY makes an empty database if the file is absent instead of failing.
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
