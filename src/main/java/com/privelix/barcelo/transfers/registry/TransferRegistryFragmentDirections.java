/*
 * Static factories turning two navigation action ids from R.id into argument-free
 * ActionOnlyNavDirections objects, which a caller hands to navigation to leave the transfer
 * registry screen.
 */
package com.privelix.barcelo.transfers.registry;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.privelix.barcelo.transfers.R;

public class TransferRegistryFragmentDirections {
  /**
   * Private so the class only holds static factories.
   */
  private TransferRegistryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTransferRegistryFragmentToTakePictureFragment() {
    return new ActionOnlyNavDirections(R.id.action_transferRegistryFragment_to_takePictureFragment);
  }

  @NonNull
  public static NavDirections actionTransferRegistryFragmentToMaterialsTransfersFragment() {
    return new ActionOnlyNavDirections(R.id.action_transferRegistryFragment_to_materialsTransfersFragment);
  }
}
