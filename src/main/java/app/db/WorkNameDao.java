/*
 * Writes name rows and reads back all the names for one work spec id as a raw List.
 */
package app.db;

import java.util.List;

/** Names given to work specs (`WorkName` table); WorkNameDaoImpl implements it. */
public interface WorkNameDao {
    void insert(WorkName workName);

    List getNamesForWorkSpecId(String workSpecId);
}
