/*
 * Builds EmailViewModel objects that need a caller-supplied objectId in addition to injected
 * dependencies. Use cases, a coroutine dispatcher and a Context come from providers, while
 * objectId arrives as an argument to get(), so this class cannot implement Dagger's no-argument
 * Factory and is instead called through EmailViewModelFactory_Impl.
 */
package com.tortaro.barcelo.feature_emails.presentation;

import android.content.Context;

import com.tortaro.barcelo.feature_emails.domain.use_cases.EmailUseCases;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EmailViewModel_Factory {
  private final Provider<EmailUseCases> emailUseCasesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public EmailViewModel_Factory(Provider<EmailUseCases> emailUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    this.emailUseCasesProvider = emailUseCasesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public EmailViewModel get(String objectId) {
    // All three providers are resolved on every call. objectId is placed second, between use cases
    // and dispatcher, to match the EmailViewModel constructor rather than field order.
    return newInstance(emailUseCasesProvider.get(), objectId, dispatcherProvider.get(), contextProvider.get());
  }

  public static EmailViewModel_Factory create(Provider<EmailUseCases> emailUseCasesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new EmailViewModel_Factory(emailUseCasesProvider, dispatcherProvider, contextProvider);
  }

  /**
   * Builds directly with no providers, usable when all four values are already at hand.
   */
  public static EmailViewModel newInstance(EmailUseCases emailUseCases, String objectId,
      CoroutineDispatcher dispatcher, Context context) {
    return new EmailViewModel(emailUseCases, objectId, dispatcher, context);
  }
}
