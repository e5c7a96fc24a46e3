package app.navigation;

import app.hilt.component.CreationContextHolder;

/**
 * withComponent returns the builder itself, so calls chain before build.
 */
public interface ServiceBuilder {
    x4.b_2 build();

    ServiceBuilder withComponent(CreationContextHolder creationContextHolder);
}
