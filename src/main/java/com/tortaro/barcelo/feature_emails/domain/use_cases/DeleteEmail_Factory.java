/*
 * Supplies DeleteEmail instances to Dagger. Each get() resolves an EmailRepository from the stored
 * provider and hands it to newInstance, so a new DeleteEmail is constructed on every call while
 * repository sharing depends entirely on the provider.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases;

import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteEmail_Factory implements Factory<DeleteEmail> {
  private final Provider<EmailRepository> emailRepositoryProvider;

  public DeleteEmail_Factory(Provider<EmailRepository> emailRepositoryProvider) {
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public DeleteEmail get() {
    return newInstance(emailRepositoryProvider.get());
  }

  /**
   * Stores the provider without resolving it, so repository lookup is deferred to get().
   */
  public static DeleteEmail_Factory create(Provider<EmailRepository> emailRepositoryProvider) {
    return new DeleteEmail_Factory(emailRepositoryProvider);
  }

  public static DeleteEmail newInstance(EmailRepository emailRepository) {
    return new DeleteEmail(emailRepository);
  }
}
