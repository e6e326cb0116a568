/*
 * Declares the single hook through which ActivityC in App_HiltComponents injects a LoginActivity.
 */
package com.tortaro.barcelo.feature_login.presentation;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
