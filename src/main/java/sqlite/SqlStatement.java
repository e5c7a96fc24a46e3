package sqlite;

import java.io.Closeable;

/**
 * Represents a statement which you can bind arguments to.
 */
public interface SqlStatement extends Closeable {
    /**
     * Binds the 1-based {@code index} parameter to {@code null}.
     *
     * @param index The 1-based index to bind the argument to.
     */
    void bindNull(int index);

    /**
     * Binds the 1-based {@code index} parameter to {@code value}.
     *
     * @param index The 1-based index to bind the argument to.
     * @param value The value of the argument to bind.
     */
    void bindLong(int index, long value);

    /**
     * Binds the 1-based {@code index} parameter to {@code value}.
     *
     * @param index The 1-based index to bind the argument to.
     * @param value The value of the argument to bind.
     */
    void bindDouble(int index, double value);

    /**
     * Binds the 1-based {@code index} parameter to {@code value}.
     *
     * @param index The 1-based index to bind the argument to.
     * @param value The value of the argument to bind.
     */
    void bindString(int index, String value);

    /**
     * Binds the 1-based {@code index} parameter to {@code value}.
     *
     * @param index The 1-based index to bind the argument to.
     * @param value The value of the argument to bind.
     */
    void bindBlob(int index, byte[] value);
}
