/*
 * Injects MediaAltTextActivity's members through Hilt on top of NewBaseActivity. The constructor
 * registers a context-available listener. When it fires, inject casts the activity component to
 * MediaAltTextActivityComponent and calls injectActivity once. The component manager is created
 * lazily under a lock. It is reached through lazyComponentManager, or through componentManager
 * typed as a GeneratedComponentManager.
 */
package me.draviza.latergramme.mvvm.mediaAltText;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import me.draviza.latergramme.activities.NewBaseActivity;

/**
 * Base for MediaAltTextActivity that sets up injection on top of NewBaseActivity.
 */
public abstract class Hilt_MediaAltTextActivity extends NewBaseActivity
      implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_MediaAltTextActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires during onCreate, so injected fields are set before the subclass's code
    // after super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
    // Double-checked locking on a volatile field, so at most one manager is created even with
    // concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory, with the superclass factory handed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  protected void inject() {
    // The flag makes any repeated inject call do nothing.
    if (!injected) {
      injected = true;
      ((MediaAltTextActivityComponent) generatedComponent()).injectActivity(
          UnsafeCasts.<MediaAltTextActivity>unsafeCast(this));
    }
  }
}
