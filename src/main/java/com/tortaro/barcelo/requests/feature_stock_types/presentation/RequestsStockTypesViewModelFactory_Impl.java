/*
 * Adapts the factory interface to RequestsStockTypesViewModel_Factory: create(warehouse,
 * stockTypes) hands both call-time arguments to the delegate's get, which adds the injected
 * dependencies. The static create wraps one adapter instance in a Provider, so every lookup
 * through that provider returns the same object.
 */
package com.tortaro.barcelo.requests.feature_stock_types.presentation;

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType;
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class RequestsStockTypesViewModelFactory_Impl implements RequestsStockTypesViewModelFactory {
  private final RequestsStockTypesViewModel_Factory delegateFactory;

  RequestsStockTypesViewModelFactory_Impl(RequestsStockTypesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RequestsStockTypesViewModel create(Warehouse warehouse, List<StockType> stockTypes) {
    // Arguments pass through unchanged and in the same order; the delegate builds a new ViewModel
    // on every call.
    return delegateFactory.get(warehouse, stockTypes);
  }

  public static Provider<RequestsStockTypesViewModelFactory> create(
      RequestsStockTypesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RequestsStockTypesViewModelFactory_Impl(delegateFactory));
  }
}
