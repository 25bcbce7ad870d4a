/*
 * Fills ConnectFacebookActivity's fields from a generated component. Both constructors register a
 * context-available listener, so injection happens when the activity's context is attached rather
 * than inside the constructor. inject asks the lazily built ActivityComponentManager for its
 * component, casts it to ConnectFacebookActivityComponent and passes the activity in. The injected
 * flag stops it from running twice.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects {@link ConnectFacebookActivity} once a context is available and wraps
 * the default view model factory.
 */
public abstract class Hilt_ConnectFacebookActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConnectFacebookActivity() {
    _initHiltInternal();
  }

  Hilt_ConnectFacebookActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Because the listener is registered during construction, before any context exists, subclasses
   * get injection without calling inject themselves.
   */
  private void _initHiltInternal() {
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

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    // The volatile field plus a second null check under the lock means concurrent first calls
    // still create only one manager.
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
   * Protected so a subclass can return a different manager; lazyComponentManager calls it at most
   * once per instance, while holding the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The base factory is passed through DefaultViewModelFactories.getActivityFactory, so removing this override drops that
      // wrapping.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first means a failure in the component lookup or cast is not retried on a
      // later call.
      injected = true;
      ConnectFacebookActivityComponent component = (ConnectFacebookActivityComponent) generatedComponent();
      component.inject(dagger.hilt.internal.UnsafeCasts.<ConnectFacebookActivity>unsafeCast(this));
    }
  }
}
