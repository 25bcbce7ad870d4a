/*
 * Injects dependencies into ShareInstagramPostActivity once a context is available. The
 * constructor registers a listener, and the listener calls inject(). inject() reaches the
 * component through generatedComponent() and getComponentManager(), which create one
 * ActivityComponentManager on first use and share it from then on.
 */
package me.draviza.latergramme.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.draviza.latergramme.activities.base.SharePostBaseBaseActivity;

abstract class Hilt_ShareInstagramPostActivity extends SharePostBaseBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Written only under componentManagerLock but read without it in getComponentManager(); volatile
   * makes a manager built on one thread visible to the unlocked check on another.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call so inject() injects this instance at most once, however often it
   * is called.
   */
  private boolean injected = false;

  Hilt_ShareInstagramPostActivity() {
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

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's DefaultViewModelFactories; the result is the factory
    // that new ViewModelProvider(this) in ShareInstagramPostActivity uses.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShareInstagramPostComponent) (this.generatedComponent())).inject(((ShareInstagramPostActivity) (UnsafeCasts.unsafeCast(this))));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check inside the lock: a thread that waited here must not replace a manager
        // another thread has just created.
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
