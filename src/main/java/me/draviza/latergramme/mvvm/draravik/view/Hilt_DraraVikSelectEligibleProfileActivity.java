/*
 * Base activity that injects its subclass's dependencies once a context becomes available. Both
 * constructors register a context-available listener that calls inject. inject runs at most once
 * because of the injected flag. It gets the component from a lazily built
 * ActivityComponentManager, casts it to DraraVikSelectEligibleProfileActivityInjector and passes
 * this activity to it. View models are created through the factory that Hilt's
 * DefaultViewModelFactories returns for this activity.
 */
package me.draviza.latergramme.mvvm.draravik.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DraraVikSelectEligibleProfileActivity extends AppCompatActivity implements 
    GeneratedComponentManager {

  /**
   * Declared volatile so that a manager written under the lock is seen by threads that read this
   * field without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DraraVikSelectEligibleProfileActivity() {
    // Without this registration no injection ever happens, so every constructor, including the
    // layout one below, must call it.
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
      ((DraraVikSelectEligibleProfileActivityInjector) generatedComponent()).inject(((DraraVikSelectEligibleProfileActivity) UnsafeCasts.<DraraVikSelectEligibleProfileActivity>unsafeCast(this)));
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
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    // The null check is repeated inside the lock, so two threads racing here still create only one
    // manager.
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

  Hilt_DraraVikSelectEligibleProfileActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
