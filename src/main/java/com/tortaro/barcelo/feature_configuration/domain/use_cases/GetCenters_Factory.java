/*
 * Supplies GetCenters objects to the Dagger graph through its Factory interface. The graph builds
 * this factory with create, passing a provider for the ConfigurationRepository. Each get call then
 * asks that provider for a repository and hands it to newInstance.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases;

import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCenters_Factory implements Factory<GetCenters> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public GetCenters_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  // Builds a new GetCenters on every call, since this class keeps no cached instance.
  @Override
  public GetCenters get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static GetCenters_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new GetCenters_Factory(configurationRepositoryProvider);
  }

  public static GetCenters newInstance(ConfigurationRepository configurationRepository) {
    return new GetCenters(configurationRepository);
  }
}
