package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import jc.a_2;

import lc.b_2;
import lc.d_2;

/**
 * Base for HashtagSuggestionActivity that builds its component lazily and injects the activity's
 * members only once.
 */
public abstract class Hilt_HashtagSuggestionActivity extends AppCompatActivity implements b_2 {
  private volatile ActivityComponentManager componentManager;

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
    this.addOnContextAvailableListener(new b.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before the call, so a repeated context callback never injects twice, and a
   * failed injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HashtagSuggestionActivityInjector) generatedComponent()).injectHashtagSuggestionActivity((HashtagSuggestionActivity) d_2.a(this));
    }
  }

  /**
   * Double-checked locking: the volatile field makes the unlocked read safe, and the lock lets
   * createComponentManager run at most once.
   */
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
}
