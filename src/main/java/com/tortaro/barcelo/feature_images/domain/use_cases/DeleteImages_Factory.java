/*
 * Supplies DeleteImages objects to Dagger by combining two other use cases, GetImages and
 * DeleteImage, each fetched from its own provider. get resolves both providers and hands the pair
 * to newInstance, which passes them to the DeleteImages constructor in that order.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteImages_Factory implements Factory<DeleteImages> {
  private final Provider<GetImages> getImagesProvider;

  private final Provider<DeleteImage> deleteImageProvider;

  public DeleteImages_Factory(Provider<GetImages> getImagesProvider,
      Provider<DeleteImage> deleteImageProvider) {
    this.getImagesProvider = getImagesProvider;
    this.deleteImageProvider = deleteImageProvider;
  }

  @Override
  public DeleteImages get() {
    // Both providers are resolved on every call, so each new DeleteImages gets whatever instances
    // those providers return at that moment.
    return newInstance(getImagesProvider.get(), deleteImageProvider.get());
  }

  public static DeleteImages_Factory create(Provider<GetImages> getImagesProvider,
      Provider<DeleteImage> deleteImageProvider) {
    return new DeleteImages_Factory(getImagesProvider, deleteImageProvider);
  }

  public static DeleteImages newInstance(GetImages getImages, DeleteImage deleteImage) {
    return new DeleteImages(getImages, deleteImage);
  }
}
