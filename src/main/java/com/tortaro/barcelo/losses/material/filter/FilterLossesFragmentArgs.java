/*
 * Carries the single boolean argument isHistoric for the filter screen, converting between a
 * Bundle or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read the key into
 * the internal map and throw if it is absent, since it has no default. toBundle and
 * toSavedStateHandle write it back under the same key. The Builder either copies an existing
 * instance's map or starts from a given value, and build copies that map into a new instance.
 */
package com.tortaro.barcelo.losses.material.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FilterLossesFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every reader of isHistoric casts the stored Boolean back to
   * boolean.
   */
  private final HashMap arguments = new HashMap();

  private FilterLossesFragmentArgs() {
  }

  private FilterLossesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FilterLossesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilterLossesFragmentArgs __result = new FilterLossesFragmentArgs();
    bundle.setClassLoader(FilterLossesFragmentArgs.class.getClassLoader());
    // The key must be present. A Bundle holding isHistoric=false yields getIsHistoric() == false,
    // while an empty Bundle throws IllegalArgumentException.
    if (bundle.containsKey("isHistoric")) {
      boolean isHistoric;
      isHistoric = bundle.getBoolean("isHistoric");
      __result.arguments.put("isHistoric", isHistoric);
    } else {
      throw new IllegalArgumentException("Required argument \"isHistoric\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FilterLossesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FilterLossesFragmentArgs __result = new FilterLossesFragmentArgs();
    if (savedStateHandle.contains("isHistoric")) {
      boolean isHistoric;
      isHistoric = savedStateHandle.get("isHistoric");
      __result.arguments.put("isHistoric", isHistoric);
    } else {
      throw new IllegalArgumentException("Required argument \"isHistoric\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getIsHistoric() {
    return (boolean) arguments.get("isHistoric");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance made by fromBundle, fromSavedStateHandle or the Builder holds the key, so in
    // practice the value is always written.
    if (arguments.containsKey("isHistoric")) {
      boolean isHistoric = (boolean) arguments.get("isHistoric");
      __result.putBoolean("isHistoric", isHistoric);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isHistoric")) {
      boolean isHistoric = (boolean) arguments.get("isHistoric");
      __result.set("isHistoric", isHistoric);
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
    FilterLossesFragmentArgs that = (FilterLossesFragmentArgs) object;
    // Two instances are equal when both hold or both lack the key and their isHistoric values
    // match.
    if (arguments.containsKey("isHistoric") != that.arguments.containsKey("isHistoric")) {
      return false;
    }
    if (getIsHistoric() != that.getIsHistoric()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash starts at 1 and mixes in 1 for true or 0 for false, so true gives 31*1+1 = 32 and
    // false gives 31.
    result = 31 * result + (getIsHistoric() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilterLossesFragmentArgs{"
        + "isHistoric=" + getIsHistoric()
        + "}";
  }

  /**
   * Lets callers create or change arguments before calling build; the copy constructor starts from
   * an existing instance's values.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull FilterLossesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isHistoric) {
      this.arguments.put("isHistoric", isHistoric);
    }

    @NonNull
    public FilterLossesFragmentArgs build() {
      // The constructor copies the map, so a built instance does not change if this Builder is
      // later reused with setIsHistoric.
      FilterLossesFragmentArgs result = new FilterLossesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsHistoric(boolean isHistoric) {
      this.arguments.put("isHistoric", isHistoric);
      return this;
    }

    public boolean getIsHistoric() {
      return (boolean) arguments.get("isHistoric");
    }
  }
}
