/*
 * Supplies GetRequestedMaterials use cases, each built around the MaterialsRepository that its
 * single provider returns. create wraps the provider, get() builds an instance on demand, and
 * newInstance builds one from a repository the caller already has.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequestedMaterials_Factory implements Factory<GetRequestedMaterials> {
  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  public GetRequestedMaterials_Factory(
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  @Override
  public GetRequestedMaterials get() {
    // A new use case is constructed on each call; whether the repository is shared between them
    // depends on the provider.
    return newInstance(materialsRepositoryProvider.get());
  }

  public static GetRequestedMaterials_Factory create(
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new GetRequestedMaterials_Factory(materialsRepositoryProvider);
  }

  public static GetRequestedMaterials newInstance(MaterialsRepository materialsRepository) {
    return new GetRequestedMaterials(materialsRepository);
  }
}
