/*
 * Supplies SaveRegistry to Dagger. Each get() reads one RegistryRepository from its provider and
 * passes it to the provide method on RequestsModule.INSTANCE, and checkNotNullFromProvides rejects
 * a null result.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.SaveRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the form Dagger generates for a @Provides method of RequestsModule.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideSaveRegistryFactory implements Factory<SaveRegistry> {
  private final Provider<RegistryRepository> localRepositoryProvider;

  public RequestsModule_ProvideSaveRegistryFactory(Provider<RegistryRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public SaveRegistry get() {
    return provideSaveRegistry(localRepositoryProvider.get());
  }

  public static RequestsModule_ProvideSaveRegistryFactory create(Provider<RegistryRepository> localRepositoryProvider) {
    return new RequestsModule_ProvideSaveRegistryFactory(localRepositoryProvider);
  }

  // Callable without Dagger: given a repository, it returns the module's SaveRegistry, or throws
  // NullPointerException if the module returns null.
  public static SaveRegistry provideSaveRegistry(RegistryRepository localRepository) {
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideSaveRegistry(localRepository));
  }
}
