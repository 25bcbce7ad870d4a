/*
 * Injection base for ReadyPostsActivity, built on NewBaseActivity. The constructor registers a
 * context-available listener. The listener calls inject, which casts the component from a lazily
 * built ActivityComponentManager to ReadyPostsActivityInjector and injects this activity once. The
 * manager is also exposed through GeneratedComponentManagerHolder.
 */
package me.draviza.latergramme.mvvm.ready.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import me.draviza.latergramme.activities.NewBaseActivity;

public abstract class Hilt_ReadyPostsActivity extends NewBaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so later listener calls or direct inject() calls skip the component.
   */
  private boolean injected = false;

  Hilt_ReadyPostsActivity() {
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
      ((ReadyPostsActivityInjector) generatedComponent()).inject(((ReadyPostsActivity) UnsafeCasts.<ReadyPostsActivity>unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory goes to DefaultViewModelFactories, and its result is used
    // to create this activity's view models.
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
    // Fast path without locking once the volatile field is set; the locked re-check keeps creation
    // to a single manager.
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
    // Satisfies GeneratedComponentManagerHolder with the same manager getComponentManager returns.
    return getComponentManager();
  }
}
