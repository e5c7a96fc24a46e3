/*
 * Inserts progress rows and deletes them either for one work spec id or for all specs at once.
 */
package app.db;

/** Progress rows of work specs (`WorkProgress` table); WorkProgressDaoImpl implements it. */
public interface WorkProgressDao {
    void deleteByWorkSpecId(String workSpecId);

    void insert(WorkProgress workProgress);

    void deleteAll();
}
