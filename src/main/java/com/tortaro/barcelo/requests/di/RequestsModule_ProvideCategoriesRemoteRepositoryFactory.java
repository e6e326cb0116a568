/*
 * Supplies a CategoriesRepository from RequestsModule without any inputs, so the factory holds no
 * state.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideCategoriesRemoteRepositoryFactory implements Factory<CategoriesRepository> {
  @Override
  public CategoriesRepository get() {
    return provideCategoriesRemoteRepository();
  }

  public static RequestsModule_ProvideCategoriesRemoteRepositoryFactory create() {
    // All callers share one instance, created when the JVM first loads InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static CategoriesRepository provideCategoriesRemoteRepository() {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideCategoriesRemoteRepository());
  }

  private static final class InstanceHolder {
    private static final RequestsModule_ProvideCategoriesRemoteRepositoryFactory INSTANCE = new RequestsModule_ProvideCategoriesRemoteRepositoryFactory();
  }
}
