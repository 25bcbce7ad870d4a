/*
 * Wraps one fixed instance so it can serve as both a Factory and a Lazy, and get returns that same
 * instance every time.
 */
package app.inject;

import dagger.internal.Preconditions;

public final class InstanceFactory<T> implements Factory<T>, dagger.Lazy<T> {

  private static final InstanceFactory<Object> EMPTY_INSTANCE =
      new InstanceFactory<>(null);

  private final T instance;

  private InstanceFactory(T instance) {
    this.instance = instance;
  }

  /**
   * Null is rejected here, so instances made this way never return null.
   */
  @SuppressWarnings("unchecked")
  public static <T> Factory<T> createInstance(T instance) {
    return new InstanceFactory<>(
        Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public T get() {
    return instance;
  }
}
