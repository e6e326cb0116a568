/*
 * Assembles EmailUseCases from four email use cases held as providers. Each get() resolves every
 * provider in constructor order and passes the results to
 * InventoriesModule.INSTANCE.provideEmailUseCases. That result is null-checked and returned
 * uncached.
 */
package com.tortaro.barcelo.feature_base.di;

import com.tortaro.barcelo.feature_emails.domain.use_cases.AddEmail;
import com.tortaro.barcelo.feature_emails.domain.use_cases.DeleteEmail;
import com.tortaro.barcelo.feature_emails.domain.use_cases.EmailUseCases;
import com.tortaro.barcelo.feature_emails.domain.use_cases.GetEmails;
import com.tortaro.barcelo.feature_emails.domain.use_cases.UpdateEmail;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls InventoriesModule.provideEmailUseCases with the dependencies fetched from their providers on each get().
 */
public final class InventoriesModule_ProvideEmailUseCasesFactory implements Factory<EmailUseCases> {
  private final Provider<GetEmails> getEmailsProvider;

  private final Provider<AddEmail> addEmailProvider;

  private final Provider<DeleteEmail> deleteEmailProvider;

  private final Provider<UpdateEmail> updateEmailProvider;

  /**
   * Stores the providers without resolving them, so building the factory creates none of the use
   * cases.
   */
  public InventoriesModule_ProvideEmailUseCasesFactory(Provider<GetEmails> getEmailsProvider, Provider<AddEmail> addEmailProvider, Provider<DeleteEmail> deleteEmailProvider, Provider<UpdateEmail> updateEmailProvider) {
    this.getEmailsProvider = getEmailsProvider;
    this.addEmailProvider = addEmailProvider;
    this.deleteEmailProvider = deleteEmailProvider;
    this.updateEmailProvider = updateEmailProvider;
  }

  @Override
  public EmailUseCases get() {
    // Arguments are resolved left to right: get, add, delete, update. An exception from any
    // provider stops the rest and the module call.
    return provideEmailUseCases(getEmailsProvider.get(), addEmailProvider.get(), deleteEmailProvider.get(), updateEmailProvider.get());
  }

  /**
   * Builds a fresh factory on every call, so two create() calls give two independent factories
   * over the same providers.
   */
  public static InventoriesModule_ProvideEmailUseCasesFactory create(Provider<GetEmails> getEmailsProvider, Provider<AddEmail> addEmailProvider, Provider<DeleteEmail> deleteEmailProvider, Provider<UpdateEmail> updateEmailProvider) {
    return new InventoriesModule_ProvideEmailUseCasesFactory(getEmailsProvider, addEmailProvider, deleteEmailProvider, updateEmailProvider);
  }

  public static EmailUseCases provideEmailUseCases(GetEmails getEmails, AddEmail addEmail, DeleteEmail deleteEmail, UpdateEmail updateEmail) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // EmailUseCases.
    return Preconditions.checkNotNullFromProvides(InventoriesModule.INSTANCE.provideEmailUseCases(getEmails, addEmail, deleteEmail, updateEmail));
  }
}
