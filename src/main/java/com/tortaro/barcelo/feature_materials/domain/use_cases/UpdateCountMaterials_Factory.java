/*
 * Builds UpdateCountMaterials objects for Dagger from one repository and two use-case
 * dependencies. get() asks each provider for a value at call time and passes them to newInstance,
 * which calls the constructor. Any sharing of the dependencies depends on how each provider is
 * scoped, not on this class.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateCountMaterials_Factory implements Factory<UpdateCountMaterials> {
  // Supplies the repository that becomes the first constructor argument of UpdateCountMaterials.
  private final Provider<MaterialsRepository> materialsRemoteRepositoryProvider;

  private final Provider<SaveMaterialData> saveCountMaterialProvider;

  private final Provider<PrepareCountMaterialsToSend> prepareCountMaterialsToSendProvider;

  public UpdateCountMaterials_Factory(
      Provider<MaterialsRepository> materialsRemoteRepositoryProvider,
      Provider<SaveMaterialData> saveCountMaterialProvider,
      Provider<PrepareCountMaterialsToSend> prepareCountMaterialsToSendProvider) {
    this.materialsRemoteRepositoryProvider = materialsRemoteRepositoryProvider;
    this.saveCountMaterialProvider = saveCountMaterialProvider;
    this.prepareCountMaterialsToSendProvider = prepareCountMaterialsToSendProvider;
  }

  @Override
  public UpdateCountMaterials get() {
    // The three providers are queried on every call and nothing is cached here. Their argument
    // order must match the UpdateCountMaterials constructor: repository, then SaveMaterialData,
    // then PrepareCountMaterialsToSend.
    return newInstance(materialsRemoteRepositoryProvider.get(), saveCountMaterialProvider.get(), prepareCountMaterialsToSendProvider.get());
  }

  public static UpdateCountMaterials_Factory create(
      Provider<MaterialsRepository> materialsRemoteRepositoryProvider,
      Provider<SaveMaterialData> saveCountMaterialProvider,
      Provider<PrepareCountMaterialsToSend> prepareCountMaterialsToSendProvider) {
    return new UpdateCountMaterials_Factory(materialsRemoteRepositoryProvider, saveCountMaterialProvider, prepareCountMaterialsToSendProvider);
  }

  // Lets callers that already hold the three dependencies build the use case directly, with no
  // providers involved.
  public static UpdateCountMaterials newInstance(MaterialsRepository materialsRemoteRepository,
      SaveMaterialData saveCountMaterial,
      PrepareCountMaterialsToSend prepareCountMaterialsToSend) {
    return new UpdateCountMaterials(materialsRemoteRepository, saveCountMaterial, prepareCountMaterialsToSend);
  }
}
