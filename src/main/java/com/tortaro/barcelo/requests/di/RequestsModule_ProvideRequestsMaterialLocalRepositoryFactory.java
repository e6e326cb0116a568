/*
 * Supplies a MaterialsRepository that RequestsModule builds from a BarceloDatabase read through
 * the held Provider.
 */
package com.tortaro.barcelo.requests.di;

import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestsModule_ProvideRequestsMaterialLocalRepositoryFactory implements Factory<MaterialsRepository> {
  private final Provider<BarceloDatabase> databaseProvider;

  public RequestsModule_ProvideRequestsMaterialLocalRepositoryFactory(
      Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MaterialsRepository get() {
    // The database is requested on each call, then handed to the static method.
    return provideRequestsMaterialLocalRepository(databaseProvider.get());
  }

  public static RequestsModule_ProvideRequestsMaterialLocalRepositoryFactory create(
      Provider<BarceloDatabase> databaseProvider) {
    // Equivalent to calling the constructor with the same provider.
    return new RequestsModule_ProvideRequestsMaterialLocalRepositoryFactory(databaseProvider);
  }

  public static MaterialsRepository provideRequestsMaterialLocalRepository(
      BarceloDatabase database) {
    // Throws NullPointerException when the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(RequestsModule.INSTANCE.provideRequestsMaterialLocalRepository(database));
  }
}
