/*
 * Immutable pair of public final fields that ties a name to a work spec id; several names can
 * share one id.
 */
package app.db;

/** A row of the `WorkName` table: a name and the work spec it names. */
public class WorkName {
    public final String name;

    public final String workSpecId;

    public WorkName(String name, String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
