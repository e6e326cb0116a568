/*
 * Supplies a RatingEntityRepository built on a RatingEntityLocalDataSource. get() resolves the
 * data source and passes it to the static provide method, which calls InventoriesModule.INSTANCE
 * and rejects null. The data source type it consumes is the one produced by
 * InventoriesModule_ProvideRatingEntityLocalDataSourceFactory. Because a Factory is also a
 * javax.inject Provider, that factory can be passed in here to chain database, data source and
 * repository.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityLocalDataSource;
import com.tortaro.barcelo.feature_materials.domain.repository.RatingEntityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideRatingEntityRepositoryFactory implements Factory<RatingEntityRepository> {
  private final Provider<RatingEntityLocalDataSource> ratingEntityLocalDataSourceProvider;

  public InventoriesModule_ProvideRatingEntityRepositoryFactory(
      Provider<RatingEntityLocalDataSource> ratingEntityLocalDataSourceProvider) {
    this.ratingEntityLocalDataSourceProvider = ratingEntityLocalDataSourceProvider;
  }

  @Override
  public RatingEntityRepository get() {
    // The data source is fetched on every call, so the repository returned each time is built from
    // whatever that provider yields at that moment.
    return provideRatingEntityRepository(ratingEntityLocalDataSourceProvider.get());
  }

  public static InventoriesModule_ProvideRatingEntityRepositoryFactory create(
      Provider<RatingEntityLocalDataSource> ratingEntityLocalDataSourceProvider) {
    return new InventoriesModule_ProvideRatingEntityRepositoryFactory(ratingEntityLocalDataSourceProvider);
  }

  public static RatingEntityRepository provideRatingEntityRepository(
      RatingEntityLocalDataSource ratingEntityLocalDataSource) {
    // Throws a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideRatingEntityRepository(ratingEntityLocalDataSource));
  }
}
