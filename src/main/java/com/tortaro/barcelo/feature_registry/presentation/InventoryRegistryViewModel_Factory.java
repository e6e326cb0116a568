/*
 * Builds InventoryRegistryViewModel instances from a caller-supplied isPending flag plus use cases
 * and a coroutine dispatcher taken from injected providers. The get method resolves both providers
 * and hands everything to newInstance, which is the single place the constructor runs. The static
 * create method is a shortcut for the constructor.
 */
package com.tortaro.barcelo.feature_registry.presentation;

import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.InventoryRegistryUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InventoryRegistryViewModel_Factory {
  private final Provider<InventoryRegistryUseCases> inventoryRegistryUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public InventoryRegistryViewModel_Factory(
      Provider<InventoryRegistryUseCases> inventoryRegistryUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.inventoryRegistryUseCasesProvider = inventoryRegistryUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public InventoryRegistryViewModel get(boolean isPending) {
    // Both providers are asked again on each call, so whether the use cases and dispatcher are
    // shared across view models depends on how those providers are scoped.
    return newInstance(isPending, inventoryRegistryUseCasesProvider.get(), dispatcherProvider.get());
  }

  public static InventoryRegistryViewModel_Factory create(
      Provider<InventoryRegistryUseCases> inventoryRegistryUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new InventoryRegistryViewModel_Factory(inventoryRegistryUseCasesProvider, dispatcherProvider);
  }

  public static InventoryRegistryViewModel newInstance(boolean isPending,
      InventoryRegistryUseCases inventoryRegistryUseCases, CoroutineDispatcher dispatcher) {
    return new InventoryRegistryViewModel(isPending, inventoryRegistryUseCases, dispatcher);
  }
}
