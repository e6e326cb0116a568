/*
 * Holds the single navigation argument isOriginLogin and converts it between a Bundle, a
 * SavedStateHandle and this typed object. fromBundle and fromSavedStateHandle copy the required
 * key into a private map and throw IllegalArgumentException when it is absent. toBundle and
 * toSavedStateHandle write the key back out only when the map holds it. The nested Builder copies
 * or seeds such a map, and the private constructor copies it again, so a built instance never
 * shares its map with the builder.
 */
package com.tortaro.barcelo.feature_configuration.presentation;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConfigurationFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; its only key is isOriginLogin, stored as a boxed Boolean.
   */
  private final HashMap arguments = new HashMap();

  private ConfigurationFragmentArgs() {
  }

  private ConfigurationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConfigurationFragmentArgs fromBundle(Bundle bundle) {
    ConfigurationFragmentArgs __result = new ConfigurationFragmentArgs();
    // Sets the class loader so values in the bundle can be unparcelled with this app's classes.
    bundle.setClassLoader(ConfigurationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isOriginLogin")) {
      boolean isOriginLogin;
      isOriginLogin = bundle.getBoolean("isOriginLogin");
      __result.arguments.put("isOriginLogin", isOriginLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"isOriginLogin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ConfigurationFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ConfigurationFragmentArgs __result = new ConfigurationFragmentArgs();
    if (savedStateHandle.contains("isOriginLogin")) {
      boolean isOriginLogin;
      // Unboxes the stored Boolean, so a key that is present but holds null would throw
      // NullPointerException here.
      isOriginLogin = (Boolean) savedStateHandle.get("isOriginLogin");
      __result.arguments.put("isOriginLogin", isOriginLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"isOriginLogin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsOriginLogin() {
    // Unboxing cast. fromBundle, fromSavedStateHandle and Builder(boolean) always set the key, so
    // this returns the stored value.
    return (boolean) arguments.get("isOriginLogin");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isOriginLogin")) {
      boolean isOriginLogin = (boolean) arguments.get("isOriginLogin");
      __result.putBoolean("isOriginLogin", isOriginLogin);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isOriginLogin")) {
      boolean isOriginLogin = (boolean) arguments.get("isOriginLogin");
      __result.set("isOriginLogin", isOriginLogin);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfigurationFragmentArgs that = (ConfigurationFragmentArgs) object;
    // Compares presence of the key first, so an instance without the key never equals one that has
    // it; true and true compare equal, true and false do not.
    if (arguments.containsKey("isOriginLogin") != that.arguments.containsKey("isOriginLogin")) {
      return false;
    }
    if (getIsOriginLogin() != that.getIsOriginLogin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the flag with multiplier 31, giving 32 for true and 31 for false,
    // consistent with equals.
    result = 31 * result + (getIsOriginLogin() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfigurationFragmentArgs{"
        + "isOriginLogin=" + getIsOriginLogin()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries so that later setIsOriginLogin calls leave the original
     * unchanged.
     */
    public Builder(ConfigurationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isOriginLogin) {
      this.arguments.put("isOriginLogin", isOriginLogin);
    }

    public ConfigurationFragmentArgs build() {
      ConfigurationFragmentArgs result = new ConfigurationFragmentArgs(arguments);
      return result;
    }

    public Builder setIsOriginLogin(boolean isOriginLogin) {
      this.arguments.put("isOriginLogin", isOriginLogin);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOriginLogin() {
      return (boolean) arguments.get("isOriginLogin");
    }
  }
}
