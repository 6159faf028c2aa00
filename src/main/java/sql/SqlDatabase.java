/*
 * Gathers an SQLite database's transaction, statement and query calls in one interface. rawQuery
 * takes either bare SQL or a SqlQuery that carries its own argument binding; a SqlCommand suits
 * SQL with no placeholders.
 */
package sql;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;

/** A database that statements and queries run on (app.sqlite wraps Android's SQLiteDatabase as one). */
public interface SqlDatabase {
    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    void execSql(String sql);

    SqlStatement compileStatement(String sql);

    Cursor rawQuery(String sql);

    Cursor rawQuery(SqlQuery query);

    Cursor rawQuery(SqlQuery query, CancellationSignal cancellationSignal);

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    void close();
}
