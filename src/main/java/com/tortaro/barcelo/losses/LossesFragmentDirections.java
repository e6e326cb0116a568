/*
 * Supplies the three navigation actions that start at LossesFragment, toward the pending-losses,
 * stock-selection and registry screens. Each call returns a new argument-free
 * ActionOnlyNavDirections, and the private constructor leaves the class usable only through its
 * static methods.
 */
package com.tortaro.barcelo.losses;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LossesFragmentDirections {
  private LossesFragmentDirections() {
  }

  public static NavDirections actionLossesFragmentToPendingLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_lossesFragment_to_pendingLossesFragment);
  }

  public static NavDirections actionLossesFragmentToSelectStockLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_lossesFragment_to_selectStockLossesFragment);
  }

  public static NavDirections actionLossesFragmentToRegistryFragment() {
    return new ActionOnlyNavDirections(R.id.action_lossesFragment_to_registryFragment);
  }
}
