/*
 * Connects the post caption screen to a Hilt activity component and injects its members. It does
 * this through GeneratedComponentManagerHolder. The constructor's context listener triggers
 * inject(). inject() takes the component from a lazily built ActivityComponentManager, casts it to
 * PostCaptionInjector and passes the activity in.
 */
package me.draviza.latergramme.mvvm.telrotra.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PostCaptionActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructors limit subclasses to this package. Both register the listener
   * ahead of onCreate.
   */
  Hilt_PostCaptionActivity() {
    _initHiltInternal();
  }

  Hilt_PostCaptionActivity(int contentLayoutId) {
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
    // The volatile read skips locking after the first creation. The recheck inside the lock
    // prevents a second manager when two threads arrive together.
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
   * Fulfils GeneratedComponentManagerHolder by returning the same lazily built manager.
   */
  @Override
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The flag flips before the cast and call, so a later inject() does nothing even if this one
      // threw.
      injected = true;
      ((PostCaptionInjector) generatedComponent()).injectPostCaptionActivity((PostCaptionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
