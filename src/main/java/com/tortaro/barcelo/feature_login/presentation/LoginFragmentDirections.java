/*
 * Builds the navigation action login_to_configuration_nav, which carries one boolean argument,
 * isOriginLogin. A caller gets an instance from loginToConfigurationNav and may change the flag
 * with setIsOriginLogin. The instance is then handed to the navigation library, which reads
 * getActionId for the action and getArguments for the Bundle.
 */
package com.tortaro.barcelo.feature_login.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tortaro.barcelo.R;

import java.util.HashMap;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  public static LoginToConfigurationNav loginToConfigurationNav(boolean isOriginLogin) {
    return new LoginToConfigurationNav(isOriginLogin);
  }

  public static class LoginToConfigurationNav implements NavDirections {
    /**
     * Arguments are keyed by name. The private constructor always stores isOriginLogin, so every
     * containsKey check below is true for instances made through this class.
     */
    private final HashMap arguments = new HashMap();

    private LoginToConfigurationNav(boolean isOriginLogin) {
      this.arguments.put("isOriginLogin", isOriginLogin);
    }

    public LoginToConfigurationNav setIsOriginLogin(boolean isOriginLogin) {
      this.arguments.put("isOriginLogin", isOriginLogin);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies the flag into a fresh Bundle on each call, so changes made through setIsOriginLogin
      // are picked up later.
      if (arguments.containsKey("isOriginLogin")) {
        boolean isOriginLogin = (boolean) arguments.get("isOriginLogin");
        __result.putBoolean("isOriginLogin", isOriginLogin);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.login_to_configuration_nav;
    }

    public boolean getIsOriginLogin() {
      // Unboxes the stored Boolean. This relies on the key always being present; a missing key
      // would make the cast of null throw.
      return (boolean) arguments.get("isOriginLogin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      LoginToConfigurationNav that = (LoginToConfigurationNav) object;
      // Equality covers the flag and the action id, so two actions with the same flag compare
      // equal.
      if (arguments.containsKey("isOriginLogin") != that.arguments.containsKey("isOriginLogin")) {
        return false;
      }
      if (getIsOriginLogin() != that.getIsOriginLogin()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: with the flag true, 31*1+1 = 32, then 31*32 + id = 992 + id. With the flag
      // false, the result is 961 + id.
      result = 31 * result + (getIsOriginLogin() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "LoginToConfigurationNav(actionId=" + getActionId() + "){"
          + "isOriginLogin=" + getIsOriginLogin()
          + "}";
    }
  }
}
