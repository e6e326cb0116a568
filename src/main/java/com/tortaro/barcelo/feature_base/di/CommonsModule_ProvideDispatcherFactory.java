/*
 * Supplies the CoroutineDispatcher chosen by CommonsModule, through a single shared factory
 * instance.
 */
package com.tortaro.barcelo.feature_base.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

// Written by hand in the form that Dagger 2.51.1 generates for CommonsModule.provideDispatcher.
public final class CommonsModule_ProvideDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher();
  }

  public static CommonsModule_ProvideDispatcherFactory create() {
    // Hands out the lazily created holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDispatcher() {
    return Preconditions.checkNotNullFromProvides(CommonsModule.INSTANCE.provideDispatcher());
  }

  /**
   * Initialized by the JVM on first use, which makes the lazy creation thread-safe without
   * locking.
   */
  private static final class InstanceHolder {
    private static final CommonsModule_ProvideDispatcherFactory INSTANCE = new CommonsModule_ProvideDispatcherFactory();
  }
}
