/*
 * Supplies a CategoriesRepository that RequestsModule builds from a BarceloDatabase, which is
 * pulled through the held Provider.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.persistence.BarceloDatabase;
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideCategoriesLocalRepositoryFactory implements Factory<CategoriesRepository> {
  private final Provider<BarceloDatabase> databaseProvider;

  public RequestsModule_ProvideCategoriesLocalRepositoryFactory(
      Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoriesRepository get() {
    // Each call asks the provider for a database and delegates to the static method, so code
    // without a Provider can call that method directly.
    return provideCategoriesLocalRepository(databaseProvider.get());
  }

  public static RequestsModule_ProvideCategoriesLocalRepositoryFactory create(
      Provider<BarceloDatabase> databaseProvider) {
    return new RequestsModule_ProvideCategoriesLocalRepositoryFactory(databaseProvider);
  }

  public static CategoriesRepository provideCategoriesLocalRepository(BarceloDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideCategoriesLocalRepository(database));
  }
}
