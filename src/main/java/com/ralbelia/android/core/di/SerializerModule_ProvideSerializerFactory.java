/*
 * Exposes the kotlinx.serialization Json built by SerializerModule.INSTANCE.provideSerializer as a
 * Dagger Factory; get() delegates to the static method with no inputs.
 */
package com.ralbelia.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

/**
 * Stateless factory for Json. create() always returns the single holder instance.
 */
public final class SerializerModule_ProvideSerializerFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideSerializer();
  }

  public static SerializerModule_ProvideSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again and throws a NullPointerException if the module returns null.
   */
  public static Json provideSerializer() {
    return Preconditions.checkNotNullFromProvides(SerializerModule.INSTANCE.provideSerializer());
  }

  private static final class InstanceHolder {
    private static final SerializerModule_ProvideSerializerFactory INSTANCE = new SerializerModule_ProvideSerializerFactory();
  }
}
