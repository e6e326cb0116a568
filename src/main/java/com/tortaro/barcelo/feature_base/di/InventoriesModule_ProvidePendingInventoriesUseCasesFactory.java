/*
 * Assembles a PendingInventoriesUseCases bundle from nine separate use cases. Each dependency
 * arrives through its own provider, get() resolves all nine, and the static provide method
 * forwards them unchanged to InventoriesModule.INSTANCE and checks the result for null. The
 * constructor, create() and both provide calls take the dependencies in one fixed order, so adding
 * or removing a use case means editing every one of those argument lists together.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterials;
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetCountMaterials;
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.PendingInventoriesUseCases;
import com.tortaro.barcelo.feature_registry.domain.use_cases.DeleteRegistry;
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetCountsOwnership;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetInventoryStatus;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.GetPendingInventories;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.TransferOwnership;
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateLocalRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvidePendingInventoriesUseCasesFactory implements Factory<PendingInventoriesUseCases> {
  /**
   * Each of the nine providers is final and assigned only in the constructor. None is checked for
   * null on the way in, so a null provider surfaces as a NullPointerException only when get()
   * first dereferences it.
   */
  private final Provider<GetPendingInventories> getPendingInventoriesProvider;

  private final Provider<DeleteRegistry> deleteRegistryProvider;

  private final Provider<GetInventoryStatus> getInventoryStatusProvider;

  private final Provider<GetRegistry> getRegistryProvider;

  private final Provider<GetCountsOwnership> getCountsOwnershipProvider;

  private final Provider<TransferOwnership> transferOwnershipProvider;

  private final Provider<DeleteMaterials> deleteMaterialsProvider;

  private final Provider<UpdateLocalRegistry> updateLocalRegistryProvider;

  private final Provider<GetCountMaterials> getCountMaterialsProvider;

  /**
   * The nine parameters all have distinct types, so putting an argument in the wrong slot here, in
   * create() or in the provide call is a compile error rather than a silent mix-up.
   */
  public InventoriesModule_ProvidePendingInventoriesUseCasesFactory(
      Provider<GetPendingInventories> getPendingInventoriesProvider,
      Provider<DeleteRegistry> deleteRegistryProvider,
      Provider<GetInventoryStatus> getInventoryStatusProvider,
      Provider<GetRegistry> getRegistryProvider,
      Provider<GetCountsOwnership> getCountsOwnershipProvider,
      Provider<TransferOwnership> transferOwnershipProvider,
      Provider<DeleteMaterials> deleteMaterialsProvider,
      Provider<UpdateLocalRegistry> updateLocalRegistryProvider,
      Provider<GetCountMaterials> getCountMaterialsProvider) {
    this.getPendingInventoriesProvider = getPendingInventoriesProvider;
    this.deleteRegistryProvider = deleteRegistryProvider;
    this.getInventoryStatusProvider = getInventoryStatusProvider;
    this.getRegistryProvider = getRegistryProvider;
    this.getCountsOwnershipProvider = getCountsOwnershipProvider;
    this.transferOwnershipProvider = transferOwnershipProvider;
    this.deleteMaterialsProvider = deleteMaterialsProvider;
    this.updateLocalRegistryProvider = updateLocalRegistryProvider;
    this.getCountMaterialsProvider = getCountMaterialsProvider;
  }

  @Override
  public PendingInventoriesUseCases get() {
    // Java evaluates arguments left to right, so getPendingInventories is resolved first and
    // getCountMaterials last. If any provider throws, the providers after it are never asked and
    // the module method is not reached. No result is kept, so each call repeats all nine lookups.
    return providePendingInventoriesUseCases(getPendingInventoriesProvider.get(), deleteRegistryProvider.get(), getInventoryStatusProvider.get(), getRegistryProvider.get(), getCountsOwnershipProvider.get(), transferOwnershipProvider.get(), deleteMaterialsProvider.get(), updateLocalRegistryProvider.get(), getCountMaterialsProvider.get());
  }

  /**
   * This factory holds nine providers, so create() builds a new instance each time rather than
   * sharing one as the parameterless factories do.
   */
  public static InventoriesModule_ProvidePendingInventoriesUseCasesFactory create(
      Provider<GetPendingInventories> getPendingInventoriesProvider,
      Provider<DeleteRegistry> deleteRegistryProvider,
      Provider<GetInventoryStatus> getInventoryStatusProvider,
      Provider<GetRegistry> getRegistryProvider,
      Provider<GetCountsOwnership> getCountsOwnershipProvider,
      Provider<TransferOwnership> transferOwnershipProvider,
      Provider<DeleteMaterials> deleteMaterialsProvider,
      Provider<UpdateLocalRegistry> updateLocalRegistryProvider,
      Provider<GetCountMaterials> getCountMaterialsProvider) {
    return new InventoriesModule_ProvidePendingInventoriesUseCasesFactory(getPendingInventoriesProvider, deleteRegistryProvider, getInventoryStatusProvider, getRegistryProvider, getCountsOwnershipProvider, transferOwnershipProvider, deleteMaterialsProvider, updateLocalRegistryProvider, getCountMaterialsProvider);
  }

  /**
   * Lets a caller that already has the nine use cases build the bundle without providers. The
   * arguments reach the module untouched, and a null return raises a NullPointerException from
   * checkNotNullFromProvides instead of being passed on.
   */
  public static PendingInventoriesUseCases providePendingInventoriesUseCases(
      GetPendingInventories getPendingInventories, DeleteRegistry deleteRegistry,
      GetInventoryStatus getInventoryStatus, GetRegistry getRegistry,
      GetCountsOwnership getCountsOwnership, TransferOwnership transferOwnership,
      DeleteMaterials deleteMaterials, UpdateLocalRegistry updateLocalRegistry,
      GetCountMaterials getCountMaterials) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.providePendingInventoriesUseCases(getPendingInventories, deleteRegistry, getInventoryStatus, getRegistry, getCountsOwnership, transferOwnership, deleteMaterials, updateLocalRegistry, getCountMaterials));
  }
}
