/*
 * Assembles ConfigurationUseCases from five configuration use cases. The constructor keeps one
 * provider per use case, and get() resolves all five and passes them to
 * InventoriesModule.INSTANCE.provideConfigurationUseCases. Its result is null-checked before it is
 * returned. The factory holds no other state, and each get() repeats the whole resolution.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_configuration.domain.use_cases.ConfigurationUseCases;
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetCenters;
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetConfiguration;
import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetHotelDetail;
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SaveConfiguration;
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SetupPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideConfigurationUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideConfigurationUseCasesFactory implements Factory<ConfigurationUseCases> {
  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<SaveConfiguration> saveConfigurationProvider;

  private final Provider<GetHotelDetail> getHotelDetailProvider;

  private final Provider<GetCenters> getCentersProvider;

  private final Provider<SetupPermissions> setupPermissionsProvider;

  /**
   * Only stores the providers without calling them, so no use case is built until get() runs.
   */
  public InventoriesModule_ProvideConfigurationUseCasesFactory(Provider<GetConfiguration> getConfigurationProvider, Provider<SaveConfiguration> saveConfigurationProvider, Provider<GetHotelDetail> getHotelDetailProvider, Provider<GetCenters> getCentersProvider, Provider<SetupPermissions> setupPermissionsProvider) {
    this.getConfigurationProvider = getConfigurationProvider;
    this.saveConfigurationProvider = saveConfigurationProvider;
    this.getHotelDetailProvider = getHotelDetailProvider;
    this.getCentersProvider = getCentersProvider;
    this.setupPermissionsProvider = setupPermissionsProvider;
  }

  @Override
  public ConfigurationUseCases get() {
    // Each provider is called once per get(), left to right. If one throws, the providers after it
    // and the module call are skipped.
    return provideConfigurationUseCases(getConfigurationProvider.get(), saveConfigurationProvider.get(), getHotelDetailProvider.get(), getCentersProvider.get(), setupPermissionsProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor and wraps them in a new
   * factory. Each call gives a separate instance, unlike a holder singleton.
   */
  public static InventoriesModule_ProvideConfigurationUseCasesFactory create(Provider<GetConfiguration> getConfigurationProvider, Provider<SaveConfiguration> saveConfigurationProvider, Provider<GetHotelDetail> getHotelDetailProvider, Provider<GetCenters> getCentersProvider, Provider<SetupPermissions> setupPermissionsProvider) {
    return new InventoriesModule_ProvideConfigurationUseCasesFactory(getConfigurationProvider, saveConfigurationProvider, getHotelDetailProvider, getCentersProvider, setupPermissionsProvider);
  }

  public static ConfigurationUseCases provideConfigurationUseCases(GetConfiguration getConfiguration, SaveConfiguration saveConfiguration, GetHotelDetail getHotelDetail, GetCenters getCenters, SetupPermissions setupPermissions) {
    // Throws a NullPointerException if the module returns null, rather than letting null reach the
    // code that injects ConfigurationUseCases.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideConfigurationUseCases(getConfiguration, saveConfiguration, getHotelDetail, getCenters, setupPermissions));
  }
}
