/*
 * Supplies the WarehousesRepository to Dagger from two data sources, one remote and one local.
 * Each get() reads one instance from each provider, remote first, and passes both to the module's
 * provideStoresRepository, which decides how the repository uses them. The static method lets
 * callers build the repository from data sources they already hold, with the same null check on
 * the module's result.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_stores.data.data_source.StoresRemoteDataSource;
import com.tortaro.barcelo.feature_stores.data.data_source.WarehouseLocalDataSource;
import com.tortaro.barcelo.feature_stores.domain.repository.WarehousesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the form Dagger generates for a @Provides method of RequestsModule.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideStoresRepositoryFactory implements Factory<WarehousesRepository> {
  private final Provider<StoresRemoteDataSource> remoteDataSourceProvider;

  private final Provider<WarehouseLocalDataSource> localDataSourceProvider;

  public RequestsModule_ProvideStoresRepositoryFactory(Provider<StoresRemoteDataSource> remoteDataSourceProvider, Provider<WarehouseLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public WarehousesRepository get() {
    return provideStoresRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static RequestsModule_ProvideStoresRepositoryFactory create(Provider<StoresRemoteDataSource> remoteDataSourceProvider, Provider<WarehouseLocalDataSource> localDataSourceProvider) {
    return new RequestsModule_ProvideStoresRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  // Argument order is remote then local, the same as in the constructor and create;
  // checkNotNullFromProvides throws NullPointerException if the module returns null.
  public static WarehousesRepository provideStoresRepository(StoresRemoteDataSource remoteDataSource, WarehouseLocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideStoresRepository(remoteDataSource, localDataSource));
  }
}
