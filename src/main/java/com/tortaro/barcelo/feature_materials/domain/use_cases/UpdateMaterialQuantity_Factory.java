/*
 * Builds UpdateMaterialQuantity objects for Dagger from a quantity repository plus three use cases
 * that save, get and delete material data quantities. Each get() pulls one value from each of the
 * four providers and hands them to newInstance in constructor order. The static create and
 * newInstance methods give two ways in: one keeps the providers for later calls, the other builds
 * a single object right away from ready values.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateMaterialQuantity_Factory implements Factory<UpdateMaterialQuantity> {
  // Supplies the repository passed as the first constructor argument.
  private final Provider<MaterialDataQuantityRepository> materialDataQuantityRepositoryProvider;

  private final Provider<SaveMaterialData> saveMaterialDataProvider;

  private final Provider<GetMaterialDataQuantities> getMaterialDataQuantitiesProvider;

  // Supplies the delete use case, which is the last argument to the UpdateMaterialQuantity
  // constructor.
  private final Provider<DeleteMaterialDataQuantities> deleteMaterialDataQuantitiesProvider;

  public UpdateMaterialQuantity_Factory(
      Provider<MaterialDataQuantityRepository> materialDataQuantityRepositoryProvider,
      Provider<SaveMaterialData> saveMaterialDataProvider,
      Provider<GetMaterialDataQuantities> getMaterialDataQuantitiesProvider,
      Provider<DeleteMaterialDataQuantities> deleteMaterialDataQuantitiesProvider) {
    this.materialDataQuantityRepositoryProvider = materialDataQuantityRepositoryProvider;
    this.saveMaterialDataProvider = saveMaterialDataProvider;
    this.getMaterialDataQuantitiesProvider = getMaterialDataQuantitiesProvider;
    this.deleteMaterialDataQuantitiesProvider = deleteMaterialDataQuantitiesProvider;
  }

  @Override
  public UpdateMaterialQuantity get() {
    // Every call reads all four providers afresh. The order of the arguments follows the
    // constructor: repository, save, get, delete.
    return newInstance(materialDataQuantityRepositoryProvider.get(), saveMaterialDataProvider.get(), getMaterialDataQuantitiesProvider.get(), deleteMaterialDataQuantitiesProvider.get());
  }

  public static UpdateMaterialQuantity_Factory create(
      Provider<MaterialDataQuantityRepository> materialDataQuantityRepositoryProvider,
      Provider<SaveMaterialData> saveMaterialDataProvider,
      Provider<GetMaterialDataQuantities> getMaterialDataQuantitiesProvider,
      Provider<DeleteMaterialDataQuantities> deleteMaterialDataQuantitiesProvider) {
    return new UpdateMaterialQuantity_Factory(materialDataQuantityRepositoryProvider, saveMaterialDataProvider, getMaterialDataQuantitiesProvider, deleteMaterialDataQuantitiesProvider);
  }

  // Builds UpdateMaterialQuantity from concrete values without going through any provider.
  public static UpdateMaterialQuantity newInstance(
      MaterialDataQuantityRepository materialDataQuantityRepository,
      SaveMaterialData saveMaterialData, GetMaterialDataQuantities getMaterialDataQuantities,
      DeleteMaterialDataQuantities deleteMaterialDataQuantities) {
    return new UpdateMaterialQuantity(materialDataQuantityRepository, saveMaterialData, getMaterialDataQuantities, deleteMaterialDataQuantities);
  }
}
