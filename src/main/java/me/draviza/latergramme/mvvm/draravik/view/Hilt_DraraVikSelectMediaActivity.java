/*
 * Injection base for DraraVikSelectMediaActivity, built on NewBaseActivity. The constructor
 * registers a listener that calls inject once the activity has a context. inject casts the
 * component from the lazily created ActivityComponentManager to
 * DraraVikSelectMediaActivityInjector and injects this activity. The injected flag keeps that from
 * running more than once.
 */
package me.draviza.latergramme.mvvm.draravik.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import me.draviza.latergramme.activities.NewBaseActivity;

public abstract class Hilt_DraraVikSelectMediaActivity extends NewBaseActivity implements 
    GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the component is called, so a repeated listener callback or a direct inject() call
   * does nothing.
   */
  private boolean injected = false;

  Hilt_DraraVikSelectMediaActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DraraVikSelectMediaActivityInjector) generatedComponent()).inject(((DraraVikSelectMediaActivity) UnsafeCasts.<DraraVikSelectMediaActivity>unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is handed to Hilt's DefaultViewModelFactories, and the factory it
      // returns is used instead.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // inject casts this result to the injector interface, so the component must implement it or a
    // ClassCastException follows.
    return getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    // Only getComponentManager calls this, under the lock and at most once per activity. A
    // subclass may override it to supply a different manager.
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }
}
