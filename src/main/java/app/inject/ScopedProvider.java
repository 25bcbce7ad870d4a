package app.inject;

import app.inject.f_2;

@SuppressWarnings("unchecked")
public final class ScopedProvider<T> implements id.a_2<T>, dc.a_2<T> {
  private static final Object UNINITIALIZED = new Object();

  @SuppressWarnings("unchecked")
  public static <P extends id.a_2<T>, T> dc.a_2<T> makeLazy(P factory) {
    if (factory instanceof dc.a_2) {
      return (dc.a_2<T>) factory;
    }
    return new ScopedProvider<>(f_2.b(factory));
  }

  @SuppressWarnings("unchecked")
  public static <P extends id.a_2<T>, T> id.a_2<T> makeProvider(P factory) {
    f_2.b(factory);
    // Avoids wrapping a ScopedProvider twice, which would add a second lock and cache.
    return factory instanceof ScopedProvider ? (ScopedProvider<T>) factory : new ScopedProvider<>(factory);
  }

  private volatile id.a_2<T> factory;
  private volatile Object cachedValue = UNINITIALIZED;

  private ScopedProvider(id.a_2<T> factory) {
    this.factory = factory;
  }

  /** Must be called from within a synchronized block */
  @SuppressWarnings("unchecked")
  private static Object resolveReentrant(Object oldValue, Object newValue) {
    // A set cachedValue means factory.get() re-entered get() on this thread, which the reentrant
    // monitor allows.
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
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      // Second check under the lock: another thread may have filled the cache while this one
      // waited.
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
