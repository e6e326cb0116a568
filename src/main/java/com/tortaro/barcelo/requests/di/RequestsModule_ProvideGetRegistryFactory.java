/*
 * Supplies a GetRegistry that RequestsModule builds from a RegistryRepository obtained through the
 * held Provider.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideGetRegistryFactory implements Factory<GetRegistry> {
  private final Provider<RegistryRepository> localRepositoryProvider;

  public RequestsModule_ProvideGetRegistryFactory(
      Provider<RegistryRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GetRegistry get() {
    // The provider is queried on every call; whether it returns the same repository each time
    // depends on how that provider is bound.
    return provideGetRegistry(localRepositoryProvider.get());
  }

  public static RequestsModule_ProvideGetRegistryFactory create(
      Provider<RegistryRepository> localRepositoryProvider) {
    return new RequestsModule_ProvideGetRegistryFactory(localRepositoryProvider);
  }

  public static GetRegistry provideGetRegistry(RegistryRepository localRepository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideGetRegistry(localRepository));
  }
}
