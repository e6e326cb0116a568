/*
 * Builds ImagesViewModel instances that need one value known only at call time, the objectType
 * string, together with an ImagesUseCases bundle and a CoroutineDispatcher drawn from providers.
 * It doesn't implement Dagger's Factory, whose get takes no argument, because this get needs
 * objectType. ImagesViewModelFactory_Impl calls it as get(objectType).
 */
package com.tortaro.barcelo.feature_images.presentation;

import com.tortaro.barcelo.feature_images.domain.use_cases.ImagesUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ImagesViewModel_Factory {
  private final Provider<ImagesUseCases> imagesUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ImagesViewModel_Factory(Provider<ImagesUseCases> imagesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.imagesUseCasesProvider = imagesUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public ImagesViewModel get(String objectType) {
    // objectType goes between the use cases and the dispatcher, the order the ImagesViewModel
    // constructor expects. Both providers are resolved again on every call.
    return newInstance(imagesUseCasesProvider.get(), objectType, dispatcherProvider.get());
  }

  public static ImagesViewModel_Factory create(Provider<ImagesUseCases> imagesUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ImagesViewModel_Factory(imagesUseCasesProvider, dispatcherProvider);
  }

  public static ImagesViewModel newInstance(ImagesUseCases imagesUseCases, String objectType,
      CoroutineDispatcher dispatcher) {
    return new ImagesViewModel(imagesUseCases, objectType, dispatcher);
  }
}
