/*
 * Each constructor attaches an OnContextAvailableListener, so fields are filled when the context
 * arrives rather than during construction. inject reads the generated component from a manager
 * created on first use, casts it to FacebookProfileDetailActivityComponent and passes the
 * activity. The injected flag turns later calls into no-ops.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects {@link FacebookProfileDetailActivity} once a context is available and
 * wraps the default view model factory.
 */
public abstract class Hilt_FacebookProfileDetailActivity extends AppCompatActivity implements
    dagger.hilt.internal.GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FacebookProfileDetailActivity() {
    _initHiltInternal();
  }

  Hilt_FacebookProfileDetailActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Registration happens in the constructor because the listener has to be in place before the
   * context is attached, or its callback would be missed.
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
    // Checked once without the lock for speed, then again inside it so two threads racing on first
    // use do not each build a manager.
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
   * Overridable hook; the lazy getter invokes it only while the field is still null and the lock
   * is held.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited factory via DefaultViewModelFactories.getActivityFactory, so any override here must keep passing it
      // through.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag flips before the component is obtained, so an exception from the cast or the
      // injection leaves the activity marked as injected.
      injected = true;
      FacebookProfileDetailActivityComponent component = (FacebookProfileDetailActivityComponent) generatedComponent();
      component.inject(dagger.hilt.internal.UnsafeCasts.<FacebookProfileDetailActivity>unsafeCast(this));
    }
  }
}
