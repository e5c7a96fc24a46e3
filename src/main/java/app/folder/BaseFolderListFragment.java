/*
 * Base for the folder list fragment that injects fields through a generated component and hands
 * out a wrapped context. Attaching wraps the host context and caches the context-fix flag in a
 * single step, then runs injection once. getContext returns null before the first attach and the
 * cached wrapper while attached. onGetLayoutInflater wraps the inflater on its own, independently
 * of that cached wrapper.
 */
package app.folder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.component.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.BaseScreenFragment;

public abstract class BaseFolderListFragment extends BaseScreenFragment {
  /**
   * Created by initContext on the first attach and never reset here, so it outlives detach.
   */
  private ContextWrapper contextWrapper;
  /**
   * Cached at the same moment as the wrapper and only consulted by getContext when the host
   * context is gone.
   */
  private boolean disableGetContextFix;
  /**
   * Guards inject against running twice, since both onAttach overloads call it.
   */
  private boolean injected = false;

  private void initContext() {
    // Only the first call builds anything; the flag is read from the same host context as the
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is false, so null is returned. After detach, a set
    // flag keeps returning the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the flag is true, initContext has already run, so this returns the existing wrapper
    // without rebuilding it.
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that already has a context must not be attached to another activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Ordering matters: the activity check needs the old wrapper, which is compared before
    // initContext might create one, and injection runs last.
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The Context overload has no activity check and just builds the wrapper and injects.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper around the inflater's context is created per call and is separate from the
    // cached contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Performs field injection once. */
  @Override
  protected void inject() {
    if (!injected) {
      // Marked done before injecting, so a failed injection is not attempted again.
      injected = true;
      // The generated component is cast to the list fragment's injector, and this is cast to
      // FolderListFragment so its fields can be set.
      FolderListFragment_GeneratedInjector injector = (FolderListFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectFolderListFragment((FolderListFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
