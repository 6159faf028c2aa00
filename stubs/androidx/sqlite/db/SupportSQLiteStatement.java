// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (androidx.sqlite, not served here): a compiled statement with its bind arguments (indexes from 1).
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends java.io.Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    int executeUpdateDelete();
}
