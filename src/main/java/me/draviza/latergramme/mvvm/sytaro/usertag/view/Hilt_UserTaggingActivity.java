/*
 * Provides the user tagging screen with a Hilt activity component and injects its fields. A
 * listener added in the constructor calls inject() once a context exists. inject() obtains the
 * component from the lazily made ActivityComponentManager, casts it to UserTaggingInjector and
 * passes the activity. The same manager also backs generatedComponent() and componentManager().
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UserTaggingActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(): it turns true before injection starts and is never reset.
   */
  private boolean injected = false;

  Hilt_UserTaggingActivity() {
    _initHiltInternal();
  }

  Hilt_UserTaggingActivity(int contentLayoutId) {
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
    // The unlocked check returns quickly after creation. The locked recheck keeps concurrent first
    // calls to a single createComponentManager() invocation.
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
    if (!injected) {
      // Marking first means a repeated listener call skips the component entirely.
      injected = true;
      ((UserTaggingInjector) generatedComponent()).injectUserTaggingActivity((UserTaggingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
