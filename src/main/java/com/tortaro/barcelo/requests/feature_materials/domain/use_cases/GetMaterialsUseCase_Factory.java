/*
 * Builds GetMaterialsUseCase from two other use cases rather than from a repository: one fetches
 * request materials through GetRequestsMaterialsFromWSUseCase and one reads them through
 * GetRequestsLocalMaterials. get resolves both providers and hands the results to newInstance in a
 * fixed order.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMaterialsUseCase_Factory implements Factory<GetMaterialsUseCase> {
  /**
   * Supplies the first constructor argument.
   */
  private final Provider<GetRequestsMaterialsFromWSUseCase> getRequestsMaterialsFromWSUseCaseProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<GetRequestsLocalMaterials> getRequestsLocalMaterialsProvider;

  public GetMaterialsUseCase_Factory(
      Provider<GetRequestsMaterialsFromWSUseCase> getRequestsMaterialsFromWSUseCaseProvider,
      Provider<GetRequestsLocalMaterials> getRequestsLocalMaterialsProvider) {
    this.getRequestsMaterialsFromWSUseCaseProvider = getRequestsMaterialsFromWSUseCaseProvider;
    this.getRequestsLocalMaterialsProvider = getRequestsLocalMaterialsProvider;
  }

  @Override
  public GetMaterialsUseCase get() {
    // Both providers are resolved on every call, so each new GetMaterialsUseCase receives whatever
    // instances the providers return at that moment.
    return newInstance(getRequestsMaterialsFromWSUseCaseProvider.get(), getRequestsLocalMaterialsProvider.get());
  }

  public static GetMaterialsUseCase_Factory create(
      Provider<GetRequestsMaterialsFromWSUseCase> getRequestsMaterialsFromWSUseCaseProvider,
      Provider<GetRequestsLocalMaterials> getRequestsLocalMaterialsProvider) {
    return new GetMaterialsUseCase_Factory(getRequestsMaterialsFromWSUseCaseProvider, getRequestsLocalMaterialsProvider);
  }

  /**
   * The argument order here must match the GetMaterialsUseCase constructor, with the web-service
   * use case first and the local one second; swapping the parameters would not compile, because
   * their types differ.
   */
  public static GetMaterialsUseCase newInstance(
      GetRequestsMaterialsFromWSUseCase getRequestsMaterialsFromWSUseCase,
      GetRequestsLocalMaterials getRequestsLocalMaterials) {
    return new GetMaterialsUseCase(getRequestsMaterialsFromWSUseCase, getRequestsLocalMaterials);
  }
}
