/*
 * Assembles InventoryRegistryUseCases from eight use cases. Five are registry operations (get,
 * update, ownership counts, prepare-send, send) and three come from the materials feature (get
 * materials, save material data, save ratings). Each get() resolves the eight providers in order
 * and passes them to InventoriesModule.INSTANCE.provideInventoryRegistryUseCases, whose result is
 * null-checked. The factory keeps no state beyond the providers and builds a new result path on
 * every call.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialsUseCase;
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveMaterialData;
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveRatings;
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetCountsOwnership;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.InventoryRegistryUseCases;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.PrepareSendInventoryRegistry;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.SendInventoryRegistry;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateInventoryRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideInventoryRegistryUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideInventoryRegistryUseCasesFactory implements Factory<InventoryRegistryUseCases> {
  /**
   * GetRegistry is the type the GetRegistry factory above produces. This factory only receives a
   * provider for it and does not build it.
   */
  private final Provider<GetRegistry> getRegistryProvider;

  private final Provider<UpdateInventoryRegistry> updateInventoryRegistryProvider;

  private final Provider<GetCountsOwnership> getCountsOwnershipProvider;

  /**
   * The prepare-send and send use cases are separate dependencies. Both are handed to the module
   * side by side, in this order.
   */
  private final Provider<PrepareSendInventoryRegistry> prepareSendInventoryRegistryProvider;

  private final Provider<SendInventoryRegistry> sendInventoryRegistryProvider;

  /**
   * GetMaterialsUseCase and SaveMaterialData also feed the materials use cases factory. This
   * factory fetches them through its own providers and shares nothing with that one.
   */
  private final Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider;

  private final Provider<SaveMaterialData> saveMaterialDataProvider;

  /**
   * SaveRatings is injected here while GetRatings reaches the registry through GetRegistry's own
   * factory.
   */
  private final Provider<SaveRatings> saveRatingsProvider;

  /**
   * Only stores the eight providers. None is resolved until get().
   */
  public InventoriesModule_ProvideInventoryRegistryUseCasesFactory(Provider<GetRegistry> getRegistryProvider, Provider<UpdateInventoryRegistry> updateInventoryRegistryProvider, Provider<GetCountsOwnership> getCountsOwnershipProvider, Provider<PrepareSendInventoryRegistry> prepareSendInventoryRegistryProvider, Provider<SendInventoryRegistry> sendInventoryRegistryProvider, Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider, Provider<SaveMaterialData> saveMaterialDataProvider, Provider<SaveRatings> saveRatingsProvider) {
    this.getRegistryProvider = getRegistryProvider;
    this.updateInventoryRegistryProvider = updateInventoryRegistryProvider;
    this.getCountsOwnershipProvider = getCountsOwnershipProvider;
    this.prepareSendInventoryRegistryProvider = prepareSendInventoryRegistryProvider;
    this.sendInventoryRegistryProvider = sendInventoryRegistryProvider;
    this.getMaterialsUseCaseProvider = getMaterialsUseCaseProvider;
    this.saveMaterialDataProvider = saveMaterialDataProvider;
    this.saveRatingsProvider = saveRatingsProvider;
  }

  @Override
  public InventoryRegistryUseCases get() {
    // Resolution runs left to right through the eight providers. An exception from one leaves the
    // later ones unresolved and skips the module call.
    return provideInventoryRegistryUseCases(getRegistryProvider.get(), updateInventoryRegistryProvider.get(), getCountsOwnershipProvider.get(), prepareSendInventoryRegistryProvider.get(), sendInventoryRegistryProvider.get(), getMaterialsUseCaseProvider.get(), saveMaterialDataProvider.get(), saveRatingsProvider.get());
  }

  /**
   * Takes the same eight providers in constructor order and wraps them in a new factory on every
   * call.
   */
  public static InventoriesModule_ProvideInventoryRegistryUseCasesFactory create(Provider<GetRegistry> getRegistryProvider, Provider<UpdateInventoryRegistry> updateInventoryRegistryProvider, Provider<GetCountsOwnership> getCountsOwnershipProvider, Provider<PrepareSendInventoryRegistry> prepareSendInventoryRegistryProvider, Provider<SendInventoryRegistry> sendInventoryRegistryProvider, Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider, Provider<SaveMaterialData> saveMaterialDataProvider, Provider<SaveRatings> saveRatingsProvider) {
    return new InventoriesModule_ProvideInventoryRegistryUseCasesFactory(getRegistryProvider, updateInventoryRegistryProvider, getCountsOwnershipProvider, prepareSendInventoryRegistryProvider, sendInventoryRegistryProvider, getMaterialsUseCaseProvider, saveMaterialDataProvider, saveRatingsProvider);
  }

  public static InventoryRegistryUseCases provideInventoryRegistryUseCases(GetRegistry getRegistry, UpdateInventoryRegistry updateInventoryRegistry, GetCountsOwnership getCountsOwnership, PrepareSendInventoryRegistry prepareSendInventoryRegistry, SendInventoryRegistry sendInventoryRegistry, GetMaterialsUseCase getMaterialsUseCase, SaveMaterialData saveMaterialData, SaveRatings saveRatings) {
    // Throws a NullPointerException if the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideInventoryRegistryUseCases(getRegistry, updateInventoryRegistry, getCountsOwnership, prepareSendInventoryRegistry, sendInventoryRegistry, getMaterialsUseCase, saveMaterialData, saveRatings));
  }
}
