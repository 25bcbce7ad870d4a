/*
 * Gives ConnectInstagramActivity its dependencies from a generated component. Both constructors
 * register an OnContextAvailableListener, so inject runs once the context is attached rather than
 * during construction. inject fetches the component from an ActivityComponentManager that is built
 * on first request, casts it to ConnectInstagramActivityComponent and passes the activity in,
 * using the injected flag so this happens only once.
 */
package me.draviza.latergramme.socialProfiles.instagram.connectInstagram;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects {@link ConnectInstagramActivity} once a context is available and wraps
 * the default view model factory.
 */
public abstract class Hilt_ConnectInstagramActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConnectInstagramActivity() {
    _initHiltInternal();
  }

  Hilt_ConnectInstagramActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Registering from the constructor guarantees the listener exists before the context is
   * attached, so the callback always triggers injection without the subclass doing anything.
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
    // Double-checked locking on the volatile field: the outer check skips the lock on later calls,
    // the inner one prevents a second manager when threads race on first use.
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
   * Protected so a subclass can substitute its own manager; the lazy getter calls it only while
   * the field is null and the lock is held.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Inherited factory is wrapped via DefaultViewModelFactories.getActivityFactory; dropping this override drops that wrapping.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so if fetching, casting or injecting throws, later calls do nothing
      // rather than trying again.
      injected = true;
      ConnectInstagramActivityComponent component = (ConnectInstagramActivityComponent) generatedComponent();
      component.inject(dagger.hilt.internal.UnsafeCasts.<ConnectInstagramActivity>unsafeCast(this));
    }
  }
}
