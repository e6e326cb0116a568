package com.tortaro.barcelo.requests.feature_pending.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PendingRequestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PendingRequestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holder idiom: the single instance is created lazily on first use, and class initialization
    // makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(PendingRequestsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PendingRequestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingRequestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
