/*
 * Supplies ConfigurationViewModel instances for Dagger from two providers, one for
 * ConfigurationUseCases and one for a CoroutineDispatcher. create stores both providers, and get
 * resolves each on every call, use cases first and dispatcher second. newInstance passes them to
 * the view model's constructor in that same order and returns a new view model each time.
 */
package com.tortaro.barcelo.feature_configuration.presentation;

import com.tortaro.barcelo.feature_configuration.domain.use_cases.ConfigurationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationViewModel_Factory implements Factory<ConfigurationViewModel> {
  private final Provider<ConfigurationUseCases> configurationUseCasesProvider;

  // The view model receives its CoroutineDispatcher from the graph instead of choosing one itself,
  // so the binding decides which dispatcher it gets.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ConfigurationViewModel_Factory(
      Provider<ConfigurationUseCases> configurationUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.configurationUseCasesProvider = configurationUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ConfigurationViewModel get() {
    return newInstance(configurationUseCasesProvider.get(), dispatcherProvider.get());
  }

  public static ConfigurationViewModel_Factory create(
      Provider<ConfigurationUseCases> configurationUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ConfigurationViewModel_Factory(configurationUseCasesProvider, dispatcherProvider);
  }

  public static ConfigurationViewModel newInstance(
      ConfigurationUseCases configurationUseCases, CoroutineDispatcher dispatcher) {
    return new ConfigurationViewModel(configurationUseCases, dispatcher);
  }
}
