/*
 * Builds RequestsMaterialsViewModel objects. The caller supplies the request, and the dispatcher,
 * context, request use cases and category use cases come from four providers. It does not
 * implement Factory, because its get needs the RequestRegistry argument;
 * RequestsMaterialsViewModelFactory_Impl wraps it to expose that as create(request).
 */
package com.tortaro.barcelo.requests.feature_materials.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry;
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.CategoriesUseCases;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.RequestsUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestsMaterialsViewModel_Factory {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RequestsUseCases> requestsUseCasesProvider;

  private final Provider<CategoriesUseCases> categoriesUseCasesProvider;

  /**
   * Only stores the four providers; none of them is resolved until get runs.
   */
  public RequestsMaterialsViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider, Provider<RequestsUseCases> requestsUseCasesProvider,
      Provider<CategoriesUseCases> categoriesUseCasesProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.requestsUseCasesProvider = requestsUseCasesProvider;
    this.categoriesUseCasesProvider = categoriesUseCasesProvider;
  }

  public RequestsMaterialsViewModel get(RequestRegistry request) {
    // Every call resolves all four providers again and builds a new view model, so two calls with
    // the same request still give two distinct view models.
    return newInstance(request, dispatcherProvider.get(), contextProvider.get(), requestsUseCasesProvider.get(), categoriesUseCasesProvider.get());
  }

  public static RequestsMaterialsViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<RequestsUseCases> requestsUseCasesProvider,
      Provider<CategoriesUseCases> categoriesUseCasesProvider) {
    return new RequestsMaterialsViewModel_Factory(dispatcherProvider, contextProvider, requestsUseCasesProvider, categoriesUseCasesProvider);
  }

  /**
   * Arguments are passed in the same order as the RequestsMaterialsViewModel constructor expects
   * them: request, dispatcher, context, request use cases, then category use cases.
   */
  public static RequestsMaterialsViewModel newInstance(RequestRegistry request,
      CoroutineDispatcher dispatcher, Context context, RequestsUseCases requestsUseCases,
      CategoriesUseCases categoriesUseCases) {
    return new RequestsMaterialsViewModel(request, dispatcher, context, requestsUseCases, categoriesUseCases);
  }
}
