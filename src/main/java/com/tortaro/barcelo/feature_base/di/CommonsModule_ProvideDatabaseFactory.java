/*
 * Supplies the BarceloDatabase built by CommonsModule from an injected Context. It fetches the
 * Context on each get() and checks that the result is not null.
 */
package com.tortaro.barcelo.feature_base.di;

import android.content.Context;

import com.tortaro.barcelo.persistence.BarceloDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Written by hand in the form that Dagger 2.51.1 generates for CommonsModule.provideDatabase.
public final class CommonsModule_ProvideDatabaseFactory implements Factory<BarceloDatabase> {
  private final Provider<Context> contextProvider;

  public CommonsModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BarceloDatabase get() {
    // Asks the module to build the database on every call; any single-instance guarantee must come
    // from scoping around this factory.
    return provideDatabase(contextProvider.get());
  }

  public static CommonsModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new CommonsModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * Passes the module's result through Dagger's not-null check, which throws NullPointerException
   * on null.
   */
  public static BarceloDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonsModule.INSTANCE.provideDatabase(context));
  }
}
