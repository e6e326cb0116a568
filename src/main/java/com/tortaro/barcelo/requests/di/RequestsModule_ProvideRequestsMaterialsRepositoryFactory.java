/*
 * Supplies a MaterialsRepository from RequestsModule with no inputs, unlike the database-backed
 * factory that produces the same type.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideRequestsMaterialsRepositoryFactory implements Factory<MaterialsRepository> {
  @Override
  public MaterialsRepository get() {
    return provideRequestsMaterialsRepository();
  }

  public static RequestsModule_ProvideRequestsMaterialsRepositoryFactory create() {
    // One stateless instance is shared, created lazily when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static MaterialsRepository provideRequestsMaterialsRepository() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideRequestsMaterialsRepository());
  }

  private static final class InstanceHolder {
    private static final RequestsModule_ProvideRequestsMaterialsRepositoryFactory INSTANCE = new RequestsModule_ProvideRequestsMaterialsRepositoryFactory();
  }
}
