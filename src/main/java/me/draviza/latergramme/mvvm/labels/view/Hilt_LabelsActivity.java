package me.draviza.latergramme.mvvm.labels.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import me.draviza.latergramme.activities.NewBaseActivity;

/**
 * Activity base on NewBaseActivity that injects the labels activity's members through Hilt once a
 * context is available.
 */
public abstract class Hilt_LabelsActivity extends NewBaseActivity implements GeneratedComponentManager {

  /**
   * Volatile so the double-checked locking below never hands another thread a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  Hilt_LabelsActivity() {
    // Registered in the constructor so injection runs on the first available context, before
    // subclass code uses injected members.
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

  /**
   * Creates and/or returns the cached component manager in a thread safe way.
   */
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

  /**
   * Creates the component manager. This method can be overridden to create a custom component
   * manager for {@link #generatedComponent()}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the generated component used to inject dependencies into this activity.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the activity's members, only once.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated listener call never injects twice.
      injected = true;
      ((LabelsActivityComponent) generatedComponent()).inject(UnsafeCasts.<LabelsActivity>unsafeCast(this));
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

}
