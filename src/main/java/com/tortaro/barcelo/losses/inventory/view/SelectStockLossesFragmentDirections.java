/*
 * Holds the navigation actions that lead from SelectStockLossesFragment. Each static method wraps
 * one action ID in an ActionOnlyNavDirections that carries no arguments.
 */
package com.tortaro.barcelo.losses.inventory.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.losses.R;

public class SelectStockLossesFragmentDirections {
  /**
   * A private constructor, since the class only serves its static factory methods.
   */
  private SelectStockLossesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectStockLossesFragmentToPendingLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectStockLossesFragment_to_pendingLossesFragment);
  }

  @NonNull
  public static NavDirections actionSelectStockLossesFragmentToTransferRegistryFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectStockLossesFragment_to_transferRegistryFragment);
  }
}
