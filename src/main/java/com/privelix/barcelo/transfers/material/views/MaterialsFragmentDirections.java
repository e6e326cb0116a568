/*
 * Builds the navigation requests that leave the materials transfer screen, for use with the
 * Android Navigation component. Two of the destinations need no data, so each is an
 * ActionOnlyNavDirections holding only a resource id. The pending-transfers destination needs a
 * warehouseMode string, which is kept in a small argument map and copied into a Bundle when the
 * NavController calls getArguments.
 */
package com.privelix.barcelo.transfers.material.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.privelix.barcelo.transfers.R;

import java.util.HashMap;

public class MaterialsFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private MaterialsFragmentDirections() {
  }

  @NonNull
  public static ActionMaterialsTransferFragmentToPendingTransfersFragment actionMaterialsTransferFragmentToPendingTransfersFragment(
      @NonNull String warehouseMode) {
    // The constructor rejects null, so any action returned here holds a warehouseMode entry.
    return new ActionMaterialsTransferFragmentToPendingTransfersFragment(warehouseMode);
  }

  @NonNull
  public static NavDirections actionMaterialsTransferFragmentToTransferCountFragment() {
    return new ActionOnlyNavDirections(R.id.action_materialsTransferFragment_to_transferCountFragment);
  }

  @NonNull
  public static NavDirections actionMaterialsTransferFragmentToFilterTransfersFragment() {
    return new ActionOnlyNavDirections(R.id.action_materialsTransferFragment_to_filterTransfersFragment);
  }

  public static class ActionMaterialsTransferFragmentToPendingTransfersFragment implements NavDirections {
    /**
     * Keyed by argument name. The only key ever written is "warehouseMode", and each write is
     * checked for null first.
     */
    private final HashMap arguments = new HashMap();

    private ActionMaterialsTransferFragmentToPendingTransfersFragment(@NonNull String warehouseMode) {
      // The NonNull annotation is only a hint and does not stop Java callers from passing null.
      // This check turns a null into an IllegalArgumentException when the action is created,
      // before any navigation happens.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @NonNull
    public ActionMaterialsTransferFragmentToPendingTransfersFragment setWarehouseMode(
        @NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
      // Returns this so calls can be chained and the changed action passed straight to navigate.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For instances built here this is always true, because the constructor stores the key. A
      // Bundle without the key would make the destination's argument reader throw.
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __result.putString("warehouseMode", warehouseMode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_materialsTransferFragment_to_pendingTransfersFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWarehouseMode() {
      return (String) arguments.get("warehouseMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaterialsTransferFragmentToPendingTransfersFragment that = (ActionMaterialsTransferFragmentToPendingTransfersFragment) object;
      if (arguments.containsKey("warehouseMode") != that.arguments.containsKey("warehouseMode")) {
        return false;
      }
      // Compares the mode by value with a null-safe check, then the action id, so two requests for
      // the same mode are equal.
      if (getWarehouseMode() != null ? !getWarehouseMode().equals(that.getWarehouseMode()) : that.getWarehouseMode() != null) {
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
      // Example: mode "A" has hash 65, so 31 + 65 = 96, then 96 * 31 + action id = 2976 + action
      // id. Int overflow simply wraps.
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaterialsTransferFragmentToPendingTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }
}
