/*
 * Builds the navigation actions that lead from the initial transfers screen to two destinations,
 * the transfers list and the pending transfers list. Each action carries one required string
 * argument, "warehouseMode". A static factory method creates the action object and stores the
 * argument in that object's map. The navigation library then reads getActionId to pick the
 * destination and getArguments for the Bundle it delivers there. equals and hashCode use both the
 * argument value and the action id, so two actions with the same mode and destination compare
 * equal.
 */
package com.privelix.barcelo.transfers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Only a holder for the static factories; the private constructor below keeps it from being
 * instantiated.
 */
public class InitTransfersFragmentDirections {
  private InitTransfersFragmentDirections() {
  }

  /**
   * Any non-null string is accepted, including an empty one; a null value makes the action's
   * constructor throw IllegalArgumentException.
   */
  @NonNull
  public static ActionInitTransfersFragmentToTransfersFragment actionInitTransfersFragmentToTransfersFragment(
      @NonNull String warehouseMode) {
    return new ActionInitTransfersFragmentToTransfersFragment(warehouseMode);
  }

  @NonNull
  public static ActionInitTransfersFragmentToPendingTransfersFragment actionInitTransfersFragmentToPendingTransfersFragment(
      @NonNull String warehouseMode) {
    return new ActionInitTransfersFragmentToPendingTransfersFragment(warehouseMode);
  }

  /**
   * Action whose destination is identified by
   * R.id.action_initTransfersFragment_to_transfersFragment.
   */
  public static class ActionInitTransfersFragmentToTransfersFragment implements NavDirections {
    /**
     * Raw map from argument name to value; "warehouseMode" is its only key, and the constructor
     * always stores it before the object is returned.
     */
    private final HashMap arguments = new HashMap();

    private ActionInitTransfersFragmentToTransfersFragment(@NonNull String warehouseMode) {
      // @NonNull is only an annotation, so this runtime check is what actually rejects a null
      // argument.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    /**
     * Overwrites the stored mode and returns this same instance, so calls can be chained on the
     * object the factory returned.
     */
    @NonNull
    public ActionInitTransfersFragmentToTransfersFragment setWarehouseMode(
        @NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changing the returned Bundle does not change the
      // action. The key test always passes here, because no code removes the key.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __outArguments.putString("warehouseMode", warehouseMode);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // This id is also part of equals and hashCode, so actions to different destinations never
      // compare equal, even when their modes match.
      return R.id.action_initTransfersFragment_to_transfersFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWarehouseMode() {
      // The cast is unchecked because the map is raw; only strings are ever put under this key.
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
      ActionInitTransfersFragmentToTransfersFragment that = (ActionInitTransfersFragmentToTransfersFragment) object;
      // Compares whether the key is present before comparing values, so an unset argument is not
      // treated as equal to a stored null.
      if (arguments.containsKey("warehouseMode") != that.arguments.containsKey("warehouseMode")) {
        return false;
      }
      // A null-safe comparison; it delegates to String.equals when this side is non-null.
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
      // With a mode hash h and an action id a, the result is 31*(31*1+h)+a = 961+31h+a, which
      // wraps on int overflow.
      result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // "ActionInitTransfersFragmentToTransfersFragment(actionId=<id>){warehouseMode=<mode>}".
      return "ActionInitTransfersFragmentToTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }

  /**
   * Identical in behaviour to the action above; the only difference is the destination id returned
   * by getActionId.
   */
  public static class ActionInitTransfersFragmentToPendingTransfersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionInitTransfersFragmentToPendingTransfersFragment(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @NonNull
    public ActionInitTransfersFragmentToPendingTransfersFragment setWarehouseMode(
        @NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("warehouseMode")) {
        String warehouseMode = (String) arguments.get("warehouseMode");
        __outArguments.putString("warehouseMode", warehouseMode);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Because of this id, equals returns false against the other action class even apart from
      // the class check.
      return R.id.action_initTransfersFragment_to_pendingTransfersFragment;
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
      ActionInitTransfersFragmentToPendingTransfersFragment that = (ActionInitTransfersFragmentToPendingTransfersFragment) object;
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
      return "ActionInitTransfersFragmentToPendingTransfersFragment(actionId=" + getActionId() + "){"
          + "warehouseMode=" + getWarehouseMode()
          + "}";
    }
  }
}
