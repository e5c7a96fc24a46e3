/*
 * Feature switch whose isEnabled always returns true.
 */
package app.folder;

public abstract class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
