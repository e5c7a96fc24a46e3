/*
 * Adapts any javax.inject Provider to ScopedProvider. A delegate that already is one is returned
 * as is; any other is wrapped in an anonymous class whose get forwards to it.
 */
package app.di2;

import javax.inject.Provider;

public abstract class Providers {
    public static ScopedProvider asScoped(final Provider delegate) {
        Preconditions.requireNotNull(delegate);
        if (delegate instanceof ScopedProvider) {
            return (ScopedProvider) delegate;
        }
        return new ScopedProvider() {
            @Override
            public Object get() {
                return delegate.get();
            }
        };
    }
}
