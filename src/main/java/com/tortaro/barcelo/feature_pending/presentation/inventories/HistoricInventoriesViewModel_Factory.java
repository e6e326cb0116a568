/*
 * Creates HistoricInventoriesViewModel objects from two injected providers plus an isPending flag
 * given on each call. get pulls a HistoricUseCases and a CoroutineDispatcher from the providers
 * and hands them, with the flag, to newInstance, which calls the constructor. create is the static
 * entry point that wraps the two providers.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.HistoricUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoricInventoriesViewModel_Factory {
  private final Provider<HistoricUseCases> historicUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HistoricInventoriesViewModel_Factory(
      Provider<HistoricUseCases> historicUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.historicUseCasesProvider = historicUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public HistoricInventoriesViewModel get(boolean isPending) {
    // The flag is passed through unchanged; for example, get(true) builds a view model constructed
    // with isPending true and with whatever the two providers return at that moment.
    return newInstance(historicUseCasesProvider.get(), isPending, dispatcherProvider.get());
  }

  public static HistoricInventoriesViewModel_Factory create(
      Provider<HistoricUseCases> historicUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HistoricInventoriesViewModel_Factory(historicUseCasesProvider, dispatcherProvider);
  }

  public static HistoricInventoriesViewModel newInstance(HistoricUseCases historicUseCases,
      boolean isPending, CoroutineDispatcher dispatcher) {
    return new HistoricInventoriesViewModel(historicUseCases, isPending, dispatcher);
  }
}
