/*
 * Adds execution to the program wrapper for a compiled statement, so binding uses inherited
 * methods and both execute calls run that same statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import sql.SqlStatement;

class SqliteStatementWrapper extends SqliteProgramWrapper implements SqlStatement {
    /**
     * The parent's field is private and typed as SQLiteProgram, which has no execute methods.
     */
    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
