/*
 * Value object for one Preference row: a key and a nullable Long, with equality and hashing over
 * both fields. The boolean constructor stores true as 1 and false as 0.
 */
package app.db;

public class PreferenceEntry {
    public String key;

    public Long longValue;

    public PreferenceEntry(String key, long longValue) {
        this.key = key;
        this.longValue = longValue;
    }

    public PreferenceEntry(String key, boolean booleanValue) {
        this(key, booleanValue ? 1L : 0L);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry preferenceEntry = (PreferenceEntry) o;
        if (!this.key.equals(preferenceEntry.key)) {
            return false;
        }
        Long value = this.longValue;
        Long otherValue = preferenceEntry.longValue;
        // Two null values count as equal; a null and a non-null value never do.
        return value != null ? value.equals(otherValue) : otherValue == null;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: for key "k" and value 1L, Long.hashCode gives 1, so the result is
        // "k".hashCode() * 31 + 1.
        int hashCode = this.key.hashCode() * 31;
        Long value = this.longValue;
        return hashCode + (value != null ? value.hashCode() : 0);
    }
}
