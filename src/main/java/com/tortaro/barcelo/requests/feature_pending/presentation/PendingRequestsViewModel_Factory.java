/*
 * Builds PendingRequestsViewModel instances by combining an isPending flag given on each call with
 * a use-case bundle, a coroutine dispatcher and a Context drawn from three providers. Callers
 * either build the factory through create and then call get, or skip the providers and pass all
 * four values to newInstance directly.
 */
package com.tortaro.barcelo.requests.feature_pending.presentation;

import android.content.Context;

import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.RequestRegistryUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PendingRequestsViewModel_Factory {
  private final Provider<RequestRegistryUseCases> requestRegistryUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public PendingRequestsViewModel_Factory(
      Provider<RequestRegistryUseCases> requestRegistryUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    this.requestRegistryUseCasesProvider = requestRegistryUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks every provider again, so each view model receives whatever instances the
   * providers return at that moment. The flag passes through unchanged in second position.
   */
  public PendingRequestsViewModel get(boolean isPending) {
    return newInstance(requestRegistryUseCasesProvider.get(), isPending, dispatcherProvider.get(), contextProvider.get());
  }

  public static PendingRequestsViewModel_Factory create(
      Provider<RequestRegistryUseCases> requestRegistryUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new PendingRequestsViewModel_Factory(requestRegistryUseCasesProvider, dispatcherProvider, contextProvider);
  }

  public static PendingRequestsViewModel newInstance(
      RequestRegistryUseCases requestRegistryUseCases, boolean isPending,
      CoroutineDispatcher dispatcher, Context context) {
    return new PendingRequestsViewModel(requestRegistryUseCases, isPending, dispatcher, context);
  }
}
