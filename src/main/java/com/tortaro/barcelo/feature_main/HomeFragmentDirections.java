/*
 * Supplies the five argument-free navigation actions that leave the home screen. Each factory
 * wraps one action id in ActionOnlyNavDirections, whose argument Bundle is empty, and returns a
 * new object on every call.
 */
package com.tortaro.barcelo.feature_main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  public static NavDirections actionHomeToRequests() {
    return new ActionOnlyNavDirections(R.id.action_home_to_requests);
  }

  public static NavDirections homeToEm() {
    return new ActionOnlyNavDirections(R.id.home_to_em);
  }

  public static NavDirections actionHomeToInventories() {
    return new ActionOnlyNavDirections(R.id.action_home_to_inventories);
  }

  public static NavDirections actionHomeToLosses() {
    return new ActionOnlyNavDirections(R.id.action_home_to_losses);
  }

  public static NavDirections actionHomeToTransfers() {
    return new ActionOnlyNavDirections(R.id.action_home_to_transfers);
  }
}
