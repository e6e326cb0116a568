/*
 * Assembles ImagesUseCases from four image use cases. The constructor stores one provider for
 * each. Each get() resolves them in order (save, get, delete one, delete many) and passes them to
 * InventoriesModule.INSTANCE.provideImagesUseCases. The result is null-checked and not cached.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImage;
import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImages;
import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages;
import com.tortaro.barcelo.feature_images.domain.use_cases.ImagesUseCases;
import com.tortaro.barcelo.feature_images.domain.use_cases.SaveImage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideImagesUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideImagesUseCasesFactory implements Factory<ImagesUseCases> {
  private final Provider<SaveImage> saveImageProvider;

  private final Provider<GetImages> getImagesProvider;

  private final Provider<DeleteImage> deleteImageProvider;

  /**
   * DeleteImages is also a dependency of the materials use cases factory. This factory holds only
   * its own provider for it.
   */
  private final Provider<DeleteImages> deleteImagesProvider;

  /**
   * Keeps the providers unresolved, so no image use case is created until get().
   */
  public InventoriesModule_ProvideImagesUseCasesFactory(Provider<SaveImage> saveImageProvider, Provider<GetImages> getImagesProvider, Provider<DeleteImage> deleteImageProvider, Provider<DeleteImages> deleteImagesProvider) {
    this.saveImageProvider = saveImageProvider;
    this.getImagesProvider = getImagesProvider;
    this.deleteImageProvider = deleteImageProvider;
    this.deleteImagesProvider = deleteImagesProvider;
  }

  @Override
  public ImagesUseCases get() {
    // Argument order must follow the module's parameter order. Resolution goes left to right and
    // stops at the first provider that throws.
    return provideImagesUseCases(saveImageProvider.get(), getImagesProvider.get(), deleteImageProvider.get(), deleteImagesProvider.get());
  }

  /**
   * Returns a new factory per call around the given providers.
   */
  public static InventoriesModule_ProvideImagesUseCasesFactory create(Provider<SaveImage> saveImageProvider, Provider<GetImages> getImagesProvider, Provider<DeleteImage> deleteImageProvider, Provider<DeleteImages> deleteImagesProvider) {
    return new InventoriesModule_ProvideImagesUseCasesFactory(saveImageProvider, getImagesProvider, deleteImageProvider, deleteImagesProvider);
  }

  public static ImagesUseCases provideImagesUseCases(SaveImage saveImage, GetImages getImages, DeleteImage deleteImage, DeleteImages deleteImages) {
    // Converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideImagesUseCases(saveImage, getImages, deleteImage, deleteImages));
  }
}
