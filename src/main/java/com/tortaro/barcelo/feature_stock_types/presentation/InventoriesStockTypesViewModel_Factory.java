/*
 * Builds InventoriesStockTypesViewModel objects from two sources. Use cases, dispatcher and
 * context come from the providers held in the fields, while warehouse and stock types are passed
 * to get for each view model. get reads the providers and hands everything to newInstance, the
 * only place the constructor is called. The static create only wraps the constructor.
 */
package com.tortaro.barcelo.feature_stock_types.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType;
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases;
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Plain class rather than a Factory<T>, since warehouse and stockTypes have to come from the caller
 * and not from the graph.
 */
public final class InventoriesStockTypesViewModel_Factory {
  private final Provider<StockTypesUseCases> stockTypesUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are stored, not resolved, so nothing is created until get runs.
   */
  public InventoriesStockTypesViewModel_Factory(
      Provider<StockTypesUseCases> stockTypesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    this.stockTypesUseCasesProvider = stockTypesUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public InventoriesStockTypesViewModel get(Warehouse warehouse, List<StockType> stockTypes) {
    // Each call asks every provider again, so whether two view models share use cases, dispatcher
    // or context depends on how those providers are bound; warehouse and stockTypes are passed on
    // exactly as given.
    return newInstance(stockTypesUseCasesProvider.get(), dispatcherProvider.get(), warehouse, stockTypes, contextProvider.get());
  }

  public static InventoriesStockTypesViewModel_Factory create(
      Provider<StockTypesUseCases> stockTypesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new InventoriesStockTypesViewModel_Factory(stockTypesUseCasesProvider, dispatcherProvider, contextProvider);
  }

  /**
   * Order matches the view model constructor: use cases, dispatcher, warehouse, stock types,
   * context.
   */
  public static InventoriesStockTypesViewModel newInstance(StockTypesUseCases stockTypesUseCases,
      CoroutineDispatcher dispatcher, Warehouse warehouse, List<StockType> stockTypes,
      Context context) {
    return new InventoriesStockTypesViewModel(stockTypesUseCases, dispatcher, warehouse, stockTypes, context);
  }
}
