/*
 * Subtype of Provider with no members, used by SingletonProvider and Providers.asScoped to tag
 * scoped providers.
 */
package app.di2;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {
}
