/*
 * Wires the TelroTra view pager screen to Hilt. The constructor's context listener calls inject().
 * inject() asks the lazily created ActivityComponentManager for the component, casts it to
 * TelroTraViewPagerInjector and passes the activity. componentManager() exposes the same manager
 * for GeneratedComponentManagerHolder, and getDefaultViewModelProviderFactory() routes ViewModel
 * creation through Hilt's activity factory.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for TelroTraViewPagerActivity. It holds its Hilt activity component and injects
 * the activity's members at most once.
 */
public abstract class Hilt_TelroTraViewPagerActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only this package can subclass it. Registering in the constructor puts the
   * listener in place before onCreate dispatches a context.
   */
  Hilt_TelroTraViewPagerActivity() {
    _initHiltInternal();
  }

  Hilt_TelroTraViewPagerActivity(int contentLayoutId) {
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
    // The fast unlocked path relies on the volatile field. Only threads that see null take the
    // lock and recheck, so createComponentManager() runs once here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so later listener invocations skip injection. A runtime object that
      // is not a TelroTraViewPagerActivity makes the cast throw.
      injected = true;
      ((TelroTraViewPagerInjector) generatedComponent()).injectTelroTraViewPagerActivity((TelroTraViewPagerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework default factory is passed in as the delegate Hilt wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
