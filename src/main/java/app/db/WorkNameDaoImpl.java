package app.db;

import android.database.Cursor;

import androidx.room.s_2;

import java.util.ArrayList;
import java.util.List;

import l0.k_2;

public final class WorkNameDaoImpl implements WorkNameDao {
    private final s_2 database;
    private final h0.h_2 insertAdapter;

    public WorkNameDaoImpl(s_2 database) {
        this.database = database;
        this.insertAdapter = new h0.h_2(database) {
            @Override // h0.h_2
            public String d() {
                // On conflict the new row is skipped silently, so the earlier row stays.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }

            @Override // h0.h_2
            public void g(k_2 statement, Object entity) {
                bind(statement, (WorkName) entity);
            }

            public void bind(k_2 statement, WorkName workName) {
                String str = workName.name;
                if (str == null) {
                    statement.Q(1);
                } else {
                    statement.o(1, str);
                }
                String str2 = workName.workSpecId;
                if (str2 == null) {
                    statement.Q(2);
                } else {
                    statement.o(2, str2);
                }
            }
        };
    }

    @Override // app.db.WorkNameDao
    public void insert(WorkName workName) {
        this.database.d();
        this.database.e();
        // i() in finally runs even when the insert throws. D() is reached only after a successful
        // insert.
        try {
            this.insertAdapter.h(workName);
            this.database.D();
        } finally {
            this.database.i();
        }
    }

    @Override // app.db.WorkNameDao
    public List getNamesForWorkSpecId(String str) {
        h0.m_2 query = h0.m_2.e("SELECT name FROM workname WHERE work_spec_id=?", 1);
        // A null id binds NULL. work_spec_id=NULL matches no row in SQL, so the list comes back
        // empty.
        if (str == null) {
            query.Q(1);
        } else {
            query.o(1, str);
        }
        this.database.d();
        Cursor cursor = j0.c_2.b(this.database, query, false, null);
        try {
            // Sized to the row count. The result is an empty list, not null, when nothing matches.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Cursor and query are released even when reading throws.
            cursor.close();
            query.n();
        }
    }
}
