/*
 * Builds the service's component manager lazily and uses its generated component to fill
 * AppFirebaseMessagingService's fields. onCreate calls inject before the superclass's onCreate, so
 * the fields are set before inherited startup runs. The injected flag makes inject act at most
 * once per instance.
 */
package me.draviza.latergramme.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base service that injects the members of {@link AppFirebaseMessagingService} when it is created.
 */
public abstract class Hilt_AppFirebaseMessagingService extends FirebaseMessagingService implements
    dagger.hilt.internal.GeneratedComponentManager {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AppFirebaseMessagingService() {
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public void onCreate() {
    // Inject eagerly when the service is created.
    inject();
    super.onCreate();
  }

  /**
   * Double-checked locking: the volatile field lets later calls skip the lock, and the second null
   * check inside the lock stops two threads from each creating a manager.
   */
  public final ServiceComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component is fetched, so an injection that throws is not
      // retried by a later call.
      injected = true;
      FirebaseMessagingServiceComponent component = (FirebaseMessagingServiceComponent) generatedComponent();
      component.inject(dagger.hilt.internal.UnsafeCasts.<AppFirebaseMessagingService>unsafeCast(this));
    }
  }
}
