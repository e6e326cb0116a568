/*
 * Supplies a RatingEntityLocalDataSource from the BarceloDatabase. get() fetches the database
 * through its provider and passes it to the static provide method, which delegates to
 * InventoriesModule.INSTANCE and throws on a null result.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_materials.data.data_source.RatingEntityLocalDataSource;
import com.tortaro.barcelo.persistence.BarceloDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InventoriesModule_ProvideRatingEntityLocalDataSourceFactory implements Factory<RatingEntityLocalDataSource> {
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule_ProvideRatingEntityLocalDataSourceFactory(
      Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RatingEntityLocalDataSource get() {
    // Each call resolves the database again; any reuse of instances depends on the providers and
    // the module, not on this class.
    return provideRatingEntityLocalDataSource(databaseProvider.get());
  }

  public static InventoriesModule_ProvideRatingEntityLocalDataSourceFactory create(
      Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule_ProvideRatingEntityLocalDataSourceFactory(databaseProvider);
  }

  public static RatingEntityLocalDataSource provideRatingEntityLocalDataSource(
      BarceloDatabase database) {
    // A null from the module becomes a NullPointerException here, so callers never receive a null
    // data source.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideRatingEntityLocalDataSource(database));
  }
}
