/*
 * Declares the single hook through which SingletonC injects the App instance.
 */
package com.tortaro.barcelo.feature_main;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
