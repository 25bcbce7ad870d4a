/*
 * Wraps a provider so its first result is computed once under a lock and then returned on every
 * later call. makeLazy and makeProvider return their argument unchanged when it is already a
 * suitable wrapper, so nothing is wrapped twice.
 */
package app.inject;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ScopedProvider<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {
  /**
   * Sentinel meaning not computed yet, so a null result can still be cached and returned.
   */
  private static final Object UNINITIALIZED = new Object();

  @SuppressWarnings("unchecked")
  public static <P extends javax.inject.Provider<T>, T> dagger.Lazy<T> makeLazy(P factory) {
    // An existing Lazy, such as an InstanceFactory or ScopedProvider, is returned as-is.
    if (factory instanceof dagger.Lazy) {
      return (dagger.Lazy<T>) factory;
    }
    return new ScopedProvider<>(Preconditions.checkNotNull(factory));
  }

  @SuppressWarnings("unchecked")
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> makeProvider(P factory) {
    Preconditions.checkNotNull(factory);
    return factory instanceof ScopedProvider ? (ScopedProvider<T>) factory : new ScopedProvider<>(factory);
  }

  private volatile javax.inject.Provider<T> factory;
  private volatile Object cachedValue = UNINITIALIZED;

  private ScopedProvider(javax.inject.Provider<T> factory) {
    this.factory = factory;
  }

  /** Must be called from within a synchronized block */
  @SuppressWarnings("unchecked")
  private static Object resolveReentrant(Object oldValue, Object newValue) {
    // A value already cached here means factory.get() reentered get() on the same thread, and both
    // calls must yield the identical object.
    final boolean isReentrant = oldValue != UNINITIALIZED;
    if (isReentrant && oldValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + oldValue
              + " & "
              + newValue
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return newValue;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // The volatile read skips the lock once a value is cached. The second read inside the lock
    // picks up a result that another thread stored meanwhile.
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = factory.get();
          cachedValue = result = resolveReentrant(cachedValue, result);

          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          factory = null;
        }
      }
    }
    return (T) result;
  }
}
