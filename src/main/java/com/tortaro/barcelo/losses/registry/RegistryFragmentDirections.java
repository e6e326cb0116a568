/*
 * Supplies the navigation action from the registry screen to the materials screen as a
 * NavDirections value that callers pass to a NavController.
 */
package com.tortaro.barcelo.losses.registry;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.losses.R;

public class RegistryFragmentDirections {
    private RegistryFragmentDirections() {
    }

    @NonNull
    @CheckResult
    public static NavDirections actionRegistryFragmentToMaterialsFragment() {
        // Only the action id is carried, so no arguments go with this navigation.
        return new ActionOnlyNavDirections(R.id.action_registryFragment_to_materialsFragment);
    }
}
