/*
 * Holds one work spec's progress bytes. The constructor keeps the caller's array itself rather
 * than a copy, so later writes to that array show through the final field.
 */
package app.db;

/**
 * A row of the `WorkProgress` table. The progress is kept in its stored form (the serialized
 * bytes of the `progress` column), since WorkManager's Data class is not part of this build.
 */
public class WorkProgress {
    public final String workSpecId;

    public final byte[] progress;

    public WorkProgress(String workSpecId, byte[] progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
