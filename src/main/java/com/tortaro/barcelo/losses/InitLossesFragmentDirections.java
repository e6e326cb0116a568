/*
 * Supplies the navigation actions that leave InitLossesFragment, toward the losses and
 * pending-losses screens. Each method wraps one action ID in an argument-free
 * ActionOnlyNavDirections for a NavController to follow.
 */
package com.tortaro.barcelo.losses;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class InitLossesFragmentDirections {
  private InitLossesFragmentDirections() {
  }

  public static NavDirections actionInitLossesFragmentToLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_initLossesFragment_to_lossesFragment);
  }

  public static NavDirections actionInitLossesFragmentToPendingLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_initLossesFragment_to_pendingLossesFragment);
  }
}
