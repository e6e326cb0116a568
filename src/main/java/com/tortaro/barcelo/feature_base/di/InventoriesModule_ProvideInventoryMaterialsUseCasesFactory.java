/*
 * Assembles InventoryMaterialsUseCases, the largest bundle here, from twelve use cases. They cover
 * material data and quantities, expiration dates, QR-code lookup, the last material sync and image
 * deletion. The constructor only stores one provider per use case. Each get() resolves all twelve
 * in a fixed order and passes them positionally to
 * InventoriesModule.INSTANCE.provideInventoryMaterialsUseCases, then null-checks the result.
 * Nothing is cached, so every get() repeats all twelve provider calls and the module call.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImages;
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterialDataQuantity;
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetCountMaterialFromLocalDBUseCase;
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialDataQuantities;
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialFromQrCode;
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialsUseCase;
import com.tortaro.barcelo.feature_materials.domain.use_cases.InventoryMaterialsUseCases;
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveExpirationDate;
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveMaterialData;
import com.tortaro.barcelo.feature_materials.domain.use_cases.UpdateCountMaterials;
import com.tortaro.barcelo.feature_materials.domain.use_cases.UpdateMaterialQuantity;
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.GetLastMaterialSync;
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.SaveLastMaterialSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideInventoryMaterialsUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideInventoryMaterialsUseCasesFactory implements Factory<InventoryMaterialsUseCases> {
  private final Provider<SaveMaterialData> saveMaterialDataProvider;

  private final Provider<UpdateCountMaterials> updateCountMaterialsProvider;

  private final Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider;

  private final Provider<GetMaterialDataQuantities> getMaterialDataQuantitiesProvider;

  private final Provider<UpdateMaterialQuantity> updateMaterialQuantityProvider;

  private final Provider<DeleteMaterialDataQuantity> deleteMaterialDataQuantityProvider;

  /**
   * Holds a GetCountMaterialFromLocalDBUseCase provider even though the field and module parameter
   * are named getLocalMaterials. The type, not the name, decides what is injected.
   */
  private final Provider<GetCountMaterialFromLocalDBUseCase> getLocalMaterialsProvider;

  private final Provider<SaveExpirationDate> saveExpirationDateProvider;

  private final Provider<GetMaterialFromQrCode> getMaterialFromQrCodeProvider;

  /**
   * GetLastMaterialSync and SaveLastMaterialSync come from a lastMaterialSync subpackage. They are
   * injected as a separate pair next to the material use cases.
   */
  private final Provider<GetLastMaterialSync> getLastMaterialSyncProvider;

  private final Provider<SaveLastMaterialSync> saveLastMaterialSyncProvider;

  /**
   * DeleteImages comes from the images feature. It is the same type the images use cases factory
   * receives, so material use cases can remove images without depending on ImagesUseCases.
   */
  private final Provider<DeleteImages> deleteImagesProvider;

  /**
   * The constructor stores all twelve providers in parameter order and calls none of them. A wrong
   * or missing binding therefore only shows up when get() first runs.
   */
  public InventoriesModule_ProvideInventoryMaterialsUseCasesFactory(Provider<SaveMaterialData> saveMaterialDataProvider, Provider<UpdateCountMaterials> updateCountMaterialsProvider, Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider, Provider<GetMaterialDataQuantities> getMaterialDataQuantitiesProvider, Provider<UpdateMaterialQuantity> updateMaterialQuantityProvider, Provider<DeleteMaterialDataQuantity> deleteMaterialDataQuantityProvider, Provider<GetCountMaterialFromLocalDBUseCase> getLocalMaterialsProvider, Provider<SaveExpirationDate> saveExpirationDateProvider, Provider<GetMaterialFromQrCode> getMaterialFromQrCodeProvider, Provider<GetLastMaterialSync> getLastMaterialSyncProvider, Provider<SaveLastMaterialSync> saveLastMaterialSyncProvider, Provider<DeleteImages> deleteImagesProvider) {
    this.saveMaterialDataProvider = saveMaterialDataProvider;
    this.updateCountMaterialsProvider = updateCountMaterialsProvider;
    this.getMaterialsUseCaseProvider = getMaterialsUseCaseProvider;
    this.getMaterialDataQuantitiesProvider = getMaterialDataQuantitiesProvider;
    this.updateMaterialQuantityProvider = updateMaterialQuantityProvider;
    this.deleteMaterialDataQuantityProvider = deleteMaterialDataQuantityProvider;
    this.getLocalMaterialsProvider = getLocalMaterialsProvider;
    this.saveExpirationDateProvider = saveExpirationDateProvider;
    this.getMaterialFromQrCodeProvider = getMaterialFromQrCodeProvider;
    this.getLastMaterialSyncProvider = getLastMaterialSyncProvider;
    this.saveLastMaterialSyncProvider = saveLastMaterialSyncProvider;
    this.deleteImagesProvider = deleteImagesProvider;
  }

  @Override
  public InventoryMaterialsUseCases get() {
    // Java evaluates these twelve arguments left to right. If, say, the ninth provider
    // (GetMaterialFromQrCode) throws, the eight before it have already been resolved, the last
    // three are not, and the module method is never called.
    return provideInventoryMaterialsUseCases(saveMaterialDataProvider.get(), updateCountMaterialsProvider.get(), getMaterialsUseCaseProvider.get(), getMaterialDataQuantitiesProvider.get(), updateMaterialQuantityProvider.get(), deleteMaterialDataQuantityProvider.get(), getLocalMaterialsProvider.get(), saveExpirationDateProvider.get(), getMaterialFromQrCodeProvider.get(), getLastMaterialSyncProvider.get(), saveLastMaterialSyncProvider.get(), deleteImagesProvider.get());
  }

  /**
   * Mirrors the constructor's parameter list exactly and returns a new factory on each call.
   */
  public static InventoriesModule_ProvideInventoryMaterialsUseCasesFactory create(Provider<SaveMaterialData> saveMaterialDataProvider, Provider<UpdateCountMaterials> updateCountMaterialsProvider, Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider, Provider<GetMaterialDataQuantities> getMaterialDataQuantitiesProvider, Provider<UpdateMaterialQuantity> updateMaterialQuantityProvider, Provider<DeleteMaterialDataQuantity> deleteMaterialDataQuantityProvider, Provider<GetCountMaterialFromLocalDBUseCase> getLocalMaterialsProvider, Provider<SaveExpirationDate> saveExpirationDateProvider, Provider<GetMaterialFromQrCode> getMaterialFromQrCodeProvider, Provider<GetLastMaterialSync> getLastMaterialSyncProvider, Provider<SaveLastMaterialSync> saveLastMaterialSyncProvider, Provider<DeleteImages> deleteImagesProvider) {
    return new InventoriesModule_ProvideInventoryMaterialsUseCasesFactory(saveMaterialDataProvider, updateCountMaterialsProvider, getMaterialsUseCaseProvider, getMaterialDataQuantitiesProvider, updateMaterialQuantityProvider, deleteMaterialDataQuantityProvider, getLocalMaterialsProvider, saveExpirationDateProvider, getMaterialFromQrCodeProvider, getLastMaterialSyncProvider, saveLastMaterialSyncProvider, deleteImagesProvider);
  }

  public static InventoryMaterialsUseCases provideInventoryMaterialsUseCases(SaveMaterialData saveMaterialData, UpdateCountMaterials updateCountMaterials, GetMaterialsUseCase getMaterialsUseCase, GetMaterialDataQuantities getMaterialDataQuantities, UpdateMaterialQuantity updateMaterialQuantity, DeleteMaterialDataQuantity deleteMaterialDataQuantity, GetCountMaterialFromLocalDBUseCase getLocalMaterials, SaveExpirationDate saveExpirationDate, GetMaterialFromQrCode getMaterialFromQrCode, GetLastMaterialSync getLastMaterialSync, SaveLastMaterialSync saveLastMaterialSync, DeleteImages deleteImages) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so a null bundle never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideInventoryMaterialsUseCases(saveMaterialData, updateCountMaterials, getMaterialsUseCase, getMaterialDataQuantities, updateMaterialQuantity, deleteMaterialDataQuantity, getLocalMaterials, saveExpirationDate, getMaterialFromQrCode, getLastMaterialSync, saveLastMaterialSync, deleteImages));
  }
}
