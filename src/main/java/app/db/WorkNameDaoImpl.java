/*
 * Records names attached to a work spec id and lists them back. insert writes one WorkName through
 * a reused insertion adapter inside a transaction. Its OR IGNORE clause drops a conflicting row
 * silently instead of overwriting it or throwing. getNamesForWorkSpecId selects the name column of
 * every row with one id and copies the values into a list. Both methods first assert that no
 * suspending transaction is open, and the query's cursor and pooled statement are released in a
 * finally block.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkNameDaoImpl implements WorkNameDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;

    public WorkNameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps the existing row on a conflict, so a duplicate insert leaves the
                // table unchanged and raises no error.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (WorkName) entity);
            }

            // Slot 1 is name and slot 2 is work_spec_id, matching the column list; a null field
            // binds as SQL NULL.
            public void bind(SupportSQLiteStatement statement, WorkName workName) {
                if (workName.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, workName.name);
                }
                if (workName.workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workName.workSpecId);
                }
            }
        };
    }

    @Override // app.db.WorkNameDao
    public void insert(WorkName workName) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // endTransaction() in finally runs even when the insert throws. setTransactionSuccessful() is
        // reached only after a successful insert.
        try {
            this.insertAdapter.insert(workName);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.db.WorkNameDao
    public List getNamesForWorkSpecId(String workSpecId) {
        // One bind slot for the id. Binding null matches no rows, because "= NULL" is never true
        // in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The list is presized to the row count. An id with no rows yields an empty list,
            // never null. The query has no ORDER BY, so names come in whatever order SQLite
            // returns them.
            ArrayList names = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            return names;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
