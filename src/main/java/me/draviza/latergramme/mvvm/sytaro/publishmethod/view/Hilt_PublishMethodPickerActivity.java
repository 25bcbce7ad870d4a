/*
 * Attaches an activity-level Hilt component to the publish method picker screen and injects the
 * activity's members. Registering a context listener in the constructor ties injection to the
 * moment a context becomes available. From there, inject() gets the component through a lazily
 * created manager, casts it to PublishMethodPickerInjector and hands the activity over.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PublishMethodPickerActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must share this package. Each constructor registers the
   * injection listener before any onCreate call.
   */
  Hilt_PublishMethodPickerActivity() {
    _initHiltInternal();
  }

  Hilt_PublishMethodPickerActivity(int contentLayoutId) {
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

  /**
   * An overridable hook. lazyComponentManager() invokes it only while the field is null, and only
   * under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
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

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected void inject() {
    // The runtime object must be a PublishMethodPickerActivity and the component must implement
    // PublishMethodPickerInjector, or a cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((PublishMethodPickerInjector) generatedComponent()).injectPublishMethodPickerActivity((PublishMethodPickerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
