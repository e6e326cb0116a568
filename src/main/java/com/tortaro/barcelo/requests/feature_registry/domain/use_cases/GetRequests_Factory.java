/*
 * Supplies GetRequests use cases from a provider of RegistryRepository. create wraps the provider,
 * and get() resolves the repository and constructs a new use case on each call. newInstance does
 * the construction for a caller that already holds a repository.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequests_Factory implements Factory<GetRequests> {
  private final Provider<RegistryRepository> repositoryProvider;

  public GetRequests_Factory(Provider<RegistryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRequests get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetRequests_Factory create(Provider<RegistryRepository> repositoryProvider) {
    return new GetRequests_Factory(repositoryProvider);
  }

  public static GetRequests newInstance(RegistryRepository repository) {
    return new GetRequests(repository);
  }
}
