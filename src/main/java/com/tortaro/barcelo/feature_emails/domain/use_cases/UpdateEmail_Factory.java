/*
 * Supplies UpdateEmail instances to Dagger. get() resolves an EmailRepository from the stored
 * provider and passes it to newInstance, so a new UpdateEmail is constructed on every call while
 * the repository comes from the provider.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases;

import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEmail_Factory implements Factory<UpdateEmail> {
  private final Provider<EmailRepository> emailRepositoryProvider;

  public UpdateEmail_Factory(Provider<EmailRepository> emailRepositoryProvider) {
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public UpdateEmail get() {
    return newInstance(emailRepositoryProvider.get());
  }

  /**
   * Keeps the provider unresolved; the repository is fetched only when get() runs.
   */
  public static UpdateEmail_Factory create(Provider<EmailRepository> emailRepositoryProvider) {
    return new UpdateEmail_Factory(emailRepositoryProvider);
  }

  public static UpdateEmail newInstance(EmailRepository emailRepository) {
    return new UpdateEmail(emailRepository);
  }
}
