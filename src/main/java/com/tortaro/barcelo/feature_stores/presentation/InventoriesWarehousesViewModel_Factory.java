/*
 * Creates InventoriesWarehousesViewModel objects for dependency injection. The factory keeps three
 * providers. Each get() asks them for a use-cases object, a coroutine dispatcher and a Context,
 * then passes these to newInstance, which calls the view model constructor. create wraps given
 * providers in a new factory, while newInstance serves callers that already hold the three
 * dependencies.
 */
package com.tortaro.barcelo.feature_stores.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InventoriesWarehousesViewModel_Factory implements Factory<InventoriesWarehousesViewModel> {
  private final Provider<WarehousesUseCases> warehousesUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public InventoriesWarehousesViewModel_Factory(
      Provider<WarehousesUseCases> warehousesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    this.warehousesUseCasesProvider = warehousesUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InventoriesWarehousesViewModel get() {
    // The providers are queried on every call, so each get() yields a new view model. Whether its
    // dependencies are shared depends on how the providers themselves are scoped.
    return newInstance(warehousesUseCasesProvider.get(), dispatcherProvider.get(), contextProvider.get());
  }

  public static InventoriesWarehousesViewModel_Factory create(
      Provider<WarehousesUseCases> warehousesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new InventoriesWarehousesViewModel_Factory(warehousesUseCasesProvider, dispatcherProvider, contextProvider);
  }

  public static InventoriesWarehousesViewModel newInstance(WarehousesUseCases warehousesUseCases,
      CoroutineDispatcher dispatcher, Context context) {
    return new InventoriesWarehousesViewModel(warehousesUseCases, dispatcher, context);
  }
}
