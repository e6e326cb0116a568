/*
 * Wraps LoginModule's provideLoginDataSource as a Dagger Factory, with get, the static
 * provideLoginDataSource and the module call forming one chain. The result is checked for null
 * before it is returned. The factory holds no state, so one shared instance serves all callers.
 */
package com.tortaro.barcelo.feature_login.di;

import com.tortaro.barcelo.feature_login.data.data_source.LoginRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginDataSourceFactory implements Factory<LoginRemoteDataSource> {
  @Override
  public LoginRemoteDataSource get() {
    return provideLoginDataSource();
  }

  public static LoginModule_ProvideLoginDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginRemoteDataSource provideLoginDataSource() {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideLoginDataSource());
  }

  private static final class InstanceHolder {
    private static final LoginModule_ProvideLoginDataSourceFactory INSTANCE = new LoginModule_ProvideLoginDataSourceFactory();
  }
}
