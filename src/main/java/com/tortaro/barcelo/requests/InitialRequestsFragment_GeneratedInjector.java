/*
 * Declares one method that takes an InitialRequestsFragment to receive its dependencies.
 */
package com.tortaro.barcelo.requests;

public interface InitialRequestsFragment_GeneratedInjector {
  void injectInitialRequestsFragment(InitialRequestsFragment initialRequestsFragment);
}
