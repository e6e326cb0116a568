/*
 * Builds PendingInventoriesViewModel objects by combining two Dagger providers with an isPending
 * flag given on each call. get draws one PendingInventoriesUseCases and one CoroutineDispatcher
 * from the providers on every call. It forwards all three values to newInstance, which invokes the
 * constructor in the order use cases, flag, dispatcher.
 */
package com.tortaro.barcelo.feature_pending.presentation.inventories;

import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.PendingInventoriesUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PendingInventoriesViewModel_Factory {
  /**
   * Read once per get call; this class caches no value from it.
   */
  private final Provider<PendingInventoriesUseCases> pendingInventoriesUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PendingInventoriesViewModel_Factory(
      Provider<PendingInventoriesUseCases> pendingInventoriesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.pendingInventoriesUseCasesProvider = pendingInventoriesUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public PendingInventoriesViewModel get(boolean isPending) {
    return newInstance(pendingInventoriesUseCasesProvider.get(), isPending, dispatcherProvider.get());
  }

  public static PendingInventoriesViewModel_Factory create(
      Provider<PendingInventoriesUseCases> pendingInventoriesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PendingInventoriesViewModel_Factory(pendingInventoriesUseCasesProvider, dispatcherProvider);
  }

  public static PendingInventoriesViewModel newInstance(
      PendingInventoriesUseCases pendingInventoriesUseCases, boolean isPending,
      CoroutineDispatcher dispatcher) {
    // Static, so it can be called with values already in hand, without going through the
    // providers.
    return new PendingInventoriesViewModel(pendingInventoriesUseCases, isPending, dispatcher);
  }
}
