/*
 * Creates SaveLastMaterialSync use cases for Dagger, each wrapping a LastMaterialSyncRepository
 * taken from the stored provider when get() is called.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync;

import com.tortaro.barcelo.feature_materials.domain.repository.LastMaterialSyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveLastMaterialSync_Factory implements Factory<SaveLastMaterialSync> {
  private final Provider<LastMaterialSyncRepository> lastMaterialSyncRepositoryProvider;

  public SaveLastMaterialSync_Factory(
      Provider<LastMaterialSyncRepository> lastMaterialSyncRepositoryProvider) {
    this.lastMaterialSyncRepositoryProvider = lastMaterialSyncRepositoryProvider;
  }

  @Override
  public SaveLastMaterialSync get() {
    // The provider is read on every call, so the repository each instance receives depends on that
    // provider's scoping.
    return newInstance(lastMaterialSyncRepositoryProvider.get());
  }

  public static SaveLastMaterialSync_Factory create(
      Provider<LastMaterialSyncRepository> lastMaterialSyncRepositoryProvider) {
    return new SaveLastMaterialSync_Factory(lastMaterialSyncRepositoryProvider);
  }

  // Builds the use case directly from a repository the caller already holds.
  public static SaveLastMaterialSync newInstance(
      LastMaterialSyncRepository lastMaterialSyncRepository) {
    return new SaveLastMaterialSync(lastMaterialSyncRepository);
  }
}
