/*
 * Supplies the media order list screen with an activity-scoped Hilt component and injects its
 * members. A listener registered in the constructor calls inject(). inject() reaches the component
 * through the lazily created ActivityComponentManager, casts it to MediaOrderListInjector and
 * passes the activity along. generatedComponent() and componentManager() both go through that one
 * manager.
 */
package me.draviza.latergramme.mvvm.sytaro.ordering.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MediaOrderListActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true inside inject() before the component call, so a repeat call does nothing, even one
   * after a failed injection.
   */
  private boolean injected = false;

  Hilt_MediaOrderListActivity() {
    _initHiltInternal();
  }

  Hilt_MediaOrderListActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as a context is available.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Unsynchronized fast path once the manager exists. The volatile field makes a manager
    // published by another thread visible with its construction complete.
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
    return lazyComponentManager();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MediaOrderListInjector) generatedComponent()).injectMediaOrderListActivity((MediaOrderListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory gets the framework default as the fallback it wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
