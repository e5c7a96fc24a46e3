/*
 * Adds two execute calls to SqlStatement's binding methods: the update/delete form returns an int,
 * the insert form a long.
 */
package sqlite;

/**
 * Represents a statement which you can bind arguments to and execute.
 */
public interface CompiledSqlStatement extends SqlStatement {
    /**
     * Executable statement returned by SqlDatabase.compileStatement. Bind arguments before calling
     * either method.
     */
    int executeUpdateDelete();

    long executeInsert();
}
