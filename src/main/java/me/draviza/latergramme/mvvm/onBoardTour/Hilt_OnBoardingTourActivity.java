/*
 * Injects OnBoardingTourActivity's members through Hilt. A listener registered in the constructor
 * calls inject once a context is available. inject casts the activity component to
 * OnBoardingTourActivity_GeneratedInjector and injects only on the first call. The component
 * manager is created lazily and shared by generatedComponent and inject. ViewModels come from
 * Hilt's activity factory.
 */
package me.draviza.latergramme.mvvm.onBoardTour;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for OnBoardingTourActivity. It injects the activity's members through Hilt once a context is available.
 */
public abstract class Hilt_OnBoardingTourActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  Hilt_OnBoardingTourActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires during onCreate, so members are injected before the subclass's code after
    // super.onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // keeps it to one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Later calls do nothing, so the activity is injected once.
    if (!injected) {
      injected = true;
      ((OnBoardingTourActivity_GeneratedInjector) generatedComponent()).injectOnBoardingTourActivity(UnsafeCasts.<OnBoardingTourActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
