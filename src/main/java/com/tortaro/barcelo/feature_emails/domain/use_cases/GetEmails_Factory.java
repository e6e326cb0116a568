/*
 * Supplies GetEmails instances to Dagger from two inputs: an EmailRepository and an AddEmail use
 * case. get() resolves both providers in that order and passes the results to newInstance, which
 * builds a new GetEmails on every call.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases;

import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEmails_Factory implements Factory<GetEmails> {
  private final Provider<EmailRepository> emailRepositoryProvider;

  private final Provider<AddEmail> addEmailProvider;

  public GetEmails_Factory(Provider<EmailRepository> emailRepositoryProvider,
      Provider<AddEmail> addEmailProvider) {
    this.emailRepositoryProvider = emailRepositoryProvider;
    this.addEmailProvider = addEmailProvider;
  }

  @Override
  public GetEmails get() {
    // Both providers are queried on every call, so GetEmails receives whatever AddEmail instance
    // addEmailProvider yields then, not one cached here.
    return newInstance(emailRepositoryProvider.get(), addEmailProvider.get());
  }

  public static GetEmails_Factory create(Provider<EmailRepository> emailRepositoryProvider,
      Provider<AddEmail> addEmailProvider) {
    return new GetEmails_Factory(emailRepositoryProvider, addEmailProvider);
  }

  /**
   * Argument order must match the GetEmails constructor: repository first, then AddEmail.
   */
  public static GetEmails newInstance(EmailRepository emailRepository, AddEmail addEmail) {
    return new GetEmails(emailRepository, addEmail);
  }
}
