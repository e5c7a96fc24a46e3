package tracing.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

  public static Object runTraced(String tag, Component component, ComponentContainer container) {
    return runWithTrace(tag, component, container);
  }

  /**
   * The finally block runs even when the factory throws, so every FirebaseTrace.pushTrace(tag) call
   * is matched by exactly one FirebaseTrace.popTrace() call.
   */
  private static Object runWithTrace(String tag, Component component, ComponentContainer container) {
    try {
      FirebaseTrace.pushTrace(tag);
      return component.getFactory().create(container);
    } finally {
      FirebaseTrace.popTrace();
    }
  }

  @Override
  public List processRegistrar(ComponentRegistrar componentRegistrar) {
    List<Component> components = new ArrayList();
    // Components whose name is null pass through unchanged. The output keeps the same order and
    // count as the registrar's list.
    for (Component component : (List<Component>) (List) componentRegistrar.getComponents()) {
      String name = component.getName();
      if (name != null) {
        // Wrap the factory so that creating the component is traced under its name.
        component =
            component.withFactory(
                new TracedComponent(name, component));
      }
      components.add(component);
    }
    return components;
  }
}
