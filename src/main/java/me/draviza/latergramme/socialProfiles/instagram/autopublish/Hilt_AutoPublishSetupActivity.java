/*
 * Supplies AutoPublishSetupActivity's dependencies through a generated component obtained from a
 * manager built on first use. Each constructor adds a listener whose callback calls inject when
 * the context becomes available, so construction itself does no injection. inject casts the
 * component to AutoPublishSetupActivityComponent, hands it the activity and records that it ran,
 * so repeat calls return immediately.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects {@link AutoPublishSetupActivity} once a context is available and wraps
 * the default view model factory.
 */
public abstract class Hilt_AutoPublishSetupActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AutoPublishSetupActivity() {
    _initHiltInternal();
  }

  Hilt_AutoPublishSetupActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * The listener is added during construction, ahead of context attachment, which is what lets the
   * callback fire at the right time without any call from the subclass.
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
    // The unsynchronized null test avoids locking once the manager exists; the repeated test
    // inside the synchronized block keeps concurrent first callers from creating two.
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
   * Subclasses may override to supply another manager; it runs at most once per instance, from
   * inside the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited factory via DefaultViewModelFactories.getActivityFactory, so overriding this again must keep the wrapping.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before the lookup, so a thrown exception during injection is not retried on a later
      // call.
      injected = true;
      AutoPublishSetupActivityComponent component = (AutoPublishSetupActivityComponent) generatedComponent();
      component.inject(dagger.hilt.internal.UnsafeCasts.<AutoPublishSetupActivity>unsafeCast(this));
    }
  }
}
