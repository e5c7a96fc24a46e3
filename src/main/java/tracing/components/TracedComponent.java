package tracing.components;

import s3.d_2;
import s3.e_2;
import s3.h_2;

/**
 * Factory wrapper that sends creation of the wrapped component through
 * TracingComponentRegistrar.runTraced, keyed by tag.
 */
public final class TracedComponent implements h_2 {
  public final String tag;
  public final d_2 component;

  public TracedComponent(String tag, d_2 component) {
    this.tag = tag;
    this.component = component;
  }

  @Override
  public final Object a(e_2 container) {
    return TracingComponentRegistrar.runTraced(tag, component, container);
  }
}
