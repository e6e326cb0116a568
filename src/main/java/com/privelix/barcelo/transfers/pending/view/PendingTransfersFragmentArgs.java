/*
 * Holds the arguments the pending transfers screen receives: one required, non-null warehouseMode
 * string. It converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle validate the incoming data and throw IllegalArgumentException when the key
 * is absent or its value is null, so every instance they return carries a mode. toBundle and
 * toSavedStateHandle write the same key back out. The Builder either copies an existing argument
 * map or starts a new one, and build hands that map to a fresh instance.
 */
package com.privelix.barcelo.transfers.pending.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PendingTransfersFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map after checking the value.
   */
  private PendingTransfersFragmentArgs() {
  }

  private PendingTransfersFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries into this object's own map, so later setter calls on the
    // Builder do not change instances it has already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PendingTransfersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PendingTransfersFragmentArgs __result = new PendingTransfersFragmentArgs();
    // Set before any read so the Bundle unparcels its contents with this app's class loader.
    bundle.setClassLoader(PendingTransfersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("warehouseMode")) {
      String warehouseMode;
      warehouseMode = bundle.getString("warehouseMode");
      // getString returns null both for an explicit null and for a value of another type stored
      // under the key. This check rejects both cases.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("warehouseMode", warehouseMode);
    } else {
      // There is no default, so navigating here without the argument fails at once instead of
      // opening a screen with no mode.
      throw new IllegalArgumentException("Required argument \"warehouseMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PendingTransfersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PendingTransfersFragmentArgs __result = new PendingTransfersFragmentArgs();
    if (savedStateHandle.contains("warehouseMode")) {
      String warehouseMode;
      // The value is cast to String at this assignment, so a value of another type fails with
      // ClassCastException before the null check runs.
      warehouseMode = savedStateHandle.get("warehouseMode");
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("warehouseMode", warehouseMode);
    } else {
      throw new IllegalArgumentException("Required argument \"warehouseMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getWarehouseMode() {
    return (String) arguments.get("warehouseMode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("warehouseMode")) {
      String warehouseMode = (String) arguments.get("warehouseMode");
      __result.putString("warehouseMode", warehouseMode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("warehouseMode")) {
      String warehouseMode = (String) arguments.get("warehouseMode");
      // Stored under the same key that fromSavedStateHandle reads, so the two calls round-trip.
      __result.set("warehouseMode", warehouseMode);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PendingTransfersFragmentArgs that = (PendingTransfersFragmentArgs) object;
    // Two instances are equal when both hold the same mode or both lack it. No action id is
    // compared here, unlike the navigation action classes.
    if (arguments.containsKey("warehouseMode") != that.arguments.containsKey("warehouseMode")) {
      return false;
    }
    if (getWarehouseMode() != null ? !getWarehouseMode().equals(that.getWarehouseMode()) : that.getWarehouseMode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PendingTransfersFragmentArgs{"
        + "warehouseMode=" + getWarehouseMode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so edits made through the Builder leave the original unchanged. A
     * null original throws NullPointerException.
     */
    public Builder(PendingTransfersFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @NonNull
    public Builder setWarehouseMode(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PendingTransfersFragmentArgs build() {
      // The Builder keeps its own map after build, so one Builder can produce several instances
      // with different modes.
      PendingTransfersFragmentArgs result = new PendingTransfersFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWarehouseMode() {
      return (String) arguments.get("warehouseMode");
    }
  }
}
