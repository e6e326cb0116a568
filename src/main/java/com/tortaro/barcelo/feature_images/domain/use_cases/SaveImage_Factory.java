/*
 * Gives Dagger a way to build SaveImage use cases. The factory keeps an ImageRepository provider,
 * and get asks it for a repository and constructs a SaveImage around it.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases;

import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveImage_Factory implements Factory<SaveImage> {
  private final Provider<ImageRepository> imageRepositoryProvider;

  public SaveImage_Factory(Provider<ImageRepository> imageRepositoryProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public SaveImage get() {
    return newInstance(imageRepositoryProvider.get());
  }

  public static SaveImage_Factory create(Provider<ImageRepository> imageRepositoryProvider) {
    // create only wraps the provider in a new factory; newInstance below builds a SaveImage
    // directly from a repository already in hand.
    return new SaveImage_Factory(imageRepositoryProvider);
  }

  public static SaveImage newInstance(ImageRepository imageRepository) {
    return new SaveImage(imageRepository);
  }
}
