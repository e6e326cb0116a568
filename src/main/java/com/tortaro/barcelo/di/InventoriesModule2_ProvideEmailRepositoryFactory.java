/*
 * Dagger factory that yields the EmailRepository. It pulls a BarceloDatabase from the injected
 * provider and hands it to the module's provider method. The result goes through Dagger's non-null
 * check.
 */
package com.tortaro.barcelo.di;

import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository;
import com.tortaro.barcelo.persistence.BarceloDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule2.provideEmailRepository with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule2_ProvideEmailRepositoryFactory implements Factory<EmailRepository> {
  /**
   * Asked once per get(); whether the database is shared depends on how that provider is scoped.
   */
  private final Provider<BarceloDatabase> databaseProvider;

  public InventoriesModule2_ProvideEmailRepositoryFactory(Provider<BarceloDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EmailRepository get() {
    // No caching here: every call repeats the provider lookup and the module call.
    return provideEmailRepository(databaseProvider.get());
  }

  public static InventoriesModule2_ProvideEmailRepositoryFactory create(Provider<BarceloDatabase> databaseProvider) {
    return new InventoriesModule2_ProvideEmailRepositoryFactory(databaseProvider);
  }

  /**
   * Static so that components can call it directly with a database they already hold;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static EmailRepository provideEmailRepository(BarceloDatabase database) {
    return Preconditions.checkNotNullFromProvides(InventoriesModule2.INSTANCE.provideEmailRepository(database));
  }
}
