/*
 * Provides the single navigation action from the provider fragment to the delivery fragment as
 * NavDirections carrying only an action id and no arguments; the private constructor blocks
 * instances.
 */
package com.tortaro.barcelo.merchandise.entries.provider;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.merchandise.R;

public class ProviderFragmentDirections {
  private ProviderFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProviderFragmentToDeliveryFragment() {
    return new ActionOnlyNavDirections(R.id.action_providerFragment_to_deliveryFragment);
  }
}
