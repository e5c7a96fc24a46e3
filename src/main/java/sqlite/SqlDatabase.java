/*
 * Declares the database operations an implementation must offer: transactions, plain and bound
 * execution, cursor queries, statement compilation, and state queries such as path, open state and
 * WAL mode. It extends Closeable, so every implementation can be closed.
 */
package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {


    void beginTransaction();


    void execSQL(String sql, Object[] bindArgs);


    void endTransaction();


    Cursor rawQuery(String query);


    void setTransactionSuccessful();


    Cursor query(SqlQuery query, CancellationSignal signal);
    Cursor query(SqlQuery query);


    String getPath();


    boolean inTransaction();


    boolean isWriteAheadLoggingEnabled();


    void vacuum();


    boolean isOpen();


    List getAttachedDbs();


    void setLocale(String locale);


    CompiledSqlStatement compileStatement(String sql);
}
