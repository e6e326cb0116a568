/*
 * Declares the single hook through which ActivityC injects a MainActivity.
 */
package com.tortaro.barcelo.feature_main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
