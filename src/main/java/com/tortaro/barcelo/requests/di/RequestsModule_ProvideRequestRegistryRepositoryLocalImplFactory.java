/*
 * Supplies a RegistryRepository that RequestsModule builds from a RequestRegistryLocalDataSource.
 * That input is the type RequestsModule_ProvideRequestRegistryLocalDataSourceFactory produces, so
 * the two can be chained through a Provider. The RegistryRepository output is in turn the input of
 * RequestsModule_ProvideGetRegistryFactory.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.data.data_source.requests.RequestRegistryLocalDataSource;
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideRequestRegistryRepositoryLocalImplFactory implements Factory<RegistryRepository> {
  private final Provider<RequestRegistryLocalDataSource> requestRegistryLocalDataSourceProvider;

  public RequestsModule_ProvideRequestRegistryRepositoryLocalImplFactory(
      Provider<RequestRegistryLocalDataSource> requestRegistryLocalDataSourceProvider) {
    this.requestRegistryLocalDataSourceProvider = requestRegistryLocalDataSourceProvider;
  }

  @Override
  public RegistryRepository get() {
    // Resolves the data source on each call and hands it to the static method.
    return provideRequestRegistryRepositoryLocalImpl(requestRegistryLocalDataSourceProvider.get());
  }

  public static RequestsModule_ProvideRequestRegistryRepositoryLocalImplFactory create(
      Provider<RequestRegistryLocalDataSource> requestRegistryLocalDataSourceProvider) {
    return new RequestsModule_ProvideRequestRegistryRepositoryLocalImplFactory(requestRegistryLocalDataSourceProvider);
  }

  public static RegistryRepository provideRequestRegistryRepositoryLocalImpl(
      RequestRegistryLocalDataSource requestRegistryLocalDataSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideRequestRegistryRepositoryLocalImpl(requestRegistryLocalDataSource));
  }
}
