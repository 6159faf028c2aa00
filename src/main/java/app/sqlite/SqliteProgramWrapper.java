/*
 * Exposes an Android SQLiteProgram through the SqlProgram interface so that query objects can bind
 * parameters without platform types. Each method forwards unchanged, and indices follow SQLite's
 * numbering from 1.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import sql.SqlProgram;

class SqliteProgramWrapper implements SqlProgram {
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindString(int index, String string) {
        program.bindString(index, string);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }
}
