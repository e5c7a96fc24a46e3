/*
 * Holds an SQL string and an optional argument array. bindTo copies the arguments onto a
 * SqlStatement in array order, and the static bind lets other code reuse the same type mapping for
 * any array.
 */
package sqlite;

/**
 * A basic implementation of {@link SqlQuery} that passes in query arguments positionally.
 */
public final class SimpleSqlQuery implements SqlQuery {
    private final String query;
    /**
     * May be null, in which case bind leaves the statement untouched.
     */
    private final Object[] bindArgs;

    public SimpleSqlQuery(String query) {
        this(query, null);
    }

    public SimpleSqlQuery(String query, Object[] bindArgs) {
        this.query = query;
        this.bindArgs = bindArgs;
    }

    /**
     * Chosen by runtime type: Float is widened to double, and Integer, Short and Byte to long, so
     * only four bind kinds plus null reach the statement.
     */
    private static void bindArgument(SqlStatement program, int index, Object arg) {
        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            program.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            // Booleans are bound as integers
            Boolean bool = (Boolean) arg;
            program.bindLong(index, bool ? 1 : 0);
        } else {
            // Any other type throws, for example a Character or a BigDecimal.
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    public static void bind(SqlStatement statement, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        final int limit = bindArgs.length;
        for (int i = 0; i < limit; i++) {
            final Object arg = bindArgs[i];
            // Statement parameters start at 1, so {"a", 5} binds "a" to parameter 1 and 5L to
            // parameter 2.
            bindArgument(statement, i + 1, arg);
        }
    }

    @Override
    public String getSql() {
        return query;
    }

    @Override
    public void bindTo(SqlStatement program) {
        bind(program, bindArgs);
    }
}
