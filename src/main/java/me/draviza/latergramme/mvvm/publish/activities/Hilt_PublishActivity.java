/*
 * Connects PublishActivity to Hilt injection on top of PublishLifeCycleActivity. The constructor's
 * context-available listener triggers inject(), which injects once through the activity component
 * cast to ActivityBinder. The component manager is created lazily under a lock and then reused for
 * the life of the activity. The class also restates the inherited view callbacks as abstract, so
 * PublishActivity must implement them.
 */
package me.draviza.latergramme.mvvm.publish.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.presentables.ResourceItem;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.io.File;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_PublishActivity extends PublishLifeCycleActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PublishActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates the component manager that holds the component for this Activity.
   */
  protected ActivityComponentManager createComponentManager() {
    // Protected so a subclass can supply another manager; getComponentManager calls it only while
    // the field is still null.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory serves ViewModels, with the superclass factory passed in as its
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Activity if it hasn't been injected yet.
   */
  protected void inject() {
    if (!injected) {
      // Flag first, then inject, so a repeated context-available callback finds the flag set and
      // does nothing.
      injected = true;
      ((ActivityBinder) generatedComponent())
          .bindActivity((PublishActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // second check inside the lock stops two threads that both saw null from creating two
    // managers.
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
   * These abstract redeclarations of inherited methods keep each contract open on PublishActivity,
   * which must provide every one of them.
   */
  @Override
  public abstract void broadcastMarkAsPosted(Publishable publishable);

  @Override
  public abstract void copyCaptionToClipboard(String caption);

  @Override
  public abstract void dismissProgressDialogForDownload();

  @Override
  public abstract void initActionBar();

  @Override
  public abstract void initProgressDialogForDownload(boolean indeterminate);

  @Override
  public abstract void insertEndMarker();

  @Override
  public abstract void insertPostMediaItem(ResourceItem item, File file);

  @Override
  public abstract void onRequestFailed(Throwable throwable);

  @Override
  public abstract void sharePost(String text, Publishable publishable);

  @Override
  public abstract void showProfileEducationDialog(Publishable publishable);

  @Override
  public abstract void showProgressDialogForDownload();

  @Override
  public abstract void startPublishTutorialActivity(Publishable publishable);

  @Override
  public abstract void updateProgressDialogMessage(int current, int total);

  @Override
  public abstract void updateProgressDialogProgress(int progress);
}
