package com.ralbelia.android.core.di;

import app.inject.Factory;
import app.inject.Preconditions;

import serializer.Serializer;

/**
 * Stateless factory for Serializer. create() always returns the single holder instance.
 */
public final class SerializerModule_ProvideSerializerFactory implements Factory<Serializer> {
  @Override
  public Serializer get() {
    return provideSerializer();
  }

  public static SerializerModule_ProvideSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Serializer provideSerializer() {
    return Preconditions.checkNotNullFromProvides(SerializerModule.INSTANCE.provideSerializer());
  }

  /**
   * The holder is initialised on the first create() call, and class initialisation makes this
   * thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final SerializerModule_ProvideSerializerFactory INSTANCE = new SerializerModule_ProvideSerializerFactory();
  }
}
