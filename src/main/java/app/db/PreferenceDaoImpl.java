package app.db;

import android.database.Cursor;

import androidx.room.s_2;

import l0.k_2;

public final class PreferenceDaoImpl implements PreferenceDao {
    private final s_2 database;
    private final h0.h_2 insertAdapter;

    public PreferenceDaoImpl(s_2 database) {
        this.database = database;
        // Binds key to parameter 1 and long_value to parameter 2. A null field binds SQL NULL.
        this.insertAdapter = new h0.h_2(database) {
            @Override // h0.h_2
            public String d() {
                // A row that conflicts on a unique column is replaced, so the newest value wins.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override // h0.h_2
            public void g(k_2 statement, Object entity) {
                bind(statement, (PreferenceEntry) entity);
            }

            public void bind(k_2 statement, PreferenceEntry preferenceEntry) {
                String str = preferenceEntry.key;
                if (str == null) {
                    statement.Q(1);
                } else {
                    statement.o(1, str);
                }
                Long l = preferenceEntry.longValue;
                if (l == null) {
                    statement.Q(2);
                } else {
                    statement.z(2, l.longValue());
                }
            }
        };
    }

    @Override // app.db.PreferenceDao
    public void insert(PreferenceEntry preferenceEntry) {
        this.database.d();
        this.database.e();
        // i() in finally runs even when the insert throws. D() is reached only after a successful
        // insert.
        try {
            this.insertAdapter.h(preferenceEntry);
            this.database.D();
        } finally {
            this.database.i();
        }
    }

    @Override // app.db.PreferenceDao
    public Long getLongValue(String str) {
        h0.m_2 query = h0.m_2.e("SELECT long_value FROM Preference where `key`=?", 1);
        // A null key binds NULL. In SQL, key=NULL matches no row, so the result is null.
        if (str == null) {
            query.Q(1);
        } else {
            query.o(1, str);
        }
        this.database.d();
        Cursor cursor = j0.c_2.b(this.database, query, false, null);
        try {
            // Returns null both when no row matches and when long_value is NULL.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    return Long.valueOf(cursor.getLong(0));
                }
            }
            return null;
        } finally {
            // Cursor and query are released even when reading throws.
            cursor.close();
            query.n();
        }
    }
}
