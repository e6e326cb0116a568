/*
 * Lists the argument-free navigation actions that lead from PendingLossesFragment, each returned
 * as an ActionOnlyNavDirections over one action ID.
 */
package com.tortaro.barcelo.losses.pending.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.losses.R;

public class PendingLossesFragmentDirections {
  private PendingLossesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPendingLossesFragmentToLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_pendingLossesFragment_to_lossesFragment);
  }

  @NonNull
  public static NavDirections actionPendingLossesFragmentToPendingLossesFragment() {
    // This action ID names the same fragment as its destination; what navigating with it does
    // depends on that action's definition in the navigation graph.
    return new ActionOnlyNavDirections(R.id.action_pendingLossesFragment_to_pendingLossesFragment);
  }

  @NonNull
  public static NavDirections actionPendingLossesFragmentToRegistryFragment() {
    return new ActionOnlyNavDirections(R.id.action_pendingLossesFragment_to_registryFragment);
  }
}
