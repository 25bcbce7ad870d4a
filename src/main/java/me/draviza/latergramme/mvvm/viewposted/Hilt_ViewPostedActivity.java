package me.draviza.latergramme.mvvm.viewposted;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import jc.a_2;

import lc.b_2;
import lc.d_2;

import me.draviza.latergramme.activities.NewBaseActivity;

/**
 * Base for ViewPostedActivity. Injection runs once, when the context first becomes available.
 */
public abstract class Hilt_ViewPostedActivity extends NewBaseActivity implements b_2 {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so only the first context callback injects.
   */
  private boolean injected = false;

  Hilt_ViewPostedActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injected fields are set before a subclass's onCreate uses
    // them.
    addOnContextAvailableListener(new b.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ViewPostedActivityInjector) generatedComponent()).inject(
      (ViewPostedActivity) d_2.a(this));
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking. Volatile makes the manager built under the lock visible to threads
    // that skip it.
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
