/*
 * Gives the location search screen an activity-level Hilt component and fills its injected
 * members. The constructor registers a context listener that calls inject(). inject() fetches the
 * component through the lazily built ActivityComponentManager, casts it to LocationSearchInjector
 * and passes the activity in. generatedComponent() and componentManager() share that one manager.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LocationSearchActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. Both constructors register the
   * listener before onCreate can dispatch a context.
   */
  Hilt_LocationSearchActivity() {
    _initHiltInternal();
  }

  Hilt_LocationSearchActivity(int contentLayoutId) {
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
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the recheck under the lock stops two racing threads from each creating one.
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
    // The flag is set before the component call, so a second trigger returns at once. The runtime
    // object must be a LocationSearchActivity, or the cast throws.
    if (!injected) {
      injected = true;
      ((LocationSearchInjector) generatedComponent()).injectLocationSearchActivity(
          (LocationSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
