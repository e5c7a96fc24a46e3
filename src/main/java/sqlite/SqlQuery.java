package sqlite;

/**
 * A query with typed bindings (the copy's form of androidx.sqlite.db.SupportSQLiteQuery), which
 * SqlDatabase.query runs.
 */
public interface SqlQuery {
    /** The SQL with '?' placeholders. */
    String getSql();

    /** Binds this query's arguments to the given program. */
    void bindTo(SqlStatement program);
}
