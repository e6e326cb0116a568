/*
 * Builds DeleteImage instances for Dagger's object graph. Each time get runs, it takes an
 * ImageRepository from the stored provider and wraps it in a new DeleteImage. The static
 * newInstance lets a caller that already holds a repository skip the provider.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases;

import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteImage_Factory implements Factory<DeleteImage> {
  private final Provider<ImageRepository> imageRepositoryProvider;

  public DeleteImage_Factory(Provider<ImageRepository> imageRepositoryProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public DeleteImage get() {
    // No instance is cached, so each call resolves the provider again and constructs a new
    // DeleteImage.
    return newInstance(imageRepositoryProvider.get());
  }

  public static DeleteImage_Factory create(Provider<ImageRepository> imageRepositoryProvider) {
    return new DeleteImage_Factory(imageRepositoryProvider);
  }

  public static DeleteImage newInstance(ImageRepository imageRepository) {
    return new DeleteImage(imageRepository);
  }
}
