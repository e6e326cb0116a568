/*
 * Builds the RequestsUseCases bundle for Dagger from seven use-case providers. The constructor or
 * create only stores the providers. Each get() pulls one instance from every provider and hands
 * them to the static provideRequestsUseCases. That method calls the provide method on
 * RequestsModule.INSTANCE and passes its result through checkNotNullFromProvides, so a null from
 * the module fails at injection time rather than later. Callers that already hold the seven use
 * cases can call provideRequestsUseCases directly and skip the providers.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetFavMaterials;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetMaterialsByGroup;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetMaterialsUseCase;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetRequestsLocalMaterials;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.RequestsUseCases;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.SaveMaterialData;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.SetAndGetPosition;
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.UpdateRequestsMaterialQuantity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the form Dagger generates for a @Provides method of RequestsModule.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideRequestsUseCasesFactory implements Factory<RequestsUseCases> {
  // Providers are only read inside get(), so whether each call yields a shared or a fresh use case
  // depends on how these providers are bound.
  private final Provider<GetRequestsLocalMaterials> getRequestsLocalMaterialsProvider;

  private final Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider;

  private final Provider<UpdateRequestsMaterialQuantity> updateRequestsMaterialQuantityProvider;

  private final Provider<SaveMaterialData> saveMaterialDataProvider;

  private final Provider<GetFavMaterials> getFavMaterialsProvider;

  private final Provider<GetMaterialsByGroup> getMaterialsByGroupProvider;

  private final Provider<SetAndGetPosition> setAndGetPositionProvider;

  // Stores the providers only; no use case is created until get() runs.
  public RequestsModule_ProvideRequestsUseCasesFactory(Provider<GetRequestsLocalMaterials> getRequestsLocalMaterialsProvider, Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider, Provider<UpdateRequestsMaterialQuantity> updateRequestsMaterialQuantityProvider, Provider<SaveMaterialData> saveMaterialDataProvider, Provider<GetFavMaterials> getFavMaterialsProvider, Provider<GetMaterialsByGroup> getMaterialsByGroupProvider, Provider<SetAndGetPosition> setAndGetPositionProvider) {
    this.getRequestsLocalMaterialsProvider = getRequestsLocalMaterialsProvider;
    this.getMaterialsUseCaseProvider = getMaterialsUseCaseProvider;
    this.updateRequestsMaterialQuantityProvider = updateRequestsMaterialQuantityProvider;
    this.saveMaterialDataProvider = saveMaterialDataProvider;
    this.getFavMaterialsProvider = getFavMaterialsProvider;
    this.getMaterialsByGroupProvider = getMaterialsByGroupProvider;
    this.setAndGetPositionProvider = setAndGetPositionProvider;
  }

  @Override
  public RequestsUseCases get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order; a
    // provider that throws stops the ones after it from being asked.
    return provideRequestsUseCases(getRequestsLocalMaterialsProvider.get(), getMaterialsUseCaseProvider.get(), updateRequestsMaterialQuantityProvider.get(), saveMaterialDataProvider.get(), getFavMaterialsProvider.get(), getMaterialsByGroupProvider.get(), setAndGetPositionProvider.get());
  }

  // Static entry point that wiring code can use instead of the constructor; it performs no checks
  // on the providers.
  public static RequestsModule_ProvideRequestsUseCasesFactory create(Provider<GetRequestsLocalMaterials> getRequestsLocalMaterialsProvider, Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider, Provider<UpdateRequestsMaterialQuantity> updateRequestsMaterialQuantityProvider, Provider<SaveMaterialData> saveMaterialDataProvider, Provider<GetFavMaterials> getFavMaterialsProvider, Provider<GetMaterialsByGroup> getMaterialsByGroupProvider, Provider<SetAndGetPosition> setAndGetPositionProvider) {
    return new RequestsModule_ProvideRequestsUseCasesFactory(getRequestsLocalMaterialsProvider, getMaterialsUseCaseProvider, updateRequestsMaterialQuantityProvider, saveMaterialDataProvider, getFavMaterialsProvider, getMaterialsByGroupProvider, setAndGetPositionProvider);
  }

  public static RequestsUseCases provideRequestsUseCases(GetRequestsLocalMaterials getRequestsLocalMaterials, GetMaterialsUseCase getMaterialsUseCase, UpdateRequestsMaterialQuantity updateRequestsMaterialQuantity, SaveMaterialData saveMaterialData, GetFavMaterials getFavMaterials, GetMaterialsByGroup getMaterialsByGroup, SetAndGetPosition setAndGetPosition) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideRequestsUseCases(getRequestsLocalMaterials, getMaterialsUseCase, updateRequestsMaterialQuantity, saveMaterialData, getFavMaterials, getMaterialsByGroup, setAndGetPosition));
  }
}
