/*
 * Implements EmailViewModelFactory by forwarding each create(objectId) call to
 * EmailViewModel_Factory, which supplies the remaining dependencies.
 */
package com.tortaro.barcelo.feature_emails.presentation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EmailViewModelFactory_Impl implements EmailViewModelFactory {
  private final EmailViewModel_Factory delegateFactory;

  EmailViewModelFactory_Impl(EmailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EmailViewModel create(String objectId) {
    return delegateFactory.get(objectId);
  }

  public static Provider<EmailViewModelFactory> create(EmailViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one Impl, so every lookup returns the same factory object; each
    // create call still builds a separate view model.
    return InstanceFactory.create(new EmailViewModelFactory_Impl(delegateFactory));
  }
}
