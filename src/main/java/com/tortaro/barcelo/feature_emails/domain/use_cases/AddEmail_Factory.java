/*
 * Supplies AddEmail instances to Dagger. Each get() asks the held provider for an EmailRepository
 * and passes it to newInstance, so every call builds a new AddEmail around whatever repository the
 * provider returns at that moment.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases;

import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEmail_Factory implements Factory<AddEmail> {
  private final Provider<EmailRepository> emailRepositoryProvider;

  public AddEmail_Factory(Provider<EmailRepository> emailRepositoryProvider) {
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public AddEmail get() {
    return newInstance(emailRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get() runs.
   */
  public static AddEmail_Factory create(Provider<EmailRepository> emailRepositoryProvider) {
    return new AddEmail_Factory(emailRepositoryProvider);
  }

  public static AddEmail newInstance(EmailRepository emailRepository) {
    return new AddEmail(emailRepository);
  }
}
