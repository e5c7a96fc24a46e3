/*
 * Reports a feature switch that is always on, since isEnabled returns true unconditionally.
 */
package app.album.viewmodel;

public abstract class FeatureGate {
  public static boolean isEnabled() {
    return true;
  }
}
