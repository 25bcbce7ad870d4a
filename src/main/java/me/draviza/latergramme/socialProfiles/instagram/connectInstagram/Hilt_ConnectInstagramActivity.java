package me.draviza.latergramme.socialProfiles.instagram.connectInstagram;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that injects {@link ConnectInstagramActivity} once a context is available and wraps
 * the default view model factory.
 */
public abstract class Hilt_ConnectInstagramActivity extends AppCompatActivity implements lc.b_2 {
  /**
   * Volatile, so readers skipping the lock see the manager only once fully constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConnectInstagramActivity() {
    // Injection waits for the context callback, so fields are unset while constructing.
    _initHiltInternal();
  }

  Hilt_ConnectInstagramActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new b.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public lc.b_2 componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Inherited factory is wrapped via jc.a_2.a; dropping this override drops that wrapping.
      return jc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag set first, so extra context callbacks inject nothing, and a failure is not retried.
      injected = true;
      ConnectInstagramActivityComponent component = (ConnectInstagramActivityComponent) generatedComponent();
      component.inject(lc.d_2.<ConnectInstagramActivity>a(this));
    }
  }
}
