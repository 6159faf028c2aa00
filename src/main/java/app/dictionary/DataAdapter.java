/*
 * Wraps an AbbreviationDbHelper built from the given Context and offers a create, open and close
 * sequence on it. Callers run createDatabase so the helper creates the database when needed, then
 * open, then close when done. An IOException during creation is logged and rethrown as an Error;
 * an SQLException during open is logged and rethrown unchanged. Both return this so calls can be
 * chained.
 */
package app.dictionary;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import database.AbbreviationDbHelper;

import java.io.IOException;

public class DataAdapter {
    private AbbreviationDbHelper dbHelper;
    private final Context context;

    public DataAdapter(Context context) {
        this.context = context;
        dbHelper = new AbbreviationDbHelper(context);
    }

    public void close() {
        this.dbHelper.close();
    }

    public DataAdapter createDatabase() throws Error {
        try {
            dbHelper.createDatabaseIfNeeded();
            return this;
        } catch (IOException mIOException) {
            Log.e("DataAdapter", mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
    }

    public DataAdapter open() throws SQLException {
        // The helper's database is opened and closed once before a readable handle is requested,
        // and any SQLException from these three steps reaches the caller.
        try {
            this.dbHelper.openDatabase();
            this.dbHelper.close();
            this.dbHelper.getReadableDatabase();
            return this;
        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "open >>" + mSQLException.toString());
            throw mSQLException;
        }
    }
}
