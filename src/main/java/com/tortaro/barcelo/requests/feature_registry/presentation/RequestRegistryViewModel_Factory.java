/*
 * Builds RequestRegistryViewModel instances from two values given on each call, the pending flag
 * and a RequestRegistry record. The use-case bundle, coroutine dispatcher and Context come from
 * providers. create stores the three providers, and get() resolves them and delegates to
 * newInstance, which calls the view-model constructor directly.
 */
package com.tortaro.barcelo.requests.feature_registry.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.RequestRegistryUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestRegistryViewModel_Factory {
  private final Provider<RequestRegistryUseCases> requestRegistryUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public RequestRegistryViewModel_Factory(
      Provider<RequestRegistryUseCases> requestRegistryUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider) {
    this.requestRegistryUseCasesProvider = requestRegistryUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are queried afresh on each call. For example, get(true, r) becomes newInstance(true,
   * useCases, dispatcher, context, r), which matches the constructor's order: the flag first and
   * the record last.
   */
  public RequestRegistryViewModel get(boolean isPending, RequestRegistry requestRegistry) {
    return newInstance(isPending, requestRegistryUseCasesProvider.get(), dispatcherProvider.get(), contextProvider.get(),requestRegistry);
  }

  public static RequestRegistryViewModel_Factory create(
      Provider<RequestRegistryUseCases> requestRegistryUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new RequestRegistryViewModel_Factory(requestRegistryUseCasesProvider, dispatcherProvider, contextProvider);
  }

  public static RequestRegistryViewModel newInstance(boolean isPending,
      RequestRegistryUseCases requestRegistryUseCases, CoroutineDispatcher dispatcher,
      Context context, RequestRegistry requestRegistry) {
    return new RequestRegistryViewModel(isPending, requestRegistryUseCases, dispatcher, context,requestRegistry);
  }
}
