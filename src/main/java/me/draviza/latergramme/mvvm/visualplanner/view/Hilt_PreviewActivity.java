/*
 * Connects PreviewActivity to Hilt. Both constructors register a listener that calls inject() when
 * the context becomes available, and inject() passes this activity to the component, cast to
 * PreviewActivityInjector, to fill its fields. The component manager is built lazily and shared by
 * generatedComponent() and componentManager().
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PreviewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PreviewActivity() {
    _initHiltInternal();
  }

  /**
   * Hands the layout id to AppCompatActivity, which sets it as the content view during onCreate;
   * the Hilt listener is still registered.
   */
  Hilt_PreviewActivity(int contentLayoutId) {
    super(contentLayoutId);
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as fallback while letting Hilt supply ViewModels that need
    // injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PreviewActivityInjector) generatedComponent()).inject(
      (PreviewActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Checked outside and again inside the lock, so the usual path avoids locking and only one
    // manager is ever created.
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
