/*
 * Builds the NavDirections for leaving the transfers screen. Two actions carry no arguments and
 * just wrap an action id; the other two return dedicated classes that carry a required
 * warehouseMode string under the same key TransfersFragmentArgs requires. Each dedicated class
 * keeps its value in a private map, rejects null on construction and in its setter, exposes it as
 * a one-entry Bundle, and uses the value together with its action id for equality, hashing and
 * toString.
 */
package com.privelix.barcelo.transfers.warehouses.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.privelix.barcelo.transfers.R;

import java.util.HashMap;

public class TransfersFragmentDirections {
  private TransfersFragmentDirections() {
  }

  @NonNull
  public static ActionTransfersFragmentToTransfersFragment actionTransfersFragmentToTransfersFragment(
      @NonNull String warehouseMode) {
    // Each call returns a new object, so setting warehouseMode on it later does not affect other
    // directions built here.
    return new ActionTransfersFragmentToTransfersFragment(warehouseMode);
  }

  @NonNull
  public static NavDirections actionTransfersFragmentToSelectStockTransfersFragment() {
    return new ActionOnlyNavDirections(R.id.action_transfersFragment_to_selectStockTransfersFragment);
  }

  @NonNull
  public static NavDirections actionTransfersFragmentToTransferRegistryFragment() {
    return new ActionOnlyNavDirections(R.id.action_transfersFragment_to_transferRegistryFragment);
  }

  @NonNull
  public static ActionTransfersFragmentToPendingTransfersFragment actionTransfersFragmentToPendingTransfersFragment(
      @NonNull String warehouseMode) {
    return new ActionTransfersFragmentToPendingTransfersFragment(warehouseMode);
  }

  public static class ActionTransfersFragmentToTransfersFragment implements NavDirections {
    /**
     * Only the constructor and setter write this map, and both store a non-null String, so
     * warehouseMode is always present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransfersFragmentToTransfersFragment(@NonNull String warehouseMode) {
      // Rejects null at construction so getArguments never puts a null string into the Bundle.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransfersFragment setWarehouseMode(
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
      // The key is always present here; the Bundle entry is named warehouseMode, the same key
      // TransfersFragmentArgs.fromBundle reads and requires.
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __outBundle.putString("warehouseMode", warehouseMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_transfersFragment_to_transfersFragment;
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
      ActionTransfersFragmentToTransfersFragment that = (ActionTransfersFragmentToTransfersFragment) object;
      // Presence is checked before the value so an object missing the key differs from one holding
      // it; the action id check never differs between two objects of this class.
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
      // Combines value and action id with the usual multiplier of 31, so objects equal by equals
      // share a hash code.
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransfersFragmentToTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }

  /**
   * Same shape as the class above but bound to a different action id; getClass differs too, so
   * objects of the two classes are never equal even with the same warehouseMode.
   */
  public static class ActionTransfersFragmentToPendingTransfersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransfersFragmentToPendingTransfersFragment(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToPendingTransfersFragment setWarehouseMode(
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
      // Produces a Bundle holding only the warehouseMode string; an instance built through this
      // file's factory always has it.
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __outBundle.putString("warehouseMode", warehouseMode);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_transfersFragment_to_pendingTransfersFragment;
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
      ActionTransfersFragmentToPendingTransfersFragment that = (ActionTransfersFragmentToPendingTransfersFragment) object;
      if (arguments.containsKey("warehouseMode") != that.arguments.containsKey("warehouseMode")) {
        return false;
      }
      // Null-tolerant comparison: two null values count as equal, though the constructor and
      // setter never let null in.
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
      // Example: with warehouseMode "A" (hashCode 65) the first step gives 96 and the result is 31
      // * 96 + actionId = 2976 + actionId.
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransfersFragmentToPendingTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }
}
