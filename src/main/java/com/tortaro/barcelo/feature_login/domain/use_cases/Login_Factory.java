/*
 * Constructs Login use cases for Dagger, each around a LoginRepository taken from the stored
 * provider. newInstance builds one directly from a repository already in hand.
 */
package com.tortaro.barcelo.feature_login.domain.use_cases;

import com.tortaro.barcelo.feature_login.domain.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Login_Factory implements Factory<Login> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public Login_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public Login get() {
    // No instance is kept, so every call returns a new Login built around a freshly resolved
    // repository.
    return newInstance(loginRepositoryProvider.get());
  }

  public static Login_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new Login_Factory(loginRepositoryProvider);
  }

  public static Login newInstance(LoginRepository loginRepository) {
    return new Login(loginRepository);
  }
}
