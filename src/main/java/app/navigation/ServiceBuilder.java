/*
 * Builder whose withComponent takes a CreationContextHolder and returns itself; build yields a
 * RetainedComponent.
 */
package app.navigation;

import app.hilt.component.CreationContextHolder;
import components.RetainedComponent;

public interface ServiceBuilder {
    RetainedComponent build();

    ServiceBuilder withComponent(CreationContextHolder creationContextHolder);
}
