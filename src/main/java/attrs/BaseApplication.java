package attrs;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.AppComponent;

import me.draviza.latergramme.AppConfig;
import me.draviza.latergramme.AppConfig_GeneratedInjector;

/**
 * Base for AppConfig in the role of Hilt_AppConfig. It holds the application's singleton component
 * and injects AppConfig's members before AppConfig.onCreate() goes on to use them.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new AppComponent(new ApplicationContextModule(BaseApplication.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // AppConfig extends BaseApplication
      ((AppConfig_GeneratedInjector) generatedComponent()).injectAppConfig(UnsafeCasts.<AppConfig>unsafeCast(this));
    }
  }
}
