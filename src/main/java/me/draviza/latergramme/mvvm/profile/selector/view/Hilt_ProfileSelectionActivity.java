/*
 * Connects ProfileSelectionActivity to Hilt dependency injection. Each constructor registers a
 * context-available listener, so injection runs when the activity gets its context, before
 * subclass code in onCreate uses injected fields. inject() asks the lazily built activity
 * component, cast to ProfileSelectionActivityInjector, to fill in the concrete activity. The
 * default ViewModel factory is wrapped so ViewModels can also come from the component.
 */
package me.draviza.latergramme.mvvm.profile.selector.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfileSelectionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager published by one thread inside the lock is seen fully built by a
   * thread taking the unlocked fast path.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ProfileSelectionActivity() {
    super();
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

  /**
   * Creates the component manager that holds the component for this Activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Activity if it hasn't been injected yet.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call returns without injecting the same
      // instance again.
      injected = true;
      ((ProfileSelectionActivityInjector) generatedComponent())
          .injectProfileSelectionActivity((ProfileSelectionActivity) UnsafeCasts.unsafeCast(this));
    }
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

  /**
   * Sets up the same listener as the no-argument constructor; the layout id only goes to
   * AppCompatActivity.
   */
  Hilt_ProfileSelectionActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
