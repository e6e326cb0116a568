/*
 * Supplies the navigation actions that lead from MaterialsFragment. The count and pending-losses
 * actions take no arguments and use ActionOnlyNavDirections. The filter action is its own
 * NavDirections class: it stores isHistoric in a map and writes it into the Bundle from
 * getArguments, under the same key that FilterLossesFragmentArgs.fromBundle reads.
 */
package com.tortaro.barcelo.losses.material.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.losses.R;

import java.util.HashMap;

public class MaterialsFragmentDirections {
  private MaterialsFragmentDirections() {
  }

  /**
   * isHistoric is required here, so every action object starts with the key set and getArguments
   * always includes it.
   */
  @NonNull
  public static ActionMaterialsFragmentToFilterLossesFragment actionMaterialsFragmentToFilterLossesFragment(
      boolean isHistoric) {
    return new ActionMaterialsFragmentToFilterLossesFragment(isHistoric);
  }

  @NonNull
  public static NavDirections actionMaterialsFragmentToCountFragment() {
    return new ActionOnlyNavDirections(R.id.action_materialsFragment_to_countFragment);
  }

  @NonNull
  public static NavDirections actionMaterialsFragmentToPendingLossesFragment() {
    return new ActionOnlyNavDirections(R.id.action_materialsFragment_to_pendingLossesFragment);
  }

  public static class ActionMaterialsFragmentToFilterLossesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMaterialsFragmentToFilterLossesFragment(boolean isHistoric) {
      this.arguments.put("isHistoric", isHistoric);
    }

    @NonNull
    public ActionMaterialsFragmentToFilterLossesFragment setIsHistoric(boolean isHistoric) {
      this.arguments.put("isHistoric", isHistoric);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isHistoric")) {
        boolean isHistoric = (boolean) arguments.get("isHistoric");
        __result.putBoolean("isHistoric", isHistoric);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_materialsFragment_to_filterLossesFragment;
    }

    public boolean getIsHistoric() {
      return (boolean) arguments.get("isHistoric");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMaterialsFragmentToFilterLossesFragment that = (ActionMaterialsFragmentToFilterLossesFragment) object;
      if (arguments.containsKey("isHistoric") != that.arguments.containsKey("isHistoric")) {
        return false;
      }
      if (getIsHistoric() != that.getIsHistoric()) {
        return false;
      }
      // The action ID is compared too, although every instance of this class returns the same
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash mixes in the flag and then the action ID; with the flag true the result is
      // 31*(31*1+1) + actionId = 992 + actionId.
      result = 31 * result + (getIsHistoric() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMaterialsFragmentToFilterLossesFragment(actionId=" + getActionId() + "){"
          + "isHistoric=" + getIsHistoric()
          + "}";
    }
  }
}
