/*
 * Supplies PrepareRequestToSend use cases composed of two other use cases, GetRequestedMaterials
 * and GetImages, each drawn from its own provider. create stores the two providers, and get()
 * resolves both and constructs a fresh use case on each call. newInstance accepts instances that
 * are already resolved.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases;

import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareRequestToSend_Factory implements Factory<PrepareRequestToSend> {
  private final Provider<GetRequestedMaterials> getRequestedMaterialsProvider;

  private final Provider<GetImages> getImagesProvider;

  public PrepareRequestToSend_Factory(Provider<GetRequestedMaterials> getRequestedMaterialsProvider,
      Provider<GetImages> getImagesProvider) {
    this.getRequestedMaterialsProvider = getRequestedMaterialsProvider;
    this.getImagesProvider = getImagesProvider;
  }

  @Override
  public PrepareRequestToSend get() {
    // Arguments follow the constructor's order: the materials use case first, then the images one.
    // Both are resolved again on every call.
    return newInstance(getRequestedMaterialsProvider.get(), getImagesProvider.get());
  }

  public static PrepareRequestToSend_Factory create(
      Provider<GetRequestedMaterials> getRequestedMaterialsProvider,
      Provider<GetImages> getImagesProvider) {
    return new PrepareRequestToSend_Factory(getRequestedMaterialsProvider, getImagesProvider);
  }

  public static PrepareRequestToSend newInstance(GetRequestedMaterials getRequestedMaterials,
      GetImages getImages) {
    return new PrepareRequestToSend(getRequestedMaterials, getImages);
  }
}
