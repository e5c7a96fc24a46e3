/*
 * Firebase component factory that runs the wrapped component's own factory inside a trace named by
 * the tag, through TracingComponentRegistrar.runTraced.
 */
package tracing.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponent implements ComponentFactory {
  public final String tag;
  public final Component component;

  public TracedComponent(String tag, Component component) {
    this.tag = tag;
    this.component = component;
  }

  @Override
  public final Object create(ComponentContainer container) {
    return TracingComponentRegistrar.runTraced(tag, component, container);
  }
}
