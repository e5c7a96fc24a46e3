/*
 * Holds only the nested OsInfo contract. A subclass fills its three abstract accessors with the
 * device's OS release, code name and root flag.
 */
package app.system;

/** Static facts about the device that crash data carries. */
public abstract class SystemInfo {
    /** The OS part: release, code name and whether the device is rooted (OsData implements it). */
    public abstract static class OsInfo {
        public abstract String osRelease();

        public abstract String osCodeName();

        public abstract boolean isRooted();
    }
}
