/*
 * Creates LoginViewModel instances for Dagger from four providers: login use cases, a
 * configuration lookup, permission setup and a coroutine dispatcher. create stores the providers
 * once. Each get asks every provider for a value and passes the four values to newInstance, which
 * calls the constructor directly. The argument order there must match LoginViewModel's
 * constructor.
 */
package com.tortaro.barcelo.feature_login.presentation;

import com.tortaro.barcelo.feature_configuration.domain.use_cases.GetConfiguration;
import com.tortaro.barcelo.feature_configuration.domain.use_cases.SetupPermissions;
import com.tortaro.barcelo.feature_login.domain.use_cases.LoginUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCases> loginUseCasesProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<SetupPermissions> setupPermissionsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoginViewModel_Factory(Provider<LoginUseCases> loginUseCasesProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<SetupPermissions> setupPermissionsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loginUseCasesProvider = loginUseCasesProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.setupPermissionsProvider = setupPermissionsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are resolved only here, at each get, not when the factory is built. Whether a
    // dependency is shared or new each time depends on the provider it came from.
    return newInstance(loginUseCasesProvider.get(), getConfigurationProvider.get(), setupPermissionsProvider.get(), dispatcherProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCases> loginUseCasesProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<SetupPermissions> setupPermissionsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoginViewModel_Factory(loginUseCasesProvider, getConfigurationProvider, setupPermissionsProvider, dispatcherProvider);
  }

  /**
   * Takes dependencies that are already resolved and bypasses the providers entirely.
   */
  public static LoginViewModel newInstance(LoginUseCases loginUseCases,
      GetConfiguration getConfiguration, SetupPermissions setupPermissions,
      CoroutineDispatcher dispatcher) {
    return new LoginViewModel(loginUseCases, getConfiguration, setupPermissions, dispatcher);
  }
}
