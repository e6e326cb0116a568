/*
 * Builds GetHistoricInventory objects for Dagger. The factory holds a provider of
 * RegistriesRepository, and each get pulls a repository from it and passes it to the constructor
 * through newInstance.
 */
package com.tortaro.barcelo.feature_pending.domain.use_cases.inventories;

import com.tortaro.barcelo.feature_pending.domain.repository.RegistriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHistoricInventory_Factory implements Factory<GetHistoricInventory> {
  private final Provider<RegistriesRepository> registriesRepositoryProvider;

  public GetHistoricInventory_Factory(
      Provider<RegistriesRepository> registriesRepositoryProvider) {
    this.registriesRepositoryProvider = registriesRepositoryProvider;
  }

  @Override
  public GetHistoricInventory get() {
    // The provider is asked again on every call, so whether two instances share one repository
    // depends on how that provider is scoped.
    return newInstance(registriesRepositoryProvider.get());
  }

  public static GetHistoricInventory_Factory create(
      Provider<RegistriesRepository> registriesRepositoryProvider) {
    return new GetHistoricInventory_Factory(registriesRepositoryProvider);
  }

  public static GetHistoricInventory newInstance(RegistriesRepository registriesRepository) {
    return new GetHistoricInventory(registriesRepository);
  }
}
