/*
 * Builds GetRequestsLocalMaterials objects for the dependency graph. The factory keeps a provider
 * for the materials repository, and each get call pulls a repository from it and passes it to the
 * constructor through newInstance.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequestsLocalMaterials_Factory implements Factory<GetRequestsLocalMaterials> {
  private final Provider<MaterialsRepository> materialsRepositoryProvider;

  public GetRequestsLocalMaterials_Factory(
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    this.materialsRepositoryProvider = materialsRepositoryProvider;
  }

  @Override
  public GetRequestsLocalMaterials get() {
    // Each call builds a new GetRequestsLocalMaterials; whether the repository inside it is shared
    // depends on how the provider is bound.
    return newInstance(materialsRepositoryProvider.get());
  }

  public static GetRequestsLocalMaterials_Factory create(
      Provider<MaterialsRepository> materialsRepositoryProvider) {
    return new GetRequestsLocalMaterials_Factory(materialsRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a repository instance.
   */
  public static GetRequestsLocalMaterials newInstance(MaterialsRepository materialsRepository) {
    return new GetRequestsLocalMaterials(materialsRepository);
  }
}
