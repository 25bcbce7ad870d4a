/*
 * Injection base for DraraVikSetupActivity, built on NewBaseActivity. Construction registers a
 * context-available listener. When that listener fires, inject asks the lazily created
 * ActivityComponentManager for the component, casts it to DraraVikSetupActivityInjector and
 * injects this activity, guarded by the injected flag so it happens once.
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

public abstract class Hilt_DraraVikSetupActivity extends NewBaseActivity implements 
    GeneratedComponentManager {

  /**
   * Null until the first getComponentManager call. It is volatile so that an unlocked read sees a
   * fully assigned manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DraraVikSetupActivity() {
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
      ((DraraVikSetupActivityInjector) generatedComponent()).inject(((DraraVikSetupActivity) UnsafeCasts.<DraraVikSetupActivity>unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    // Called once, from inside the lock in getComponentManager; an override replaces the manager
    // used for the whole activity.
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
    // Gives the same manager through the GeneratedComponentManager type, for callers that only
    // know that interface.
    return getComponentManager();
  }
}
