/*
 * Keeps one progress blob per work spec id and deletes those blobs either by id or all at once.
 * insert binds an id and a byte array into an INSERT OR REPLACE through an insertion adapter. The
 * two deletes use SharedSQLiteStatement objects, which compile their SQL once and hand it out
 * through acquire and release. Every write asserts that no suspending transaction is open and runs
 * in its own transaction. That transaction is marked successful only after the statement returns,
 * so a thrown exception rolls it back.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkProgressDaoImpl implements WorkProgressDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Compiled once and reused between calls. Each acquire() must be matched by a release(), which
     * both delete methods do in their finally blocks.
     */
    private final SharedSQLiteStatement deleteByWorkSpecIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public WorkProgressDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // On a uniqueness conflict, SQLite deletes the existing row and inserts this one,
                // so writing progress again replaces the earlier row.
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (WorkProgress) entity);
            }

            public void bind(SupportSQLiteStatement statement, WorkProgress workProgress) {
                if (workProgress.workSpecId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, workProgress.workSpecId);
                }
                // The array is bound as-is as a blob; a null array becomes SQL NULL.
                byte[] bytes = workProgress.progress;
                if (bytes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, bytes);
                }
            }
        };
        this.deleteByWorkSpecIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single ? is bound on each call of deleteByWorkSpecId. A null id binds NULL
                // and so deletes nothing.
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WorkProgress";
            }
        };
    }

    @Override // app.db.WorkProgressDao
    public void deleteByWorkSpecId(String workSpecId) {
        this.database.assertNotSuspendingTransaction();
        // The statement taken here must go back through release(), which the finally block does on
        // every path.
        SupportSQLiteStatement statement = this.deleteByWorkSpecIdStatement.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        // The transaction opens only after binding. setTransactionSuccessful() is reached only if
        // the delete ran without throwing.
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting an id that has no rows is not an
            // error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByWorkSpecIdStatement.release(statement);
        }
    }

    @Override // app.db.WorkProgressDao
    public void insert(WorkProgress workProgress) {
        // Same transaction pattern as the deletes, but with no shared statement to release.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(workProgress);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.db.WorkProgressDao
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The query has no parameters, so nothing is bound between acquire() and
        // beginTransaction().
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released, on both the success and the
            // failure path.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
