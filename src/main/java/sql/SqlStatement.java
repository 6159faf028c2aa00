package sql;

/** A compiled statement that is run for its effect. */
public interface SqlStatement extends SqlProgram {
    long executeInsert();

    int executeUpdateDelete();
}
