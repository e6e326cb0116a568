/*
 * Supplies SendRequest use cases that depend on a RegistryRepository and on a DeleteRequest use
 * case, both taken from providers. create only stores the providers, and get() resolves them anew
 * to build a fresh SendRequest. newInstance does the same from values the caller already holds.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendRequest_Factory implements Factory<SendRequest> {
  private final Provider<RegistryRepository> repositoryProvider;

  private final Provider<DeleteRequest> deleteRequestProvider;

  public SendRequest_Factory(Provider<RegistryRepository> repositoryProvider,
      Provider<DeleteRequest> deleteRequestProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deleteRequestProvider = deleteRequestProvider;
  }

  @Override
  public SendRequest get() {
    // The DeleteRequest passed in is whatever its provider returns now, so each SendRequest may
    // carry its own.
    return newInstance(repositoryProvider.get(), deleteRequestProvider.get());
  }

  public static SendRequest_Factory create(Provider<RegistryRepository> repositoryProvider,
      Provider<DeleteRequest> deleteRequestProvider) {
    return new SendRequest_Factory(repositoryProvider, deleteRequestProvider);
  }

  public static SendRequest newInstance(RegistryRepository repository,
      DeleteRequest deleteRequest) {
    return new SendRequest(repository, deleteRequest);
  }
}
