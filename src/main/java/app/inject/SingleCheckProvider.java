package app.inject;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Caches the first value returned by the wrapped provider, without locking. */
public final class SingleCheckProvider<T> implements Provider<T> {

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
    // Both types already cache, so wrapping again would only add a layer.
    if (delegate instanceof SingleCheckProvider ||
      delegate instanceof ScopedProvider) {
      return delegate;
    } else {
      return new SingleCheckProvider<>(Preconditions.checkNotNull(delegate));
    }
  }

  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> factory;
  private volatile Object cachedValue = UNINITIALIZED;

  private SingleCheckProvider(Provider<T> delegate) {
    this.factory = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      final Provider<T> delegate = factory;
      // Null means another thread finished; it wrote cachedValue before clearing factory, both
      // volatile, so the re-read sees the value.
      if (delegate == null) {
        // re-read cachedValue in case of race
        result = cachedValue;
      } else {
        // Racing threads may each reach this call, so the delegate can run more than once; the
        // last write wins.
        result = delegate.get();
        cachedValue = result;
        // Null out the reference to the provider. We are never going to need it again,
        // so we can make it eligible for GC.
        factory = null;
      }
    }
    return (T) result;
  }
}
