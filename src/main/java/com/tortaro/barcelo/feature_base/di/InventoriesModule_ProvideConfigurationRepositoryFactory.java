/*
 * Builds a ConfigurationRepository from a ConfigurationDataSource and the BarceloDatabase. The
 * constructor stores the two providers, and each get() pulls one value from each and hands both to
 * InventoriesModule.INSTANCE.provideConfigurationRepository. Nothing is cached here, so every
 * get() calls the module again.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationDataSource;
import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideConfigurationRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideConfigurationRepositoryFactory(Provider<ConfigurationDataSource> configurationDataSourceProvider, Provider<BarceloDatabase> databaseProvider) {
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Java evaluates arguments left to right, so the data source provider is asked before the
    // database provider; if either throws, the module method is never reached.
    return provideConfigurationRepository(configurationDataSourceProvider.get(), databaseProvider.get());
  }

  public static InventoriesModule_ProvideConfigurationRepositoryFactory create(Provider<ConfigurationDataSource> configurationDataSourceProvider, Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule_ProvideConfigurationRepositoryFactory(configurationDataSourceProvider, databaseProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(ConfigurationDataSource configurationDataSource, BarceloDatabase database) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module method
    // returns null, so a caller never receives a null repository.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideConfigurationRepository(configurationDataSource, database));
  }
}
