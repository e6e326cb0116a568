/*
 * Supplies the ConfigurationDataSource by calling
 * InventoriesModule.INSTANCE.provideConfigurationDataSource on every get(). It takes no
 * dependencies, so one shared factory instance serves every caller.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls InventoriesModule.provideConfigurationDataSource with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideConfigurationDataSourceFactory implements Factory<ConfigurationDataSource> {
  /**
   * Delegates to the static method, so get() and direct static callers go through the same null
   * check.
   */
  @Override
  public ConfigurationDataSource get() {
    return provideConfigurationDataSource();
  }

  /**
   * The JVM initialises the holder class once, on the first create() call, so every create()
   * returns this same factory without any locking.
   */
  public static InventoriesModule_ProvideConfigurationDataSourceFactory create() {
    return InventoriesModule_ProvideConfigurationDataSourceFactory.InstanceHolder.INSTANCE;
  }

  public static ConfigurationDataSource provideConfigurationDataSource() {
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideConfigurationDataSource());
  }

  private static final class InstanceHolder {
    private static final InventoriesModule_ProvideConfigurationDataSourceFactory INSTANCE = new InventoriesModule_ProvideConfigurationDataSourceFactory();
  }
}
