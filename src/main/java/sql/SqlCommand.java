package sql;

/** A query given as plain SQL text: it has no arguments to bind. */
public final class SqlCommand implements SqlQuery {
    private final String sql;

    public SqlCommand(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlProgram program) {
    }
}
