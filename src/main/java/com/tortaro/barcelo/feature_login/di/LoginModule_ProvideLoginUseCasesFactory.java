/*
 * Builds the LoginUseCases bundle for Dagger from a Login use case. get resolves the Login
 * provider, and the static provideLoginUseCases passes the result to LoginModule and throws if the
 * module returns null.
 */
package com.tortaro.barcelo.feature_login.di;

import com.tortaro.barcelo.feature_login.domain.use_cases.Login;
import com.tortaro.barcelo.feature_login.domain.use_cases.LoginUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUseCasesFactory implements Factory<LoginUseCases> {
  private final Provider<Login> loginProvider;

  public LoginModule_ProvideLoginUseCasesFactory(Provider<Login> loginProvider) {
    this.loginProvider = loginProvider;
  }

  @Override
  public LoginUseCases get() {
    return provideLoginUseCases(loginProvider.get());
  }

  public static LoginModule_ProvideLoginUseCasesFactory create(Provider<Login> loginProvider) {
    // Unlike the stateless factories that share one instance, this returns a new factory per call,
    // since each factory holds its own provider.
    return new LoginModule_ProvideLoginUseCasesFactory(loginProvider);
  }

  public static LoginUseCases provideLoginUseCases(Login login) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideLoginUseCases(login));
  }
}
