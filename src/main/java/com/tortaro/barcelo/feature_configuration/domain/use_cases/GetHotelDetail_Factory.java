/*
 * Feeds GetHotelDetail into the Dagger graph. A ConfigurationRepository provider is stored at
 * construction, and each get pulls a repository from it and builds a fresh GetHotelDetail through
 * newInstance.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases;

import com.tortaro.barcelo.feature_configuration.domain.repository.ConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHotelDetail_Factory implements Factory<GetHotelDetail> {
  // Resolved on each get rather than at construction, so the repository's own binding decides
  // whether calls share one instance.
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public GetHotelDetail_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public GetHotelDetail get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static GetHotelDetail_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new GetHotelDetail_Factory(configurationRepositoryProvider);
  }

  public static GetHotelDetail newInstance(ConfigurationRepository configurationRepository) {
    return new GetHotelDetail(configurationRepository);
  }
}
