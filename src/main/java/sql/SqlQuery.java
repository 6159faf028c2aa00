package sql;

/** SQL text with the arguments it binds to a program. */
public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
