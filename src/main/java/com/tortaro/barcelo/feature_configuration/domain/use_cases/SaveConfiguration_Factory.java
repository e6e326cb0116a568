/*
 * Creates SaveConfiguration use cases for Dagger. The factory holds a ConfigurationRepository
 * provider, and each get call asks it for a repository and passes that to newInstance, which
 * constructs a new SaveConfiguration.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases;

import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveConfiguration_Factory implements Factory<SaveConfiguration> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public SaveConfiguration_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public SaveConfiguration get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  // Stores the provider without calling it, so no repository is requested until get runs.
  public static SaveConfiguration_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SaveConfiguration_Factory(configurationRepositoryProvider);
  }

  public static SaveConfiguration newInstance(ConfigurationRepository configurationRepository) {
    return new SaveConfiguration(configurationRepository);
  }
}
