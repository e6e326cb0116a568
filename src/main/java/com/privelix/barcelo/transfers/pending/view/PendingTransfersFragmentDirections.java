/*
 * Builds the navigation requests that leave the pending transfers screen. Two of them carry a
 * required, non-null warehouseMode string. One goes to the transfers screen and one goes back to
 * the pending transfers screen itself, so that screen can be reopened with a different mode. The
 * third, to the transfer registry, carries no data. Each argument-carrying action stores the mode
 * in a map, reports its action resource id, and writes the mode into the Bundle handed to the
 * destination. For the self action, PendingTransfersFragmentArgs.fromBundle reads the mode back
 * under the same key.
 */
package com.privelix.barcelo.transfers.pending.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.privelix.barcelo.transfers.R;

import java.util.HashMap;

public class PendingTransfersFragmentDirections {
  /**
   * Not instantiable; callers use only the static factories.
   */
  private PendingTransfersFragmentDirections() {
  }

  @NonNull
  public static ActionPendingTransfersFragmentToTransfersFragment actionPendingTransfersFragmentToTransfersFragment(
      @NonNull String warehouseMode) {
    return new ActionPendingTransfersFragmentToTransfersFragment(warehouseMode);
  }

  @NonNull
  public static ActionPendingTransfersFragmentToPendingTransfersFragment actionPendingTransfersFragmentToPendingTransfersFragment(
      @NonNull String warehouseMode) {
    // Targets the screen this class serves, so the new instance of that screen opens with the mode
    // passed here.
    return new ActionPendingTransfersFragmentToPendingTransfersFragment(warehouseMode);
  }

  @NonNull
  public static NavDirections actionPendingTransfersFragmentToTransferRegistryFragment() {
    // ActionOnlyNavDirections supplies an empty argument Bundle, since the registry screen takes
    // no arguments here.
    return new ActionOnlyNavDirections(R.id.action_pendingTransfersFragment_to_transferRegistryFragment);
  }

  public static class ActionPendingTransfersFragmentToTransfersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPendingTransfersFragmentToTransfersFragment(@NonNull String warehouseMode) {
      // The annotation alone does not stop Java callers from passing null. This check turns a null
      // into an IllegalArgumentException before the action exists.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @NonNull
    public ActionPendingTransfersFragmentToTransfersFragment setWarehouseMode(
        @NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      // put overwrites the previous mode; the action id stays the same.
      this.arguments.put("warehouseMode", warehouseMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        // The key must match the one the destination reads. Renaming it on one side only leaves
        // the reader with no warehouseMode.
        __result.putString("warehouseMode", warehouseMode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The two argument-carrying classes differ mainly in this id, which the NavController uses
      // to pick the destination.
      return R.id.action_pendingTransfersFragment_to_transfersFragment;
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
      ActionPendingTransfersFragmentToTransfersFragment that = (ActionPendingTransfersFragmentToTransfersFragment) object;
      if (arguments.containsKey("warehouseMode") != that.arguments.containsKey("warehouseMode")) {
        return false;
      }
      if (getWarehouseMode() != null ? !getWarehouseMode().equals(that.getWarehouseMode()) : that.getWarehouseMode() != null) {
        return false;
      }
      // Two actions with the same mode are equal only if their ids also match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same formula as the other actions: the mode's hash first, then times 31 plus the
      // action id. For example, mode "A" gives 96 * 31 + id.
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPendingTransfersFragmentToTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }

  public static class ActionPendingTransfersFragmentToPendingTransfersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPendingTransfersFragmentToPendingTransfersFragment(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      // Follows the same non-null rule as the transfers action, so getArguments always has a mode
      // to write.
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @NonNull
    public ActionPendingTransfersFragmentToPendingTransfersFragment setWarehouseMode(
        @NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __result.putString("warehouseMode", warehouseMode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Points the action back to the screen it starts from.
      return R.id.action_pendingTransfersFragment_to_pendingTransfersFragment;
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
      ActionPendingTransfersFragmentToPendingTransfersFragment that = (ActionPendingTransfersFragmentToPendingTransfersFragment) object;
      if (arguments.containsKey("warehouseMode") != that.arguments.containsKey("warehouseMode")) {
        return false;
      }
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
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the mode, for example (actionId=<id>){warehouseMode=A}.
      return "ActionPendingTransfersFragmentToPendingTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }
}
