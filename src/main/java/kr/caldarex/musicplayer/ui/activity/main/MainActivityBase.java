/*
 * Base activity that injects the concrete NewMainActivity into a generated component and ties that
 * component's saved-state holder to the activity lifecycle. A context-available listener
 * registered at construction calls inject(), which lazily builds the component manager through
 * getComponentManager(). After super.onCreate, onCreate fetches the holder from the same manager,
 * and onDestroy clears it. The default ViewModel factory is wrapped so Hilt can supply ViewModels.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.hilt.component.ActivityComponentManager;
import app.hilt.component.CreationContextHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import mainscreen.NewMainActivity_GeneratedInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Stays null when the application is not a GeneratedComponentManagerHolder, so onDestroy must
   * null-check it.
   */
  private CreationContextHolder savedStateHandleHolder;

  /**
   * A dedicated private lock, so no outside code can hold the monitor that guards component
   * creation.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile so a thread passing the unlocked null check sees a fully assigned manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Keeps inject() to a single run even if the context-available callback fires more than once.
   */
  private boolean injected;

  /**
   * Registered in the constructor so the listener is in place before onCreate. Injection then runs
   * inside super.onCreate, before initSavedStateHandleHolder.
   */
  MainActivityBase() {
    injected = false;
    registerContextListener();
  }

  // Injects the activity as soon as a context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolder() {
    if(getApplication() instanceof GeneratedComponentManagerHolder) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid, so a valid holder keeps
      // the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Created lazily with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply another manager; getComponentManager calls it at most
   * once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject() during injection does
      // nothing.
      injected = true;
      ((NewMainActivity_GeneratedInjector) generatedComponent()).injectNewMainActivity((NewMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call here also creates the component manager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { 
    // Hilt's activity factory wraps the framework default, which remains the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); 
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped setup, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
