/*
 * Stores PreferenceEntry rows and reads one key back as a boxed Long, which callers must allow to
 * be null.
 */
package app.db;

/** Key/value rows of the `Preference` table; PreferenceDaoImpl implements it. */
public interface PreferenceDao {
    void insert(PreferenceEntry preferenceEntry);

    Long getLongValue(String key);
}
