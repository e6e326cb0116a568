/*
 * Supplies a RequestRegistryLocalDataSource that RequestsModule creates from a BarceloDatabase
 * fetched through the held Provider.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryLocalDataSource;
import com.tortaro.barcelo.persistence.BarceloDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideRequestRegistryLocalDataSourceFactory implements Factory<RequestRegistryLocalDataSource> {
  private final Provider<BarceloDatabase> databaseProvider;

  public RequestsModule_ProvideRequestRegistryLocalDataSourceFactory(
      Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RequestRegistryLocalDataSource get() {
    // The database is fetched on each call and then passed to the static method.
    return provideRequestRegistryLocalDataSource(databaseProvider.get());
  }

  public static RequestsModule_ProvideRequestRegistryLocalDataSourceFactory create(
      Provider<BarceloDatabase> databaseProvider) {
    // Equivalent to calling the constructor with the same provider.
    return new RequestsModule_ProvideRequestRegistryLocalDataSourceFactory(databaseProvider);
  }

  public static RequestRegistryLocalDataSource provideRequestRegistryLocalDataSource(
      BarceloDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideRequestRegistryLocalDataSource(database));
  }
}
