/*
 * Produces a LoginRepository for Dagger by asking LoginModule to build one from a
 * LoginRemoteDataSource. get pulls the data source from the stored provider. The static
 * provideLoginRepository then calls the module and rejects a null result, and callers holding a
 * data source can call it directly and skip the provider.
 */
package com.tortaro.barcelo.feature_login.di;

import com.tortaro.barcelo.feature_login.data.data_source.LoginRemoteDataSource;
import com.tortaro.barcelo.feature_login.domain.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider;

  public LoginModule_ProvideLoginRepositoryFactory(
      Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider) {
    this.loginRemoteDataSourceProvider = loginRemoteDataSourceProvider;
  }

  @Override
  public LoginRepository get() {
    // The provider is resolved on each call, so whether repositories share one data source depends
    // on how that provider is scoped.
    return provideLoginRepository(loginRemoteDataSourceProvider.get());
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(
      Provider<LoginRemoteDataSource> loginRemoteDataSourceProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(loginRemoteDataSourceProvider);
  }

  public static LoginRepository provideLoginRepository(
      LoginRemoteDataSource loginRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideLoginRepository(loginRemoteDataSource));
  }
}
