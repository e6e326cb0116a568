/*
 * Constructs HistoricRequestsViewModel objects from a HistoricUseCases provider, a
 * CoroutineDispatcher provider and an isPending flag given at call time. get resolves both
 * providers again on each call and passes their values, with the flag, to newInstance. create
 * builds the factory from the two providers.
 */
package com.tortaro.barcelo.feature_pending.presentation.requests;

import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.HistoricUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoricRequestsViewModel_Factory {
  /**
   * This is the HistoricUseCases type from the inventories use-case package, the same type that
   * the historic inventories view model receives.
   */
  private final Provider<HistoricUseCases> historicUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HistoricRequestsViewModel_Factory(Provider<HistoricUseCases> historicUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.historicUseCasesProvider = historicUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public HistoricRequestsViewModel get(boolean isPending) {
    return newInstance(historicUseCasesProvider.get(), isPending, dispatcherProvider.get());
  }

  public static HistoricRequestsViewModel_Factory create(
      Provider<HistoricUseCases> historicUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HistoricRequestsViewModel_Factory(historicUseCasesProvider, dispatcherProvider);
  }

  public static HistoricRequestsViewModel newInstance(HistoricUseCases historicUseCases,
      boolean isPending, CoroutineDispatcher dispatcher) {
    return new HistoricRequestsViewModel(historicUseCases, isPending, dispatcher);
  }
}
