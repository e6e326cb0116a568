/*
 * Builds RequestsStockTypesViewModel from injected dependencies plus a warehouse and stock type
 * list known only at call time. The three providers are fixed at construction. On each get call,
 * get is called on every provider and the results are joined with the caller's two values.
 * Everything then goes to newInstance, the single place in this class that calls the ViewModel
 * constructor.
 */
package com.tortaro.barcelo.requests.feature_stock_types.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType;
import com.tortaro.barcelo.feature_stock_types.domain.use_cases.StockTypesUseCases;
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestsStockTypesViewModel_Factory {
  private final Provider<StockTypesUseCases> stockTypesUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public RequestsStockTypesViewModel_Factory(
      Provider<StockTypesUseCases> stockTypesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    this.stockTypesUseCasesProvider = stockTypesUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public RequestsStockTypesViewModel get(Warehouse myStore, List<StockType> stockTypesList) {
    // The argument order must follow newInstance: use cases, dispatcher, warehouse, list, context.
    // This differs from the order in which the providers are stored.
    return newInstance(stockTypesUseCasesProvider.get(), dispatcherProvider.get(), myStore, stockTypesList, contextProvider.get());
  }

  /**
   * Gives the same result as the constructor and takes the providers in the same order.
   */
  public static RequestsStockTypesViewModel_Factory create(
      Provider<StockTypesUseCases> stockTypesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new RequestsStockTypesViewModel_Factory(stockTypesUseCasesProvider, dispatcherProvider, contextProvider);
  }

  public static RequestsStockTypesViewModel newInstance(StockTypesUseCases stockTypesUseCases,
      CoroutineDispatcher dispatcher, Warehouse myStore, List<StockType> stockTypesList,
      Context context) {
    // Calls the constructor directly, so each call returns a new ViewModel.
    return new RequestsStockTypesViewModel(stockTypesUseCases, dispatcher, myStore, stockTypesList, context);
  }
}
