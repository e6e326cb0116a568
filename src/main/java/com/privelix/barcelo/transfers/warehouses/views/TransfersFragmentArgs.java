/*
 * Holds the required warehouseMode string handed to a screen on navigation, read from a Bundle or
 * a SavedStateHandle and writable back to either. Both readers throw IllegalArgumentException when
 * the key is absent or maps to null, so any instance they return holds a non-null value. The
 * Builder either starts from a string or copies an existing instance, and build() snapshots its
 * map. Equality and hashing depend only on warehouseMode.
 */
package com.privelix.barcelo.transfers.warehouses.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TransfersFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; each instance owns its own map, so copies never share state.
   */
  private final HashMap arguments = new HashMap();

  private TransfersFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TransfersFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransfersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransfersFragmentArgs __result = new TransfersFragmentArgs();
    // Sets the loader the Bundle uses when it unparcels its contents, before any key is looked up.
    bundle.setClassLoader(TransfersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("warehouseMode")) {
      String warehouseMode;
      warehouseMode = bundle.getString("warehouseMode");
      // A key present with a null value is rejected with a different message from an absent key,
      // so the exception text tells which case occurred.
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("warehouseMode", warehouseMode);
    } else {
      throw new IllegalArgumentException("Required argument \"warehouseMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransfersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransfersFragmentArgs __result = new TransfersFragmentArgs();
    if (savedStateHandle.contains("warehouseMode")) {
      String warehouseMode;
      // The generic get is cast to String at this assignment, so a value of another type stored
      // under this key throws ClassCastException.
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
    Bundle __outBundle = new Bundle();
    // Writes the key back under the same name fromBundle reads, so fromBundle(args.toBundle())
    // yields an equal object.
    if (arguments.containsKey("warehouseMode")) {
      String warehouseMode = (String) arguments.get("warehouseMode");
      __outBundle.putString("warehouseMode", warehouseMode);
    }
    return __outBundle;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("warehouseMode")) {
      String warehouseMode = (String) arguments.get("warehouseMode");
      __outSavedStateHandle.set("warehouseMode", warehouseMode);
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransfersFragmentArgs that = (TransfersFragmentArgs) object;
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
    // Example: for warehouseMode "A", whose String hashCode is 65, the result is 31 * 1 + 65 = 96.
    result = 31 * result + (getWarehouseMode() != null ? getWarehouseMode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TransfersFragmentArgs{"
        + "warehouseMode=" + getWarehouseMode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TransfersFragmentArgs original) {
      // Copies the other instance's entries into this builder's own map; a null original throws
      // NullPointerException on the field access.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
    }

    @NonNull
    public TransfersFragmentArgs build() {
      // The constructor copies the map, so the builder can be changed and built again without
      // altering earlier results.
      TransfersFragmentArgs result = new TransfersFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setWarehouseMode(@NonNull String warehouseMode) {
      if (warehouseMode == null) {
        throw new IllegalArgumentException("Argument \"warehouseMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("warehouseMode", warehouseMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWarehouseMode() {
      return (String) arguments.get("warehouseMode");
    }
  }
}
