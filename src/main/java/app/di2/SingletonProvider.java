/*
 * Memoizes a delegate provider. The first get runs the delegate under a lock, stores the result
 * and drops the delegate; later calls read the volatile cache without locking. A private sentinel
 * marks the unset state, so a null result is cached like any other. of and wrap return an existing
 * SingletonProvider as is instead of wrapping it again.
 */
package app.di2;

import javax.inject.Provider;

public final class SingletonProvider implements ScopedProvider {
    private static final Object UNINITIALIZED = new Object();

    private volatile Object instance = UNINITIALIZED;
    private volatile ScopedProvider delegate;

    private SingletonProvider(ScopedProvider delegate) {
        this.delegate = delegate;
    }

    // Caches the first value produced by the delegate and releases the delegate afterwards.
    private synchronized Object resolve() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            result = delegate.get();
            // The lock is reentrant, so a delegate that calls get on this provider can store a
            // value first. If the outer result then differs from it, this throws; an identical
            // result is accepted.
            instance = checkReentrancy(instance, result);
            delegate = null;
        }
        return result;
    }

    public static ScopedProvider of(ScopedProvider delegate) {
        Preconditions.requireNotNull(delegate);
        return (delegate instanceof SingletonProvider) ? delegate : new SingletonProvider(delegate);
    }

    public static Provider wrap(Provider provider) {
        return of(Providers.asScoped(provider));
    }

    private static Object checkReentrancy(Object current, Object fresh) {
        if (current != UNINITIALIZED && current != fresh) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: " +
                            current + " & " + fresh + ". This is likely due to a circular dependency.");
        }
        return fresh;
    }

    @Override
    public Object get() {
        Object cached = instance;
        return (cached == UNINITIALIZED) ? resolve() : cached;
    }
}
