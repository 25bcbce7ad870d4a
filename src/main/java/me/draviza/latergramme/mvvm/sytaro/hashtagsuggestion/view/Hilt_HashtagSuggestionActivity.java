/*
 * Base that injects HashtagSuggestionActivity through its Hilt activity component. Construction
 * only registers a listener. Injection runs later, when a context becomes available, by casting
 * the lazily created component to HashtagSuggestionActivityInjector and calling
 * injectHashtagSuggestionActivity with this activity. generatedComponent(), componentManager() and
 * inject() all reach the component through lazyComponentManager(), so one manager serves the whole
 * instance.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HashtagSuggestionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Monitor for the slow path of lazyComponentManager(); being private, only this class can lock
   * it.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HashtagSuggestionActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_HashtagSuggestionActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Inject as soon as a context becomes available.
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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
    // Final, so subclasses cannot swap the component away from the one lazyComponentManager()
    // builds.
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HashtagSuggestionActivityInjector) generatedComponent()).injectHashtagSuggestionActivity((HashtagSuggestionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Unlocked check: once the manager exists, callers skip the lock entirely.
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
