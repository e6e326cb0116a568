/*
 * Creates the ImageRepository by giving the BarceloDatabase from its provider to
 * InventoriesModule.INSTANCE.provideImageRepository on every get(), with no caching here.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideImageRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideImageRepositoryFactory implements Factory<ImageRepository> {
  /**
   * The database is not fetched until get() runs.
   */
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideImageRepositoryFactory(Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ImageRepository get() {
    // Fetches the database and delegates to the static method.
    return provideImageRepository(databaseProvider.get());
  }

  public static InventoriesModule_ProvideImageRepositoryFactory create(Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule_ProvideImageRepositoryFactory(databaseProvider);
  }

  public static ImageRepository provideImageRepository(BarceloDatabase database) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideImageRepository(database));
  }
}
