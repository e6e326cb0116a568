/*
 * Creates GetImages use cases for Dagger, each built around an ImageRepository taken from the
 * stored provider. The static newInstance path builds one directly from a repository the caller
 * already has, bypassing the provider.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases;

import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetImages_Factory implements Factory<GetImages> {
  private final Provider<ImageRepository> imageRepositoryProvider;

  public GetImages_Factory(Provider<ImageRepository> imageRepositoryProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public GetImages get() {
    // Nothing is kept between calls: each get constructs a new GetImages around a freshly resolved
    // repository.
    return newInstance(imageRepositoryProvider.get());
  }

  public static GetImages_Factory create(Provider<ImageRepository> imageRepositoryProvider) {
    return new GetImages_Factory(imageRepositoryProvider);
  }

  public static GetImages newInstance(ImageRepository imageRepository) {
    return new GetImages(imageRepository);
  }
}
