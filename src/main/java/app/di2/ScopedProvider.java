package app.di2;

/**
 * Marker interface that adds no methods. Providers.asScoped returns instances of it unchanged.
 */
public interface ScopedProvider extends G4.a_2 {
}
