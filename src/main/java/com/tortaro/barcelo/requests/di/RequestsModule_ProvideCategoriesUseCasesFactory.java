/*
 * Assembles a CategoriesUseCases from a GetRequestsCategoriesFromRemote, a SaveCategories and a
 * GetLocalCategories, each pulled from its own Provider when get() runs. The constructor only
 * stores the providers. The static provideCategoriesUseCases passes the three to RequestsModule in
 * a fixed order and rejects a null result.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.CategoriesUseCases;
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.GetLocalCategories;
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.GetRequestsCategoriesFromRemote;
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.SaveCategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideCategoriesUseCasesFactory implements Factory<CategoriesUseCases> {
  // Each provider field is set once in the constructor and read only in get().
  private final Provider<GetRequestsCategoriesFromRemote> getRequestsCategoriesFromRemoteProvider;

  private final Provider<SaveCategories> saveCategoriesProvider;

  // Named getCategoriesProvider but typed GetLocalCategories; it fills the module's third
  // parameter.
  private final Provider<GetLocalCategories> getCategoriesProvider;

  public RequestsModule_ProvideCategoriesUseCasesFactory(
      Provider<GetRequestsCategoriesFromRemote> getRequestsCategoriesFromRemoteProvider,
      Provider<SaveCategories> saveCategoriesProvider,
      Provider<GetLocalCategories> getCategoriesProvider) {
    this.getRequestsCategoriesFromRemoteProvider = getRequestsCategoriesFromRemoteProvider;
    this.saveCategoriesProvider = saveCategoriesProvider;
    this.getCategoriesProvider = getCategoriesProvider;
  }

  @Override
  public CategoriesUseCases get() {
    // All three providers are resolved on every call, left to right, before the module runs; if
    // any of them throws, nothing is assembled.
    return provideCategoriesUseCases(getRequestsCategoriesFromRemoteProvider.get(), saveCategoriesProvider.get(), getCategoriesProvider.get());
  }

  public static RequestsModule_ProvideCategoriesUseCasesFactory create(
      Provider<GetRequestsCategoriesFromRemote> getRequestsCategoriesFromRemoteProvider,
      Provider<SaveCategories> saveCategoriesProvider,
      Provider<GetLocalCategories> getCategoriesProvider) {
    return new RequestsModule_ProvideCategoriesUseCasesFactory(getRequestsCategoriesFromRemoteProvider, saveCategoriesProvider, getCategoriesProvider);
  }

  public static CategoriesUseCases provideCategoriesUseCases(
      GetRequestsCategoriesFromRemote getRequestsCategoriesFromRemote,
      SaveCategories saveCategories, GetLocalCategories getCategories) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideCategoriesUseCases(getRequestsCategoriesFromRemote, saveCategories, getCategories));
  }
}
