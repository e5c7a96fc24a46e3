package tracing.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import tracing.components.c_2;

import s3.d_2;
import s3.e_2;
import s3.j_2;

public class TracingComponentRegistrar implements j_2 {

  public static Object runTraced(String tag, d_2 component, e_2 container) {
    return runWithTrace(tag, component, container);
  }

  /**
   * The finally block runs even when the factory throws, so every c_2.b(tag) call is matched by
   * exactly one c_2.a() call.
   */
  private static Object runWithTrace(String tag, d_2 component, e_2 container) {
    try {
      c_2.b(tag);
      return component.f().a(container);
    } finally {
      c_2.a();
    }
  }

  @Override
  public List a(ComponentRegistrar componentRegistrar) {
    List<d_2> components = new ArrayList();
    // Components whose name is null pass through unchanged. The output keeps the same order and
    // count as the registrar's list.
    for (d_2 component : (List<d_2>) componentRegistrar.getComponents()) {
      String name = component.g();
      if (name != null) {
        // Wrap the factory so that creating the component is traced under its name.
        component =
            component.r(
                new TracedComponent(name, component));
      }
      components.add(component);
    }
    return components;
  }
}
