/*
 * Adapts Android's SQLiteDatabase to the SqlDatabase interface by forwarding each call to the
 * wrapped instance. Queries go through rawQueryWithFactory with an empty argument array and a
 * cursor factory that lets the SqlQuery bind its own parameters through a SqliteProgramWrapper
 * once the platform has created the query program. Compiled statements come back as
 * SqliteStatementWrapper. Transaction calls map one to one, so callers keep the platform's begin,
 * setTransactionSuccessful, end order.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import sql.SqlCommand;
import sql.SqlDatabase;
import sql.SqlQuery;
import sql.SqlStatement;

import java.util.List;

class SqliteDatabaseWrapper implements SqlDatabase {
    /**
     * Passed as the selection arguments so that the platform binds nothing itself and all values
     * come from the SqlQuery.
     */
    private static final String[] EMPTY_ARGS = {};

    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public Cursor rawQuery(String sql) {
        // Wrapping plain text in SqlCommand sends it down the same factory path as any other
        // query.
        return rawQuery(new SqlCommand(sql));
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public Cursor rawQuery(final SqlQuery sqlQuery, CancellationSignal cancellationSignal) {
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                // By the time newCursor runs, the platform has already applied the empty argument
                // array, so only these bindings reach the query before the cursor first runs it.
                sqlQuery.bindTo(new SqliteProgramWrapper(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sqlQuery.getSql(), EMPTY_ARGS, null, cancellationSignal);
    }

    @Override
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    /**
     * This is an identity check, true only for the exact instance given to the constructor.
     */
    boolean wraps(SQLiteDatabase database) {
        return this.database == database;
    }

    @Override
    public SqlStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Same binding path as the cancellable overload, just without a cancellation signal; the null
     * argument is the edit table.
     */
    @Override
    public Cursor rawQuery(final SqlQuery sqlQuery) {
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                sqlQuery.bindTo(new SqliteProgramWrapper(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sqlQuery.getSql(), EMPTY_ARGS, null);
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
