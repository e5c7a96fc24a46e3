/*
 * Base activity that injects NewSelectActivity into a generated component and manages that
 * component's saved-state holder. At construction it registers a listener that calls inject() once
 * a context exists, and inject() lazily builds the component manager. onCreate, after
 * super.onCreate, attaches the holder from that manager and fills in its extras; onDestroy clears
 * the holder. The default ViewModel factory is routed through Hilt, which the ViewModelLazy in
 * NewSelectActivity relies on.
 */
package kr.caldarex.musicplayer.ui.activity.select;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.hilt.component.ActivityComponentManager;
import app.hilt.component.CreationContextHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import selectscreen.NewSelectActivity_GeneratedInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SelectActivityBase extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Null unless the application is a GeneratedComponentManagerHolder, which is why onDestroy
   * checks it.
   */
  private CreationContextHolder savedStateHandleHolder;

  private final Object componentLock = new Object();

  /**
   * Volatile so the unlocked first check in getComponentManager never sees a partly published
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Ensures at most one injection per instance.
   */
  private boolean injected;

  /**
   * The listener is registered here so that it exists before onCreate delivers the context.
   */
  SelectActivityBase() {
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
      // Extras are set only for an invalid holder.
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
   * Override point; called at most once per instance, under componentLock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before injecting stops a nested inject() call from injecting twice.
      injected = true;
      ((NewSelectActivity_GeneratedInjector) generatedComponent()).injectNewSelectActivity((NewSelectActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { 
    // Wraps the framework default factory, which Hilt keeps as its fallback.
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
