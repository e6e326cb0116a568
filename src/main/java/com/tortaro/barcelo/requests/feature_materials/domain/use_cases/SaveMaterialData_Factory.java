/*
 * Builds SaveMaterialData objects for the dependency graph. The factory keeps one repository
 * provider, and each get call pulls a repository from it and passes it to the constructor through
 * newInstance.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveMaterialData_Factory implements Factory<SaveMaterialData> {
  /**
   * Despite the "Local" in its name, this provider is typed as the general MaterialsRepository,
   * the same type the sibling factories use.
   */
  private final Provider<MaterialsRepository> materialsLocalRepositoryProvider;

  public SaveMaterialData_Factory(
      Provider<MaterialsRepository> materialsLocalRepositoryProvider) {
    this.materialsLocalRepositoryProvider = materialsLocalRepositoryProvider;
  }

  @Override
  public SaveMaterialData get() {
    // Each call builds a new SaveMaterialData from whatever repository the provider returns.
    return newInstance(materialsLocalRepositoryProvider.get());
  }

  public static SaveMaterialData_Factory create(
      Provider<MaterialsRepository> materialsLocalRepositoryProvider) {
    return new SaveMaterialData_Factory(materialsLocalRepositoryProvider);
  }

  public static SaveMaterialData newInstance(MaterialsRepository materialsLocalRepository) {
    return new SaveMaterialData(materialsLocalRepository);
  }
}
