/*
 * Supplies DeleteObjectEmails instances to Dagger. get() resolves an EmailRepository from the
 * stored provider and passes it to newInstance, which calls the constructor directly; each call
 * therefore yields a distinct DeleteObjectEmails even if the repository is shared.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases;

import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteObjectEmails_Factory implements Factory<DeleteObjectEmails> {
  private final Provider<EmailRepository> emailRepositoryProvider;

  public DeleteObjectEmails_Factory(Provider<EmailRepository> emailRepositoryProvider) {
    this.emailRepositoryProvider = emailRepositoryProvider;
  }

  @Override
  public DeleteObjectEmails get() {
    return newInstance(emailRepositoryProvider.get());
  }

  /**
   * Stores the provider without resolving it, so the repository is looked up only when get() runs.
   */
  public static DeleteObjectEmails_Factory create(
      Provider<EmailRepository> emailRepositoryProvider) {
    return new DeleteObjectEmails_Factory(emailRepositoryProvider);
  }

  public static DeleteObjectEmails newInstance(EmailRepository emailRepository) {
    return new DeleteObjectEmails(emailRepository);
  }
}
