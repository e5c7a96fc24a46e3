package app.upgrade;

/**
 * One step of the launch-time upgrade. TaskUpgradeViewModel runs it when its version lies in
 * (stored version, current version].
 */
public interface UpgradeTask {
    /** The app version (e.g. 20903) that introduced this step. */
    int version();

    /** Brings the stored data up to {@link #version()}; runs on the IO dispatcher. */
    void upgrade();
}
