/*
 * Immutable value holding an OS release string, a code name and a rooted flag, with null strings
 * rejected at construction. equals compares against any SystemInfo.OsInfo through its accessors.
 * hashCode and toString use the same three fields, so equal objects hash alike.
 */
package app.system;

final class OsData extends SystemInfo.OsInfo {

    private final String osRelease;

    private final String osCodeName;

    private final boolean isRooted;
    @Override
    public boolean isRooted() {
        return this.isRooted;
    }
    @Override
    public String osCodeName() {
        return this.osCodeName;
    }
    @Override
    public String osRelease() {
        return this.osRelease;
    }
    /**
     * Package-private, so instances are only created within app.system; each string check throws
     * before its field is set.
     */
    OsData(String osRelease, String osCodeName, boolean isRooted) {
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.isRooted = isRooted;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any OsInfo implementation, not only OsData, and compares through its accessor
        // methods.
        if (obj instanceof SystemInfo.OsInfo) {
            app.system.SystemInfo.OsInfo other = (app.system.SystemInfo.OsInfo) obj;
            if (!this.osRelease.equals(other.osRelease()) || !this.osCodeName.equals(other.osCodeName()) || this.isRooted != other.isRooted()) {
                return false;
            }
            return true;
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Starts from 1000003, XORs in each field hash and multiplies by 1000003 between fields.
        // The flag contributes 1231 for true and 1237 for false, the Boolean.hashCode values.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OsData{osRelease=");
        sb.append(this.osRelease);
        sb.append(", osCodeName=");
        sb.append(this.osCodeName);
        sb.append(", isRooted=");
        sb.append(this.isRooted);
        sb.append("}");
        return sb.toString();
    }
}
