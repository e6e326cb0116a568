/*
 * Produces GetConfiguration objects for the Dagger graph. create wraps a ConfigurationRepository
 * provider, and get resolves that provider again on each call and passes the result to
 * newInstance, which calls the constructor directly.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases;

import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetConfiguration_Factory implements Factory<GetConfiguration> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public GetConfiguration_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public GetConfiguration get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static GetConfiguration_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new GetConfiguration_Factory(configurationRepositoryProvider);
  }

  // Being static, this can be called without a factory instance when a repository is already at
  // hand. get routes through it, so both paths construct the object the same way.
  public static GetConfiguration newInstance(ConfigurationRepository configurationRepository) {
    return new GetConfiguration(configurationRepository);
  }
}
