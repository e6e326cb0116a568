/*
 * Adapts the stock-type view model factory interface to InventoriesStockTypesViewModel_Factory.
 * create forwards warehouse and stock types to delegateFactory.get, which adds the use cases,
 * dispatcher and context from its providers. The static create wraps one new adapter in an
 * InstanceFactory, and the returned provider gives back that same adapter on every get.
 */
package com.tortaro.barcelo.feature_stock_types.presentation;

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType;
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

/**
 * Creates stock-type view models. The caller supplies warehouse and stock types, which are passed
 * through unchanged.
 */
public final class InventoriesStockTypesViewModelFactory_Impl implements InventoriesStockTypesViewModelFactory {
  /**
   * Set once in the constructor and shared by every create call.
   */
  private final InventoriesStockTypesViewModel_Factory delegateFactory;

  InventoriesStockTypesViewModelFactory_Impl(InventoriesStockTypesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InventoriesStockTypesViewModel create(Warehouse warehouse, List<StockType> stockTypes) {
    return delegateFactory.get(warehouse, stockTypes);
  }

  public static Provider<InventoriesStockTypesViewModelFactory> create(
      InventoriesStockTypesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InventoriesStockTypesViewModelFactory_Impl(delegateFactory));
  }
}
