/*
 * Builds UpdateRequestsMaterialQuantity objects for the dependency graph. Each get call pulls a
 * SaveMaterialData from its provider and passes it to the constructor through newInstance.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRequestsMaterialQuantity_Factory implements Factory<UpdateRequestsMaterialQuantity> {
  /**
   * Unlike the sibling factories, this one depends on another use case, SaveMaterialData, rather
   * than on the repository directly.
   */
  private final Provider<SaveMaterialData> saveMaterialDataProvider;

  public UpdateRequestsMaterialQuantity_Factory(
      Provider<SaveMaterialData> saveMaterialDataProvider) {
    this.saveMaterialDataProvider = saveMaterialDataProvider;
  }

  @Override
  public UpdateRequestsMaterialQuantity get() {
    // Each call builds a new UpdateRequestsMaterialQuantity around whatever SaveMaterialData the
    // provider returns.
    return newInstance(saveMaterialDataProvider.get());
  }

  public static UpdateRequestsMaterialQuantity_Factory create(
      Provider<SaveMaterialData> saveMaterialDataProvider) {
    return new UpdateRequestsMaterialQuantity_Factory(saveMaterialDataProvider);
  }

  public static UpdateRequestsMaterialQuantity newInstance(SaveMaterialData saveMaterialData) {
    return new UpdateRequestsMaterialQuantity(saveMaterialData);
  }
}
