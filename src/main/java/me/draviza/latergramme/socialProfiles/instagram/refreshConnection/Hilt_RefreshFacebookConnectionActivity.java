/*
 * Provides dependency injection for the activity that refreshes the Facebook connection. Both
 * constructors register a listener that calls inject when the context becomes available. The
 * injected flag makes sure members are injected only once, through a component reached from an
 * ActivityComponentManager that is created lazily under double-checked locking.
 * getDefaultViewModelProviderFactory wraps the default factory so Hilt can supply view models.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RefreshFacebookConnectionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the first, unlocked read in getActivityComponentManager sees a fully built
   * instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RefreshFacebookConnectionActivity() {
    super();
    // The listener is added during construction, before any context exists, so injection cannot be
    // skipped.
    _initHiltInternal();
  }

  Hilt_RefreshFacebookConnectionActivity(int contentLayoutId) {
    super(contentLayoutId);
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

  /** Lazily creates the component manager, using double-checked locking. */
  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked: the outer test avoids the lock once the manager is set, and the inner test
    // stops a second creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected ActivityComponentManager createComponentManager() {
    // Overridable by a subclass; it runs at most once per instance.
    return new ActivityComponentManager(this);
  }

  /** Injects the activity once, when its context becomes available. */
  protected void inject() {
    if (!injected) {
      // Setting the flag first means any later or nested call returns without injecting again.
      injected = true;
      ((RefreshFacebookConnectionActivityComponent) generatedComponent())
              .injectRefreshFacebookConnectionActivity((RefreshFacebookConnectionActivity) UnsafeCasts.<RefreshFacebookConnectionActivity>unsafeCast(this));
    }
  }

  /** The ComponentManager this Activity is a member of. */
  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
