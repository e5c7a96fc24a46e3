package app.db;

import androidx.room.s_2;

import l0.k_2;

public final class WorkProgressDaoImpl implements WorkProgressDao {
    private final s_2 database;
    private final h0.h_2 insertAdapter;
    private final h0.n_2 deleteByWorkSpecIdStatement;
    private final h0.n_2 deleteAllStatement;

    public WorkProgressDaoImpl(s_2 database) {
        this.database = database;
        this.insertAdapter = new h0.h_2(database) {
            @Override // h0.h_2
            public String d() {
                // On a unique conflict the old progress row is replaced by this one.
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override // h0.h_2
            public void g(k_2 statement, Object entity) {
                bind(statement, (WorkProgress) entity);
            }

            public void bind(k_2 statement, WorkProgress workProgress) {
                String str = workProgress.workSpecId;
                if (str == null) {
                    statement.Q(1);
                } else {
                    statement.o(1, str);
                }
                // Progress is stored as bytes. If conversion yields null, the column gets NULL.
                byte[] bytes = androidx.work.b_2.k(workProgress.progress);
                if (bytes == null) {
                    statement.Q(2);
                } else {
                    statement.G(2, bytes);
                }
            }
        };
        this.deleteByWorkSpecIdStatement = new h0.n_2(database) {
            @Override // h0.n_2
            public String d() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
        this.deleteAllStatement = new h0.n_2(database) {
            @Override // h0.n_2
            public String d() {
                return "DELETE FROM WorkProgress";
            }
        };
    }

    @Override // app.db.WorkProgressDao
    public void deleteByWorkSpecId(String str) {
        this.database.d();
        // The statement taken here must go back through f(), which the finally block does on every
        // path.
        k_2 statement = this.deleteByWorkSpecIdStatement.a();
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (str == null) {
            statement.Q(1);
        } else {
            statement.o(1, str);
        }
        // The transaction opens only after binding. D() is reached only if the delete ran without
        // throwing.
        this.database.e();
        try {
            statement.p();
            this.database.D();
        } finally {
            this.database.i();
            this.deleteByWorkSpecIdStatement.f(statement);
        }
    }

    @Override // app.db.WorkProgressDao
    public void insert(WorkProgress workProgress) {
        this.database.d();
        this.database.e();
        try {
            this.insertAdapter.h(workProgress);
            this.database.D();
        } finally {
            this.database.i();
        }
    }

    @Override // app.db.WorkProgressDao
    public void deleteAll() {
        // Removes every progress row, whatever its work spec.
        this.database.d();
        k_2 statement = this.deleteAllStatement.a();
        this.database.e();
        try {
            statement.p();
            this.database.D();
        } finally {
            this.database.i();
            // The shared statement is returned even if execution failed.
            this.deleteAllStatement.f(statement);
        }
    }
}
