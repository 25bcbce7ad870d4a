/*
 * Base activity that hooks Hilt member injection into BttpAccountsActivity. Both constructors
 * register a context-available listener that calls inject(). inject() builds the component lazily
 * through componentManager() and casts it to BttpAccountsInjector to fill the subclass's fields. A
 * flag keeps injection to one pass, and the default view-model factory is wrapped so Hilt can
 * supply view models.
 */
package me.draviza.latergramme.mvvm.bttp.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BttpAccountsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so that two racing threads build only one manager; the
        // volatile field makes the result visible to the unlocked first check.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  protected void inject() {
    // Set before injecting, so any later call, including a re-entrant one, returns without
    // injecting again.
    if (!injected) {
      injected = true;
      ((BttpAccountsInjector) generatedComponent()).inject((BttpAccountsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_BttpAccountsActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_BttpAccountsActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
