package app.fragmentcontext;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

/** Helper class for getting the feature flag value that controls the fragment context fix. */
public abstract class FragmentContextFix {

  public static boolean isContextFixDisabled(Context context) {
    ContextFixEntryPoint entryPoint = EntryPointAccessors.fromApplication(context, ContextFixEntryPoint.class);
    Set<Boolean> flagSet = entryPoint.getFlags();
    // Two or more bindings fail this check; zero or one is allowed.
    Preconditions.checkState(
        flagSet.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    // No bound flag means the default value.
    if (flagSet.isEmpty()) {
      return true;
    }
    // With the size check passed, this is the one bound value.
    return flagSet.iterator().next();
  }

  /** An entry point for getting the boolean feature flag value. */
  public interface ContextFixEntryPoint {
    Set<Boolean> getFlags();
  }
}
