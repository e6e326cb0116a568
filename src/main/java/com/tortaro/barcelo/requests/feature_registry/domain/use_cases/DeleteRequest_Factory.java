/*
 * Supplies DeleteRequest objects built from a RegistryRepository and a DeleteCategories use case
 * taken from two providers. Call create once with the providers to get a factory, then call get()
 * for each instance. newInstance builds one directly from values that are already resolved.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases;

import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository;
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.DeleteCategories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteRequest_Factory implements Factory<DeleteRequest> {
  private final Provider<RegistryRepository> repositoryProvider;

  private final Provider<DeleteCategories> deleteCategoriesProvider;

  public DeleteRequest_Factory(Provider<RegistryRepository> repositoryProvider,
      Provider<DeleteCategories> deleteCategoriesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deleteCategoriesProvider = deleteCategoriesProvider;
  }

  @Override
  public DeleteRequest get() {
    // Both providers are queried on every call and nothing is cached here, so repeat calls yield
    // distinct DeleteRequest objects.
    return newInstance(repositoryProvider.get(), deleteCategoriesProvider.get());
  }

  public static DeleteRequest_Factory create(Provider<RegistryRepository> repositoryProvider,
      Provider<DeleteCategories> deleteCategoriesProvider) {
    return new DeleteRequest_Factory(repositoryProvider, deleteCategoriesProvider);
  }

  public static DeleteRequest newInstance(RegistryRepository repository,
      DeleteCategories deleteCategories) {
    return new DeleteRequest(repository, deleteCategories);
  }
}
