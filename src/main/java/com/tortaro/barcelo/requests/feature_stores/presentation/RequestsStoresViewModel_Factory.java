/*
 * Builds RequestsStoresViewModel, which needs no call-time arguments, so the class implements
 * Factory and can serve as a plain provider. get calls each of the three stored providers and
 * passes their values to newInstance, which runs the constructor. Each get call therefore returns
 * a new ViewModel.
 */
package com.tortaro.barcelo.requests.feature_stores.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_stores.domain.use_cases.WarehousesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestsStoresViewModel_Factory implements Factory<RequestsStoresViewModel> {
  private final Provider<WarehousesUseCases> storesUseCasesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RequestsStoresViewModel_Factory(Provider<WarehousesUseCases> storesUseCasesProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storesUseCasesProvider = storesUseCasesProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RequestsStoresViewModel get() {
    // Context comes before dispatcher here, matching newInstance and the RequestsStoresViewModel
    // constructor; the stock-types factory uses a different order.
    return newInstance(storesUseCasesProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static RequestsStoresViewModel_Factory create(
      Provider<WarehousesUseCases> storesUseCasesProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Gives the same result as the constructor and takes the providers in the same order.
    return new RequestsStoresViewModel_Factory(storesUseCasesProvider, contextProvider, dispatcherProvider);
  }

  public static RequestsStoresViewModel newInstance(WarehousesUseCases storesUseCases,
      Context context, CoroutineDispatcher dispatcher) {
    return new RequestsStoresViewModel(storesUseCases, context, dispatcher);
  }
}
