/*
 * Builds the NavDirections used to leave the stock-selection screen: one action carries no
 * arguments, the other carries a required warehouseMode string in a Bundle. Each factory call
 * returns a fresh object; the argument class keeps its value in a private map, checks it for null
 * on every write, and compares, hashes and prints itself by that value plus the action id.
 */
package com.privelix.barcelo.transfers.stocks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.privelix.barcelo.transfers.R;

import java.util.HashMap;

public class SelectStockTransfersFragmentDirections {
  private SelectStockTransfersFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectStockTransfersFragmentToTransferRegistryFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectStockTransfersFragment_to_transferRegistryFragment);
  }

  /**
   * Returns a mutable object, so the caller may still replace warehouseMode with setWarehouseMode
   * before navigating.
   */
  @NonNull
  public static ActionSelectStockTransfersFragmentToPendingTransfersFragment actionSelectStockTransfersFragmentToPendingTransfersFragment(
      @NonNull String warehouseMode) {
    return new ActionSelectStockTransfersFragmentToPendingTransfersFragment(warehouseMode);
  }

  public static class ActionSelectStockTransfersFragmentToPendingTransfersFragment implements NavDirections {
    /**
     * Raw map keyed by the argument name; the constructor and the setter are its only writers, so
     * the key is always present with a non-null String.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectStockTransfersFragmentToPendingTransfersFragment(
        @NonNull String warehouseMode) {
      // The annotation alone does not stop a null from Java callers, so the check fails fast here
      // rather than letting a null reach the Bundle.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectStockTransfersFragmentToPendingTransfersFragment setWarehouseMode(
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
      Bundle __outBundle = new Bundle();
      // Always true for this class, since every instance stores the key at construction; the
      // result is a Bundle with the single string entry warehouseMode.
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __outBundle.putString("warehouseMode", warehouseMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectStockTransfersFragment_to_pendingTransfersFragment;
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
      ActionSelectStockTransfersFragmentToPendingTransfersFragment that = (ActionSelectStockTransfersFragmentToPendingTransfersFragment) object;
      // Key presence is compared first, then the value with a null-tolerant test, then the action
      // id, which is the same constant for every instance of this class.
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
      // Example: with warehouseMode null the first step gives 31 * 1 + 0 = 31, and the second
      // gives 31 * 31 + actionId = 961 + actionId, wrapping on overflow like any Java int
      // arithmetic.
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectStockTransfersFragmentToPendingTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }
}
