/*
 * Wires ViewPostedActivity, built on NewBaseActivity, into Hilt. The constructor registers a
 * listener that runs inject() once a context is available. inject() casts the lazily created
 * activity component to ViewPostedActivityInjector to fill the subclass's fields, and the
 * ViewModel factory wraps the superclass default.
 */
package me.draviza.latergramme.mvvm.viewposted;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.draviza.latergramme.activities.NewBaseActivity;

public abstract class Hilt_ViewPostedActivity extends NewBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so threads that read it outside the lock in lazyComponentManager() see a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ViewPostedActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Protected so a subclass can supply its own manager; lazyComponentManager() calls it at most
   * once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so any later context-available callback returns without
      // injecting again.
      injected = true;
      ((ViewPostedActivityInjector) generatedComponent()).inject(
      (ViewPostedActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
